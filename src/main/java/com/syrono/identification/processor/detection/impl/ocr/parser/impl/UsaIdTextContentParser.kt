/*
 * Extracts driver's license fields from the OCR text of a California license, and checks that the
 * text looks like one. Both methods split rawText on "<<". isValidIdText compares the first two
 * chunks with validationRules. parseDriverLicense finds chunks that begin with a label from
 * labelsMap and mostly takes the value from the rest of that chunk. parse delegates only for
 * DRIVERS_LICENSE.
 */
package com.syrono.identification.processor.detection.impl.ocr.parser.impl

import com.syrono.data.transactions.model.IdTextContent
import com.syrono.identification.processor.detection.impl.ocr.config.Field
import com.syrono.identification.processor.detection.impl.ocr.config.FieldType
import com.syrono.identification.processor.detection.impl.ocr.model.ValidationRule
import com.syrono.identification.processor.detection.impl.ocr.parser.IdTextContentParser
import com.syrono.model.IdType

class UsaIdTextContentParser : IdTextContentParser() {
    /**
     * The labels are prefixes tested with startsWith, not fuzzy matches.
     */
    val labelsMap =
        mapOf(
            IdType.DRIVERS_LICENSE to
                mapOf(
                    Field.FIRST_NAME to "FN",
                    Field.LAST_NAME to "LN",
                    Field.GENDER to "SEX",
                    Field.DATE_OF_BIRTH to "DOB",
                    Field.DATE_OF_ISSUE to "ISS",
                    Field.DATE_OF_EXPIRATION to "EXP",
                    Field.IDENTIFICATION_ID to "DL",
                ),
        )

    /**
     * Chunk 0 must fuzzy-match "California", and chunk 1 must be exactly "DRIVER LICENSE" or "USA
     * DRIVER LICENSE".
     */
    val validationRules =
        mapOf(
            IdType.DRIVERS_LICENSE to
                listOf(
                    ValidationRule(
                        position = 0,
                        fieldType = FieldType.CONSTANT,
                        expectedValue = "California",
                    ),
                    ValidationRule(
                        position = 1,
                        fieldType = FieldType.REGEX,
                        expectedValue = "^(USA )?DRIVER LICENSE$",
                    ),
                ),
        )
    /**
     * Month-first, so "01/02/2020" is read as 2 January 2020.
     */
    private val dateFormat = "MM/dd/yyyy"
    private val dateRegex = """\b(\d{2}/\d{2}/\d{4})\b""".toRegex()

    private fun parseDriverLicense(
        idTextContent: IdTextContent,
        labelsMap: Map<Field, String>,
    ): IdTextContent {
        val idTextChunks = idTextContent.rawText?.split("<<").orEmpty()

        var firstName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var dateOfBirth: String? = null
        var dateOfIssue: String? = null
        var dateOfExpiration: String? = null
        var identificationId: String? = null

        idTextChunks.forEachIndexed { index, chunk ->
            // OCR may read "S" as "$"
            val cleanChunk = chunk.replace("$", "S")
            labelsMap.forEach { (key, value) ->
                if (cleanChunk.startsWith(value)) {
                    when (key) {
                        // Strips the label, so "FN JOHN" gives "JOHN". Every chunk is tested
                        // against every label, so a later chunk with the same prefix overwrites
                        // the value.
                        Field.FIRST_NAME -> firstName = cleanChunk.replace(value, "").trim()
                        Field.LAST_NAME -> lastName = cleanChunk.replace(value, "").trim()
                        Field.GENDER ->
                            gender = cleanChunk.replace(value, "").trim().take(1)

                        Field.DATE_OF_BIRTH ->
                            dateOfBirth =
                                extractAndFormatDateToIso(cleanChunk, dateRegex, dateFormat)

                        // The issue date is read from the raw chunk after the ISS label, while the
                        // birth and expiry dates come from the label chunk itself.
                        Field.DATE_OF_ISSUE ->
                            dateOfIssue =
                                extractAndFormatDateToIso(idTextChunks.getOrNull(index + 1).orEmpty(), dateRegex, dateFormat)

                        Field.DATE_OF_EXPIRATION ->
                            dateOfExpiration =
                                extractAndFormatDateToIso(cleanChunk, dateRegex, dateFormat)

                        Field.IDENTIFICATION_ID ->
                            identificationId = cleanChunk.replace(value, "").trim()

                        else -> {
                        }
                    }
                }
            }
        }

        // Only these seven fields are replaced; id, the places and isBornInCountry keep what
        // idTextContent already held.
        return idTextContent.copy(
            firstName = firstName,
            lastName = lastName,
            gender = gender,
            dateOfBirth = dateOfBirth,
            dateOfIssue = dateOfIssue,
            dateOfExpiration = dateOfExpiration,
            identificationId = identificationId,
        )
    }

    /**
     * An unknown idType gives false. A chunk missing at a rule's position returns false from the
     * function through the inline all.
     */
    override fun isValidIdText(
        idTextContent: IdTextContent,
        idType: IdType,
    ): Boolean {
        val rules = validationRules[idType] ?: return false
        val idTextChunks = idTextContent.rawText?.split("<<").orEmpty()
        return rules.all {
            val valueAtPosition = idTextChunks.getOrNull(it.position) ?: return false
            when (it.fieldType) {
                FieldType.CONSTANT ->
                    isFuzzyMatch(valueAtPosition, it.expectedValue)

                FieldType.REGEX ->
                    valueAtPosition.matches(it.expectedValue.toRegex())
            }
        }
    }

    override fun parse(
        idTextContent: IdTextContent,
        idType: IdType,
    ): IdTextContent {
        // Any type other than DRIVERS_LICENSE is returned unchanged.
        val labelsMap = labelsMap[idType] ?: return idTextContent
        return if (idType == IdType.DRIVERS_LICENSE) parseDriverLicense(idTextContent, labelsMap) else idTextContent
    }
}
