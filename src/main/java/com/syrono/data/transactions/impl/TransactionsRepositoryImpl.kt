/*
 * Runs one identity-verification transaction from start to finish: it takes the access code,
 * verifies the phone number, records each captured picture and submits the result. Network calls
 * go through the remote data source, and all data kept between steps goes through the local data
 * source. Each step returns a ResultInfo instead of throwing, and logs a successful or error
 * event. The repository itself holds two values across calls: the async flag and the liveness
 * attempts cached from a LIVENESS picture for the next SELFIE. configureWithToken and a successful
 * synchronous submission both reset all transaction state through restartRepository.
 */
package com.syrono.data.transactions.impl

import com.syrono.component.ErrorLogger
import com.syrono.component.EventLogger
import com.syrono.data.transactions.TransactionsRepository
import com.syrono.data.transactions.background.TransactionWorkerController
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.data.transactions.datasource.TransactionsRemoteDataSource
import com.syrono.data.transactions.exceptions.TransactionsException
import com.syrono.data.transactions.model.IdentityDocument
import com.syrono.data.transactions.model.LivenessActionAttempts
import com.syrono.data.transactions.model.UploadResponse
import com.syrono.identification.data.Liveness
import com.syrono.identification.data.LivenessAlgorithm
import com.syrono.identification.data.Picture
import com.syrono.identification.view.camera.utils.store
import com.syrono.model.AdditionalDataField
import com.syrono.model.BusinessConfiguration
import com.syrono.model.ErrorType
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.ResultInfo
import com.syrono.model.createFlag
import com.syrono.model.internal.TransactionInformation
import com.syrono.model.internal.restartTransactionInformation
import java.io.File
import java.util.HashMap

internal class TransactionsRepositoryImpl(
    private val transactionsRemoteDataSource: TransactionsRemoteDataSource,
    private val transactionsLocalDataSource: TransactionsLocalDataSource,
    private val transactionInformation: TransactionInformation,
    private val transactionWorkerController: TransactionWorkerController,
    private val eventLogger: EventLogger,
    private val errorLogger: ErrorLogger
) : TransactionsRepository {

    /**
     * Set only by enableAsyncMode and never cleared, not even by restartRepository. While true,
     * processPictureTaken skips the upload and submitId hands submission to the worker controller.
     */
    private var asyncModeEnabled: Boolean = false

    /**
     * Filled from a LIVENESS picture under the DEFAULT algorithm and copied onto the next SELFIE
     * document. A SELFIE processed before any LIVENESS gets null. restartRepository clears it.
     */
    private var livenessActionAttempts: LivenessActionAttempts? = null

    override suspend fun configureWithToken(
        token: String,
        accessCode: String,
    ): ResultInfo = try {
        // The reset runs before the token is posted, so earlier transaction data is cleared even
        // when postToken then fails.
        restartRepository()
        // The initial configuration is stored only when postToken returns without throwing.
        transactionsRemoteDataSource.postToken(
            token = token,
            accessCode = accessCode
        ).also { initialConfiguration ->
            transactionsLocalDataSource.storeInitialConfiguration(
                accessCode = accessCode,
                initialConfiguration = initialConfiguration,
                transactionInformation = transactionInformation
            )
        }
        trackSuccessfulEvent(
            event = "Access code: verified",
            extraParameters = mutableMapOf("access_code" to accessCode)
        )
        ResultInfo.success()
    } catch (exception: TransactionsException) {
        // TransactionsException is caught first so its own errorType reaches the caller. Any other
        // exception is reported as UNEXPECTED_ERROR. The other methods follow the same pattern.
        trackErrorEvent(
            event = "Access code: verified",
            error = exception.message.orEmpty(),
            extraParameters = mutableMapOf("access_code" to accessCode)
        )
        ResultInfo.error(errorType = exception.errorType, message = exception.message)
    } catch (exception: Exception) {
        trackErrorEvent(
            event = "Access code: verified",
            error = exception.message.orEmpty(),
            extraParameters = mutableMapOf("access_code" to accessCode)
        )
        ResultInfo.error(
            errorType = ErrorType.UNEXPECTED_ERROR,
            message = exception.message
        )
    }

    override suspend fun requestSecurityCode(
        phoneNumber: String,
    ): ResultInfo = try {
        // The access token is read from local storage at call time. A failure there goes through
        // the same catch blocks as a network failure.
        transactionsRemoteDataSource.requestSecurityCode(
            phoneNumber = phoneNumber,
            accessToken = transactionsLocalDataSource.getAccessToken()
        )
        // Only the last four digits are logged: "5551234567" becomes "4567". takeLast returns a
        // number shorter than four characters whole.
        trackSuccessfulEvent(
            event = "Phone number: code requested",
            extraParameters = mutableMapOf("phone_number" to phoneNumber.takeLast(4))
        )
        ResultInfo.success()
    } catch (exception: TransactionsException) {
        trackErrorEvent(
            event = "Phone number: code requested",
            error = exception.message.orEmpty(),
            extraParameters = mutableMapOf("phone_number" to phoneNumber.takeLast(4))
        )
        ResultInfo.error(errorType = exception.errorType, message = exception.message)
    } catch (exception: Exception) {
        trackErrorEvent(
            event = "Phone number: code requested",
            error = exception.message.orEmpty(),
            extraParameters = mutableMapOf("phone_number" to phoneNumber.takeLast(4))
        )
        ResultInfo.error(
            errorType = ErrorType.UNEXPECTED_ERROR,
            message = exception.message
        )
    }

    override fun bypassSecurityCode(
        phoneNumber: String,
    ) {
        // No network call is made. The number is stored but marked as not validated, and the
        // method returns no ResultInfo.
        transactionsLocalDataSource.storeIsPhoneValidated(false)
        transactionsLocalDataSource.storePhoneNumber(phoneNumber)
        trackSuccessfulEvent(
            event = "Phone number: code bypassed",
            extraParameters = mutableMapOf("phone_number" to phoneNumber.takeLast(4))
        )
    }

    override suspend fun confirmSecurityCode(
        phoneNumber: String,
        securityCode: String,
    ): ResultInfo = try {
        transactionsRemoteDataSource.confirmSecurityCode(
            phoneNumber = phoneNumber,
            securityCode = securityCode,
            accessToken = transactionsLocalDataSource.getAccessToken()
        )
        // These are stored only after the remote confirmation returns. On failure the previously
        // stored validation flag and number are left unchanged.
        transactionsLocalDataSource.storeIsPhoneValidated(true)
        transactionsLocalDataSource.storePhoneNumber(phoneNumber)
        trackSuccessfulEvent(
            event = "Phone number: code verified",
            extraParameters = mutableMapOf(
                "phone_number" to phoneNumber.takeLast(4),
                "code" to securityCode
            )
        )
        ResultInfo.success()
    } catch (exception: TransactionsException) {
        trackErrorEvent(
            event = "Phone number: code verified",
            error = exception.message.orEmpty(),
            extraParameters = mutableMapOf(
                "phone_number" to phoneNumber.takeLast(4),
                "code" to securityCode
            )
        )
        ResultInfo.error(errorType = exception.errorType, message = exception.message)
    } catch (exception: Exception) {
        trackErrorEvent(
            event = "Phone number: code verified",
            error = exception.message.orEmpty(),
            extraParameters = mutableMapOf(
                "phone_number" to phoneNumber.takeLast(4),
                "code" to securityCode
            )
        )
        ResultInfo.error(
            errorType = ErrorType.UNEXPECTED_ERROR,
            message = exception.message
        )
    }

    override suspend fun processPictureTaken(
        picture: Picture,
    ): ResultInfo {
        // Stays null in async mode or when the upload branch is skipped, so documentUrl is null in
        // those cases.
        var result: UploadResponse? = null

        if (asyncModeEnabled.not()) {
            try {
                // The returned token is not used here
                transactionsLocalDataSource.getAccessToken()

                // The upload is skipped only for an EPASSPORT picture with no file path. A picture
                // of any other type with no file reaches requireNotNull, which throws
                // IllegalArgumentException. That is then reported as UNEXPECTED_ERROR.
                if (picture.file?.path != null || picture.pictureType != PictureType.EPASSPORT) {
                    val start = System.nanoTime()
                    result = transactionsRemoteDataSource.uploadFile(filePath = requireNotNull(picture.file?.path))
                    // Nanoseconds are divided by 1e9 to give seconds: an upload of 2_500_000_000
                    // ns is logged as "2.5".
                    val duration = (System.nanoTime() - start) / 1_000_000_000f
                    trackSuccessfulEvent(
                        event = "Picture: submitted",
                        extraParameters = mutableMapOf(
                            "picture_type" to picture.pictureType.type,
                            "document_type" to picture.idType.type,
                            "upload_time_in_seconds" to duration.toString()
                        )
                    )
                }
            } catch (exception: TransactionsException) {
                trackErrorEvent(
                    event = "Picture: submitted",
                    error = exception.message.orEmpty(),
                    extraParameters = mutableMapOf(
                        "picture_type" to picture.pictureType.type,
                        "document_type" to picture.idType.type,
                    )
                )
                // The early return means nothing is stored locally for a picture whose upload
                // failed.
                return ResultInfo.error(errorType = exception.errorType, message = exception.message)
            } catch (exception: Exception) {
                trackErrorEvent(
                    event = "Picture: submitted",
                    error = exception.message.orEmpty(),
                    extraParameters = mutableMapOf(
                        "picture_type" to picture.pictureType.type,
                        "document_type" to picture.idType.type,
                    )
                )
                return ResultInfo.error(
                    errorType = ErrorType.UNEXPECTED_ERROR,
                    message = exception.message
                )
            }
        }

        // A FRONT picture of a PASSPORT is recorded under the passport type string; every other
        // combination uses the picture type's own string. For example, FRONT of a national ID
        // keeps the FRONT type.
        val documentPictureType =
            if (picture.pictureType == PictureType.FRONT && picture.idType == IdType.PASSPORT) IdType.PASSPORT.type
            else picture.pictureType.type

        // hasNfcPassport is kept only when documentPictureType equals the passport type string.
        // For every other document it is null.
        var identityDocument = IdentityDocument(
            documentType = documentPictureType,
            localPath = picture.file?.path,
            documentUrl = result?.url,
            idType = picture.idType.type,
            barcode = picture.pictureMetadata.barcode,
            autoCapture = picture.pictureMetadata.autoCapture,
            idFaceDetected = picture.pictureMetadata.idFaceDetected,
            selfieFaceDetected = picture.pictureMetadata.selfieFaceDetected,
            documentCentered = picture.pictureMetadata.documentCentered,
            barcodeDetected = picture.pictureMetadata.barcodeDetected,
            textMrzReadable = picture.pictureMetadata.textMrzReadable,
            mrzData = picture.pictureMetadata.passportContent,
            nfcData = picture.pictureMetadata.ePassportContent,
            numberOfTries = picture.pictureMetadata.numberOfTries,
            isLightCorrect = picture.pictureMetadata.isLightCorrect,
            isGlareCorrect = picture.pictureMetadata.isGlareCorrect,
            isBlurCorrect = picture.pictureMetadata.isBlurCorrect,
            qualityMetrics = picture.pictureMetadata.qualityMetrics,
            idTextReadable = picture.pictureMetadata.idTextReadable,
            idTextContent = picture.pictureMetadata.idTextContent,
            proceededWithValidationIssues = picture.pictureMetadata.proceededWithValidationIssues,
            ePassportSkipReason = picture.pictureMetadata.ePassportSkipReason?.code,
            hasNfcPassport = picture.pictureMetadata.hasNfcPassport.takeIf { documentPictureType == IdType.PASSPORT.type }
        )

        // getLivenessDetail reads the settings again on every call, so a change made through
        // setLivenessSettings between pictures takes effect here.
        when (getLivenessDetail().algorithm) {
            LivenessAlgorithm.DEFAULT -> {
                when (picture.pictureType) {
                    PictureType.LIVENESS -> {
                        // The attempts are only cached here; the LIVENESS document itself is
                        // stored without them.
                        livenessActionAttempts = picture.pictureMetadata.livenessActionAttempts
                    }

                    PictureType.SELFIE -> {
                        // Attaches the attempts cached from the most recent LIVENESS picture,
                        // which may be null.
                        identityDocument = identityDocument.copy(livenessActionAttempts = livenessActionAttempts)
                    }

                    else -> {
                        // No action needed
                    }
                }
            }

            LivenessAlgorithm.HUAWEI -> {
                if (picture.pictureType == PictureType.LIVENESS) {
                    // Under HUAWEI the score and live flag go on the LIVENESS document itself, and
                    // nothing is cached for later pictures.
                    identityDocument = identityDocument.copy(
                        livenessScore = picture.pictureMetadata.livenessScore,
                        isLive = picture.pictureMetadata.isLive
                    )
                }
            }

            null -> {}
        }

        // The document is stored whether or not it was uploaded, so in async mode only its local
        // path is saved.
        transactionsLocalDataSource.storeDocument(identityDocument)

        return ResultInfo.success()
    }

    override fun setBusinessMetadata(businessMetadata: Map<String, String>) {
        transactionsLocalDataSource.storeBusinessMetadata(businessMetadata)
    }

    /**
     * The branch follows the id type kept in local storage. This catch covers only
     * TransactionsException; submitId and submitBiometrics catch their own failures.
     */
    override suspend fun submitIdentification(additionalData: HashMap<AdditionalDataField, String>): ResultInfo {
        return try {
            if (transactionsLocalDataSource.getIdType() == IdType.BIOMETRICS) {
                submitBiometrics()
            } else {
                submitId(additionalData)
            }
        } catch (exception: TransactionsException) {
            ResultInfo.error(errorType = exception.errorType, message = exception.message)
        }
    }

    override suspend fun deleteDocumentByPictureType(pictureType: PictureType) {
        transactionsLocalDataSource.deleteDocumentByPictureType(pictureType.type)
    }

    override fun deleteAllIdentityDocuments() {
        transactionsLocalDataSource.deleteAllIdentityDocuments()
    }

    override fun getAvailableCountries(): List<IdCountry> {
        // Each stored country record is mapped to an IdCountry, and its flag is built from the
        // alpha2 code.
        val countries = transactionsLocalDataSource.getCountryList().map { country ->
            IdCountry(
                name = country.name,
                alpha2 = country.alpha2,
                alpha3 = country.alpha3,
                countryCallingCode = country.countryCallingCode,
                hasBarcodeId = country.has2dBarcode,
                flag = createFlag(country.alpha2),
                isBanned = country.isBanned,
                hasNfcPassport = country.hasNfcPassport
            )
        }

        // sortedBy returns a new list ordered by name, and keeps the original order for equal
        // names.
        return countries.sortedBy { it.name }
    }

    override fun setIdType(idType: IdType) {
        transactionsLocalDataSource.setIdType(idType)
    }

    override fun setIdCountry(idCountry: IdCountry) {
        transactionsLocalDataSource.storeCountryCode(idCountry.alpha2)
    }

    override fun setTransactionId(transactionId: String) {
        transactionsLocalDataSource.storeTransactionId(transactionId)
    }

    override suspend fun storeImage(
        byteArray: ByteArray?,
    ): File? = byteArray?.store(errorLogger)

    override fun getLivenessDetail(): Liveness {
        val liveness = transactionsLocalDataSource.getLivenessSettings()

        // Only the exact strings "default" and "huawei" match. Any other value, such as "Huawei",
        // is logged and treated as DEFAULT.
        val algorithm = when (liveness.algorithm) {
            "default" -> LivenessAlgorithm.DEFAULT
            "huawei" -> LivenessAlgorithm.HUAWEI
            else -> {
                errorLogger.logMessage(
                    tag = TAG,
                    message = "Algorithm: ${liveness.algorithm} not implemented."
                )
                LivenessAlgorithm.DEFAULT
            }
        }

        return Liveness(
            isEnabled = liveness.enabled,
            algorithm = algorithm
        )
    }

    override fun getBusinessConfiguration(): BusinessConfiguration {
        return transactionsLocalDataSource.getBusinessConfiguration()
    }

    override fun setLocation(lat: String, lon: String) {
        transactionsLocalDataSource.storeLocation(lat = lat, lon = lon)
    }

    override fun setClientGuid(clientGuid: String) {
        transactionsLocalDataSource.setClientGuid(clientGuid = clientGuid)
    }

    override fun setLivenessSettings(enabled: Boolean) {
        transactionsLocalDataSource.setLivenessSettings(enabled = enabled)
    }

    override fun enableAsyncMode() {
        asyncModeEnabled = true
    }

    private suspend fun submitId(additionalData: HashMap<AdditionalDataField, String>): ResultInfo {
        // Additional data is stored before the branch, so both the async and the synchronous paths
        // find it in local storage.
        transactionsLocalDataSource.storeAdditionalData(additionalData = additionalData)

        return if (asyncModeEnabled) {
            // Success is returned as soon as the worker is started, before any submission result
            // is known. Local state is not reset on this path.
            transactionWorkerController.startProcessToSubmitIdentificationAsync()

            ResultInfo.success()
        } else {
            try {
                val verificationData = transactionsLocalDataSource.getVerificationData()

                val verificationResult = transactionsRemoteDataSource.postTransaction(
                    verificationData = verificationData,
                    accessToken = transactionsLocalDataSource.getAccessToken()
                )

                // The guid is checked after postTransaction has returned. A null guid throws
                // IllegalArgumentException, which is reported as UNEXPECTED_ERROR even though the
                // transaction was already posted.
                val clientGuid = requireNotNull(verificationData.identity.clientGuid)

                trackSuccessfulEvent(
                    event = "Transaction: submitted",
                    extraParameters = mutableMapOf("guid" to clientGuid)
                )

                // State is cleared only after success. On any failure the stored transaction data
                // remains.
                restartRepository()

                ResultInfo.success(extraData = verificationResult.clientData)
            } catch (exception: TransactionsException) {
                trackErrorEvent(
                    event = "Transaction: submitted",
                    error = exception.message.orEmpty()
                )
                ResultInfo.error(
                    errorType = exception.errorType,
                    message = exception.message
                )
            } catch (exception: Exception) {
                trackErrorEvent(
                    event = "Transaction: submitted",
                    error = exception.message.orEmpty()
                )

                ResultInfo.error(
                    errorType = ErrorType.UNEXPECTED_ERROR,
                    message = exception.message
                )
            }
        }
    }

    private suspend fun submitBiometrics(): ResultInfo {
        return try {
            val verificationDataBiometrics =
                transactionsLocalDataSource.getVerificationDataBiometrics()

            // Reads the id stored earlier through setTransactionId.
            val transactionId = transactionsLocalDataSource.getTransactionId()

            transactionsRemoteDataSource.postBiometrics(
                verificationData = verificationDataBiometrics,
                transactionId = transactionId,
                accessToken = transactionsLocalDataSource.getAccessToken()
            )

            // Reset only after postBiometrics succeeds, as in submitId.
            restartRepository()

            return ResultInfo.success()
        } catch (exception: TransactionsException) {
            // The biometrics path logs only failures; it logs no success event.
            trackErrorEvent(
                event = "Transaction: submitted",
                error = exception.message.orEmpty()
            )
            ResultInfo.error(
                errorType = exception.errorType,
                message = exception.message
            )
        } catch (exception: Exception) {
            trackErrorEvent(
                event = "Transaction: submitted",
                error = exception.message.orEmpty()
            )

            ResultInfo.error(
                errorType = ErrorType.UNEXPECTED_ERROR,
                message = exception.message
            )
        }
    }

    override fun logEvent(
        event: String,
        properties: Map<String, String>,
    ) {
        eventLogger.logEvent(event = event, properties = properties)
    }

    /**
     * Writes the "result" key straight into the caller's map. Every caller passes a freshly built
     * map, so nothing outside this call is affected.
     */
    private fun trackSuccessfulEvent(
        event: String,
        extraParameters: MutableMap<String, String>,
    ) {
        extraParameters["result"] = SUCCESS

        logEvent(event = event, properties = extraParameters)
    }

    /**
     * Overwrites any "result" or "error_message" entry already in the map. Callers without extra
     * fields get an empty map by default.
     */
    private fun trackErrorEvent(
        event: String,
        error: String,
        extraParameters: MutableMap<String, String> = mutableMapOf(),
    ) {
        extraParameters["result"] = ERROR
        extraParameters["error_message"] = error

        logEvent(event = event, properties = extraParameters)
    }

    /**
     * Clears the cached liveness attempts, the shared transaction information and all local data.
     * It does not reset asyncModeEnabled, so async mode stays on across transactions.
     */
    suspend fun restartRepository() {
        livenessActionAttempts = null
        transactionInformation.restartTransactionInformation()
        transactionsLocalDataSource.clearData()
    }

    /**
     * SUCCESS and ERROR are the values written under the "result" key of every logged event. TAG
     * labels error logger messages.
     */
    private companion object {
        const val SUCCESS = "successful"
        const val ERROR = "error"

        const val TAG = "TransactionsRepositoryImpl"
    }
}
