/*
 * Carousel listener for a product: picking a position opens that insert through
 * S24Activity.openInsert, and closing the carousel does nothing.
 */
package it.taldelix.android.activities

import it.taldelix.android.interfaces.ICarousel
import it.taldelix.android.model.Product

internal class S24ActivityCompanionShowProductDialogCarousel(private val context: S24Activity,
                                                             private val product: Product) : ICarousel {
    override fun onItemSelected(position: Int) {
        S24Activity.openInsert(context, product, position)
    }

    override fun onCarouselClose() {
    }
}
