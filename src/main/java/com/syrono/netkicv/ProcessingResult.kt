/*
 * Per-frame output: the flags and confidence can be reassigned, while geometry and the three check
 * objects are fixed instances whose fields change.
 */
package com.syrono.netkicv

import androidx.annotation.Keep

@Keep
class ProcessingResult {
    var success: Boolean = false
    var hasDetection: Boolean = false
    var confidence: Double = 0.0
    val geometry: Geometry = Geometry()
    val blur: BlurCheck = BlurCheck()
    val brightness: BrightnessCheck = BrightnessCheck()
    val glare: GlareCheck = GlareCheck()
}
