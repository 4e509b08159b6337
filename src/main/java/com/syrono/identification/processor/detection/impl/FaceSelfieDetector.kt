/*
 * Runs ML Kit face detection on a camera frame or a still bitmap and reports the face with the
 * largest bounding-box area: its box, its head rotation about the Y and X axes and whether both
 * eye landmarks were found. Both public entry points end in one private method that takes a
 * rotation. Frames pass the camera's rotationDegrees and bitmaps pass 0. Sizes are swapped for
 * quarter turns, so a 640x480 bitmap at 90 degrees reports Size(480, 640), the upright image.
 */
package com.syrono.identification.processor.detection.impl

import android.graphics.Bitmap
import android.util.Size
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceLandmark
import com.syrono.identification.analyzer.util.toRectF
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.detection.ObjectDetector
import com.syrono.identification.processor.detection.await
import com.syrono.identification.processor.detection.toBitmap

/**
 * Face detector for selfies and liveness frames: the largest face, its box, head rotation and eyes.
 */
class FaceSelfieDetector(private val faceDetector: FaceDetector) : ObjectDetector {

    override suspend fun detect(imageProxy: ImageProxy): DetectionResult {
        // A frame without an underlying Image gives a bare not-detected result with no sizes.
        val image = imageProxy.image ?: return DetectionResult(false)
        return detect(image.toBitmap(), imageProxy.imageInfo.rotationDegrees)
    }

    override suspend fun detect(bitmap: Bitmap, params: Any?): DetectionResult = detect(bitmap, 0)

    private suspend fun detect(bitmap: Bitmap, rotationDegrees: Int): DetectionResult {
        // Sizes and coordinates are those of the upright image
        val size = if (rotationDegrees % 180 == 0) Size(bitmap.width, bitmap.height) else Size(bitmap.height, bitmap.width)
        // A failed detection counts as an empty list, so errors come back as not detected instead
        // of as exceptions.
        val faces = runCatching { faceDetector.process(InputImage.fromBitmap(bitmap, rotationDegrees)).await() }
            .getOrNull().orEmpty()
        // Example: boxes of 100x120 and 80x90 have areas 12000 and 7200, so the first face is
        // used.
        val face = faces.maxByOrNull { it.boundingBox.width() * it.boundingBox.height() }
            ?: return DetectionResult(isDetected = false, originalImageSize = size, analyzedImageSize = size)
        return DetectionResult(
            isDetected = true,
            originalImageSize = size,
            analyzedImageSize = size,
            detectedRect = face.boundingBox.toRectF(),
            isSelfieFacePresent = true,
            selfieFaceRotationY = face.headEulerAngleY,
            selfieFaceRotationX = face.headEulerAngleX,
            selfieHasTwoEyesVisible = face.getLandmark(FaceLandmark.LEFT_EYE) != null &&
                face.getLandmark(FaceLandmark.RIGHT_EYE) != null
        )
    }
}
