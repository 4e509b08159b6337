/*
 * Converts barcodes between the domain model and the Room entity of the same simple name, so the
 * model type is always written with its full package. The model's nested driver licence is
 * flattened into dl-prefixed entity fields on the way in and rebuilt as a nested object on the way
 * out.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

/**
 * Each dl field is read through a safe call, so a barcode without a driver licence yields an
 * entity whose dl fields are all null. Values are copied one to one, with no parsing or checks.
 */
fun com.syrono.data.transactions.model.Barcode.toBarcodeEntity(): Barcode = Barcode(
    rawValue = this.rawValue,
    displayValue = this.displayValue,
    valueFormat = this.valueFormat,
    dlDocumentType = this.driverLicense?.documentType,
    dlDocumentDiscriminator = this.driverLicense?.documentDiscriminator,
    dlFirstName = this.driverLicense?.firstName,
    dlMiddleName = this.driverLicense?.middleName,
    dlLastName = this.driverLicense?.lastName,
    dlGender = this.driverLicense?.gender,
    dlPlaceOfBirth = this.driverLicense?.placeOfBirth,
    dlAddressStreet = this.driverLicense?.addressStreet,
    dlAddressUnit = this.driverLicense?.addressUnit,
    dlAddressCity = this.driverLicense?.addressCity,
    dlAddressState = this.driverLicense?.addressState,
    dlAddressZip = this.driverLicense?.addressZip,
    dlLicenseNumber = this.driverLicense?.licenseNumber,
    dlIssueDate = this.driverLicense?.issueDate,
    dlExpiryDate = this.driverLicense?.expiryDate,
    dlBirthDate = this.driverLicense?.birthDate,
    dlHeight = this.driverLicense?.height,
    dlEyeColor = this.driverLicense?.eyeColor,
    dlHairColor = this.driverLicense?.hairColor,
    dlWeight = this.driverLicense?.weight,
    dlIssuingCountry = this.driverLicense?.issuingCountry
)

/**
 * A DriverLicense is built on every call, even when every dl field is null. A barcode stored
 * without a licence therefore comes back with a licence object whose fields are all null, not with
 * a null licence.
 */
fun Barcode.toBarcodeModel(): com.syrono.data.transactions.model.Barcode =
    com.syrono.data.transactions.model.Barcode(
        rawValue = this.rawValue,
        displayValue = this.displayValue,
        valueFormat = this.valueFormat,
        driverLicense = com.syrono.data.transactions.model.Barcode.DriverLicense(
            documentType = this.dlDocumentType,
            documentDiscriminator = this.dlDocumentDiscriminator,
            firstName = this.dlFirstName,
            middleName = this.dlMiddleName,
            lastName = this.dlLastName,
            gender = this.dlGender,
            placeOfBirth = this.dlPlaceOfBirth,
            addressStreet = this.dlAddressStreet,
            addressUnit = this.dlAddressUnit,
            addressCity = this.dlAddressCity,
            addressState = this.dlAddressState,
            addressZip = this.dlAddressZip,
            licenseNumber = this.dlLicenseNumber,
            issueDate = this.dlIssueDate,
            expiryDate = this.dlExpiryDate,
            birthDate = this.dlBirthDate,
            height = this.dlHeight,
            eyeColor = this.dlEyeColor,
            hairColor = this.dlHairColor,
            weight = this.dlWeight,
            issuingCountry = this.dlIssuingCountry
        )
    )
