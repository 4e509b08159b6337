/*
 * Options passed to Native.createSession. Boolean flags choose which checks run, and needTrack is
 * the only one that defaults to true. The numeric fields hold levels, a frame limit and horizontal
 * and vertical ratios. algo defaults to "quality".
 */
package com.syrono.netkicv

import androidx.annotation.Keep

@Keep
class SessionConfiguration {
    var needBright: Boolean = false
    var needBlur: Boolean = false
    var needGlare: Boolean = false
    var needAll: Boolean = false
    var needTrack: Boolean = true
    var needDecode: Boolean = false
    var needExtras: Boolean = false
    var algo: String = DEFAULT_ALGO
    var darkLevel: Int = 35
    var brightLevel: Int = 220
    var frameLimit: Int = 320
    var farAwayHorizontal: Double = 0.4
    var farAwayVertical: Double = 0.4

    companion object {
        const val DEFAULT_ALGO: String = "quality"
    }
}
