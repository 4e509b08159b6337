/*
 * Recognises ID text with ML Kit and, when the country has a parser, turns the raw text into
 * parsed fields. A failed recognition returns a not-detected result. A missing or unsupported
 * country returns the raw text with isValid false. A parse that throws or yields null falls back
 * to the raw text with isIdTextValid false.
 */
package com.syrono.identification.processor.detection.impl

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer
import com.syrono.data.transactions.model.IdTextContent
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.detection.await
import com.syrono.identification.processor.detection.impl.ocr.parser.IdTextContentParserFactory
import com.syrono.model.IdCountry
import com.syrono.model.IdType

/**
 * Text detector for the front of IDs: reads the text (lines joined by "<<") and, for the countries that have a
 * parser, checks that it is the expected ID and parses its fields.
 *
 * @param params a `Pair<IdType, IdCountry?>`.
 */
class IdTextDetector(
    private val textRecognizer: TextRecognizer,
    private val idTextContentParserFactory: IdTextContentParserFactory
) {

    suspend fun detect(bitmap: Bitmap, params: Any?): DetectionResult {
        // params must be a Pair, or this line throws ClassCastException; its second element is
        // cast softly, and the first is cast to IdType only when a parser runs.
        val (idType, idCountry) = params as Pair<*, *>
        val text = runCatching { textRecognizer.process(InputImage.fromBitmap(bitmap, 0)).await() }.getOrNull()
            ?: return DetectionResult(isDetected = false, isIdTextValid = false)
        val lines = text.textBlocks.flatMap { it.lines }
        val rawContent = IdTextContent(
            isValid = false,
            confidence = if (lines.isEmpty()) 0f else lines.map { it.confidence }.average().toFloat(),
            rawText = lines.joinToString("<<") { it.text.trim() }
        )
        val countryCode = (idCountry as? IdCountry)?.alpha3
        if (countryCode == null || !idTextContentParserFactory.isSupportedCountry(countryCode)) {
            return DetectionResult(isDetected = lines.isNotEmpty(), idTextContent = rawContent)
        }
        val parsed = runCatching { idTextContentParserFactory.parse(countryCode, idType as IdType, rawContent) }.getOrNull()
        return DetectionResult(
            isDetected = lines.isNotEmpty(),
            isIdTextValid = parsed != null,
            idTextContent = parsed?.copy(isValid = true) ?: rawContent
        )
    }
}
