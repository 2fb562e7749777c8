/*
 * Callback for reporting which edition string the user has selected.
 */
package it.taldelix.android.interfaces

interface OnTestataSelected {
    fun onSelected (edition: String)
}
