/*
 * Converts date strings between the six-digit yyMMdd layout, ISO yyyy-MM-dd and the MMddyyyy
 * layout. Each public method hands its pattern to one of two private helpers, which parse with
 * that pattern and format with a fixed output pattern. Null, blank or unparseable input yields an
 * empty string instead of an exception.
 */
package com.syrono.identification.parser

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Utility returning dates in other formats
 */
object DateUtil {
    fun parseMrzDateToIsoFormat(dateString: String, isBirthDate: Boolean = false): String {
        // A birth date is never in the future: its two-digit year falls in the last hundred years
        val twoDigitYearStart = if (isBirthDate) Calendar.getInstance().apply { add(Calendar.YEAR, -100) }.time else null
        // Without a start date the formatter keeps its default century window, from 80 years
        // before now to 20 years after, so "300701" becomes "2030-07-01".
        return parseDateStringToIsoFormat(dateString, "yyMMdd", twoDigitYearStart)
    }
    fun parseIsoDateToMrzFormat(dateString: String): String {
        return parseDateStringToMrzFormat(dateString, "yyyy-MM-dd")
    }
    fun parseDlDateToIsoFormat(dateString: String?): String {
        return parseDateStringToIsoFormat(dateString, "MMddyyyy")
    }
    private fun parseDateStringToIsoFormat(dateString: String?, dateFormat: String, twoDigitYearStart: Date? = null) : String {
        return if(dateString.isNullOrBlank()) "" else{
            val inSdf = SimpleDateFormat(dateFormat, Locale.US)
            // With the 100-year start, a two-digit birth year that the default window would put in
            // the future resolves to the past century instead.
            twoDigitYearStart?.let(inSdf::set2DigitYearStart)
            val outSdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Parsing with a ParsePosition returns null on failure instead of throwing
            // ParseException, and the next line turns that null into "".
            val date = inSdf.parse(dateString, ParsePosition(0))
            if (date == null) "" else outSdf.format(date)
        }
    }
    /**
     * The four-digit year is cut to two digits, so "2030-07-01" becomes "300701".
     */
    private fun parseDateStringToMrzFormat(dateString: String?, dateFormat: String) : String {
        return if(dateString.isNullOrBlank()) "" else{
            val inSdf = SimpleDateFormat(dateFormat, Locale.US)
            val outSdf = SimpleDateFormat("yyMMdd", Locale.US)
            val date = inSdf.parse(dateString, ParsePosition(0))
            if (date == null) "" else outSdf.format(date)
        }
    }
}
