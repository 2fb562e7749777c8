package it.taldelix.android.fragments.edicola

/**
 * Told by AdView when an ad fails to load.
 */
interface AdLoadCallback {
    fun adLoadFailed()
}
