/*
 * PictureMetadata collects the nullable results of checks run on one captured picture, where null
 * means a check has no result yet. currentLivenessAction reads the name of the liveness action at
 * indexCurrentLivenessAction. mergeWith lays the non-null fields of a newer instance over an older
 * one and returns a new copy, so results can be gathered step by step.
 */
package com.syrono.identification.data

import com.syrono.data.transactions.model.Barcode
import com.syrono.data.transactions.model.EPassportContent
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.data.transactions.model.IdTextContent
import com.syrono.data.transactions.model.LivenessActionAttempts
import com.syrono.data.transactions.model.PassportContent

/**
 * Nearly every field defaults to null so that mergeWith can tell "not reported" apart from a real
 * value; numberOfTries starts at 1, and autoCapture, livenessAlgorithm, indexCurrentLivenessAction
 * and hasNfcPassport are var, so they can change after construction.
 */
data class PictureMetadata(
    val barcode: Barcode? = null,
    var autoCapture: Boolean? = null,
    val idFaceDetected: Boolean? = null,
    val selfieFaceDetected: Boolean? = null,
    val documentCentered: Boolean? = null,
    val barcodeDetected: Boolean? = null,
    val textMrzReadable: Boolean? = null,
    val passportContent: PassportContent? = null,
    val ePassportContent: EPassportContent? = null,
    val numberOfTries: Int = 1,
    var livenessAlgorithm: LivenessAlgorithm? = null,
    val livenessActionAttempts: LivenessActionAttempts? = null,
    var indexCurrentLivenessAction: Int = 0,
    val livenessScore: Float? = null,
    val isLive: Boolean? = null,
    val isLightCorrect: Boolean? = null,
    val isGlareCorrect: Boolean? = null,
    val isBlurCorrect: Boolean? = null,
    val qualityMetrics: PictureQualityMetrics? = null,
    val idTextReadable: Boolean? = null,
    val idTextContent: IdTextContent? = null,
    val proceededWithValidationIssues: Boolean? = null,
    val ePassportSkipReason: EPassportSkipReason? = null,
    var hasNfcPassport: Boolean? = null,
)

/**
 * Gives null when livenessActionAttempts is null or its entry at the current index is null;
 * otherwise it takes the first key of that entry as the action name.
 */
val PictureMetadata.currentLivenessAction: String? get() = livenessActionAttempts
    ?.get(indexCurrentLivenessAction)
    ?.keys
    ?.first()

/**
 * Merges [this] PictureMetadata instance with another one and returns the result as a new instance.
 * It uses fields of the [other] if they are != null, and fields from [this] otherwise.
 */
infix fun PictureMetadata.mergeWith(other: PictureMetadata?): PictureMetadata {
    // Inside run the receiver is other, so bare field names read other's values; when other is
    // null the elvis returns this itself rather than a copy.
    return other?.run {
        // The copy starts from this, and each field prefers other's value. For example, with
        // this.isLive true, other.isLive null keeps true and other.isLive false gives false; a
        // merge can never reset a field to null.
        this@mergeWith.copy(
            barcode = barcode ?: this@mergeWith.barcode,
            autoCapture = autoCapture ?: this@mergeWith.autoCapture,
            idFaceDetected = idFaceDetected ?: this@mergeWith.idFaceDetected,
            selfieFaceDetected = selfieFaceDetected ?: this@mergeWith.selfieFaceDetected,
            documentCentered = documentCentered ?: this@mergeWith.documentCentered,
            barcodeDetected = barcodeDetected ?: this@mergeWith.barcodeDetected,
            textMrzReadable = textMrzReadable ?: this@mergeWith.textMrzReadable,
            passportContent = passportContent ?: this@mergeWith.passportContent,
            ePassportContent = ePassportContent ?: this@mergeWith.ePassportContent,
            livenessAlgorithm = livenessAlgorithm ?: this@mergeWith.livenessAlgorithm,
            livenessActionAttempts = livenessActionAttempts ?: this@mergeWith.livenessActionAttempts,
            livenessScore = livenessScore ?: this@mergeWith.livenessScore,
            isLive = isLive ?: this@mergeWith.isLive,
            isLightCorrect = isLightCorrect ?: this@mergeWith.isLightCorrect,
            isGlareCorrect = isGlareCorrect ?: this@mergeWith.isGlareCorrect,
            isBlurCorrect = isBlurCorrect ?: this@mergeWith.isBlurCorrect,
            qualityMetrics = qualityMetrics ?: this@mergeWith.qualityMetrics,
            idTextReadable = idTextReadable ?: this@mergeWith.idTextReadable,
            idTextContent = idTextContent ?: this@mergeWith.idTextContent,
            proceededWithValidationIssues = proceededWithValidationIssues
                ?: this@mergeWith.proceededWithValidationIssues,
            ePassportSkipReason = ePassportSkipReason ?: this@mergeWith.ePassportSkipReason,
            hasNfcPassport = hasNfcPassport ?: this@mergeWith.hasNfcPassport,
        )
    } ?: this
}
