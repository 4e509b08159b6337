package com.syrono.data.transactions.model

fun EPassportContent.toCaptureIdEPassportContent(): com.syrono.model.EPassportContent = com.syrono.model.EPassportContent(
    isValid = this.isValid,
    documentCode = this.documentCode,
    issuingState = this.issuingState,
    primaryIdentifier = this.primaryIdentifier,
    secondaryIdentifier = this.secondaryIdentifier,
    nationality = this.nationality,
    documentNumber = this.documentNumber,
    dateOfBirth = this.dateOfBirth,
    gender = this.gender,
    dateOfExpiry = this.dateOfExpiry,
    optionalData1 = this.optionalData1,
    optionalData2 = this.optionalData2,
    faceImagePath = this.faceImagePath,
    additionalPersonalData = this.additionalPersonalData?.toCaptureIdAdditionalData(),
)

fun AdditionalPersonalData.toCaptureIdAdditionalData(): com.syrono.model.AdditionalPersonalData = com.syrono.model.AdditionalPersonalData(
    nameOfHolder = this.nameOfHolder,
    custodyInformation = this.custodyInformation,
    otherValidTDNumbers = this.otherValidTDNumbers,
    permanentAddress = this.permanentAddress,
    personalNumber = this.personalNumber,
    placeOfBirth = this.placeOfBirth,
    telephone = this.telephone,
    profession = this.profession,
    title = this.title,
    personalSummary = this.personalSummary,
    proofOfCitizenship = this.proofOfCitizenship,
    tdNumbers = this.tdNumbers,
)
