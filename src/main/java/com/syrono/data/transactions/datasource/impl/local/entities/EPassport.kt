/*
 * Holds one stored e-passport record as a single flat object: the document fields and the
 * additional personal data side by side, with every field nullable except the validity flag.
 */
package com.syrono.data.transactions.datasource.impl.local.entities

import net.sf.scuba.data.Gender

/**
 * Fields ending in EPassport carry the document data, and fields ending in AD carry the additional
 * personal data. The gender field uses the scuba library's Gender type rather than a string.
 */
data class EPassport(
    val isValidEPassport: Boolean,
    val documentCodeEPassport: String?,
    val issuingStateEPassport: String?,
    val primaryIdentifierEPassport: String?,
    val secondaryIdentifierEPassport: String?,
    val nationalityEPassport: String?,
    val documentNumberEPassport: String?,
    val dateOfBirthEPassport: String?,
    val genderEPassport: Gender?,
    val dateOfExpiryEPassport: String?,
    val optionalData1EPassport: String?,
    val optionalData2EPassport: String?,
    val faceImagePath: String?,
    val nameOfHolderAD: String?,
    val custodyInformationAD: String?,
    val otherValidTDNumbersAD: String?,
    val permanentAddressAD: String?,
    val personalNumberAD: String?,
    val placeOfBirthAD: String?,
    val telephoneAD: String?,
    val professionAD: String?,
    val titleAD: String?,
    val personalSummaryAD: String?,
    val proofOfCitizenshipAD: String?,
    val tdNumbersAD: String?
)
