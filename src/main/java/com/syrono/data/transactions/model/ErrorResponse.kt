/*
 * Error body: status_code maps to statusCode, and missing fields fall back to 0 and empty text.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("status_code")
    val statusCode: Int = 0,
    val message: String = "",
)
