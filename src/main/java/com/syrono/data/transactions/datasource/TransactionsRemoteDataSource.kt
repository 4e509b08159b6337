/*
 * Declares the suspending network calls of a verification transaction: exchanging a token and
 * access code for InitialConfiguration, refreshing a Token, requesting and confirming a phone
 * security code, uploading a file by path, and posting transaction and biometric data. Most calls
 * take the access token as an argument.
 */
package com.syrono.data.transactions.datasource

import com.syrono.data.transactions.model.BiometricResult
import com.syrono.data.transactions.model.InitialConfiguration
import com.syrono.data.transactions.model.Token
import com.syrono.data.transactions.model.UploadResponse
import com.syrono.data.transactions.model.VerificationData
import com.syrono.data.transactions.model.VerificationResult

internal interface TransactionsRemoteDataSource {
    suspend fun postToken(token: String, accessCode: String): InitialConfiguration

    suspend fun refreshToken(token: Token) : Token

    suspend fun requestSecurityCode(phoneNumber: String, accessToken: String): Boolean

    suspend fun confirmSecurityCode(
        phoneNumber: String,
        securityCode: String,
        accessToken: String
    ): Boolean

    suspend fun uploadFile(
        filePath: String
    ): UploadResponse

    suspend fun postTransaction(verificationData: VerificationData, accessToken: String): VerificationResult

    /**
     * Needs a transaction id besides the data, which the local source keeps through
     * storeTransactionId and getTransactionId.
     */
    suspend fun postBiometrics(
        verificationData: VerificationData,
        transactionId: String,
        accessToken: String
    ): BiometricResult
}
