/*
 * Entry point that forwards SDK calls to two use cases resolved from Koin. initializeModule must
 * run first: it sets up dependency injection and integration info, then sets isInitialized. The
 * suspend operations check that flag and, while it is false, return a configuration-error
 * ResultInfo instead of calling through. The non-suspend methods forward without this check. The
 * use cases are looked up again through get() on each access, so this object keeps no reference to
 * them.
 */
package com.syrono.controller

import android.content.Context
import android.content.Intent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.syrono.di.ModuleInjection
import com.syrono.di.OnboardIdKoinComponent
import com.syrono.domain.HandleTransactionsUseCase
import com.syrono.domain.IdentificationCaptureUseCase
import com.syrono.model.AdditionalDataField
import com.syrono.model.CaptureIdProperties
import com.syrono.model.Environment
import com.syrono.model.ErrorType
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.ResultInfo
import com.syrono.model.internal.IntegrationInfo
import org.koin.core.component.get
import kotlin.jvm.JvmOverloads

internal object ModuleController : OnboardIdKoinComponent {
    /**
     * Only initializeModule sets this, and nothing here sets it back to false.
     */
    var isInitialized: Boolean = false
        private set

    @ExperimentalPermissionsApi
    fun initializeModule(
        context: Context,
        environment: Environment?
    ) {
        ModuleInjection.initialize(context, environment)
        IntegrationInfo.initialize(context)
        // This is set last, so if either setup call throws, the flag stays false and the guarded
        // calls keep returning the configuration error.
        isInitialized = true
    }

    /**
     * This getter is evaluated on every access, so each use asks Koin for the instance again
     * rather than reusing a stored one.
     */
    private val handleTransactionsUseCase: HandleTransactionsUseCase get() = get()

    private val identificationCaptureUseCase: IdentificationCaptureUseCase get() = get()

    /**
     * Shared result returned by every guarded suspend call made before initializeModule.
     */
    private fun initializationError(): ResultInfo =
        ResultInfo.error(
            ErrorType.CONFIGURATION_ERROR,
            "SDK not initialized, make sure to invoke `OnBoardId.shared.initialize()`"
        )

    suspend fun configureWithToken(
        token: String,
        accessCode: String
    ): ResultInfo {
        return if (!isInitialized) {
            initializationError()
        } else {
            handleTransactionsUseCase.configureWithToken(token, accessCode)
        }
    }

    suspend fun requestSecurityCode(phoneNumber: String): ResultInfo {
        return if (!isInitialized) {
            initializationError()
        } else {
            handleTransactionsUseCase.requestSecurityCode(phoneNumber)
        }
    }

    /**
     * Unlike the suspend calls, this forwards without checking isInitialized.
     */
    fun bypassSecurityCode(phoneNumber: String) {
        handleTransactionsUseCase.bypassSecurityCode(phoneNumber)
    }

    suspend fun confirmSecurityCode(phoneNumber: String, securityCode: String): ResultInfo {
        return if (!isInitialized) {
            initializationError()
        } else {
            handleTransactionsUseCase.confirmSecurityCode(phoneNumber, securityCode)
        }
    }

    /**
     * Also unguarded; the map is handed to the use case as given.
     */
    fun setBusinessMetadata(businessMetadata: Map<String, String>) {
        handleTransactionsUseCase.setBusinessMetadata(businessMetadata)
    }

    /**
     * idCountry and transactionId default to null and are passed through as null when the caller
     * omits them.
     */
    fun getIdentificationIntent(
        idType: IdType,
        idCountry: IdCountry? = null,
        transactionId: String? = null
    ): Intent {
        return identificationCaptureUseCase.getIdentificationIntent(
            idType = idType,
            idCountry = idCountry,
            transactionId = transactionId
        )
    }

    fun getCaptureIdIntent(
        idType: IdType,
        pictureType: PictureType,
        captureIdProperties: CaptureIdProperties
    ): Intent {
        return identificationCaptureUseCase.getCaptureIdIntent(
            idType = idType,
            pictureType = pictureType,
            captureIdProperties = captureIdProperties
        )
    }

    @JvmOverloads
    suspend fun submitIdentification(
        additionalData: HashMap<AdditionalDataField, String> = hashMapOf()
    ): ResultInfo {
        return if (!isInitialized) {
            initializationError()
        } else {
            handleTransactionsUseCase.submitIdentification(additionalData = additionalData)
        }
    }

    /**
     * These one-line delegations, down to enableAsyncMode, skip the initialization check as well.
     */
    fun getAvailableIdTypes() = identificationCaptureUseCase.getAvailableIdTypes()

    fun getAvailableCountries() = identificationCaptureUseCase.getAvailableCountries()

    fun getBusinessConfiguration() = identificationCaptureUseCase.getBusinessConfiguration()

    fun setLocation(lat: String, lon: String) = identificationCaptureUseCase.setLocation(lat, lon)

    fun setLivenessSettings(enabled: Boolean) = identificationCaptureUseCase.setLivenessSettings(enabled)

    fun setClientGuid(clientGuid: String) = identificationCaptureUseCase.setClientGuid(clientGuid)

    fun enableAsyncMode() = identificationCaptureUseCase.enableAsyncMode()

    /**
     * Delegates directly without checking isInitialized.
     */
    fun nameToBase64(name: String): String {
        return handleTransactionsUseCase.nameToBase64(name)
    }
}
