/*
 * Vibrates once for the given milliseconds. On API 26 and later it uses a one-shot VibrationEffect
 * at default amplitude, and below that the deprecated duration call.
 */
package com.syrono.identification.view.camera.utils

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

@Suppress("DEPRECATION")
internal fun Vibrator.vibrateCompat(durationMs: Long) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.vibrate(VibrationEffect.createOneShot(durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        this.vibrate(durationMs)
    }
}
