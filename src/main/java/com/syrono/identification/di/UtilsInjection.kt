/*
 * Builds the machine-learning inputs for identification: a read-only memory map of a bundled
 * TFLite model from assets, two ML Kit face detector configurations (ID pictures without
 * landmarks, selfies with all landmarks and a minimum face size) and a barcode scanner limited to
 * PDF417.
 */
package com.syrono.identification.di

import android.content.res.AssetManager
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.face.FaceDetectorOptions
import java.nio.MappedByteBuffer

// Note: performanceMode(1) = FAST.
// landmarkMode(1) = no landmarks, (2) = ALL landmarks.
//classificationMode(1) = no classification, (2) = ALL classification.
//setMinFaceSize(0.3f) = faces narrower than 30% of the image width are ignored.
fun loadEdgeDetectionModel(assetManager: AssetManager): MappedByteBuffer {
    // The mapping stays valid once the descriptor and the stream are closed
    return assetManager.openFd("edge_detection_model11.tflite").use { fileDescriptor ->
        java.io.FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
            val fileChannel = inputStream.channel
            // startOffset and declaredLength locate the asset inside the file behind the
            // descriptor, so only that slice is mapped rather than the whole file.
            val startOffset = fileDescriptor.startOffset
            val declaredLength = fileDescriptor.declaredLength
            fileChannel.map(java.nio.channels.FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
        }
    }
}

fun idFaceDetectionOptions(): FaceDetectorOptions {
    return FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_NONE)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
        .build()
}

/**
 * Unlike idFaceDetectionOptions, landmarks are enabled, so detected faces also carry positions
 * such as the eyes.
 */
fun selfieFaceDetectionOptions(): FaceDetectorOptions {
    return FaceDetectorOptions.Builder()
        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
        .setMinFaceSize(0.3f)
        .build()
}

fun barcodeDetectionOptions(): BarcodeScannerOptions {
    // Restricting the scanner to PDF417 means that codes in any other format are not reported.
    return BarcodeScannerOptions.Builder()
        .setBarcodeFormats(com.google.mlkit.vision.barcode.common.Barcode.FORMAT_PDF417)
        .build()
}
