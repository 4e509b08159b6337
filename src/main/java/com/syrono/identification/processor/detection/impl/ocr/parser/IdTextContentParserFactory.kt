/*
 * Chooses one parser per country, caches it and routes validation and parsing to it. Country codes
 * are lowercased for both the cache key and the lookup, so "MEX" and "mex" share one instance.
 * That instance is created lazily on first use, and an unknown code throws
 * IllegalArgumentException at that point. parse first validates the text against the ID type and
 * only then extracts fields.
 */
package com.syrono.identification.processor.detection.impl.ocr.parser

import com.syrono.data.transactions.model.IdTextContent
import com.syrono.identification.processor.detection.impl.ocr.config.OcrSupportedCountries
import com.syrono.identification.processor.detection.impl.ocr.parser.impl.MexIdTextContentParser
import com.syrono.identification.processor.detection.impl.ocr.parser.impl.SlvIdTextContentParser
import com.syrono.identification.processor.detection.impl.ocr.parser.impl.UsaIdTextContentParser
import com.syrono.model.IdType

/**
 * Factory for creating the appropriate IdTextContentParser based on country.
 */
class IdTextContentParserFactory {

    private val parsers = mutableMapOf<String, IdTextContentParser>()

    private fun createParserForCountry(countryCode: String): IdTextContentParser {
        // Matches only when the enum's code is stored in lowercase, since the input is lowercased
        // but the enum value is not.
        return when (countryCode.lowercase()) {
            OcrSupportedCountries.COUNTRY_SLV.code -> SlvIdTextContentParser()
            OcrSupportedCountries.COUNTRY_USA.code -> UsaIdTextContentParser()
            OcrSupportedCountries.COUNTRY_MEX.code -> MexIdTextContentParser()
            else -> throw IllegalArgumentException("No ID text content parser found for country: $countryCode")
        }
    }

    fun isSupportedCountry(countryCode: String): Boolean {
        // Unlike the parser lookup, this check ignores case on both sides and creates no parser.
        return OcrSupportedCountries.entries.any { it.code.equals(countryCode, ignoreCase = true) }
    }

    fun isValidIdText(countryCode: String, idType: IdType, idTextContent: IdTextContent): Boolean {
        val parser = parsers[countryCode.lowercase()] ?: createParserForCountry(countryCode).also {
            parsers[countryCode.lowercase()] = it
        }

        return parser.isValidIdText(idTextContent, idType)
    }

    fun parse(countryCode: String, idType: IdType, idTextContent: IdTextContent): IdTextContent {
        val parser = parsers[countryCode.lowercase()] ?: createParserForCountry(countryCode).also {
            parsers[countryCode.lowercase()] = it
        }

        // Text that fails the parser's own check throws IllegalArgumentException instead of
        // returning a mostly empty result.
        if (parser.isValidIdText(idTextContent, idType)) {
            return parser.parse(idTextContent, idType)
        } else {
            throw IllegalArgumentException("Invalid ID text content for ID type: $idType")
        }
    }
}
