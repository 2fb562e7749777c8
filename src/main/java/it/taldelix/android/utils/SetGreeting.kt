/*
 * Sets the text to an Italian greeting by ItalianTime.hour: morning for 6–12, afternoon for 13–17,
 * evening for 18–5.
 */
package it.taldelix.android.utils

import android.widget.TextView

fun TextView.setGreeting() {
    val hour = ItalianTime.hour
    val greeting = when {
        hour in 6..12 -> "Buongiorno"
        hour in 13..17 -> "Buon pomeriggio"
        hour in 18..23 || hour in 0..5 -> "Buonasera"
        else -> ""
    }
    text = greeting
}
