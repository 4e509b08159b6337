package com.syrono.model

import java.io.Serializable

/**
 * This class represents the liveness information in a document processing result.
 *
 * @property isLive Whether the subject was found to be live.
 * @property livenessScore The score of the liveness check.
 * @property livenessActionAttempts The attempts made for the liveness actions.
 */
data class LivenessInformation(
    var isLive: Boolean? = null,
    var livenessScore: Float? = null,
    var livenessActionAttempts: LivenessActionAttempts? = null
) : Serializable
