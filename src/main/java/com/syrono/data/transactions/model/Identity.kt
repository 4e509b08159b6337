/*
 * Holds an identity record that Gson maps to and from snake_case JSON keys, plus extension
 * functions that fill it in place. addAdditionalData sends each map entry to a scalar field or to
 * addPhoneNumber/addEmail, which create their list on first use and append to it. addDocument
 * likewise creates its list on first use, then either updates the entry with the same document
 * type or appends a new one.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName
import com.syrono.model.AdditionalDataField

data class Identity(
        @SerializedName("investor_type")
        var investorType: String? = null,
        @SerializedName("is_accredited_investor")
        var isAccreditedInvestor: String? = null,
        @SerializedName("is_phone_validated")
        var isPhoneValidated: Boolean? = null,

        @SerializedName("first_name")
        var firstName: String? = null,
        @SerializedName("last_name")
        var lastName: String? = null,
        @SerializedName("middle_name")
        var middleName: String? = null,
        var alias: String? = null,
        @SerializedName("client_guid")
        var clientGuid: String? = null,
        var gender: String? = null,
        @SerializedName("country_code")
        var countryCode: String? = null,

        @SerializedName("birth_date")
        var birthDate: String? = null,
        @SerializedName("death_date")
        var deathDate: String? = null,
        @SerializedName("birth_location")
        var birthLocation: String? = null,

        // Professionals identities
        @SerializedName("medical_license")
        var medicalLicense: String? = null,

        // Tax identification information
        @SerializedName("ssn")
        var ssn: String? = null,
        @SerializedName("tin")
        var tin: String? = null,

        @SerializedName("identity_phone_numbers")
        var identityPhoneNumbers: MutableList<IdentityPhoneNumber>? = null,
        @SerializedName("identity_emails")
        var identityEmails: MutableList<IdentityEmail>? = null,
        @SerializedName("identity_addresses")
        var identityAddresses: MutableList<IdentityAddress>? = null,
        @SerializedName("identity_documents")
        var identityDocuments: MutableList<IdentityDocument>? = null
)

/**
 * Map keys are unique, so each scalar field is set at most once per call. Phone and email entries
 * are appended, so applying the same map twice duplicates them. DUI_NUMBER changes nothing.
 */
fun Identity.addAdditionalData(additionalData: Map<AdditionalDataField, String>) {
    additionalData.forEach {
        when (it.key) {
            AdditionalDataField.INVESTOR_TYPE -> this.investorType = it.value
            AdditionalDataField.IS_ACCREDITED_INVESTOR -> this.isAccreditedInvestor = it.value
            AdditionalDataField.FIRST_NAME -> this.firstName = it.value
            AdditionalDataField.LAST_NAME -> this.lastName = it.value
            AdditionalDataField.MIDDLE_NAME -> this.middleName = it.value
            AdditionalDataField.ALIAS -> this.alias = it.value
            AdditionalDataField.CLIENT_GUID -> this.clientGuid = it.value
            AdditionalDataField.GENDER -> this.gender = it.value
            AdditionalDataField.COUNTRY_CODE -> this.countryCode = it.value
            AdditionalDataField.BIRTH_DATE -> this.birthDate = it.value
            AdditionalDataField.DEATH_DATE -> this.deathDate = it.value
            AdditionalDataField.BIRTH_LOCATION -> this.birthLocation = it.value
            AdditionalDataField.PHONE_NUMBER -> this.addPhoneNumber(it.value)
            AdditionalDataField.EMAIL -> this.addEmail(it.value)
            // toBoolean gives true only for "true" in any letter case; other text such as "1" or
            // "yes" stores false, not null.
            AdditionalDataField.IS_PHONE_VALIDATED -> this.isPhoneValidated = it.value.toBoolean()
            AdditionalDataField.MEDICAL_LICENSE -> this.medicalLicense = it.value
            AdditionalDataField.SSN -> this.ssn = it.value
            AdditionalDataField.TIN -> this.tin = it.value
            AdditionalDataField.DUI_NUMBER -> {}
        }
    }
}

/**
 * A null list means nothing was ever added; each call appends without checking for duplicates.
 */
fun Identity.addPhoneNumber(phoneNumber: String) {
    if (this.identityPhoneNumbers == null) {
        this.identityPhoneNumbers = ArrayList()
    }
    this.identityPhoneNumbers?.add(IdentityPhoneNumber(phoneNumber))
}

/**
 * Same as addPhoneNumber: the list is created on first use, then the email is always appended.
 */
fun Identity.addEmail(email: String) {
    if (this.identityEmails == null) {
        this.identityEmails = ArrayList()
    }
    this.identityEmails?.add(IdentityEmail(email))
}

fun Identity.addDocument(identityDocument: IdentityDocument) {
    if (this.identityDocuments == null) {
        this.identityDocuments = ArrayList()
    }
    // Only the first document whose type equals the new one is matched; a null type matches an
    // existing document whose type is also null.
    val document =
        this.identityDocuments?.firstOrNull { it.documentType == identityDocument.documentType }
    // Properties are copied onto the existing object instead of swapping it in, so a new
    // IdentityDocument property must also be copied here or it keeps its old value.
    if (document != null) {
        document.documentUrl = identityDocument.documentUrl
        document.documentType = identityDocument.documentType
        document.barcode = identityDocument.barcode
        document.autoCapture = identityDocument.autoCapture
        document.idFaceDetected = identityDocument.idFaceDetected
        document.selfieFaceDetected = identityDocument.selfieFaceDetected
        document.documentCentered = identityDocument.documentCentered
        document.barcodeDetected = identityDocument.barcodeDetected
        document.textMrzReadable = identityDocument.textMrzReadable
        document.mrzData = identityDocument.mrzData
        document.numberOfTries = identityDocument.numberOfTries
        document.livenessActionAttempts = identityDocument.livenessActionAttempts
        document.livenessScore = identityDocument.livenessScore
        document.isLive = identityDocument.isLive
        document.idTextReadable = identityDocument.idTextReadable
        document.idTextContent = identityDocument.idTextContent
        document.nfcData = identityDocument.nfcData
    } else {
        // The passed object itself is stored. For example, adding types A, B, A leaves two
        // entries, and the first is updated from the third call.
        this.identityDocuments?.add(identityDocument)
    }
}
