/*
 * Provides the shared base for country-specific ID text parsers. Subclasses decide whether OCR
 * text fits an ID type and extract its fields. The base supplies a Levenshtein-based fuzzy
 * comparison and a helper that turns a regex-captured date into ISO yyyy-MM-dd form.
 */
package com.syrono.identification.processor.detection.impl.ocr.parser

import com.syrono.data.transactions.model.IdTextContent
import com.syrono.model.IdType
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.text.Regex

/**
 * Abstract base class for parsing text content from different types of identification documents.
 */
abstract class IdTextContentParser {

    abstract fun parse(idTextContent: IdTextContent, idType: IdType): IdTextContent

    abstract fun isValidIdText(idTextContent: IdTextContent, idType: IdType): Boolean

    /**
     * Builds an edit-distance table in which dp[i][j] is the cost of turning the first i chars of
     * s1 into the first j chars of s2. For example, "SEXO" vs "SEX0" gives 1.
     */
    private fun levenshteinDistance(s1: String, s2: String): Int {
        val len1 = s1.length
        val len2 = s2.length
        val dp = Array(len1 + 1) { IntArray(len2 + 1) }

        for (i in 0..len1) dp[i][0] = i
        for (j in 0..len2) dp[0][j] = j

        for (i in 1..len1) {
            for (j in 1..len2) {
                val cost = if (s1[i - 1] == s2[j - 1]) 0 else 1
                dp[i][j] = minOf(
                    dp[i - 1][j] + 1,      // deletion
                    dp[i][j - 1] + 1,      // insertion
                    dp[i - 1][j - 1] + cost // substitution
                )
            }
        }

        return dp[len1][len2]
    }

    /**
     * Example: "NOMBRE" vs "N0MBRE" has distance 1 over length 6, so similarity is about 0.83 and
     * it matches. Two substitutions give about 0.67 and fail.
     */
    fun isFuzzyMatch(value: String, expected: String): Boolean {
        val distance = levenshteinDistance(value, expected)
        val maxLength = maxOf(value.length, expected.length)

        // Two empty strings count as a match, which also avoids dividing by zero below.
        if (maxLength == 0) return true

        // Calculate similarity ratio (0.0 to 1.0)
        // 1.0 means exact match, 0.0 means completely different
        val similarity = 1.0 - (distance.toDouble() / maxLength)

        // Consider it a match if similarity is above threshold (e.g., 0.8 = 80% similar)
        return similarity >= 0.8
    }

    /**
     * The regex must define capturing group 1 to hold the date. No match yields null, while text
     * the input pattern cannot parse throws ParseException. Example: "07/03/1990" with
     * "dd/MM/yyyy" becomes "1990-03-07".
     */
    fun extractAndFormatDateToIso(
        text: String,
        dateRegex: Regex,
        format: String
    ): String? =
        dateRegex.find(text)?.groupValues?.get(1)?.let { dateStr ->
            val inputFormat = SimpleDateFormat(format, Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            inputFormat.parse(dateStr)?.let { date ->
                outputFormat.format(date)
            }
        }


}
