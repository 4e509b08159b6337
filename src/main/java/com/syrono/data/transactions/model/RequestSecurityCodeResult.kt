/*
 * Reports whether the security-code request succeeded and the phone number from the response.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

data class RequestSecurityCodeResult(val success: Boolean, @SerializedName("phone_number") val phoneNumber: String)
