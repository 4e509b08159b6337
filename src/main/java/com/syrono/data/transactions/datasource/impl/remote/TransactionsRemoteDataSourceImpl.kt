/*
 * Wraps each transaction endpoint of TransactionsApi in a suspend call that adds the current
 * transaction's locale and id, then turns every failure into a TransactionsRemoteException
 * carrying an ErrorType. Each public method follows the same path: build the request from its
 * arguments and the shared TransactionInformation, call the API, and classify any error by
 * exception type. Retrofit HttpExceptions have their JSON error body parsed by getErrorBody and
 * are mapped by status code. Timeouts and unresolved hosts become NO_INTERNET, and any other
 * exception becomes UNEXPECTED_ERROR with no message. Codes that have a specific ErrorType are
 * thrown without logging, while unmapped codes and all non-HTTP failures are sent to ErrorLogger
 * under one tag.
 */
package com.syrono.data.transactions.datasource.impl.remote

import com.google.gson.Gson
import com.syrono.component.ErrorLogger
import com.syrono.data.transactions.api.TransactionsApi
import com.syrono.data.transactions.datasource.TransactionsRemoteDataSource
import com.syrono.data.transactions.exceptions.TransactionsRemoteException
import com.syrono.data.transactions.model.BiometricResult
import com.syrono.data.transactions.model.ConfirmSecurityCode
import com.syrono.data.transactions.model.ErrorResponse
import com.syrono.data.transactions.model.InitialConfiguration
import com.syrono.data.transactions.model.Login
import com.syrono.data.transactions.model.RequestSecurityCode
import com.syrono.data.transactions.model.Token
import com.syrono.data.transactions.model.UploadResponse
import com.syrono.data.transactions.model.VerificationData
import com.syrono.data.transactions.model.VerificationResult
import com.syrono.model.ErrorType
import com.syrono.model.internal.TransactionInformation
import java.io.File
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * Holds no mutable state of its own. The injected TransactionInformation is read on each call for
 * locale and id, so every request made through one instance is tied to that transaction. Gson is
 * used only to decode error bodies.
 */
internal class TransactionsRemoteDataSourceImpl(
    private val transactionsApi: TransactionsApi,
    private val transactionInformation: TransactionInformation,
    private val gson: Gson,
    private val errorLogger: ErrorLogger
): TransactionsRemoteDataSource {

    /**
     * Log tag passed with every ErrorLogger call in this class.
     */
    private val tag = "TransactionsRemoteDataSourceImpl"

    private fun createMultiPartBody(
        filePath: String
    ): MultipartBody.Part {
        val file = File(filePath)
        // The part is named "document" and uses the file's last path segment as its filename. The
        // bytes are read from disk only when the request body is written. A missing file therefore
        // fails inside the API call and is handled by uploadFile's catch clauses.
        val requestFile = file
            .asRequestBody("multipart/form-data".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("document", file.name, requestFile)
    }

    /**
     * Returns the server's error payload, or null when there is no body or it can't be parsed as
     * ErrorResponse. Parse failures are logged rather than thrown, so callers can still throw
     * their mapped exception, with message = null. OkHttp response bodies can be read only once,
     * so each exception should go through here a single time.
     */
    private fun getErrorBody(throwable: HttpException): ErrorResponse? {
        return try {
            // If either the response or its error body is missing, json is null and Gson returns
            // null for it.
            val json = throwable.response()?.errorBody()?.string()
            gson.fromJson(json, ErrorResponse::class.java)
        } catch (e: Exception) {
            errorLogger.logException(tag, e)
            null
        }
    }

    /**
     * Exchanges the given token and access code for the InitialConfiguration. Unlike the other
     * calls, the header uses the "Token" scheme: a token "abc" becomes "Token abc". The
     * transaction id goes both in the identifier header and inside the Login body.
     */
    override suspend fun postToken(token: String, accessCode: String): InitialConfiguration {
        return try {
            transactionsApi.postToken(
                token = "Token $token",
                locale = transactionInformation.locale,
                identifier = transactionInformation.id.toString(),
                login = Login(
                    accessCode = accessCode,
                    identifier = transactionInformation.id.toString()
                )
            )
        } catch (e: HttpException) {
            val errorBodyElement = getErrorBody(e)
            // Mapping for this endpoint: 400 → INVALID_DATA, 401 → INVALID_TOKEN and 404 →
            // INVALID_ACCESS_CODE, each without logging. Example: a 404 whose body parses to an
            // ErrorResponse with a message yields INVALID_ACCESS_CODE carrying that message. A 500
            // falls to else, is logged and yields UNEXPECTED_ERROR. Exceptions thrown from this
            // when leave the method directly; the later catch clauses of the same try don't see
            // them.
            when (e.code()) {
                400 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_DATA,
                    message = errorBodyElement?.message
                )
                401 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_TOKEN,
                    message = errorBodyElement?.message
                )
                404 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_ACCESS_CODE,
                    message = errorBodyElement?.message
                )
                else -> {
                    errorLogger.logException(tag, e)
                    throw TransactionsRemoteException(
                        cause = e,
                        errorType = ErrorType.UNEXPECTED_ERROR,
                        message = errorBodyElement?.message
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            // A timeout is reported as NO_INTERNET, the same as an unresolved host below. Both
            // keep the exception's own message.
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: UnknownHostException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: Exception) {
            // Must stay after the two network clauses, since it would otherwise catch them first.
            // The message is dropped, so callers get only the UNEXPECTED_ERROR type.
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = null
            )
        }
    }

    /**
     * Sends the Token object as given, without locale, identifier or authorization header. 404 is
     * not mapped here, so it falls through to else, is logged and becomes UNEXPECTED_ERROR.
     */
    override suspend fun refreshToken(token: Token): Token {
        try {
            return transactionsApi.refreshToken(token)
        } catch (e: HttpException) {
            val errorBodyElement = getErrorBody(e)
            when (e.code()) {
                400 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_DATA,
                    message = errorBodyElement?.message
                )
                401 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_TOKEN,
                    message = errorBodyElement?.message
                )
                else -> {
                    errorLogger.logException(tag, e)
                    throw TransactionsRemoteException(
                        cause = e,
                        errorType = ErrorType.UNEXPECTED_ERROR,
                        message = errorBodyElement?.message
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: UnknownHostException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: Exception) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = null
            )
        }
    }

    /**
     * Asks the server to send a code to phoneNumber, authorized with the "Bearer" scheme. Here a
     * 400 means INVALID_PHONE_NUMBER rather than INVALID_DATA.
     */
    override suspend fun requestSecurityCode(phoneNumber: String, accessToken: String): Boolean {
        try {
            val requestResponse = transactionsApi.requestSecurityCode(
                token = "Bearer $accessToken",
                locale = transactionInformation.locale,
                identifier = transactionInformation.id.toString(),
                requestSecurityCode = RequestSecurityCode(
                    to = phoneNumber,
                    identifier = transactionInformation.id.toString()
                )
            )
            // A response with success = false still ends in an UNEXPECTED_ERROR with no message,
            // so the only value this method can return is true.
            if (requestResponse.success) {
                return requestResponse.success
            } else {
                throw TransactionsRemoteException(errorType = ErrorType.UNEXPECTED_ERROR, message = null)
            }
        } catch (e: HttpException) {
            val errorBodyElement = getErrorBody(e)
            when (e.code()) {
                400 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_PHONE_NUMBER,
                    message = errorBodyElement?.message
                )
                401 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_TOKEN,
                    message = errorBodyElement?.message
                )
                else -> {
                    errorLogger.logException(tag, e)
                    throw TransactionsRemoteException(
                        cause = e,
                        errorType = ErrorType.UNEXPECTED_ERROR,
                        message = errorBodyElement?.message
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: UnknownHostException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: Exception) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = null
            )
        }
    }

    /**
     * Checks the code sent to phoneNumber. The response is ignored: any call that doesn't throw
     * counts as confirmed, so the method either returns true or throws, never false. A 400 maps to
     * INVALID_CONFIRMATION_CODE.
     */
    override suspend fun confirmSecurityCode(
        phoneNumber: String,
        securityCode: String,
        accessToken: String
    ): Boolean {
        try {
            transactionsApi.confirmSecurityCode(
                token = "Bearer $accessToken",
                locale = transactionInformation.locale,
                identifier = transactionInformation.id.toString(),
                confirmSecurityCode = ConfirmSecurityCode(
                    to = phoneNumber,
                    code = securityCode,
                    identifier = transactionInformation.id.toString()
                )
            )
            // Reached only when the API call completed without an exception.
            return true
        } catch (e: HttpException) {
            val errorBodyElement = getErrorBody(e)
            when (e.code()) {
                400 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_CONFIRMATION_CODE,
                    message = errorBodyElement?.message
                )
                401 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_TOKEN,
                    message = errorBodyElement?.message
                )
                else -> {
                    errorLogger.logException(tag, e)
                    throw TransactionsRemoteException(
                        cause = e,
                        errorType = ErrorType.UNEXPECTED_ERROR,
                        message = errorBodyElement?.message
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: UnknownHostException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: Exception) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = null
            )
        }
    }

    /**
     * Uploads the file at filePath as a multipart request. The transaction id is sent both as a
     * header and as a text/plain form part. No access token is passed to this call.
     */
    override suspend fun uploadFile(filePath: String): UploadResponse {
        return try {
            // requireNotNull turns a null API result into IllegalArgumentException. The final
            // catch then reports it as UNEXPECTED_ERROR with no message.
            requireNotNull(transactionsApi.uploadDocument(
                identifierHeader = transactionInformation.id.toString(),
                file = createMultiPartBody(filePath),
                identifier = transactionInformation.id.toString().toRequestBody(
                    "text/plain".toMediaTypeOrNull()
                )
            ))
        } catch (e: HttpException) {
            // No status-code mapping here: every HTTP error is logged and reported as
            // UNEXPECTED_ERROR. It keeps the server's message when the error body parses.
            errorLogger.logException(tag, e)
            val errorBodyElement = getErrorBody(e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = errorBodyElement?.message
            )
        } catch (e: SocketTimeoutException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: UnknownHostException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: Exception) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = null
            )
        }
    }

    /**
     * Sends the verification data with its transactionId replaced by the current transaction's id,
     * so any value the caller set there is not sent. Uses the same 400/401 mapping as postToken,
     * but 404 is unmapped and becomes UNEXPECTED_ERROR.
     */
    override suspend fun postTransaction(
        verificationData: VerificationData,
        accessToken: String
    ): VerificationResult {
        try {
            return transactionsApi.postTransaction(
                token = "Bearer $accessToken",
                locale = transactionInformation.locale,
                identifier = transactionInformation.id.toString(),
                verificationData = verificationData.copy(
                    transactionId = transactionInformation.id.toString()
                )
            )
        } catch (e: HttpException) {
            val errorBodyElement = getErrorBody(e)
            when (e.code()) {
                400 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_DATA,
                    message = errorBodyElement?.message
                )
                401 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_TOKEN,
                    message = errorBodyElement?.message
                )
                else -> {
                    errorLogger.logException(tag, e)
                    throw TransactionsRemoteException(
                        cause = e,
                        errorType = ErrorType.UNEXPECTED_ERROR,
                        message = errorBodyElement?.message
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: UnknownHostException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: Exception) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = null
            )
        }
    }

    /**
     * transactionId is passed to the API as its own argument, while the body's transactionId is
     * overwritten with the current transaction's id. The two values are therefore independent and
     * may differ.
     */
    override suspend fun postBiometrics(
        verificationData: VerificationData,
        transactionId: String,
        accessToken: String
    ): BiometricResult {
        try {
            return transactionsApi.postBiometrics(
                token = "Bearer $accessToken",
                locale = transactionInformation.locale,
                identifier = transactionInformation.id.toString(),
                transactionId = transactionId,
                verificationData = verificationData.copy(
                    transactionId = transactionInformation.id.toString()
                )
            )
        } catch (e: HttpException) {
            val errorBodyElement = getErrorBody(e)
            // Adds 404 → TRANSACTION_NOT_FOUND to the usual 400/401 mapping. Example: a 404 with
            // an unparsable body gives TRANSACTION_NOT_FOUND with message null, because
            // getErrorBody returns null in that case.
            when (e.code()) {
                400 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_DATA,
                    message = errorBodyElement?.message
                )
                401 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.INVALID_TOKEN,
                    message = errorBodyElement?.message
                )
                404 -> throw TransactionsRemoteException(
                    cause = e,
                    errorType = ErrorType.TRANSACTION_NOT_FOUND,
                    message = errorBodyElement?.message
                )
                else -> {
                    errorLogger.logException(tag, e)
                    throw TransactionsRemoteException(
                        cause = e,
                        errorType = ErrorType.UNEXPECTED_ERROR,
                        message = errorBodyElement?.message
                    )
                }
            }
        } catch (e: SocketTimeoutException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: UnknownHostException) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.NO_INTERNET,
                message = e.message
            )
        } catch (e: Exception) {
            errorLogger.logException(tag, e)
            throw TransactionsRemoteException(
                cause = e,
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = null
            )
        }
    }
}
