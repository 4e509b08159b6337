package com.syrono.identification.processor.detection

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.syrono.identification.processor.data.DetectionResult

/**
 * Detects an object (an ID, a face) in camera frames and in pictures.
 */
interface ObjectDetector {
    suspend fun detect(imageProxy: ImageProxy): DetectionResult

    suspend fun detect(bitmap: Bitmap, params: Any? = null): DetectionResult
}
