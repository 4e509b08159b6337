package com.syrono.identification.data

import com.syrono.data.transactions.model.Barcode
import com.syrono.data.transactions.model.EPassportContent
import com.syrono.data.transactions.model.EPassportSkipReason
import com.syrono.data.transactions.model.IdTextContent
import com.syrono.data.transactions.model.LivenessActionAttempts
import com.syrono.data.transactions.model.PassportContent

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
