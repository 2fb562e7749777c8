/*
 * Applies the bundled sans font to every text label inside a TabLayout's tabs.
 */
package it.taldelix.android.utils

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.tabs.TabLayout

object GenericUtils {

    fun setSansFontRegular(context: Context, tabLayout: TabLayout) {
        // The first child is the tab strip and each of its children is a tab view. Only direct
        // TextView children of a tab get the font, so call this after the tabs are added.
        val vg = tabLayout.getChildAt(0) as ViewGroup
        val tabsCount: Int = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab: ViewGroup = vg.getChildAt(j) as ViewGroup
            val tabChildsCount: Int = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild: View = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    // The typeface is loaded from assets again for each label.
                    tabViewChild.typeface =
                        Typeface.createFromAsset(
                            context.resources.assets,
                            "fonts/Sole24SansNumber-Regular.otf"
                        )
                }
            }
        }
    }
}
