package com.syrono

import android.content.Context
import android.content.Intent

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.syrono.controller.ModuleController
import com.syrono.model.AdditionalDataField
import com.syrono.model.BusinessConfiguration
import com.syrono.model.CaptureIdProperties
import com.syrono.model.Environment
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.PictureType
import com.syrono.model.ResultInfo

import java.util.HashMap

import kotlin.jvm.JvmOverloads

/**
 * Public entry point; apart from getSdkVersion every method forwards to ModuleController
 * unchanged, so behavior and state live there.
 */
object OnBoardId {

    /**
     * Initializes the OnBoard ID module with default or customized settings.
     *
     * @param context The application context, typically obtained from the activity or application.
     * @param environment Optional parameter to specify the environment.
     */
    @ExperimentalPermissionsApi
    @JvmOverloads
    fun initialize(
        context: Context,
        environment: Environment? = null,
    ) {
        // @JvmOverloads gives Java callers an initialize(context) overload; an omitted environment
        // reaches the controller as null, not a default value.
        ModuleController.initializeModule(context, environment)
    }

    /**
     * Configures the authorization token for the module.
     *
     * @param token A general-purpose authorization token.
     * @param accessCode Optional parameter for the access code.
     */
    @JvmOverloads
    suspend fun configureWithToken(token: String, accessCode: String = ""): ResultInfo {
        // Omitting accessCode sends an empty string rather than null, so the controller cannot
        // tell an omitted code from an explicitly empty one.
        return ModuleController.configureWithToken(token, accessCode)
    }

    /**
     * Requests a security code to be sent to the provided phone number. Must be used in conjunction with configureWithToken()
     *
     * @param phoneNumber The phone number to which the security code will be sent. should include country code.
     */
    suspend fun requestSecurityCode(phoneNumber: String): ResultInfo {
        // Not guarded here: calling this before configureWithToken still reaches the controller;
        // the ordering rule exists only in the doc comment.
        return ModuleController.requestSecurityCode(phoneNumber)
    }

    /**
     * Bypasses the security code confirmation process.
     *
     * @param phoneNumber The phone number for which the security code confirmation is bypassed.
     */
    fun bypassSecurityCode(phoneNumber: String) {
        // Unlike the request and confirm calls this is not suspending and returns no ResultInfo,
        // so callers get no success signal from it.
        ModuleController.bypassSecurityCode(phoneNumber)
    }

    /**
     * Sends a security code to the provided phone number with the intention of confirming it.
     *
     * @param phoneNumber The phone number to which the security code confirmation will be sent.
     * @param securityCode The security code to send with the confirmation request.
     */
    suspend fun confirmSecurityCode(phoneNumber: String, securityCode: String): ResultInfo {
        return ModuleController.confirmSecurityCode(phoneNumber, securityCode)
    }

    /**
     * Sets the business metadata for the module.
     *
     * @param businessMetadata A map containing business-specific metadata.
     */
    fun setBusinessMetadata(businessMetadata: Map<String, String>) {
        ModuleController.setBusinessMetadata(businessMetadata)
    }

    /**
     * Retrieves an intent for identity verification based on the specified ID type and country.
     *
     * @param idType The type of ID document being captured.
     * @param idCountry The country of the ID document.
     *
     * @return An intent configured for the given ID type and country.
     */
    fun getIdentificationIntent(idType: IdType, idCountry: IdCountry): Intent {
        return ModuleController.getIdentificationIntent(idType, idCountry)
    }

    /**
     * Submits identification information for verification.
     *
     * @param additionalData Optional map containing additional data fields for the submission.
     *
     * @return The result of the submission.
     */
    @JvmOverloads
    suspend fun submitIdentification(additionalData: HashMap<AdditionalDataField, String> = hashMapOf()): ResultInfo {
        // The default map is built on every call, so each caller that omits it gets a fresh empty
        // HashMap. The parameter is HashMap, not Map, so callers must pass a mutable HashMap.
        return ModuleController.submitIdentification(additionalData)
    }

    /**
     * Retrieves an intent for biometric verification using the specified transaction ID.
     *
     * @param transactionId The ID of the transaction for biometric processing.
     *
     * @return An intent configured for biometric scanning.
     */
    fun getBiometricsIntent(transactionId: String): Intent {
        // Biometrics reuse the identification intent path: IdType.BIOMETRICS with a null country
        // and the transaction ID as the third argument.
        return ModuleController.getIdentificationIntent(IdType.BIOMETRICS, null, transactionId)
    }

    /**
     * Submits biometric information for verification.
     *
     * @param additionalData Optional map containing additional data fields for the submission.
     *
     * @return The result of the biometric submission.
     */
    @JvmOverloads
    suspend fun submitBiometrics(additionalData: HashMap<AdditionalDataField, String> = hashMapOf()): ResultInfo {
        // Shares ModuleController.submitIdentification with submitIdentification above, so
        // changing that controller call changes both submissions.
        return ModuleController.submitIdentification(additionalData)
    }

    /**
     * Retrieves available ID types.
     *
     * @return A list of available IdType objects.
     */
    fun getAvailableIdTypes(): List<IdType> {
        return ModuleController.getAvailableIdTypes()
    }

    /**
     * Retrieves available countries for ID verification.
     *
     * @return A list of available IdCountry objects.
     */
    fun getAvailableCountries(): List<IdCountry> {
        return ModuleController.getAvailableCountries()
    }

    /**
     * Retrieves the current business configuration.
     *
     * @return The current BusinessConfiguration object.
     */
    fun getBusinessConfiguration(): BusinessConfiguration {
        return ModuleController.getBusinessConfiguration()
    }

    /**
     * Sets the location coordinates for the module.
     *
     * @param lat Latitude of the location.
     * @param lon Longitude of the location.
     */
    fun setLocation(lat: String, lon: String) {
        ModuleController.setLocation(lat, lon)
    }

    /**
     * Configures liveness settings for biometric capture.
     *
     * @param enabled Boolean indicating if liveness detection is enabled.
     */
    fun setLivenessSettings(enabled: Boolean) {
        ModuleController.setLivenessSettings(enabled)
    }

    /**
     * Sets the unique client GUID for the module.
     *
     * @param clientGuid The client's unique identifier.
     */
    fun setClientGuid(clientGuid: String) {
        ModuleController.setClientGuid(clientGuid)
    }

    /**
     * Retrieves an intent for capturing an ID document.
     *
     * @param idType The type of ID document being captured.
     * @param pictureType The type of picture being captured (e.g., front, back of the ID).
     * @param captureIdProperties Optional properties for customization of the ID capture.
     *
     * @return An intent configured for capturing the specified ID document.
     */
    @JvmOverloads
    fun getCaptureIdIntent(idType: IdType, pictureType: PictureType, captureIdProperties: CaptureIdProperties = CaptureIdProperties()): Intent {
        // A new default CaptureIdProperties is built per call, so settings from one call do not
        // carry into the next.
        return ModuleController.getCaptureIdIntent(idType, pictureType, captureIdProperties)
    }

    /**
     * Enables asynchronous mode for the module operations.
     */
    fun enableAsyncMode() {
        ModuleController.enableAsyncMode()
    }

    /**
     * Returns the version of the SDK for the module.
     *
     * @return A string representing the SDK version.
     */
    fun getSdkVersion(): String {
        // A literal, not read from build metadata; it has to be edited by hand whenever the
        // published version changes.
        return "12.0.1"
    }

    /**
     * Returns whether the module has been initialized.
     * @return True if the module has been initialized and false otherwise
     */
    fun isInitialized(): Boolean {
        // Reads the controller property on each call, so it reports current state rather than a
        // value cached here.
        return ModuleController.isInitialized
    }

    /**
     * Converts the provided name to a Base64 encoded string.
     *
     * @param name The name to be encoded in Base64 format.
     *
     * @return The Base64 encoded string of the name.
     */
    fun nameToBase64(name: String): String {
        return ModuleController.nameToBase64(name)
    }
}
