/*
 * Converts this nullable-result attempt list into the imported attempt type, keeping order and
 * keys.
 */
@file:JvmName("LivenessActionAttemptsKt")

package com.syrono.data.transactions.model

import com.syrono.model.LivenessActionAttempts as CaptureIdLivenessActionAttempts

fun LivenessActionAttempts.toCaptureIdLivenessActionAttempts(): CaptureIdLivenessActionAttempts {
    val livenessActionAttempts = CaptureIdLivenessActionAttempts()
    this.forEach {
        // Null counts as false, e.g. {a=null} becomes {a=false}.
        livenessActionAttempts.add(it.mapValues { (_, passed) -> passed == true }.toMutableMap())
    }
    return livenessActionAttempts
}
