/*
 * Holds one phone number, read by Gson from the phone_number key.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class IdentityPhoneNumber(
    @SerializedName(value = "phone_number")
    val phoneNumber: String
)
