/*
 * Converts passport data between the model-layer PassportContent and the local Passport holder,
 * copying all nineteen fields by name in each direction, so a round trip carries every field
 * through unchanged. Java callers reach both functions through class PassportKt rather than a name
 * taken from this file.
 */
@file:JvmName("PassportKt")

package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.PassportContent

/**
 * Named arguments bind each value to its field, so reordering constructor parameters cannot
 * silently swap two same-typed strings.
 */
fun PassportContent.toPassportEntity(): Passport {
    return Passport(
        isValid = isValid,
        confidence = confidence,
        text = text,
        passportType = passportType,
        countryCode = countryCode,
        lastName = lastName,
        firstName = firstName,
        passportNumber = passportNumber,
        passportNumberDigitCheck = passportNumberDigitCheck,
        nationality = nationality,
        birthDate = birthDate,
        birthDateDigitCheck = birthDateDigitCheck,
        gender = gender,
        expirationDate = expirationDate,
        expirationDateDigitCheck = expirationDateDigitCheck,
        personalNumber = personalNumber,
        personalNumberDigitCheck = personalNumberDigitCheck,
        stringDigitCheck = stringDigitCheck,
        digitCheck = digitCheck,
    )
}

/**
 * Mirror of toPassportEntity. A field later added with a default value stays at that default
 * unless both functions copy it.
 */
fun Passport.toPassportContent(): PassportContent {
    return PassportContent(
        isValid = isValid,
        confidence = confidence,
        text = text,
        passportType = passportType,
        countryCode = countryCode,
        lastName = lastName,
        firstName = firstName,
        passportNumber = passportNumber,
        passportNumberDigitCheck = passportNumberDigitCheck,
        nationality = nationality,
        birthDate = birthDate,
        birthDateDigitCheck = birthDateDigitCheck,
        gender = gender,
        expirationDate = expirationDate,
        expirationDateDigitCheck = expirationDateDigitCheck,
        personalNumber = personalNumber,
        personalNumberDigitCheck = personalNumberDigitCheck,
        stringDigitCheck = stringDigitCheck,
        digitCheck = digitCheck,
    )
}
