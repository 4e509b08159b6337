/*
 * Converts between the EPassportContent model and the flat EPassport entity in both directions.
 * Writing merges the document fields and a separate AdditionalPersonalData into one record.
 * Reading splits them apart again, with toEPassportContent calling toAdditionalPersonalData to
 * rebuild the nested part. The JvmName annotation makes Java callers see these functions as static
 * methods of EPassportKt.
 */
@file:JvmName("EPassportKt")

package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.AdditionalPersonalData
import com.syrono.data.transactions.model.EPassportContent

/**
 * The additional data comes from the argument, which shadows the receiver's own
 * additionalPersonalData property, so that property is not read here. A null argument leaves all
 * twelve AD fields null, and every other field is copied unchanged.
 */
fun EPassportContent.toEPassportEntity(
    additionalPersonalData: AdditionalPersonalData?
) = EPassport(
    isValidEPassport = isValid,
    documentCodeEPassport = documentCode,
    issuingStateEPassport = issuingState,
    primaryIdentifierEPassport = primaryIdentifier,
    secondaryIdentifierEPassport = secondaryIdentifier,
    nationalityEPassport = nationality,
    documentNumberEPassport = documentNumber,
    dateOfBirthEPassport = dateOfBirth,
    genderEPassport = gender,
    dateOfExpiryEPassport = dateOfExpiry,
    optionalData1EPassport = optionalData1,
    optionalData2EPassport = optionalData2,
    faceImagePath = faceImagePath,
    nameOfHolderAD = additionalPersonalData?.nameOfHolder,
    custodyInformationAD = additionalPersonalData?.custodyInformation,
    otherValidTDNumbersAD = additionalPersonalData?.otherValidTDNumbers,
    permanentAddressAD = additionalPersonalData?.permanentAddress,
    personalNumberAD = additionalPersonalData?.personalNumber,
    placeOfBirthAD = additionalPersonalData?.placeOfBirth,
    telephoneAD = additionalPersonalData?.telephone,
    professionAD = additionalPersonalData?.profession,
    titleAD = additionalPersonalData?.title,
    personalSummaryAD = additionalPersonalData?.personalSummary,
    proofOfCitizenshipAD = additionalPersonalData?.proofOfCitizenship,
    tdNumbersAD = additionalPersonalData?.tdNumbers
)

/**
 * This always produces a non-null additionalPersonalData. Content saved with a null argument
 * therefore comes back as an object whose fields are all null, not as null.
 */
fun EPassport.toEPassportContent() = EPassportContent(
    isValid = isValidEPassport,
    documentCode = documentCodeEPassport,
    issuingState = issuingStateEPassport,
    primaryIdentifier = primaryIdentifierEPassport,
    secondaryIdentifier = secondaryIdentifierEPassport,
    nationality = nationalityEPassport,
    documentNumber = documentNumberEPassport,
    dateOfBirth = dateOfBirthEPassport,
    gender = genderEPassport,
    dateOfExpiry = dateOfExpiryEPassport,
    optionalData1 = optionalData1EPassport,
    optionalData2 = optionalData2EPassport,
    faceImagePath = faceImagePath,
    additionalPersonalData = this.toAdditionalPersonalData()
)

/**
 * Copies each AD field one to one without checking whether any of them is set.
 */
fun EPassport.toAdditionalPersonalData() = AdditionalPersonalData(
    nameOfHolder = nameOfHolderAD,
    custodyInformation = custodyInformationAD,
    otherValidTDNumbers = otherValidTDNumbersAD,
    permanentAddress = permanentAddressAD,
    personalNumber = personalNumberAD,
    placeOfBirth = placeOfBirthAD,
    telephone = telephoneAD,
    profession = professionAD,
    title = titleAD,
    personalSummary = personalSummaryAD,
    proofOfCitizenship = proofOfCitizenshipAD,
    tdNumbers = tdNumbersAD
)
