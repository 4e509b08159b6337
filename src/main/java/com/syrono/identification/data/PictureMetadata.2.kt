package com.syrono.identification.data

val PictureMetadata.currentLivenessAction: String? get() = livenessActionAttempts
    ?.get(indexCurrentLivenessAction)
    ?.keys
    ?.first()

/**
 * Merges [this] PictureMetadata instance with another one and returns the result as a new instance.
 * It uses fields of the [other] if they are != null, and fields from [this] otherwise.
 */
infix fun PictureMetadata.mergeWith(other: PictureMetadata?): PictureMetadata {
    return other?.run {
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
