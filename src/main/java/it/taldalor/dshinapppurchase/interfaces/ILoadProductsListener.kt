/*
 * Product-load callbacks: success gets a mutable ProductLightDetails list; failure gets no detail.
 */
package it.taldalor.dshinapppurchase.interfaces

import it.taldalor.dshinapppurchase.model.ProductLightDetails

interface ILoadProductsListener {
    fun onLoadCompleted(productsDetailList: MutableList<ProductLightDetails>)
    fun onLoadFailed()
}
