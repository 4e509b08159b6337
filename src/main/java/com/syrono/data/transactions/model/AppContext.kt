/*
 * Holds an app context record decoded from JSON by Gson, where annotated fields read snake_case
 * keys and unannotated ones such as id, created, updated and business read keys spelled like the
 * property.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so there is no no-argument constructor for Gson to call; Gson
 * then builds instances reflectively and the Kotlin defaults apply only to instances built in
 * code, while a key absent from the JSON leaves its field null, 0 or false, even in non-nullable
 * types.
 */
data class AppContext(
    val id: Int,
    @SerializedName("required_fields")
    val requiredFields: List<RequiredField>,
    @SerializedName("has_aml_provider")
    val hasAmlProvider: Boolean? = false,
    val created: String? = "",
    val updated: String? = "",
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("logo_dark")
    val logoDark: String,
    @SerializedName("logo_light")
    val logoLight: String,
    @SerializedName("redirect_backlink")
    val redirectBackLink: String? = "",
    @SerializedName("access_code_prefix")
    val accessCodePrefix: String? = "",
    @SerializedName("phone_pin_timeout")
    val phonePinTimeout: Int,
    @SerializedName("phone_retry_attempt_limit")
    val phoneRetryAttemptLimit: Int,
    @SerializedName("phone_use_automatic_bypass")
    val phoneUseAutomaticBypass: Boolean,
    @SerializedName("accredited_investor_flow")
    val accreditedInvestorFlow: String? = "",
    val business: String,
    @SerializedName("welcome_message")
    val welcomeMessage: String? = "",
    @SerializedName("completed_message")
    val completedMessage: String? = "",
    @SerializedName("sms_verification_message")
    val smsVerificationMessage: String? = "",
    @SerializedName("sms_corporate_onboard_message")
    val smsCorporateOnBoardMessage: String? = "",
    @SerializedName("sms_accredited_message")
    val smsAccreditedMessage: String? = "",
    @SerializedName("invalid_access_code_message")
    val invalidAccessCodeMessage: String? = "",
    @SerializedName("language_code")
    val languageCode: String
)
