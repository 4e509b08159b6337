/*
 * Holds one captured identity document and the checks run on it, as a record that Gson can
 * serialize. Fields marked with the JVM transient modifier (the ids, the local path and idType)
 * stay on the device side, since Gson skips transient fields by default. Every other field is
 * written under its SerializedName key, or under its property name in the case of barcode. Most
 * fields are nullable vars, so results such as face detection, liveness, quality metrics and MRZ
 * or NFC data can be set after construction.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName
import com.syrono.identification.data.PictureQualityMetrics
import kotlin.jvm.Transient

/**
 * Only documentType and idType have no default, so each instance needs both. Data class equality
 * and copy still cover the transient fields, even though Gson leaves them out of JSON.
 */
data class IdentityDocument(
    @Transient val documentId: String? = null,
    @Transient val identityId: String? = null,
    @Transient val localPath: String? = null,
    @SerializedName("document") var documentUrl: String? = null,
    @SerializedName("document_type") var documentType: String,
    @Transient val idType: String,
    var barcode: Barcode? = null,
    @SerializedName("auto_capture") var autoCapture:Boolean? = null,
    @SerializedName("face_id_detected") var idFaceDetected: Boolean? = null,
    @SerializedName("face_selfie_detected") var selfieFaceDetected: Boolean? = null,
    @SerializedName("document_centered") var documentCentered: Boolean? = null,
    @SerializedName("barcode_detected") var barcodeDetected: Boolean? = null,
    @SerializedName("text_mrz_readable") var textMrzReadable: Boolean? = null,
    @SerializedName("mrz_data") var mrzData: PassportContent? = null,
    @SerializedName("nfc_data") var nfcData: EPassportContent? = null,
    @SerializedName("number_of_tries") var numberOfTries: Int? = null, //How many times was an image captured
    @SerializedName("liveness_action_attempts") var livenessActionAttempts: LivenessActionAttempts? = null,
    @SerializedName("liveness_score") var livenessScore: Float? = null,
    @SerializedName("is_live") var isLive: Boolean? = null, // true for real person / false - for fake
    @SerializedName("is_light_correct") var isLightCorrect:Boolean? = null,
    @SerializedName("is_glare_correct") var isGlareCorrect: Boolean? = null,
    @SerializedName("is_blur_correct") var isBlurCorrect: Boolean? = null,
    @SerializedName("quality_metrics") var qualityMetrics: PictureQualityMetrics? = null,
    @SerializedName("id_text_readable") var idTextReadable: Boolean? = null,
    @SerializedName("id_text_content") var idTextContent: IdTextContent? = null,
    @SerializedName("proceeded_with_validation_issues") var proceededWithValidationIssues: Boolean? = null,
    @SerializedName("epassport_skip_reason") var ePassportSkipReason: String? = null,
    @SerializedName("has_nfc_passport") var hasNfcPassport: Boolean? = null
)
