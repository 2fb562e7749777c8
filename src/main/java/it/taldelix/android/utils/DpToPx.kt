package it.taldelix.android.utils

import android.content.res.Resources

/**
 * DP to PX conversion
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
