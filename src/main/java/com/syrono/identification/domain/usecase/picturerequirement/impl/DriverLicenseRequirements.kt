/*
 * Builds the driver's license picture list in a fixed order: front, back, liveness only when
 * livenessDetail.isEnabled, then selfie, each with validations attached through the inherited
 * addValidations. The result matches GovernmentIdRequirements step for step, and this list order
 * becomes the step order of the identification flow.
 */
package com.syrono.identification.domain.usecase.picturerequirement.impl

import com.syrono.identification.data.Liveness
import com.syrono.identification.data.Picture
import com.syrono.identification.data.Transaction
import com.syrono.model.IdType
import com.syrono.model.PictureType

class DriverLicenseRequirements(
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
            add(
                // Always first
                Picture(
                    pictureType = PictureType.FRONT,
                    idType = idType
                ).apply { addValidations(this) }
            )

            add(
                // Always second
                Picture(
                    pictureType = PictureType.BACK,
                    idType = idType
                ).apply { addValidations(picture = this) }
            )

            // With liveness off the selfie moves up to third place, so the list holds three
            // pictures instead of four.
            if (livenessDetail.isEnabled) add(buildLivenessPicture()) // If liveness is enabled it's always third

            add(
                Picture(
                    pictureType = PictureType.SELFIE,
                    idType = idType
                ).apply { addValidations(picture = this) }
            )
        }
    }
}
