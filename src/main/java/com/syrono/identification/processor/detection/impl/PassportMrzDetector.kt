/*
 * Runs ML Kit text recognition on a bitmap and normalizes each recognized line. It then takes the
 * first pair of adjacent lines in which the first starts with P and both pass the MRZ shape test.
 * The pair is padded or cut to 44 characters and sliced at fixed offsets into passport fields,
 * with OCR letter and digit confusions undone per field. The check digits decide isValid. A
 * recognition failure, or no such pair, gives a not-detected result.
 */
package com.syrono.identification.processor.detection.impl

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer
import com.syrono.data.transactions.model.PassportContent
import com.syrono.identification.parser.DateUtil
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.detection.await

/**
 * MRZ detector for passports: finds the two 44-character lines of the machine readable zone (ICAO 9303, TD3),
 * parses them and validates their check digits.
 */
class PassportMrzDetector(private val textRecognizer: TextRecognizer) {

    /**
     * Lines are forced to this length before slicing, because isMrzLine also accepts lengths from
     * 42 to 46.
     */
    private val mrzLength = 44

    suspend fun detect(bitmap: Bitmap): DetectionResult {
        val text = runCatching { textRecognizer.process(InputImage.fromBitmap(bitmap, 0)).await() }.getOrNull()
            ?: return DetectionResult(isDetected = false, isMrzValid = false)
        val lines = text.textBlocks.flatMap { it.lines }
        val candidates = lines.map { normalize(it.text) }
        // Scans adjacent pairs. With fewer than two lines the range is empty and no MRZ is found.
        val index = (0 until candidates.size - 1).firstOrNull { i ->
            candidates[i].startsWith("P") && isMrzLine(candidates[i]) && isMrzLine(candidates[i + 1])
        } ?: return DetectionResult(isDetected = false, isMrzValid = false)

        // lines and candidates share indices, since candidates maps lines one to one.
        val confidence = (lines[index].confidence + lines[index + 1].confidence) / 2
        val content = parse(candidates[index].padEnd(mrzLength, '<').take(mrzLength),
            candidates[index + 1].padEnd(mrzLength, '<').take(mrzLength), confidence)
        return DetectionResult(isDetected = true, isMrzValid = content.isValid, passportContent = content)
    }

    /** Upper case without spaces, with the usual OCR readings of the filler character turned back into '<'. */
    private fun normalize(line: String) = line.uppercase()
        .replace(" ", "")
        .replace("«", "<<")
        .replace("‹", "<")

    /**
     * Accepts 42 to 46 characters, of which at most one is not a letter, digit or '<'. A
     * 44-character line with one stray '.' passes, and one with two does not.
     */
    private fun isMrzLine(line: String) =
        line.length in mrzLength - 2..mrzLength + 2 && line.count { it.isLetterOrDigit() || it == '<' } >= line.length - 1

    private fun parse(line1: String, line2: String, confidence: Float): PassportContent {
        val names = line1.substring(5).split("<<", limit = 2)
        val number = line2.substring(0, 9)
        val numberCheck = digits(line2.substring(9, 10))
        val birthDate = digits(line2.substring(13, 19))
        val birthDateCheck = digits(line2.substring(19, 20))
        val expirationDate = digits(line2.substring(21, 27))
        val expirationDateCheck = digits(line2.substring(27, 28))
        val personalNumber = line2.substring(28, 42)
        val personalNumberCheck = digits(line2.substring(42, 43))
        val finalCheck = digits(line2.substring(43, 44))
        val composite = number + numberCheck + birthDate + birthDateCheck + expirationDate + expirationDateCheck +
            personalNumber + personalNumberCheck

        // An all-filler personal number with a '<' check is also accepted, because its computed
        // digit would be "0", not "<".
        val isValid = isCheckDigitValid(number, numberCheck) &&
            isCheckDigitValid(birthDate, birthDateCheck) &&
            isCheckDigitValid(expirationDate, expirationDateCheck) &&
            (isCheckDigitValid(personalNumber, personalNumberCheck) ||
                personalNumber.all { it == '<' } && personalNumberCheck == "<") &&
            isCheckDigitValid(composite, finalCheck)

        return PassportContent(
            isValid = isValid,
            confidence = confidence,
            text = "$line1\n$line2",
            passportType = line1.substring(0, 2).trimEnd('<'),
            countryCode = letters(line1.substring(2, 5)).trimEnd('<'),
            lastName = names[0].replace('<', ' ').trim(),
            firstName = names.getOrElse(1) { "" }.replace('<', ' ').trim(),
            passportNumber = number.trimEnd('<'),
            passportNumberDigitCheck = numberCheck,
            nationality = letters(line2.substring(10, 13)).trimEnd('<'),
            birthDate = DateUtil.parseMrzDateToIsoFormat(birthDate, isBirthDate = true),
            birthDateDigitCheck = birthDateCheck,
            gender = line2.substring(20, 21),
            expirationDate = DateUtil.parseMrzDateToIsoFormat(expirationDate),
            expirationDateDigitCheck = expirationDateCheck,
            personalNumber = personalNumber.trimEnd('<'),
            personalNumberDigitCheck = personalNumberCheck,
            stringDigitCheck = composite,
            digitCheck = finalCheck
        )
    }

    /** A numeric field, with letters OCR mistakes for digits turned back. */
    private fun digits(field: String) = field.map { DIGIT_FOR_LETTER[it] ?: it }.joinToString("")

    /** A field of letters, with digits OCR mistakes for letters turned back. */
    private fun letters(field: String) = field.map { c -> DIGIT_FOR_LETTER.entries.firstOrNull { it.value == c }?.key ?: c }
        .joinToString("")

    /** ICAO 9303 check digit: weights 7, 3, 1 over the values 0-9, A-Z = 10-35, '<' = 0, modulo 10. */
    private fun isCheckDigitValid(field: String, checkDigit: String): Boolean {
        // Any character other than a digit or A-Z, including '<', counts 0. Example: "AB2" gives
        // 10*7 + 11*3 + 2*1 = 105, so the check digit must be "5".
        val sum = field.mapIndexed { i, c ->
            val value = when (c) {
                in '0'..'9' -> c - '0'
                in 'A'..'Z' -> c - 'A' + 10
                else -> 0
            }
            value * intArrayOf(7, 3, 1)[i % 3]
        }.sum()
        // The comparison is on strings, so a check character that digits() did not map to a digit
        // never matches.
        return checkDigit == (sum % 10).toString()
    }

    private companion object {
        /**
         * digits() reads this map forward and letters() reads it backward. Because mapOf keeps
         * insertion order, '0' maps back to 'O', the first matching key.
         */
        val DIGIT_FOR_LETTER = mapOf('O' to '0', 'D' to '0', 'I' to '1', 'Z' to '2', 'S' to '5', 'G' to '6', 'B' to '8')
    }
}
