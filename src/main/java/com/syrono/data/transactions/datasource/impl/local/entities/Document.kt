package com.syrono.data.transactions.datasource.impl.local.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.syrono.data.transactions.model.IdentityDocument
import com.syrono.identification.data.PictureQualityMetrics

@Entity
data class Document(
    @ColumnInfo(name = "document_id") @PrimaryKey val documentId: String,
    @ColumnInfo(name = "identity_id") val identityId: String,
    @ColumnInfo(name = "path") val localPath: String? = null,
    @ColumnInfo(name = "document") var documentUrl: String? = null,
    @ColumnInfo(name = "document_type") var documentType: String,
    @ColumnInfo(name = "id_type") var idType: String,
    @ColumnInfo(name = "auto_capture") var autoCapture: Boolean? = null,
    @ColumnInfo(name = "face_id_detected") var idFaceDetected: Boolean? = null,
    @ColumnInfo(name = "face_selfie_detected") var selfieFaceDetected: Boolean? = null,
    @ColumnInfo(name = "document_centered") var documentCentered: Boolean? = null,
    @ColumnInfo(name = "barcode_detected") var barcodeDetected: Boolean? = null,
    @ColumnInfo(name = "text_mrz_readable") var textMrzReadable: Boolean? = null,
    @ColumnInfo(name = "id_text_readable") var idTextReadable: Boolean? = null,
    @ColumnInfo(name = "number_of_tries") var numberOfTries: Int? = null,
    @ColumnInfo(name = "liveness_score") var livenessScore: Float? = null,
    @ColumnInfo(name = "is_live") var isLive: Boolean? = null,
    @ColumnInfo(name = "is_light_correct") var isLightCorrect: Boolean? = null,
    @ColumnInfo(name = "is_glare_correct") var isGlareCorrect: Boolean? = null,
    @ColumnInfo(name = "is_blur_correct") var isBlurCorrect: Boolean? = null,
    @Embedded(prefix = "quality_") var qualityMetrics: PictureQualityMetrics? = null,
    @ColumnInfo(name = "proceededWithValidationIssues") var proceededWithValidationIssues: Boolean? = null,
    @ColumnInfo(name = "ePassportSkipReason") var ePassportSkipReason: String? = null,
    @ColumnInfo(name = "has_nfc_passport") var hasNfcPassport: Boolean? = null,
    @Embedded var mrzData: Passport? = null,
    @Embedded var barcode: Barcode? = null,
    @Embedded var idText: IdText? = null,
    @Embedded var nfcData: EPassport? = null
)

/**
 * The two ids come from the parameters, not from the model, so the caller decides which row and
 * identity this document belongs to. Each nested object is converted only when it is present, and
 * a missing one stays null. The model's idTextContent is stored in the idText column. nfcData is
 * converted with its own additionalPersonalData passed in as a separate argument.
 */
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
