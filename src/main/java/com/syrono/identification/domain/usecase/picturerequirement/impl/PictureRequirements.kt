/*
 * Defines what each kind of identity document needs captured. Subclasses supply the picture list
 * through getPictures. This base class builds the liveness picture and fills in a picture's
 * required checks. The liveness picture holds three action attempts: a centered face first, then
 * two random actions, each with a null result. addValidations puts a null-valued entry in the
 * picture's validations map for every check that applies. Which checks apply depends on the
 * picture type, the ID type and whether the transaction's country uses a barcode ID.
 */
package com.syrono.identification.domain.usecase.picturerequirement.impl

import com.syrono.data.transactions.model.LivenessActionAttempts
import com.syrono.identification.data.Liveness
import com.syrono.identification.data.LivenessAction
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.Transaction
import com.syrono.identification.data.Validation
import com.syrono.model.IdType
import com.syrono.model.PictureType

sealed class PictureRequirements(
    val idType: IdType,
    val livenessDetail: Liveness,
    val transaction: Transaction
) {
    abstract fun getPictures(): List<Picture>
    /**
     * Removes CENTER_FACE, shuffles and takes the first, so the result is never the centered face.
     * Each call is independent, so the two random slots can end up with the same action.
     */
    private fun getLivenessRandomAction(): String {
        return LivenessAction.values()
            .filter { it != LivenessAction.CENTER_FACE }
            .shuffled().first().description
    }

    fun buildLivenessPicture(): Picture {
        return Picture(
            pictureType = PictureType.LIVENESS,
            idType = idType,
            pictureMetadata = PictureMetadata(
                livenessAlgorithm = livenessDetail.algorithm,
                livenessActionAttempts = LivenessActionAttempts().apply {
                    // CENTER_FACE is always the first attempt. Each attempt is a one-entry map
                    // from an action description to a null result. TrackingUseCaseImpl reads only
                    // the first entry of each map.
                    add(mutableMapOf<String, Boolean?>(LivenessAction.CENTER_FACE.description to null))
                    // Add two random actions
                    add(mutableMapOf<String, Boolean?>(getLivenessRandomAction() to null))
                    add(mutableMapOf<String, Boolean?>(getLivenessRandomAction() to null))
                }
            )
        )
    }

    /**
     * Changes picture.validations in place. Listed keys are reset to null and other entries are
     * left alone. Picture types other than FRONT, BACK and SELFIE get nothing. For example, a
     * passport FRONT gets six keys, and a BACK from a barcode country gets five.
     */
    fun addValidations(picture: Picture) {
        val validations = picture.validations
        when (picture.pictureType) {
            PictureType.FRONT -> {
                validations[Validation.ID_FACE] = null
                validations[Validation.ID_EDGE] = null
                validations[Validation.LIGHT] = null
                validations[Validation.GLARE] = null
                validations[Validation.BLUR] = null
                if (idType == IdType.PASSPORT) {
                    validations[Validation.MRZ_TEXT] = null
                }
            }
            PictureType.BACK -> {
                validations[Validation.ID_EDGE] = null
                validations[Validation.LIGHT] = null
                validations[Validation.GLARE] = null
                validations[Validation.BLUR] = null
                // A null idCountry or a hasBarcodeId that is not true leaves BARCODE out.
                if (transaction.idCountry?.hasBarcodeId == true) {
                    validations[Validation.BARCODE] = null
                }
            }
            PictureType.SELFIE -> {
                validations[Validation.SELFIE] = null
            }
            else -> {}
        }
    }
}
