/*
 * Declares how callers get Intents that open the identification and ID-capture screens, which ID
 * types, countries and business configuration are offered, and how location, liveness, client GUID
 * and async mode are set.
 */
package com.syrono.domain

import android.content.Intent
import com.syrono.model.BusinessConfiguration
import com.syrono.model.CaptureIdProperties
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.PictureType

interface IdentificationCaptureUseCase {
    fun getIdentificationIntent(idType: IdType, idCountry: IdCountry?, transactionId: String?): Intent
    fun getCaptureIdIntent(idType: IdType, pictureType: PictureType, captureIdProperties: CaptureIdProperties): Intent
    fun getAvailableIdTypes(): List<IdType>
    fun getAvailableCountries(): List<IdCountry>
    fun getBusinessConfiguration(): BusinessConfiguration
    fun setLocation(lat: String, lon: String)
    fun setLivenessSettings(enabled: Boolean)
    fun setClientGuid(clientGuid: String)
    fun enableAsyncMode()
}
