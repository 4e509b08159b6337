/*
 * Defines a barcode model whose fields may all be null, with a nested driver license record, and
 * extension functions that copy both into the same-named types in com.syrono.model. Conversion
 * starts at toCaptureIdBarcode, which passes the plain fields across by position and hands the
 * license to the second function only when one is present.
 */
package com.syrono.data.transactions.model

/**
 * Each field may be null; the defaults apply only when an argument is left out, giving empty
 * strings, format 0 and no license.
 */
data class Barcode(
    val rawValue: String? = "",
    val displayValue: String? = "",
    val valueFormat: Int? = 0,
    val driverLicense: DriverLicense? = null
) {
    data class DriverLicense(
        val documentType: String?,
        val documentDiscriminator: String?,
        val firstName: String?,
        val middleName: String?,
        val lastName: String?,
        val gender: String?,
        val placeOfBirth: String?,
        val addressStreet: String?,
        val addressUnit: String?,
        val addressCity: String?,
        val addressState: String?,
        val addressZip: String?,
        val licenseNumber: String?,
        val issueDate: String?,
        val expiryDate: String?,
        val birthDate: String?,
        val height: String?,
        val eyeColor: String?,
        val hairColor: String?,
        val weight: String?,
        val issuingCountry: String?
    )
}

/**
 * Arguments are passed by position, so their order must match the target constructor's parameter
 * order.
 */
fun Barcode.toCaptureIdBarcode(): com.syrono.model.Barcode {
    return com.syrono.model.Barcode(
        rawValue,
        displayValue,
        valueFormat,
        driverLicense?.let {
            // Runs only for a non-null license; otherwise null is passed through.
            it.toCaptureIdBarcodeDriverLicense()
        }
    )
}

/**
 * Copies all 21 fields by position, so adding or reordering a field here means matching the target
 * constructor.
 */
fun Barcode.DriverLicense.toCaptureIdBarcodeDriverLicense(): com.syrono.model.Barcode.DriverLicense {
    return com.syrono.model.Barcode.DriverLicense(
        documentType,
        documentDiscriminator,
        firstName,
        middleName,
        lastName,
        gender,
        placeOfBirth,
        addressStreet,
        addressUnit,
        addressCity,
        addressState,
        addressZip,
        licenseNumber,
        issueDate,
        expiryDate,
        birthDate,
        height,
        eyeColor,
        hairColor,
        weight,
        issuingCountry
    )
}
