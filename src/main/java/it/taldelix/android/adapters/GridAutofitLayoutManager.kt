package it.taldelix.android.adapters

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Griglia con tante colonne quante ne entrano nella larghezza disponibile: larghezza meno padding
 * diviso columnWidth (pixel), almeno una. Il numero si ricalcola quando cambia la larghezza.
 */
class GridAutofitLayoutManager(context: Context, private val columnWidth: Int) :
    GridLayoutManager(context, 1) {

    private var lastWidth = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val available = width - paddingLeft - paddingRight
        if (columnWidth > 0 && available > 0 && width != lastWidth) {
            spanCount = maxOf(1, available / columnWidth)
            lastWidth = width
        }
        super.onLayoutChildren(recycler, state)
    }
}
