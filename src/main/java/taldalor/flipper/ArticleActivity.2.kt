package taldalor.flipper

/**
 * Value equals the constant name; sender and receiver must share this exact string.
 */
const val ARTICLE_CLOSED:String = "ARTICLE_CLOSED"
