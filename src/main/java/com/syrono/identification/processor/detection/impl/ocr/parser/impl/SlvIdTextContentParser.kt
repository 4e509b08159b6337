/*
 * Extracts personal fields from the OCR text of a Salvadoran government ID, and checks that the
 * text looks like one. Both isValidIdText and parseGovernmentId split rawText on "<<" into chunks.
 * Validation tests fixed chunk positions against validationRules. Parsing scans the chunks for
 * fuzzy matches of the labels in labelsMap and reads each value from the chunk, or the second
 * chunk, after the label.
 */
package com.syrono.identification.processor.detection.impl.ocr.parser.impl

import com.syrono.data.transactions.model.IdTextContent
import com.syrono.identification.processor.detection.impl.ocr.config.Field
import com.syrono.identification.processor.detection.impl.ocr.config.FieldType
import com.syrono.identification.processor.detection.impl.ocr.model.ValidationRule
import com.syrono.identification.processor.detection.impl.ocr.parser.IdTextContentParser
import com.syrono.model.IdType

class SlvIdTextContentParser : IdTextContentParser() {

    /**
     * GENDER and IS_BORN_IN_COUNTRY share one label, as do each date and place pair, so a single
     * matched label chunk fills both fields from the same following chunks.
     */
    val labelsMap = mapOf(
        IdType.GOVERNMENT_ID to mapOf(
            Field.ID to "",
            Field.FIRST_NAME to "Nombres / Given Names",
            Field.LAST_NAME to "Apellidos / Surname",
            Field.GENDER to "Genero /Gender Salvadoreño port Salvadorean by",
            Field.IS_BORN_IN_COUNTRY to "Genero /Gender Salvadoreño port Salvadorean by",
            Field.DATE_OF_BIRTH to "Fecha y Lugar de Nacimiento / Date and Place of Birth",
            Field.PLACE_OF_BIRTH to "Fecha y Lugar de Nacimiento / Date and Place of Birth",
            Field.DATE_OF_ISSUE to "Fecha y lugar de expedicion / Date and place of issuance",
            Field.PLACE_OF_ISSUE to "Fecha y lugar de expedicion / Date and place of issuance",
            Field.DATE_OF_EXPIRATION to "Fecha de expiracion / Date of expiration",
            Field.IDENTIFICATION_ID to "Unique ld Number",
        )
    )

    /**
     * Position indexes the "<<" chunks. For example, "AB1234567<<RN<<PN<<República de El Salvador"
     * passes: "AB1234567" is two alphanumerics then seven digits, and the next three chunks
     * fuzzy-match the constants.
     */
    val validationRules = mapOf(
        IdType.GOVERNMENT_ID to listOf(
            ValidationRule(
                position = 0,
                fieldType = FieldType.REGEX,
                expectedValue = "^[A-Za-z0-9]{2}\\d{7}$",
            ),
            ValidationRule(
                position = 1,
                fieldType = FieldType.CONSTANT,
                expectedValue = "RN",
            ),
            ValidationRule(
                position = 2,
                fieldType = FieldType.CONSTANT,
                expectedValue = "PN",
            ),
            ValidationRule(
                position = 3,
                fieldType = FieldType.CONSTANT,
                expectedValue = "República de El Salvador",
            ),
        )
    )

    /**
     * Day-first, so "12/03/1990" is read as 12 March 1990.
     */
    private val dateFormat = "dd/MM/yyyy"
    /**
     * Also removed from date-and-place chunks so that only the place text remains.
     */
    private val dateRegex = """\b(\d{2}/\d{2}/\d{4})\b""".toRegex()
    /**
     * Accepts exactly eight digits, a hyphen and one digit, such as "01234567-8"; any other value
     * leaves identificationId null.
     */
    private val uniqueIdRegex = """^\d{8}-\d$""".toRegex()

    /**
     * Every label is tried against each chunk after the first. A later match for the same label
     * overwrites an earlier one. A label in the last chunk gives the name fields an empty string,
     * not null.
     */
    private fun parseGovernmentId(
        idTextContent: IdTextContent,
        labelsMap: Map<Field, String>,
    ): IdTextContent {
        val idTextChunks = idTextContent.rawText?.split("<<").orEmpty()

        var id: String? = idTextChunks.firstOrNull()
        var firstName: String? = null
        var lastName: String? = null
        var gender: String? = null
        var isBornInCountry: Boolean? = null
        var dateOfBirth: String? = null
        var placeOfBirth: String? = null
        var dateOfIssue: String? = null
        var placeOfIssue: String? = null
        var dateOfExpiration: String? = null
        var identificationId: String? = null

        idTextChunks.forEachIndexed { index, chunk ->
            if (index == 0) {
                // Chunk 0 is taken as the document number, the same chunk the REGEX rule checks.
                id = chunk
            } else {
                labelsMap.forEach { (key, value) ->
                    if (isFuzzyMatch(value, chunk)) {
                        val valueAfterLabel = idTextChunks.getOrNull(index + 1)?.trim().orEmpty()
                        val twoValuesAfterLabel = idTextChunks.getOrNull(index + 2)?.trim()

                        when (key) {
                            Field.FIRST_NAME -> firstName = valueAfterLabel
                            Field.LAST_NAME -> lastName = valueAfterLabel
                            Field.GENDER -> {
                                // Only a one-character value is kept. For example, a label
                                // followed by "M" gives "M". If the next chunk is longer, a
                                // one-character chunk two ahead is used; otherwise the result is
                                // null.
                                gender = if (valueAfterLabel.length == 1) valueAfterLabel else twoValuesAfterLabel?.takeIf { it.length == 1 }
                            }

                            // True when either of the two chunks after the shared label
                            // fuzzy-matches "NACIMIENTO". It stays null only when the label is
                            // never found.
                            Field.IS_BORN_IN_COUNTRY -> {
                                val match =
                                    isFuzzyMatch(
                                        valueAfterLabel,
                                        "NACIMIENTO",
                                    ) || isFuzzyMatch(
                                        twoValuesAfterLabel.orEmpty(),
                                        "NACIMIENTO",
                                    )
                                isBornInCountry = match
                            }

                            Field.DATE_OF_BIRTH -> dateOfBirth =
                                extractAndFormatDateToIso(valueAfterLabel, dateRegex, dateFormat)

                            // Removing the date turns "12/03/1990 San Salvador" into "San
                            // Salvador"; the birth date is read from this same chunk.
                            Field.PLACE_OF_BIRTH -> placeOfBirth =
                                dateRegex.replace(valueAfterLabel, "").trim()

                            Field.DATE_OF_ISSUE -> dateOfIssue =
                                extractAndFormatDateToIso(valueAfterLabel, dateRegex, dateFormat)

                            Field.PLACE_OF_ISSUE -> placeOfIssue =
                                dateRegex.replace(valueAfterLabel, "").trim()

                            Field.DATE_OF_EXPIRATION -> dateOfExpiration =
                                extractAndFormatDateToIso(valueAfterLabel, dateRegex, dateFormat)

                            Field.IDENTIFICATION_ID -> {
                                identificationId = if (uniqueIdRegex.matches(valueAfterLabel)) valueAfterLabel else null
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }

        // Any field whose label never matched is passed as null, replacing the value idTextContent
        // held.
        return idTextContent.copy(
            id = id,
            firstName = firstName,
            lastName = lastName,
            gender = gender,
            dateOfBirth = dateOfBirth,
            dateOfIssue = dateOfIssue,
            dateOfExpiration = dateOfExpiration,
            placeOfIssue = placeOfIssue,
            placeOfBirth = placeOfBirth,
            identificationId = identificationId,
            isBornInCountry = isBornInCountry,
        )
    }

    /**
     * Every rule must hold. An unknown idType gives false. A missing chunk also gives false,
     * because the inner return leaves the whole function through the inline all.
     */
    override fun isValidIdText(
        idTextContent: IdTextContent,
        idType: IdType,
    ): Boolean {
        val idTextChunks = idTextContent.rawText?.split("<<").orEmpty()
        val rules = validationRules[idType] ?: return false
        return rules.all { rule ->
            val valueAtPosition = idTextChunks.getOrNull(rule.position) ?: return false
            when (rule.fieldType) {
                FieldType.CONSTANT -> isFuzzyMatch(valueAtPosition, rule.expectedValue)
                FieldType.REGEX -> valueAtPosition.matches(rule.expectedValue.toRegex())
            }
        }
    }

    /**
     * Only GOVERNMENT_ID is parsed; any other type comes back unchanged.
     */
    override fun parse(
        idTextContent: IdTextContent,
        idType: IdType,
    ): IdTextContent {
        val labelsMap = labelsMap[idType] ?: return idTextContent
        return if (idType == IdType.GOVERNMENT_ID) parseGovernmentId(idTextContent, labelsMap) else idTextContent
    }
}
