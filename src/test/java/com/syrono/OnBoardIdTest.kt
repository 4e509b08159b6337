/*
 * Robolectric tests of the SDK's public entry point: initialization and the reported version, the
 * error returned while uninitialized, the listed ID types, and the base64 name helper.
 */
package com.syrono

import android.content.Context
import com.syrono.controller.ModuleController
import com.syrono.model.ErrorType
import com.syrono.model.IdType
import com.syrono.model.RequestStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnBoardIdTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun initializeMakesTheSdkReady() {
        OnBoardId.initialize(context)
        assertTrue(OnBoardId.isInitialized())
        assertEquals("12.0.1", OnBoardId.getSdkVersion())
    }

    @Test
    fun callBeforeInitializeReturnsConfigurationError() {
        // Sets ModuleController's private isInitialized flag to false by reflection, so the call
        // finds an uninitialized SDK whatever earlier tests did.
        ModuleController::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }
            .setBoolean(ModuleController, false)
        // runBlocking is needed because configureWithToken suspends.
        val result = runBlocking { OnBoardId.configureWithToken("token", "code") }
        assertEquals(RequestStatus.ERROR, result.status)
        assertEquals(ErrorType.CONFIGURATION_ERROR, result.errorType)
    }

    @Test
    fun availableIdTypesAreThePublicOnes() {
        OnBoardId.initialize(context)
        assertEquals(listOf(IdType.DRIVERS_LICENSE, IdType.PASSPORT, IdType.GOVERNMENT_ID), OnBoardId.getAvailableIdTypes())
    }

    @Test
    fun nameIsEncodedInBase64() {
        OnBoardId.initialize(context)
        assertEquals("SmFuZSBEb2U=", OnBoardId.nameToBase64("Jane Doe"))
    }
}
