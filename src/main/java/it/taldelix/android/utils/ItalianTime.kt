/*
 * Provides a date formatted in Italian as weekday, day, month name and year.
 */
package it.taldelix.android.utils

import java.util.Calendar

object ItalianTime {

    /**
     * Read once, when the object is first accessed, so every field and show() keep that moment for
     * the rest of the process.
     */
    val now: Calendar = Calendar.getInstance()

    val hour = now.get(Calendar.HOUR_OF_DAY)

    val day: String = now.get(Calendar.DAY_OF_MONTH).toString()

    /**
     * DAY_OF_WEEK counts from 1, which is Sunday.
     */
    val weekday: String = when (now.get(Calendar.DAY_OF_WEEK)) {
        1 -> "Domenica"
        2 -> "Lunedì"
        3 -> "Martedì"
        4 -> "Mercoledì"
        5 -> "Giovedì"
        6 -> "Venerdì"
        7 -> "Sabato"
        else -> ""
    }

    /**
     * MONTH is zero-based, so 0 is January.
     */
    val month: String = when (now.get(Calendar.MONTH)) {
        0 -> "gennaio"
        1 -> "febbraio"
        2 -> "marzo"
        3 -> "aprile"
        4 -> "maggio"
        5 -> "giugno"
        6 -> "luglio"
        7 -> "agosto"
        8 -> "settembre"
        9 -> "ottobre"
        10 -> "novembre"
        11 -> "dicembre"
        else -> ""
    }

    val year: String = now.get(Calendar.YEAR).toString()

    fun show(): String {

        return "$weekday $day $month $year"
    }
}
