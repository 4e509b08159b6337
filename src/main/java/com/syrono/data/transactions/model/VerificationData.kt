/*
 * Request body naming the identity to verify, with optional metadata, transaction id, transaction
 * metadata and liveness settings; Gson writes the snake_case names set by the annotations.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class VerificationData(
    val identity: Identity,
    val metadata: MutableMap<String, String>? = null,
    @SerializedName("transaction_id") val transactionId: String? = null,
    @SerializedName("transaction_metadata") val transactionMetadata: TransactionMetadata = TransactionMetadata(),
    @SerializedName("liveness_settings") val livenessSettings: LivenessSettings? = null,
)
