/*
 * Purchase-check callbacks: one for success, one for failure, neither carrying any data.
 */
package it.taldalor.dshinapppurchase.interfaces

interface ICheckPurchasesListener {
    fun onCheckCompleted()
    fun onCheckFailed()
}
