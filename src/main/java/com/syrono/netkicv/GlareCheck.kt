/*
 * Glare result holding a validity flag and ratio statistics, retained by @Keep.
 */
package com.syrono.netkicv

import androidx.annotation.Keep

@Keep
class GlareCheck {
    var isValid: Boolean = false
    var ratio: Double = 0.0
    var clippedRatio: Double = 0.0
    var stdDev: Double = 0.0
}
