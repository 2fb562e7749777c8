/*
 * Formats compact or ISO date strings as day, Italian month name and year, and maps English month
 * names to Italian ones.
 */
package it.taldelix.android.utils

fun String.yyyyMMddToItalianDate(): String {

    // Needs at least six characters: the first four are the year, indices 4–5 the month and the
    // last two the day; shorter input makes substring throw.
    val anno = take(4)

    val giorno: String = takeLast(2)
    val mese = substring(4, 6).convertMonth()

    return "$giorno $mese $anno"
}

fun String.isoDateToItalianDate(): String {
    val anno = take(4)
    val giorno = takeLast(2)
    // The month is taken at indices 5–6, after a separator, and the day from the last two
    // characters, so the string must end with the day.
    val month = substring(5, 7)

    return giorno + " " + month.convertMonth() + " " + anno
}

fun String.convertMonth(): String {
    // Any other text yields an empty month, leaving two spaces in the formatted date.
    return when (this) {
        "01" -> "gennaio"
        "02" -> "febbraio"
        "03" -> "marzo"
        "04" -> "aprile"
        "05" -> "maggio"
        "06" -> "giugno"
        "07" -> "luglio"
        "08" -> "agosto"
        "09" -> "settembre"
        "10" -> "ottobre"
        "11" -> "novembre"
        "12" -> "dicembre"
        else -> ""
    }
}

fun String.convertMonthEnToIt(): String {

    // Only lowercase English names match.
    return when (this) {
        "september" -> "settembre"
        "january" -> "gennaio"
        "october" -> "ottobre"
        "august" -> "agosto"
        "february" -> "febbraio"
        "may" -> "maggio"
        "july" -> "luglio"
        "june" -> "giugno"
        "april" -> "aprile"
        "march" -> "marzo"
        "december" -> "dicembre"
        "november" -> "novembre"
        else -> ""
    }

}
