/*
 * Declares the contract for an identity-verification flow: authenticating with a token and access
 * code, confirming a phone number by security code, collecting pictures and documents, and
 * submitting the identification. Network-facing steps are suspend functions that return a
 * ResultInfo. Setters that only store flow settings are plain functions.
 */
package com.syrono.data.transactions

import com.syrono.identification.data.Liveness
import com.syrono.identification.data.Picture
import com.syrono.model.AdditionalDataField
import com.syrono.model.BusinessConfiguration
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.ResultInfo

import java.io.File
import java.util.HashMap

interface TransactionsRepository {

    suspend fun configureWithToken(token: String, accessCode: String): ResultInfo

    suspend fun requestSecurityCode(phoneNumber: String): ResultInfo

    /**
     * Unlike requesting and confirming a code, bypassing is not a suspend function and returns no
     * ResultInfo.
     */
    fun bypassSecurityCode(phoneNumber: String)

    suspend fun confirmSecurityCode(phoneNumber: String, securityCode: String): ResultInfo

    suspend fun processPictureTaken(picture: Picture): ResultInfo

    fun setBusinessMetadata(businessMetadata: Map<String, String>)

    suspend fun submitIdentification(additionalData: HashMap<AdditionalDataField, String>): ResultInfo

    fun deleteAllIdentityDocuments()

    fun getAvailableCountries(): List<IdCountry>

    fun setIdCountry(idCountry: IdCountry)

    fun setTransactionId(transactionId: String)

    fun getLivenessDetail(): Liveness

    fun getBusinessConfiguration(): BusinessConfiguration

    fun logEvent(event: String, properties: Map<String, String>)

    fun setLocation(lat: String, lon: String)

    fun setLivenessSettings(enabled: Boolean)

    fun setClientGuid(clientGuid: String)

    fun enableAsyncMode()

    /**
     * Accepts a null byte array and may return a null File, so callers must handle both.
     */
    suspend fun storeImage(byteArray: ByteArray?): File?

    suspend fun deleteDocumentByPictureType(pictureType: PictureType)

    fun setIdType(idType: IdType)
}
