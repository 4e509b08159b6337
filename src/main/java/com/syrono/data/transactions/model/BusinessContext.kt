/*
 * Holds a business's settings decoded from JSON, with SerializedName mapping each snake_case key
 * onto its camelCase property.
 */
package com.syrono.data.transactions.model

import com.google.gson.annotations.SerializedName

/**
 * Properties without an annotation use their own name as the JSON key. Only businessType,
 * implementationType, email and countryCode are nullable, and the lists and nested settings
 * objects are not. Calls from Kotlin that leave out the three defaulted Boolean flags get false
 * for them.
 */
data class BusinessContext (
    val id: String,
    @SerializedName("app_context") val appContext: AppContext,
    val created: String,
    val updated: String,
    @SerializedName("is_active") val isActive: Boolean,
    val name: String,
    val status: String, // status of the business
    @SerializedName("is_investor_business") val isInvestorBusiness: Boolean = false,
    @SerializedName("is_reseller_client") val isResellerClient: Boolean = false,
    @SerializedName("business_type") val businessType: String?,
    @SerializedName("implementation_type") val implementationType: String?,
    val email: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("country_whitelist") val countryList: List<Country>,
    @SerializedName("calling_codes")  val callingCodes: List<CallingCode>,
    @SerializedName("default_workflow") val defaultWorkflow: Int,
    @SerializedName("liveness_settings") val livenessSettings: LivenessSettings,
    @SerializedName("minimum_app_version") val minimumAppVersion: String,
    @SerializedName("geolocation_enabled") val isGeolocationEnabled: Boolean = false
)
