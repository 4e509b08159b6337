package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

/**
 * Initial configuration data for the transaction.
 */
data class InitialConfiguration(
    /**
     * Access token for the transaction.
     */
    @SerializedName(value = "access_code")
    val accessToken: String,
    /**
     * Refresh token for the transaction.
     */
    @SerializedName(value = "refresh_code")
    val refreshToken: String,
    /**
     * Business context for the transaction.
     */
    @SerializedName(value = "business_context")
    val businessContext: BusinessContext,
)
