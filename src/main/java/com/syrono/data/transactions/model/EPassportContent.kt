/*
 * Holds data read from an electronic passport, with Gson keys in snake_case, and converts it and
 * its nested additional personal data into the com.syrono.model types. The face image bytes are
 * marked transient, so Gson serialization skips them, yet they alone decide equality and hash
 * code.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

import net.sf.scuba.data.Gender

data class EPassportContent(
    @SerializedName("is_valid") val isValid: Boolean,
    @SerializedName("document_code") val documentCode: String? = null,
    @SerializedName("issuing_state") val issuingState: String? = null,
    @SerializedName("primary_identifier") val primaryIdentifier: String? = null,
    @SerializedName("secondary_identifier") val secondaryIdentifier: String? = null,
    @SerializedName("nationality") val nationality: String? = null,
    @SerializedName("document_number") val documentNumber: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String? = null,
    @SerializedName("gender") val gender: Gender? = null,
    @SerializedName("date_of_expiry") val dateOfExpiry: String? = null,
    @SerializedName("optional_data1") val optionalData1: String? = null,
    @SerializedName("optional_data2") val optionalData2: String? = null,
    @SerializedName("face_image_path") val faceImagePath: String? = null,
    @SerializedName("additional_data") val additionalPersonalData: AdditionalPersonalData? = null,
    @Transient val faceImage: ByteArray? = null,
) : TagContent {

    // Equality and hash code consider only the face image contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class, which never matches, so equals returns false.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds, giving smart-cast access to
        // other.faceImage.
        other as EPassportContent

        // Two null images count as equal; exactly one null image does not.
        if (faceImage != null) {
            if (other.faceImage == null) return false
            // contentEquals compares bytes, so two distinct arrays with identical contents match.
            if (!faceImage.contentEquals(other.faceImage)) return false
        } else if (other.faceImage != null) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with equals; a missing image hashes to 0.
        return faceImage?.contentHashCode() ?: 0
    }
}

/**
 * Copies each field except faceImage; nested additional data is converted only when present,
 * otherwise null passes through.
 */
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

/**
 * Copies twelve holder fields one to one into the com.syrono.model type.
 */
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
