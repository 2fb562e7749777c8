package it.taldelix.android.model

/**
 * Innermost layer of ResponseData: the list of items.
 */
data class Res<T>(val items: List<T>)
