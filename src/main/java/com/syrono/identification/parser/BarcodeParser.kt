/*
 * Converts an ML Kit barcode into the app's Barcode model. For a driver license it keeps ML Kit's
 * parsed values where they are non-blank and otherwise reads AAMVA element lines from the raw
 * text. Every extractor splits rawValue on newlines and looks for a three-letter element tag such
 * as DAJ, DAK, DBB, DCS or DAC, then drops those three characters. Names go through a chain:
 * parsed names are used when both first and last are present; otherwise separate fields are tried,
 * then the DAA full name, then the ANSI header line. String fields finally pass through normalize,
 * which strips NONE markers.
 */
package com.syrono.identification.parser

import com.syrono.data.transactions.model.Barcode
import java.text.SimpleDateFormat

/**
    Parsing of PDF417 driver license barcodes, based on the AAMVA field layout.

 **/


private val DATE_FORMATTER_RAW_DATA_YEAR = SimpleDateFormat("yyyyMMdd")
/**
 * Used as a pair by formatBirthDate: the year-first formatter above parses the raw date and this
 * one writes it month-first, so 19850312 becomes 03121985.
 */
private val DATE_FORMATTER_PARSER = SimpleDateFormat("MMddyyyy")


/**
 * Returns a Barcode holding only rawValue when the raw text is null or blank or ML Kit found no
 * license. Otherwise each license field comes from ML Kit when non-blank and from the raw text
 * when not.
 */
internal fun com.google.mlkit.vision.barcode.common.Barcode.toLocalBarcode(): Barcode {
    var localDriverLicense: Barcode.DriverLicense? = null

    // Handle the case where the rawValue is null or blank
    if (rawValue.isNullOrBlank()) return Barcode(rawValue)

    // Handle the case where the driverLicense is null
    if (driverLicense == null) return Barcode(rawValue)

    driverLicense?.let { dl ->
        val state = if (dl.addressState.isNullOrBlank()) extractState(rawValue.orEmpty()) else dl.addressState
        var zipCode = if (dl.addressZip.isNullOrBlank()) extractZipCode(rawValue.orEmpty()) else dl.addressZip!!
        // The unit is always read from the DAH line, because ML Kit's license object is not
        // consulted for it here.
        val addressUnit = extractAddressUnit(rawValue = rawValue.orEmpty())
        var birthday = if (dl.birthDate.isNullOrBlank()) extractBirthDate(rawValue.orEmpty()) else dl.birthDate

        // formatZipCode can add a "-NNNN" trailer, but addressZip below keeps only take(5). So
        // "123456789" becomes "12345-6789" and is stored as "12345".
        if (!zipCode.isNullOrBlank()) zipCode = formatZipCode(zipCode)
        // Dashes are removed, and a year-first value such as 1985-03-12 becomes 03121985 before it
        // reaches DateUtil; other values pass through unchanged.
        if (!birthday.isNullOrBlank()) birthday = formatBirthDate(birthday)

        // The raw text is only consulted for names when ML Kit lacks a first or a last name.
        val names = extractNames(
            firstName = dl.firstName,
            middleName = dl.middleName,
            lastName = dl.lastName,
            rawValue = rawValue.orEmpty(),
        )

        val country = if (dl.issuingCountry.isNullOrBlank()) extractIssuingCountry(rawValue.orEmpty()) else dl.issuingCountry
        localDriverLicense = Barcode.DriverLicense(
            documentType = dl.documentType,
            documentDiscriminator = extractDocumentDiscriminator(rawValue.orEmpty()),
            firstName = names.firstName.normalize(),
            middleName = names.middleName.normalize(),
            lastName = names.lastName.normalize(),
            gender = when (dl.gender) {
                "1" -> "M"
                "2" -> "F"
                else -> "U"
            },
            placeOfBirth = extractPlaceOfBirth(rawValue = rawValue.orEmpty()).normalize(),
            addressStreet = dl.addressStreet.normalize(),
            addressUnit = addressUnit.normalize(),
            addressCity = dl.addressCity.normalize(),
            addressState = state.normalize(),
            addressZip = zipCode.take(5).normalize(),
            licenseNumber = dl.licenseNumber.normalize(),
            issueDate = DateUtil.parseDlDateToIsoFormat(dl.issueDate),
            expiryDate = DateUtil.parseDlDateToIsoFormat(dl.expiryDate),
            birthDate = DateUtil.parseDlDateToIsoFormat(birthday),
            issuingCountry = country.normalize(),
            height = extractHeight(rawValue.orEmpty()).normalize(),
            eyeColor = PhysicalColor.toFullName(extractEyeColor(rawValue.orEmpty())).normalize(),
            hairColor = PhysicalColor.toFullName(extractHairColor(rawValue.orEmpty())).normalize(),
            weight = extractWeight(rawValue.orEmpty()).normalize(),
        )
    }

    // localDriverLicense is non-null here, because the early returns above leave only the path
    // where driverLicense exists.
    return Barcode(
        rawValue = this.rawValue,
        displayValue = this.displayValue,
        valueFormat = this.format,
        driverLicense = localDriverLicense,
    )
}

/**
 *
 * Extract the state from the PDF417 when is not available in the main fields
 *
 */
internal fun extractState(rawValue: String): String {
    // The ANSI header wins over the DAJ/DAO fields when both are present.
    val lines = rawValue.split("\n")

    // Check if is an ANSI license
    val ansiLine = lines.firstOrNull { it.contains("ANSI") }?.replace(" ", "")?.trim() ?: ""

    // After spaces are removed, the six characters after ANSI are the issuer number looked up in
    // ISSUERS, so "ANSI 636014" gives "636014". That number must be all digits or toInt throws,
    // and an unknown number yields "".
    if (ansiLine.isNotBlank()) {
        val position = ansiLine.indexOf("ANSI")
        val issuerID = ansiLine.substring(position + 4, position + 10)
        return ISSUERS[issuerID.toInt()] ?: ""
    }

    // Try to get the field DAJ, falling back to DAO
    val stateLine: String = lines.firstOrNull { it.startsWith("DAJ") }?.replace(" ", "")?.trim() ?: lines.firstOrNull { it.startsWith("DAO") }
        ?.replace(" ", "")?.trim() ?: return ""

    // Takes the two characters after the tag, so "DAJCA" gives "CA". The line needs at least five
    // characters.
    return stateLine.substring(3, 5)
}

/**
 *
 * Extract the zip code from the PDF417 when is not available in the main fields
 *
 */
internal fun extractZipCode(rawValue: String): String {
    val lines = rawValue.split("\n")
    // DAK is preferred and DAP is the fallback. Spaces are removed before the tag is cut, so "DAK
    // 90210 0000" gives "902100000".
    val postalCodeLine = lines.firstOrNull { it.startsWith("DAK") }?.replace(" ", "")?.trim() ?: lines.firstOrNull { it.startsWith("DAP") }
        ?.replace(" ", "")?.trim() ?: return ""

    return postalCodeLine.substring(3)
}

/**
 * Null when there is no DAH line; normalize passes null through.
 */
internal fun extractAddressUnit(rawValue: String) = rawValue.split("\n").firstOrNull { it.startsWith("DAH") }?.substring(3)

/**
 * Requires at least five characters. The extra digits after the first five are appended after a
 * dash only when they contain a non-zero digit: "902100000" gives "90210", "12345-6789" gives
 * "12345-6789".
 */
internal fun formatZipCode(zipCode: String): String {
    var formattedZipCode = zipCode.substring(0, 5)
    val zipCodeRemaining = zipCode.substring(5, zipCode.length)
    val trailerZipCode = zipCodeRemaining.replace("-", "")
    if (trailerZipCode.replace("0", "").isNotBlank()) {
        formattedZipCode += "-$trailerZipCode"
    }
    return formattedZipCode
}

/**
 * Returns "" when no DBB line exists, which toLocalBarcode treats as blank and skips formatting.
 */
internal fun extractBirthDate(rawValue: String) = rawValue.split("\n").firstOrNull { it.startsWith("DBB") }?.substring(3) ?: ""

/**
 *
 * Method to format the date as it's displayed in the raw value to a more user friendly date
 *
 */
internal fun formatBirthDate(birthDate: String): String {
    val newBirthDate = birthDate.replace("-", "")
    // Only strings starting with 19 or 20 are taken as yyyyMMdd. A month-first value such as
    // 03121985 is returned as is.
    return if (newBirthDate.startsWith("19") || newBirthDate.startsWith("20")) DATE_FORMATTER_PARSER.format(
        DATE_FORMATTER_RAW_DATA_YEAR.parse(
            newBirthDate,
        ),
    ) else newBirthDate
}

/**
 *
 * From the names inside PDF417 barcode documents we get an array with [NAME, MIDDLE_NAME, LAST_NAME]
 *
 */
internal fun extractNames(
    firstName: String?,
    middleName: String?,
    lastName: String?,
    rawValue: String,
): Names {
    // Use the already parsed names
    val names =
        Names(
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
        )

    // Both names must be non-blank for formatNames to be used; a parsed middle name alone never
    // avoids the raw-text path.
    return if (!names.firstName.isNullOrBlank() && !names.lastName.isNullOrBlank()) {
        formatNames(
            firstName = names.firstName!!,
            middleName = middleName,
            lastName = names.lastName!!,
        )
    } else {
        extractNamesFromRawValue(
            names = names,
            rawValue = rawValue,
        )
    }
}

/**
 *
 * Format the names that was already parsed from the PDF417 barcode
 *
 */
internal fun formatNames(
    firstName: String,
    middleName: String?,
    lastName: String,
): Names {
    var newMiddleName: String
    val names =
        Names().apply {
            // Commas become spaces and the first token is the first name, so "JOHN,PAUL" gives
            // first JOHN with PAUL left for the middle name.
            val firstNameSplit = firstName.trim().replace(",", " ").split(" ")
            this.firstName = firstNameSplit[0]
            this.lastName = lastName.trim()

            // A missing or NONE middle name is rebuilt from the remaining first-name tokens: "JOHN
            // PAUL ANN" gives middle "PAUL ANN".
            if (middleName.isNullOrBlank() || middleName == "NONE") {
                if (firstNameSplit.size > 1) {
                    newMiddleName = ""
                    for (i in 1 until firstNameSplit.size) {
                        val middleName = " ${firstNameSplit[i]}"
                        newMiddleName = "$newMiddleName$middleName"
                    }
                    this.middleName = newMiddleName.trim()
                } else {
                    // With a single first-name token, a NONE middle name stays "NONE" here and is
                    // turned into null later by normalize; null or blank becomes "".
                    this.middleName = middleName?.trim()?.replace(",", " ") ?: ""
                }
            } else {
                this.middleName = middleName.trim().replace(",", " ")
            }
        }
    return names
}

/**
 *
 * Extract the names from the raw value
 *
 */
internal fun extractNamesFromRawValue(
    names: Names,
    rawValue: String,
): Names {
    // Three sources are tried in order, and the first one giving both a first and a last name
    // wins. If none does, the incoming names are returned unchanged.
    val fieldNames = extractNamesFromRawFields(names, rawValue)
    if (fieldNames.firstName.isNullOrBlank() || fieldNames.lastName.isNullOrBlank()) {
        val fullNameNames = extractNamesFromRawFullName(names, rawValue)
        if (fullNameNames.firstName.isNullOrBlank() || fullNameNames.lastName.isNullOrBlank()) {
            val ansiNames = extractNamesFromRawAnsi(names, rawValue)
            if (ansiNames.firstName.isNullOrBlank() || ansiNames.lastName.isNullOrBlank()) {
                return names
            }
            return ansiNames
        }
        return fullNameNames
    }
    return fieldNames
}

internal fun extractNamesFromRawFields(
    names: Names,
    rawValue: String,
): Names {
    val lines = rawValue.split("\n")

    val newNames = Names()
    // Extract surname
    if (names.lastName.isNullOrBlank()) {
        // Look for the last name with the DCS field
        var lastNameLine = lines.firstOrNull { it.startsWith("DCS") } ?: ""

        // Look for the last name with the AAMVA field that can have a dynamic field
        if (lastNameLine.isBlank()) {
            // getLastNameAAMVA returns the text starting at the DAB tag, so the substring(3) below
            // strips that tag as it does for DCS.
            lastNameLine = getLastNameAAMVA(rawValue) ?: ""
        }

        if (lastNameLine.isNotBlank()) {
            newNames.lastName = lastNameLine.substring(3)
        }
    } else {
        newNames.lastName = names.lastName
    }

    // Extract first name
    if (names.firstName.isNullOrBlank()) {
        val firstNameLine = lines.firstOrNull { it.startsWith("DAC") } ?: ""
        if (firstNameLine.isNotBlank()) {
            newNames.firstName = firstNameLine.substring(3)
        }
    } else {
        newNames.firstName = names.firstName
    }

    // Extract middle name
    if (names.middleName.isNullOrBlank()) {
        val middleNameLine = lines.firstOrNull { it.startsWith("DAD") } ?: ""
        if (middleNameLine.isNotBlank()) {
            newNames.middleName = middleNameLine.substring(3)
        }
    } else {
        newNames.middleName = names.middleName
    }

    // Check if the one of the required names is blank and we need to fallback
    if (names.firstName.isNullOrBlank() || names.middleName.isNullOrBlank()) {
        val firstNameLine = lines.firstOrNull { it.startsWith("DCT") } ?: ""

        if (firstNameLine.isNotBlank()) {
            val possibleNames =
                firstNameLine
                    .substring(3)
                    .replace(",", " ")
                    .split(" ")

            if (names.firstName.isNullOrBlank() && possibleNames.isNotEmpty()) {
                newNames.firstName = possibleNames[0]
            }

            // All DCT tokens after the first are joined with single spaces into the middle name.
            if (names.middleName.isNullOrBlank() && possibleNames.size > 1) {
                var middleName = ""

                for (i in 1 until possibleNames.size) {
                    middleName += " ${possibleNames[i]}"
                }
                newNames.middleName = middleName.trim()
            }
        }
    }
    return newNames
}

internal fun extractNamesFromRawFullName(
    names: Names,
    rawValue: String,
): Names {
    val newNames = Names()

    val lines = rawValue.split("\n")
    // Matches DAA anywhere in the line and takes everything after the tag as the full name.
    val fullNameDAALine = lines.find { it.contains("DAA") } ?: return newNames

    val fullName =
        fullNameDAALine.substring(
            fullNameDAALine.indexOf("DAA") + 3,
            fullNameDAALine.length,
        )

    // With @ or a comma the order is last, first middle. "SMITH,JOHN PAUL" gives last SMITH, first
    // JOHN, middle PAUL, and "SMITH,JOHN,PAUL" gives the same. Parts after the third are ignored.
    if (fullName.contains("@") || fullName.contains(",")) {
        // AAMVA names come as lastName, firstName, middleName
        val nameWithClearSeparator =
            fullName
                .replace("@", "#")
                .replace(",", "#")
        val mainSplit = nameWithClearSeparator.split("#")

        newNames.lastName = mainSplit[0].trim()

        val namesWithoutLastName = mainSplit[1].trim()
        val splitNamesWithoutLastName = namesWithoutLastName.split(" ")

        newNames.firstName = splitNamesWithoutLastName[0].trim()

        var middleName = ""
        if (splitNamesWithoutLastName.size >= 2) {
            for (i in 1 until splitNamesWithoutLastName.size) {
                middleName += " ${splitNamesWithoutLastName[i]}"
            }
        }

        if (mainSplit.size == 3) {
            middleName += " ${mainSplit[2]}"
        }

        newNames.middleName = middleName.trim()
    } else {
        // Without separators the order is first middle last, so "JOHN PAUL SMITH" splits into
        // JOHN, PAUL, SMITH. A single word becomes both first and last name.
        val tempNames = fullName.split(" ")
        newNames.firstName = tempNames[0].trim()
        newNames.lastName = tempNames[tempNames.size - 1].trim()
        var middleName = ""
        for (i in 1 until tempNames.size - 1) {
            middleName += " ${tempNames[i]}"
        }
        newNames.middleName = middleName.trim()
    }

    return newNames
}

internal fun extractNamesFromRawAnsi(
    names: Names,
    rawValue: String,
): Names {
    val newNames = Names()
    // Carriage returns are removed so that CRLF-terminated text still splits into clean lines.
    val lines =
        rawValue
            .replace("\r", "")
            .split("\n")

    val fullNameAnsiLine =
        lines.find {
            it.trim().startsWith("ANSI")
        }

    // Only the ANSI header line itself is searched for DAA here.
    if (fullNameAnsiLine != null && fullNameAnsiLine.contains("DAA")) {
        val fullName =
            fullNameAnsiLine
                .trim()
                .substring(
                    fullNameAnsiLine
                        .trim()
                        .indexOf("DAA") + 3,
                    fullNameAnsiLine.trim().length,
                )
        // Comma-separated as last, first, optional middle; indexing [1] requires at least one
        // comma after DAA. This local list shadows the names parameter.
        val names = fullName.split(",")

        newNames.lastName = names[0].trim()
        newNames.firstName = names[1].trim()
        if (names.size == 3) {
            newNames.middleName = names[2].trim()
        }

        return newNames
    }

    // The input names are returned unchanged, which the caller treats as a miss unless they
    // already held both first and last names.
    return names
}

internal fun extractHeight(rawValue: String) = rawValue.split("\n").firstOrNull { it.startsWith("DAU") }?.substring(3)

/**
 * The raw DAY and DAZ codes are handed to PhysicalColor.toFullName; null is returned when the tag
 * is absent.
 */
internal fun extractEyeColor(rawValue: String) = rawValue.split("\n").firstOrNull { it.startsWith("DAY") }?.substring(3)

internal fun extractHairColor(rawValue: String) = rawValue.split("\n").firstOrNull { it.startsWith("DAZ") }?.substring(3)

internal fun extractWeight(rawValue: String): String? {
    val lines = rawValue.split("\n")

    // Pounds from DAW take precedence over kilograms from DAX: "DAW180" gives "180 lb" and
    // "DAX082" gives "082 kg". The result is null when neither tag exists.
    val weightLb = lines.firstOrNull { it.startsWith("DAW") }?.let { "${it.substring(3).trim()} lb" }
    if (weightLb != null) {
        return weightLb
    }

    val weightKg = lines.firstOrNull { it.startsWith("DAX") }?.let { "${it.substring(3).trim()} kg" }
    if (weightKg != null) {
        return weightKg
    }

    return null
}

internal fun getLastNameAAMVA(rawValue: String): String? {
    var newLastName: String? = null
    val lines = rawValue.split("\n")

    // Try with AAMVA field
    val aamvaLine = lines.firstOrNull { it.contains("AAMVA") }

    // The returned text keeps the DAB tag and anything after it on that line.
    if (aamvaLine != null && aamvaLine.contains("DAB")) {
        newLastName = aamvaLine.substring(aamvaLine.indexOf("DAB"))
    }

    return newLastName
}

/**
 * These match the tag anywhere in a line, but substring(3) drops the line's first three
 * characters, which is the tag only when the line starts with it.
 */
internal fun extractIssuingCountry(rawValue: String): String? = rawValue.split("\n").firstOrNull { it.contains("DCG") }?.substring(3)

internal fun extractDocumentDiscriminator(rawValue: String): String? = rawValue.split("\n").firstOrNull { it.contains("DCF") }?.substring(3)

internal fun extractPlaceOfBirth(rawValue: String): String? = rawValue.split("\n").firstOrNull { it.contains("DCI") }?.substring(3)

/**
 * An exact NONE becomes null and an embedded NONE is removed without trimming, so "NONE SMITH"
 * becomes " SMITH". Null stays null.
 */
internal fun String?.normalize(): String? = when {
    this == "NONE" -> null
    this != null && this.contains("NONE") -> this.replace("NONE", "")
    else -> this
}

/**
 *
 * The list of the states IDs and its information
 *
 */
private val ISSUERS =
    mapOf(
        636033 to "AL",
        636059 to "AK",
        636026 to "AZ",
        636021 to "AR",
        636014 to "CA",
        636020 to "CO",
        636006 to "CT",
        636043 to "DC",
        636011 to "DE",
        636010 to "FL",
        636055 to "GA",
        636047 to "HI",
        636050 to "ID",
        636035 to "IL",
        636037 to "IN",
        636018 to "IA",
        636022 to "KS",
        636046 to "KY",
        636007 to "LA",
        636041 to "ME",
        636003 to "MD",
        636002 to "MA",
        636032 to "MI",
        636038 to "MN",
        636051 to "MS",
        636030 to "MO",
        636008 to "MT",
        636054 to "NE",
        636049 to "NV",
        636039 to "NH",
        636036 to "NJ",
        636009 to "NM",
        636001 to "NY",
        636004 to "NC",
        636034 to "ND",
        636023 to "OH",
        636058 to "OK",
        636012 to "ON",
        636029 to "OR",
        636025 to "PA",
        604428 to "QC",
        636052 to "RI",
        636044 to "SK",
        636005 to "SC",
        636042 to "SD",
        636053 to "TN",
        636015 to "TX",
        636040 to "UT",
        636024 to "VT",
        636000 to "VA",
        636045 to "WA",
        636061 to "WV",
        636031 to "WI",
        636060 to "WY",
        604429 to "YT",
    )
