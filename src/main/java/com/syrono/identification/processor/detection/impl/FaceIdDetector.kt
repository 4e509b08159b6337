/*
 * Runs ML Kit face detection on an ID picture and reports whether any face was found.
 */
package com.syrono.identification.processor.detection.impl

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetector
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.detection.await

/**
 * Face detector for IDs: tells whether the ID shows its holder's face.
 */
class FaceIdDetector(private val faceDetector: FaceDetector) {

    suspend fun detect(bitmap: Bitmap): DetectionResult {
        // A failed detection counts as no face: runCatching turns the failure into null, and
        // isNullOrEmpty makes facePresent false.
        val faces = runCatching { faceDetector.process(InputImage.fromBitmap(bitmap, 0)).await() }.getOrNull()
        val facePresent = !faces.isNullOrEmpty()
        return DetectionResult(isDetected = facePresent, isIdFacePresent = facePresent)
    }
}
