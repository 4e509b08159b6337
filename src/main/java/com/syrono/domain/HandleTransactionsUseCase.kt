/*
 * Declares the transaction steps: token setup, requesting, bypassing or confirming a security
 * code, business metadata, identification submission and name encoding; suspending calls return a
 * ResultInfo.
 */
package com.syrono.domain

import com.syrono.model.AdditionalDataField
import com.syrono.model.ResultInfo

interface HandleTransactionsUseCase {
    suspend fun configureWithToken(token: String, accessCode: String): ResultInfo
    suspend fun requestSecurityCode(phoneNumber: String): ResultInfo
    fun bypassSecurityCode(phoneNumber: String)
    suspend fun confirmSecurityCode(phoneNumber: String, securityCode: String): ResultInfo
    fun setBusinessMetadata(businessMetadata: Map<String, String>)
    suspend fun submitIdentification(additionalData: HashMap<AdditionalDataField, String>): ResultInfo
    fun nameToBase64(name: String): String
}
