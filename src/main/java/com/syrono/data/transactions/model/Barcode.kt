package com.syrono.data.transactions.model

fun Barcode.toCaptureIdBarcode(): com.syrono.model.Barcode {
    return com.syrono.model.Barcode(
        rawValue,
        displayValue,
        valueFormat,
        driverLicense?.let {
            it.toCaptureIdBarcodeDriverLicense()
        }
    )
}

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
