package com.syrono.model

import java.io.Serializable

/**
 * Minimal barcode model.
 *
 * @property rawValue The raw value of the barcode.
 * @property displayValue The display value of the barcode, which is used for UI representation.
 * @property valueFormat The format of the barcode value, represented by an integer code.
 * @property driverLicense Optional data specific to driver's licenses.
 */
data class Barcode(
    val rawValue: String? = "",
    val displayValue: String? = "",
    val valueFormat: Int? = 0,
    val driverLicense: DriverLicense? = null
) : Serializable {
    /**
     * Must be Serializable because Barcode is and holds it as a field; otherwise serializing a
     * Barcode with a non-null driverLicense throws NotSerializableException. Fields are nullable
     * but have no defaults, so every one must be passed.
     */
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
    ) : Serializable
}
