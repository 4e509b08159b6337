/*
 * Checks the transaction setup calls of OnBoardId against the server of KycServerRule:
 * configureWithToken and the business configuration it stores, requesting and confirming a
 * security code, the stored setters, the country list and the identification intent. Most tests
 * call configure first, because these calls read or write the transaction it creates. local reads
 * the stored verification data back through TransactionsLocalDataSource from the current Koin app
 * at each use.
 */
package com.syrono

import android.content.Intent
import com.syrono.data.transactions.TransactionsRepository
import com.syrono.data.transactions.datasource.TransactionsLocalDataSource
import com.syrono.di.OnboardIdContext
import com.syrono.model.ErrorType
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.RequestStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TransactionsTest {

    @get:Rule
    val kyc = KycServerRule()

    private val local get() = OnboardIdContext.koinApp!!.koin.get<TransactionsLocalDataSource>()

    /**
     * Returns the result so that a test can assert on it, while the other tests ignore it.
     */
    private fun configure() = runBlocking { OnBoardId.configureWithToken("acme-api-token", "ACME-1001") }

    @Test
    fun configureWithTokenStoresTheTransaction() {
        assertEquals(RequestStatus.SUCCESS, configure().status)
        val configuration = OnBoardId.getBusinessConfiguration()
        assertEquals("Acme Onboarding", configuration.name)
        // The stored identification id must exist on the server, whose record for it carries the
        // same id.
        assertEquals(configuration.identificationId, kyc.server.transaction(configuration.identificationId).id)
        // There is one required field, with two options and one choice, read back from the stored
        // configuration.
        assertEquals(listOf("occupation"), configuration.idRequiredFields!!.map { it.name })
        assertEquals(listOf("Employed", "Student"), configuration.idRequiredFields!![0].options!!.map { it.label })
        assertEquals(listOf("employer"), configuration.idRequiredFields!![0].choices!!.map { it.name })
        assertEquals(60, configuration.phonePinTimeout)
        assertTrue(configuration.isGeolocationEnabled)
    }

    @Test
    fun wrongTokenOrAccessCodeIsAnError() {
        // Each call changes one input only. A wrong token gives INVALID_TOKEN, and the right token
        // with an unknown access code gives INVALID_ACCESS_CODE, so the error type tells which one
        // failed.
        val wrongToken = runBlocking { OnBoardId.configureWithToken("other-token", "ACME-1001") }
        assertEquals(ErrorType.INVALID_TOKEN, wrongToken.errorType)
        val wrongCode = runBlocking { OnBoardId.configureWithToken("acme-api-token", "ACME-9999") }
        assertEquals(ErrorType.INVALID_ACCESS_CODE, wrongCode.errorType)
    }

    @Test
    fun securityCodeIsConfirmedOnlyWithTheCodeSent() {
        configure()
        assertEquals(RequestStatus.SUCCESS, runBlocking { OnBoardId.requestSecurityCode("+15551234567") }.status)
        // Reads the code the server recorded as sent to that number.
        val sent = kyc.server.sentCode("+15551234567")
        // Picks a code that cannot match the sent one: 000000, unless that was the sent code, in
        // which case 111111.
        val wrong = runBlocking { OnBoardId.confirmSecurityCode("+15551234567", if (sent == "000000") "111111" else "000000") }
        assertEquals(ErrorType.INVALID_CONFIRMATION_CODE, wrong.errorType)
        assertEquals(RequestStatus.SUCCESS, runBlocking { OnBoardId.confirmSecurityCode("+15551234567", sent) }.status)
        // A confirmed code marks the phone as validated and stores the number on the identity.
        val identity = local.getVerificationData().identity
        assertEquals(true, identity.isPhoneValidated)
        assertEquals(listOf("+15551234567"), identity.identityPhoneNumbers!!.map { it.phoneNumber })
        // With its access token expired, the next security code request gives INVALID_TOKEN.
        kyc.server.expireAccessTokens()
        assertEquals(ErrorType.INVALID_TOKEN, runBlocking { OnBoardId.requestSecurityCode("+15551234567") }.errorType)
    }

    @Test
    fun bypassedPhoneIsStoredUnvalidated() {
        configure()
        // Bypassing stores the number just as confirmation does, but leaves isPhoneValidated
        // false.
        OnBoardId.bypassSecurityCode("+15557654321")
        val identity = local.getVerificationData().identity
        assertEquals(false, identity.isPhoneValidated)
        assertEquals(listOf("+15557654321"), identity.identityPhoneNumbers!!.map { it.phoneNumber })
    }

    @Test
    fun countriesAreSortedWithTheirFlags() {
        // Before configure there is no business configuration: getAvailableCountries throws
        // IllegalArgumentException and the name is null.
        assertThrows(IllegalArgumentException::class.java) { OnBoardId.getAvailableCountries() }
        assertNull(OnBoardId.getBusinessConfiguration().name)
        configure()
        val countries = OnBoardId.getAvailableCountries()
        // The names come back in alphabetical order, and the banned country stays in the list with
        // isBanned set.
        assertEquals(listOf("El Salvador", "Iran", "Mexico", "United States"), countries.map { it.name })
        assertEquals(listOf("IR"), countries.filter { it.isBanned }.map { it.alpha2 })
        // assertEquals compares the whole value, flag string included, with the boolean fields
        // given by position.
        assertEquals(IdCountry("United States", "US", "USA", "+1", true, "\uD83C\uDDFA\uD83C\uDDF8", false, true), countries[3])
    }

    @Test
    fun settersAreStoredOnTheTransaction() {
        configure()
        OnBoardId.setBusinessMetadata(mapOf("campaign" to "spring"))
        OnBoardId.setLocation("13.6929", "-89.2182")
        OnBoardId.setClientGuid("client-42")
        OnBoardId.setLivenessSettings(false)
        val data = local.getVerificationData()
        assertEquals(mapOf("campaign" to "spring"), data.metadata)
        assertEquals("13.6929", data.transactionMetadata.location!!.lat)
        assertEquals("-89.2182", data.transactionMetadata.location!!.lon)
        // The client GUID is read back through the business configuration, not through the
        // verification data.
        assertEquals("client-42", OnBoardId.getBusinessConfiguration().clientGuid)
        // The liveness setting is read through the repository, not through the local data source.
        assertFalse(OnboardIdContext.koinApp!!.koin.get<TransactionsRepository>().getLivenessDetail().isEnabled)
    }

    @Test
    fun identificationIntentRefusesBannedOrUnknownCountries() {
        configure()
        val countries = OnBoardId.getAvailableCountries()
        // A banned country is refused with a message naming its alpha-2 code.
        val banned = assertThrows(IllegalArgumentException::class.java) {
            OnBoardId.getIdentificationIntent(IdType.PASSPORT, countries.first { it.isBanned })
        }
        assertEquals("Banned country: IR", banned.message)
        val unknown = assertThrows(IllegalArgumentException::class.java) {
            // A country absent from the configured list is refused even though it is not banned.
            OnBoardId.getIdentificationIntent(IdType.PASSPORT, IdCountry("Nowhere", "XX", "XXX", "+0", false))
        }
        assertEquals("Invalid country: XX", unknown.message)
        // An accepted country gives an intent for IdentificationActivity, with the id type passed
        // as a lower-case string extra.
        val intent: Intent = OnBoardId.getIdentificationIntent(IdType.DRIVERS_LICENSE, countries.first { it.alpha2 == "US" })
        assertEquals("com.syrono.identification.IdentificationActivity", intent.component!!.className)
        assertEquals("drivers_license", intent.getStringExtra("id_type_key"))
    }
}
