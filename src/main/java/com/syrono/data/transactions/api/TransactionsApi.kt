/*
 * Retrofit service for the verification backend, where every call is a suspend function. The
 * authorized calls each carry the same Authorization, Accept-Language and Identifier headers.
 * Calls with non-nullable return types surface a failed HTTP status as an exception rather than a
 * null result.
 */
package com.syrono.data.transactions.api

import com.syrono.data.transactions.model.BiometricResult
import com.syrono.data.transactions.model.ConfirmSecurityCode
import com.syrono.data.transactions.model.ConfirmSecurityCodeResult
import com.syrono.data.transactions.model.InitialConfiguration
import com.syrono.data.transactions.model.Login
import com.syrono.data.transactions.model.RequestSecurityCode
import com.syrono.data.transactions.model.RequestSecurityCodeResult
import com.syrono.data.transactions.model.Token
import com.syrono.data.transactions.model.UploadResponse
import com.syrono.data.transactions.model.VerificationData
import com.syrono.data.transactions.model.VerificationResult

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

internal interface TransactionsApi {

    /**
     * Sends the identifier twice, as a header and as a multipart form field beside the file, and
     * takes no Authorization header. The nullable result lets an empty response body come back as
     * null.
     */
    @Multipart
    @POST("/temp-document/")
    suspend fun uploadDocument(
            @Header("Identifier") identifierHeader: String,
            @Part file: MultipartBody.Part,
            @Part("identifier") identifier: RequestBody
    ): UploadResponse?

    @POST("/api/myverify-async/")
    suspend fun postTransaction(
            @Header("Authorization") token: String,
            @Header("Accept-Language") locale: String,
            @Header("Identifier") identifier: String,
            @Body verificationData: VerificationData
    ): VerificationResult

    /**
     * Exchanges the Login body for the InitialConfiguration, authenticated by the token in the
     * Authorization header.
     */
    @POST("/api/business/verify-access-code/")
    suspend fun postToken(
            @Header("Authorization") token: String,
            @Header("Accept-Language") locale: String,
            @Header("Identifier") identifier: String,
            @Body login: Login
    ): InitialConfiguration

    /**
     * Takes no headers at all, so the token travels only in the body and a new Token comes back.
     */
    @POST("/api/token-refresh/")
    suspend fun refreshToken(@Body token: Token): Token

    /**
     * Shares its path with confirmSecurityCode, so the server can tell the two apart only by the
     * body, RequestSecurityCode here versus ConfirmSecurityCode.
     */
    @POST("/api/services/validate-phone/")
    suspend fun requestSecurityCode(
            @Header("Authorization") token: String,
            @Header("Accept-Language") locale: String,
            @Header("Identifier") identifier: String,
            @Body requestSecurityCode: RequestSecurityCode
    ): RequestSecurityCodeResult

    @POST("/api/services/validate-phone/")
    suspend fun confirmSecurityCode(
            @Header("Authorization") token: String,
            @Header("Accept-Language") locale: String,
            @Header("Identifier") identifier: String,
            @Body confirmSecurityCode: ConfirmSecurityCode
    ): ConfirmSecurityCodeResult

    /**
     * The transaction id is substituted into the URL path, so it must be known before biometrics
     * can run.
     */
    @POST("/api/transactions/{transaction_id}/run-biometrics/")
    suspend fun postBiometrics(
            @Header("Authorization") token: String,
            @Header("Accept-Language") locale: String,
            @Header("Identifier") identifier: String,
            @Path("transaction_id") transactionId: String,
            @Body verificationData: VerificationData
    ): BiometricResult
}
