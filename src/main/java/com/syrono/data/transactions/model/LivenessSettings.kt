/*
 * Holds the liveness-check settings read from JSON under the keys "enabled" and "algorithm".
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class LivenessSettings(

    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("algorithm")
    val algorithm: String = "default",
)
