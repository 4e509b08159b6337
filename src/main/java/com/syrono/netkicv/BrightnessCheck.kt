/*
 * Brightness result with validity, too-dark and too-bright flags, plus intensity statistics,
 * retained by @Keep.
 */
package com.syrono.netkicv

import androidx.annotation.Keep

@Keep
class BrightnessCheck {
    var isValid: Boolean = false
    var isTooDark: Boolean = false
    var isTooBright: Boolean = false
    var mean: Double = 0.0
    var stdDev: Double = 0.0
    var clippedRatio: Double = 0.0
    var minQuadrant: Double = 0.0
}
