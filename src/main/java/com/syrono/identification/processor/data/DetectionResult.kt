package com.syrono.identification.processor.data

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import com.syrono.data.transactions.model.Barcode
import com.syrono.data.transactions.model.IdTextContent
import com.syrono.data.transactions.model.PassportContent
import com.syrono.identification.data.PictureQualityMetrics

/**
 * Only isDetected is required, so a not-detected result can be built from that flag alone. The
 * nullable flags stay null unless passed, which keeps "not set" apart from false. Sizes default to
 * 0x0 and detectedRect to an empty RectF. Default expressions run on every construction, so each
 * instance gets its own mutable RectF. Generated equals also compares bitmap and the nested
 * content objects.
 */
data class DetectionResult(
    /**
     * Whether any id was detected
     */
    val isDetected: Boolean,
    /**
     * Original image dimensions
     */
    val originalImageSize: Size = Size(0, 0),
    /**
     * Analysed image dimensions
     */
    val analyzedImageSize: Size = Size(0, 0),
    /**
     * The id bounding box detected in the given image
     */
    val detectedRect: RectF = RectF(),
    /**
     * Id face detection result
     */
    val isIdFacePresent: Boolean? = null,
    /**
     * Whether a face is present in a given image
     */
    val isSelfieFacePresent: Boolean? = null,
    /**
     * Y rotation angle of the detected face
     */
    val selfieFaceRotationY: Float = 0f,
    /**
     * X rotation angle of the detected face
     */
    val selfieFaceRotationX: Float = 0f,
    /**
     * Whether two eyes are present in a frame
     */
    val selfieHasTwoEyesVisible: Boolean? = null,
    /**
     * Whether a barcode is present or not on the id
     */
    val isBarcodePresent: Boolean? = null,
    /**
     * barcode content data
     */
    val barcodeValue: Barcode? = null,
    /**
     * Whether light detection is valid or not
     */
    val isLightValid: Boolean? = null,
    /**
     * Whether glare detection is valid or not
     */
    val isGlareValid: Boolean? = null,
    /**
     * Whether blur detection is valid or not
     */
    val isBlurValid: Boolean? = null,
    /**
     * Picture quality metrics
     */
    val qualityMetrics: PictureQualityMetrics? = null,
    /**
     * Whether the detected MRZ is valid or not
     */
    val isMrzValid: Boolean? = null,
    /**
     * MRZ passport contents
     */
    val passportContent: PassportContent? = null,
    /**
     * Whether ID, text field detection is valid or not
     */
    val isIdTextValid: Boolean? = null,
    /**
     * Id raw text contents
     */
    val idTextContent: IdTextContent? = null,
    /**
     * Analyzed bitmap
     */
    val bitmap: Bitmap? = null
)

/**
 * Negation of isDetected, for use in filters and guards.
 */
val DetectionResult.isNotDetected get() = !isDetected
