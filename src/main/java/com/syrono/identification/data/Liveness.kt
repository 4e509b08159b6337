/*
 * Pairs a liveness on/off flag with an optional algorithm choice.
 */
package com.syrono.identification.data

data class Liveness(
    val isEnabled: Boolean,
    val algorithm: LivenessAlgorithm?
)
