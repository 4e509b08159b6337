package com.syrono.identification.processor.detection.impl.ocr.config

/**
 * The countries whose ID text can be parsed, by lowercase alpha-3 code.
 */
enum class OcrSupportedCountries(val code: String) {
    COUNTRY_SLV("slv"),
    COUNTRY_USA("usa"),
    COUNTRY_MEX("mex"),
}
