/*
 * Builds the biometrics picture list: a liveness picture only when livenessDetail.isEnabled, then
 * a selfie, with no document front or back requested.
 */
package com.syrono.identification.domain.usecase.picturerequirement.impl

import com.syrono.identification.data.Liveness
import com.syrono.identification.data.Picture
import com.syrono.identification.data.Transaction
import com.syrono.model.IdType
import com.syrono.model.PictureType

class BiometricsRequirements(
    idType: IdType,
    transaction: Transaction,
    livenessDetail: Liveness
) : PictureRequirements(
    idType = idType,
    livenessDetail = livenessDetail,
    transaction = transaction
) {
    override fun getPictures(): List<Picture> {
        return buildList {
            if (livenessDetail.isEnabled) add(buildLivenessPicture())

            add(
                Picture(
                    pictureType = PictureType.SELFIE,
                    idType = idType
                ).apply {
                    // The selfie goes through the inherited addValidations before being added.
                    addValidations(picture = this)
                }
            )
        }
    }
}
