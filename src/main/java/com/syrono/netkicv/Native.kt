/*
 * Single entry point to the native netkicv library. The object's initializer loads the library on
 * first access, and every external function is implemented there. Sessions are named by the Long
 * token from createSession. processSessionFrame and isBitmapSimilar take result objects from the
 * caller and return nothing.
 */
package com.syrono.netkicv

import androidx.annotation.Keep

@Keep
object Native {
    init {
        System.loadLibrary("netkicv")
    }

    external fun createSession(config: SessionConfiguration): Long

    external fun processSessionFrame(
        token: Long,
        data: FrameData,
        result: ProcessingResult,
    )

    external fun setDocumentRegion(
        token: Long,
        corners: IntArray,
        confidence: Double,
    )

    external fun stopSession(
        token: Long,
    )

    external fun isBitmapSimilar(
        img1: FrameData,
        img2: FrameData,
        result: ImageSimilarResult,
    )

    external fun saveImage(
        data: FrameData,
        path: String,
    ): Boolean

    /**
     * When called from Kotlin without an argument, full is false.
     */
    external fun versionInfo(full: Boolean = false): String
}
