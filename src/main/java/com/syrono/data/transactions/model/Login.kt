/*
 * Login payload: accessCode maps to the JSON key access_code, and identifier stays reassignable.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("access_code")
    val accessCode: String = "",
    var identifier: String = ""
)
