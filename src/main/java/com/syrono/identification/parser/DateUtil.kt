package com.syrono.identification.parser

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Utility returning dates in other formats
 */
object DateUtil {
    fun parseMrzDateToIsoFormat(dateString: String): String {
        return parseDateStringToIsoFormat(dateString, "yyMMdd")
    }
    fun parseIsoDateToMrzFormat(dateString: String): String {
        return parseDateStringToMrzFormat(dateString, "yyyy-MM-dd")
    }
    fun parseDlDateToIsoFormat(dateString: String?): String {
        return parseDateStringToIsoFormat(dateString, "MMddyyyy")
    }
    private fun parseDateStringToIsoFormat(dateString: String?, dateFormat: String) : String {
        return if(dateString.isNullOrBlank()) "" else{
            val inSdf = SimpleDateFormat(dateFormat, Locale.US)
            val outSdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = inSdf.parse(dateString)
            if (date == null) "" else outSdf.format(date)
        }
    }
    private fun parseDateStringToMrzFormat(dateString: String?, dateFormat: String) : String {
        return if(dateString.isNullOrBlank()) "" else{
            val inSdf = SimpleDateFormat(dateFormat, Locale.US)
            val outSdf = SimpleDateFormat("yyMMdd", Locale.US)
            val date = inSdf.parse(dateString)
            if (date == null) "" else outSdf.format(date)
        }
    }
}
