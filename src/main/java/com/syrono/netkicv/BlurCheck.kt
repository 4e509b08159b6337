/*
 * Blur result holding a validity flag and score, retained by @Keep.
 */
package com.syrono.netkicv

import androidx.annotation.Keep

@Keep
class BlurCheck {
    var isValid: Boolean = false
    var score: Double = 0.0
}
