/*
 * Builds Intents that start the identification and ID-capture activities after checking inputs. A
 * non-biometric identification needs a country that is in the repository's list and not banned. A
 * biometric identification needs a transaction id instead. Before a capture Intent is built,
 * captureIdModule is unloaded and loaded again in the shared Koin application, so instances from
 * an earlier capture are not reused. The other methods pass queries and settings straight to
 * TransactionsRepository.
 */
package com.syrono.domain.impl

import android.content.Context
import android.content.Intent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.syrono.data.transactions.TransactionsRepository
import com.syrono.di.OnboardIdContext
import com.syrono.domain.IdentificationCaptureUseCase
import com.syrono.identification.CaptureIdActivity
import com.syrono.identification.IdentificationActivity
import com.syrono.identification.di.captureIdModule
import com.syrono.model.BusinessConfiguration
import com.syrono.model.CaptureIdProperties
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.PictureType

/**
 * Each check failure throws IllegalArgumentException from require or requireNotNull before any
 * Intent is built.
 */
@ExperimentalPermissionsApi
class IdentificationCaptureUseCaseImpl(
    private val context: Context,
    private val transactionsRepository: TransactionsRepository,
) : IdentificationCaptureUseCase {

    override fun getIdentificationIntent(
        idType: IdType,
        idCountry: IdCountry?,
        transactionId: String?
    ): Intent {
        // Every type except BIOMETRICS goes through the country check. For BIOMETRICS, idCountry
        // may be null and is passed to the activity as given.
        if (idType != IdType.BIOMETRICS) {
            requireNotNull(idCountry) { "Missing country for idType: ${idType.name}" }

            // Matches on alpha2 only. The Intent still carries the caller's idCountry, not the
            // matched list entry.
            val country = transactionsRepository.getAvailableCountries()
                .find { it.alpha2 == idCountry.alpha2 }
            requireNotNull(country) { "Invalid country: ${idCountry.alpha2}" }
            // A country that is listed but has isBanned set fails here, after passing the lookup
            // above.
            require(!country.isBanned) { "Banned country: ${idCountry.alpha2}" }
        } else {
            // Only BIOMETRICS requires a transaction id. Other types may pass null, which is
            // forwarded unchanged.
            requireNotNull(transactionId) { "Missing transactionId for idType: ${idType.name}" }
        }

        // The activity receives idType.type rather than the enum value itself.
        return IdentificationActivity.createIntent(context, idType.type, idCountry, transactionId)
    }

    override fun getCaptureIdIntent(
        idType: IdType,
        pictureType: PictureType,
        captureIdProperties: CaptureIdProperties,
    ): Intent {
        // If koinApp is null the reload is skipped, and the Intent is still returned.
        OnboardIdContext.koinApp?.apply {
            // Unloading before loading again drops instances created from this module, so the
            // capture screen gets newly built ones.
            koin.unloadModules(listOf(captureIdModule))
            modules(captureIdModule)
        }
        return CaptureIdActivity.createIntent(
            context = context,
            idType = idType,
            pictureType = pictureType,
            captureIdProperties = captureIdProperties
        )
    }

    /**
     * Keeps only the enum values marked isPublic, in declaration order, so types such as
     * non-public ones cannot be chosen from this list.
     */
    override fun getAvailableIdTypes(): List<IdType> = IdType.values().toList().filter {
        it.isPublic
    }

    /**
     * This is the same list that getIdentificationIntent checks idCountry against.
     */
    override fun getAvailableCountries(): List<IdCountry> =
        transactionsRepository.getAvailableCountries()

    override fun getBusinessConfiguration(): BusinessConfiguration =
        transactionsRepository.getBusinessConfiguration()

    override fun setLocation(lat: String, lon: String) {
        transactionsRepository.setLocation(lat, lon)
    }

    override fun setLivenessSettings(enabled: Boolean) {
        transactionsRepository.setLivenessSettings(enabled)
    }

    override fun setClientGuid(clientGuid: String) {
        transactionsRepository.setClientGuid(clientGuid)
    }

    override fun enableAsyncMode() {
        transactionsRepository.enableAsyncMode()
    }
}
