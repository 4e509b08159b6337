/*
 * Carries an optional string map that Gson reads from the client_data key.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class VerificationResult(
    @SerializedName("client_data") val clientData: Map<String, String>? = null,
)
