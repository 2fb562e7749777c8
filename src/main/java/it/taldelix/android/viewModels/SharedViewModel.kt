/*
 * Holds a selected product and a navigation flag for screens that share the same ViewModel
 * instance. init calls reset, so both values start as false and null rather than unset.
 * shouldOpenArchive reads the flag whether it was written through fromNewProductsFragment or
 * directly on the exposed MutableLiveData.
 */
package it.taldelix.android.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import it.taldelix.android.common.S24Log
import it.taldelix.android.model.Product

class SharedViewModel : ViewModel() {

    private val TAG = javaClass.simpleName

    // fromNewProductsFragment flag
    private val _fromNewProductsFragment = MutableLiveData<Boolean>()
    /**
     * Exposed as MutableLiveData, so callers can set it directly without going through
     * fromNewProductsFragment(fromNewProducts).
     */
    val fromNewProductsFragment: MutableLiveData<Boolean>
        get() = _fromNewProductsFragment

    // LiveData
    private val _liveProduct = MutableLiveData<Product?>()
    val liveProduct: LiveData<Product?>
        get() = _liveProduct

    init {
        S24Log.d(TAG, ": init SharedViewModel")
        reset()
    }

    fun setProduct(product: Product) {
        S24Log.d(TAG, ": init SharedViewModel")
        _liveProduct.value = product
    }

    fun fromNewProductsFragment(fromNewProducts: Boolean) {
        S24Log.d(TAG, ": fromNewProductsFragment")
        _fromNewProductsFragment.value = fromNewProducts
    }

    fun shouldOpenArchive(): Boolean {
        S24Log.d(TAG, ": shouldOpenArchive")
        // The elvis fallback matters only if a caller assigns null to the exposed MutableLiveData,
        // since reset already stores false.
        return fromNewProductsFragment.value ?: false
    }

    fun reset() {
        S24Log.d(TAG, ": reset")
        _fromNewProductsFragment.value = false
        _liveProduct.value = null
    }
}
