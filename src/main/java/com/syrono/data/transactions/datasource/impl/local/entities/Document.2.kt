package com.syrono.data.transactions.datasource.impl.local.entities

import com.syrono.data.transactions.model.IdentityDocument

fun IdentityDocument.toDocument(documentId: String, identityId: String) =
    Document(
        documentId = documentId,
        identityId = identityId,
        localPath = localPath,
        documentUrl = documentUrl,
        documentType = documentType,
        idType = idType,
        autoCapture = autoCapture,
        idFaceDetected = idFaceDetected,
        selfieFaceDetected = selfieFaceDetected,
        documentCentered = documentCentered,
        barcodeDetected = barcodeDetected,
        textMrzReadable = textMrzReadable,
        numberOfTries = numberOfTries,
        livenessScore = livenessScore,
        isLive = isLive,
        isLightCorrect = isLightCorrect,
        isGlareCorrect = isGlareCorrect,
        isBlurCorrect = isBlurCorrect,
        qualityMetrics = qualityMetrics,
        proceededWithValidationIssues = proceededWithValidationIssues,
        ePassportSkipReason = ePassportSkipReason,
        hasNfcPassport = hasNfcPassport,
        mrzData = mrzData?.toPassportEntity(),
        barcode = barcode?.toBarcodeEntity(),
        idText = idTextContent?.toIdTextEntity(),
        nfcData = nfcData?.toEPassportEntity(nfcData?.additionalPersonalData)
    )

fun Document.toIdentityDocument() =
    IdentityDocument(
        documentId = documentId,
        identityId = identityId,
        localPath = localPath,
        documentUrl = documentUrl,
        documentType = documentType,
        idType = idType,
        autoCapture = autoCapture,
        idFaceDetected = idFaceDetected,
        selfieFaceDetected = selfieFaceDetected,
        documentCentered = documentCentered,
        barcodeDetected = barcodeDetected,
        textMrzReadable = textMrzReadable,
        numberOfTries = numberOfTries,
        livenessScore = livenessScore,
        isLive = isLive,
        isLightCorrect = isLightCorrect,
        isGlareCorrect = isGlareCorrect,
        isBlurCorrect = isBlurCorrect,
        qualityMetrics = qualityMetrics,
        barcode = barcode?.toBarcodeModel(),
        mrzData = mrzData?.toPassportContent(),
        idTextContent = idText?.toIdTextContent(),
        nfcData = nfcData?.toEPassportContent(),
        proceededWithValidationIssues = proceededWithValidationIssues,
        ePassportSkipReason = ePassportSkipReason,
        hasNfcPassport = hasNfcPassport
    )
