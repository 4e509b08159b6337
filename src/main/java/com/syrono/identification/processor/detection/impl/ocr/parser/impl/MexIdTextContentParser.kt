/*
 * Recognises Mexican voter credential OCR text and pulls its labelled fields into IdTextContent.
 * Validation and parsing both split rawText on "<<" into chunks. Validation looks for the three
 * header constants in consecutive chunks. Parsing scans every chunk for a label prefix and reads
 * each value from the rest of that chunk or from the chunks after it. Only GOVERNMENT_ID has
 * labels and rules, so other types fail validation and parse returns them unchanged.
 */
package com.syrono.identification.processor.detection.impl.ocr.parser.impl

import com.syrono.data.transactions.model.IdTextContent
import com.syrono.identification.processor.detection.impl.ocr.config.Field
import com.syrono.identification.processor.detection.impl.ocr.config.FieldType
import com.syrono.identification.processor.detection.impl.ocr.model.ValidationRule
import com.syrono.identification.processor.detection.impl.ocr.parser.IdTextContentParser
import com.syrono.model.IdType

/**
 * ID Text Content Parser for Mexico government IDs (voter credential).
 */
class MexIdTextContentParser : IdTextContentParser() {
    /**
     * Labels are matched with startsWith against each chunk, so each one must be the exact leading
     * text OCR produces for that field.
     */
    val labelsMap = mapOf(
        IdType.GOVERNMENT_ID to mapOf(
            Field.FIRST_NAME to "NOMBRE",
            Field.GENDER to "SEXO",
            Field.DATE_OF_BIRTH to "FECHA DE NACIMIENTO",
            Field.DATE_OF_ISSUE to "AÑO DE REGISTRO",
            Field.DATE_OF_EXPIRATION to "VIGENCIA",
            Field.IDENTIFICATION_ID to "CLAVE DE ELECTOR",
            Field.ID to "CURP"
        )
    )

    /**
     * isValidIdText reads these rules by list position 0, 1 and 2 rather than by their index
     * argument, so the list must hold at least three rules in header order.
     */
    val validationRules = mapOf(
        IdType.GOVERNMENT_ID to listOf(
            ValidationRule(0, FieldType.CONSTANT, "MÉXICO"),
            ValidationRule(1, FieldType.CONSTANT, "INSTITUTO NACIONAL ELECTORAL"),
            ValidationRule(2, FieldType.CONSTANT, "CREDENCIAL PARA VOTAR")
        ),
    )

    private val dateFormat = "dd/MM/yyyy"
    private val dateIssuedFormat = "yyyy/MM/dd"
    private val dateRegex = """\b(\d{2}/\d{2}/\d{4})\b""".toRegex()
    private val dateIssuedRegex = """\b(\d{4}/\d{2}/\d{2})\b""".toRegex()

    override fun isValidIdText(idTextContent: IdTextContent, idType: IdType): Boolean {
        val rules = validationRules[idType] ?: return false
        val idTextChunks = idTextContent.rawText?.split("<<") ?: emptyList()

        // Matching needs exact equality, not isFuzzyMatch. For example, the chunks "MÉXICO",
        // "INSTITUTO NACIONAL ELECTORAL" and "CREDENCIAL PARA VOTAR" pass when they appear in a
        // row anywhere in the list.
        idTextChunks.forEachIndexed { index, value ->
            if (rules[0].expectedValue == value &&
                index + 1 < idTextChunks.size &&
                rules[1].expectedValue == idTextChunks[index + 1] &&
                index + 2 < idTextChunks.size &&
                rules[2].expectedValue == idTextChunks[index + 2]
            ) {
                return true
            }
        }

        return false
    }

    override fun parse(idTextContent: IdTextContent, idType: IdType): IdTextContent {
        val labels = labelsMap[idType] ?: return idTextContent

        return when (idType) {
            IdType.GOVERNMENT_ID -> parseGovernmentId(idTextContent, labels)
            else -> idTextContent
        }
    }

    private fun parseGovernmentId(idTextContent: IdTextContent, labelsMap: Map<Field, String>): IdTextContent {
        var id: String? = null
        var lastName: String? = null
        var firstName: String? = null
        var gender: String? = null
        var dateOfBirth: String? = null
        var dateOfIssue: String? = null
        var dateOfExpiration: String? = null
        var identificationId: String? = null

        val idTextChunks = idTextContent.rawText?.split("<<") ?: emptyList()

        idTextChunks.forEachIndexed { index, value ->
            val line = value.replace("$", "S")

            // Every label is tried on every chunk, and a later matching chunk overwrites a value
            // set earlier.
            labelsMap.forEach { (field, label) ->
                when {
                    line.startsWith(label) -> when (field) {
                        Field.FIRST_NAME -> {
                            // The two chunks after the label are joined into firstName, and the
                            // third becomes lastName. If the second chunk is missing, firstName is
                            // set to null.
                            firstName = idTextChunks.getOrNull(index + 2)?.let { "${idTextChunks[index + 1].trim()} ${it.trim()}" }
                            lastName = idTextChunks.getOrNull(index + 3)?.trim()
                        }
                        Field.GENDER -> {
                            // Only the first letter after the label counts: "M" becomes "F", "H"
                            // becomes "M", and anything else leaves gender unchanged.
                            val text = line.replace(label, "").trim().take(1)

                            if (text == "M") {
                                gender = "F"
                            } else if (text == "H") {
                                gender = "M"
                            }
                        }
                        Field.DATE_OF_BIRTH -> {
                            dateOfBirth = extractAndFormatDateToIso(idTextChunks.getOrNull(index + 1).orEmpty(), dateRegex, dateFormat)
                        }
                        Field.DATE_OF_ISSUE -> {
                            var text = line.replace(label, "").trim()

                            // When the value is not in the label chunk, the next chunk is used
                            // instead. Example: "2015 03" becomes "2015/03/01" and then
                            // "2015-03-01".
                            if(text.isEmpty()) {
                                text = idTextChunks.getOrNull(index + 1)?.trim().orEmpty()
                            }

                            text = text.replace(" ", "/") + "/01"
                            dateOfIssue = extractAndFormatDateToIso(text, dateIssuedRegex, dateIssuedFormat)
                        }
                        Field.DATE_OF_EXPIRATION -> {
                            var text = idTextChunks.getOrNull(index + 1)?.trim().orEmpty()
                            // Only the last four characters are kept as the year, and the day is
                            // fixed at 12 December. For example, "2020-2030" becomes "2030/12/12"
                            // and then "2030-12-12".
                            text = text.takeLast(4) + "/12/12"
                            dateOfExpiration = extractAndFormatDateToIso(text, dateIssuedRegex, dateIssuedFormat)

                        }
                        Field.IDENTIFICATION_ID -> {
                            identificationId = line.replace(label, "").trim()
                        }
                        Field.ID -> {
                            var text = line.replace(label, "").trim()

                            if(text.isEmpty()) {
                                text = idTextChunks.getOrNull(index + 1)?.trim().orEmpty()
                            }

                            id = text
                        }
                        else -> {}
                    }
                }
            }
        }

        // Fields that were not found stay null and replace any values already in the input, while
        // other properties carry over through copy.
        return idTextContent.copy(
            id = id,
            lastName = lastName,
            firstName = firstName,
            gender = gender,
            dateOfBirth = dateOfBirth,
            dateOfIssue = dateOfIssue,
            dateOfExpiration = dateOfExpiration,
            identificationId = identificationId
        )
    }
}
