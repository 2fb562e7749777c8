/*
 * Three independent flags; nothing here stops several being true together.
 */
package it.taldelix.android.model

data class ViewState(
    val isLoading: Boolean,
    val isFinishedCallbackSuccess: Boolean,
    val isFinishedCallbackFailure: Boolean
)
