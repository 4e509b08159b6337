package com.syrono.identification.processor.detection.impl

import android.graphics.Bitmap
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import com.syrono.identification.parser.toLocalBarcode
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.detection.await

/**
 * Barcode detector: finds the PDF417 barcode on the back of an ID and parses its driver licence fields.
 */
class BarcodeDetector(private val barcodeScanner: BarcodeScanner) {

    suspend fun detect(bitmap: Bitmap): DetectionResult {
        val barcode = runCatching { barcodeScanner.process(InputImage.fromBitmap(bitmap, 0)).await() }
            .getOrNull()?.firstOrNull()
        return DetectionResult(
            isDetected = barcode != null,
            isBarcodePresent = barcode != null,
            barcodeValue = barcode?.toLocalBarcode()
        )
    }
}
