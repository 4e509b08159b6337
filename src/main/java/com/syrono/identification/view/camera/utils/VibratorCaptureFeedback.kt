/*
 * Gives each capture event one vibration that differs only in length: 50 ms for focus taps, 100 ms
 * for manual taps and auto start, 150 ms for liveness actions and 300 ms for success.
 */
package com.syrono.identification.view.camera.utils

import android.os.Vibrator
import com.syrono.identification.view.camera.config.CaptureFeedback

internal class VibratorCaptureFeedback(
    private val vibrator: Vibrator
) : CaptureFeedback {
    override fun onManualTap() { vibrator.vibrateCompat(100) }
    override fun onAutoStart() { vibrator.vibrateCompat(100) }
    override fun onCaptureSuccess() { vibrator.vibrateCompat(300) }
    override fun onLivenessAction() { vibrator.vibrateCompat(150) }
    override fun onFocusTap() { vibrator.vibrateCompat(50) }
}
