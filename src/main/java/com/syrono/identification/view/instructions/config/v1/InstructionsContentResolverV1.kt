/*
 * Builds the version-one instruction screen content for a pairing of ID type and picture type. The
 * public resolve runs four parallel lookup tables keyed on the same pairs: video path, fallback
 * drawable, fallback string plus override text, and override bitmap. Each lookup throws through
 * illegal for any unsupported pair, and all four tables accept the same pairs. The results go into
 * an InstructionsUiModelV1 without choosing between fallback and override values, except that a
 * non-blank video path wins over an image.
 */
package com.syrono.identification.view.instructions.config.v1

import android.graphics.Bitmap
import com.syrono.identification.ui.theme.driverLicenseInstructionsBackImageV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsBackTextV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsBackVideoPathV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsFrontImageV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsFrontTextV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsFrontVideoPathV1
import com.syrono.identification.ui.theme.ePassportInstructionsImageV1
import com.syrono.identification.ui.theme.ePassportInstructionsTextV1
import com.syrono.identification.ui.theme.ePassportInstructionsVideoPathV1
import com.syrono.identification.ui.theme.governmentIdInstructionsBackImageV1
import com.syrono.identification.ui.theme.governmentIdInstructionsBackTextV1
import com.syrono.identification.ui.theme.governmentIdInstructionsBackVideoPathV1
import com.syrono.identification.ui.theme.governmentIdInstructionsFrontImageV1
import com.syrono.identification.ui.theme.governmentIdInstructionsFrontTextV1
import com.syrono.identification.ui.theme.governmentIdInstructionsFrontVideoPathV1
import com.syrono.identification.ui.theme.passportInstructionsImageV1
import com.syrono.identification.ui.theme.passportInstructionsTextV1
import com.syrono.identification.ui.theme.passportInstructionsVideoPathV1
import com.syrono.identification.ui.theme.selfieInstructionsImageV1
import com.syrono.identification.ui.theme.selfieInstructionsTextV1
import com.syrono.identification.ui.theme.selfieInstructionsVideoPathV1
import com.syrono.identification.view.instructions.config.InstructionsMedia
import com.syrono.identification.view.instructions.config.InstructionsUiModel
import com.syrono.library.R
import com.syrono.model.IdType
import com.syrono.model.PictureType

/**
 * Stateless singleton; every answer comes from the imported theme values and resource IDs at the
 * moment of the call.
 */
internal object InstructionsContentResolverV1 {

    /**
     * Supported pairs are FRONT and BACK for DRIVERS_LICENSE and GOVERNMENT_ID, FRONT and
     * EPASSPORT for PASSPORT, plus SELFIE and LIVENESS for every ID type; anything else throws
     * IllegalArgumentException.
     */
    fun resolve(idType: IdType, pictureType: PictureType): InstructionsUiModel {
        // Media is resolved first, so an unsupported pair fails inside resolveVideoPath before any
        // text or bitmap lookup runs.
        val media = resolveMedia(idType, pictureType)
        // The Pair is split here: the string resource is always set, while the override text may
        // be null.
        val (fallbackTextRes, overrideText) = resolveText(idType, pictureType)
        // Looked up on its own, regardless of whether the media turned out to be a video or an
        // image.
        val overrideBitmap = resolveOverrideBitmap(idType, pictureType)

        return InstructionsUiModelV1(
            media = media,
            fallbackTextRes = fallbackTextRes,
            overrideText = overrideText,
            overrideBitmap = overrideBitmap
        )
    }

    /**
     * Chooses between video and image. The fallback drawable is only looked up when no usable
     * video path exists.
     */
    private fun resolveMedia(idType: IdType, pictureType: PictureType): InstructionsMedia {
        val videoPath = resolveVideoPath(idType, pictureType)
        // A null, empty or whitespace-only path all count as absent, so a path of "  " gives Image
        // and not a Video.
        return if (!videoPath.isNullOrBlank()) {
            InstructionsMedia.Video(path = videoPath)
        } else {
            InstructionsMedia.Image(fallbackBitmapRes = fallbackImageRes(idType, pictureType))
        }
    }

    /**
     * Every branch pairs a string resource with an optional theme text. SELFIE and LIVENESS share
     * the selfie text for all four ID types.
     */
    private fun resolveText(idType: IdType, pictureType: PictureType): Pair<Int, String?> {
        return when (idType) {
            IdType.DRIVERS_LICENSE -> when (pictureType) {
                PictureType.FRONT -> R.string.instructions_body_front to driverLicenseInstructionsFrontTextV1
                PictureType.BACK -> R.string.instructions_body_back to driverLicenseInstructionsBackTextV1
                // SELFIE and LIVENESS share a branch, so these two picture types always get
                // identical instructions.
                PictureType.SELFIE, PictureType.LIVENESS -> R.string.instructions_body_selfie to selfieInstructionsTextV1
                else -> illegal(idType, pictureType)
            }

            IdType.GOVERNMENT_ID -> when (pictureType) {
                PictureType.FRONT -> R.string.instructions_body_front to governmentIdInstructionsFrontTextV1
                PictureType.BACK -> R.string.instructions_body_back to governmentIdInstructionsBackTextV1
                PictureType.SELFIE, PictureType.LIVENESS -> R.string.instructions_body_selfie to selfieInstructionsTextV1
                else -> illegal(idType, pictureType)
            }

            IdType.PASSPORT -> when (pictureType) {
                PictureType.FRONT -> R.string.instructions_body_front to passportInstructionsTextV1
                PictureType.SELFIE, PictureType.LIVENESS -> R.string.instructions_body_selfie to selfieInstructionsTextV1
                // EPASSPORT is only accepted with PASSPORT; with any other ID type it reaches the
                // else branch and throws.
                PictureType.EPASSPORT -> R.string.instructions_body_epassport to ePassportInstructionsTextV1
                else -> illegal(idType, pictureType)
            }

            IdType.BIOMETRICS -> when (pictureType) {
                PictureType.SELFIE, PictureType.LIVENESS -> R.string.instructions_body_selfie to selfieInstructionsTextV1
                else -> illegal(idType, pictureType)
            }
        }
    }

    /**
     * Drawable fallback, used only when resolveMedia finds no video path. DRIVERS_LICENSE and
     * GOVERNMENT_ID map to the same drawables.
     */
    private fun fallbackImageRes(idType: IdType, pictureType: PictureType): Int {
        return when (idType) {
            IdType.DRIVERS_LICENSE -> when (pictureType) {
                PictureType.FRONT -> R.drawable.front_instructions_id
                PictureType.BACK -> R.drawable.back_instructions_id
                PictureType.SELFIE, PictureType.LIVENESS -> R.drawable.selfie_instructions
                else -> illegal(idType, pictureType)
            }

            IdType.GOVERNMENT_ID -> when (pictureType) {
                PictureType.FRONT -> R.drawable.front_instructions_id
                PictureType.BACK -> R.drawable.back_instructions_id
                PictureType.SELFIE, PictureType.LIVENESS -> R.drawable.selfie_instructions
                else -> illegal(idType, pictureType)
            }

            IdType.PASSPORT -> when (pictureType) {
                PictureType.FRONT -> R.drawable.front_instructions_passport
                PictureType.SELFIE, PictureType.LIVENESS -> R.drawable.selfie_instructions
                // The EPASSPORT case uses selfie_id as its drawable.
                PictureType.EPASSPORT -> R.drawable.selfie_id
                else -> illegal(idType, pictureType)
            }

            IdType.BIOMETRICS -> when (pictureType) {
                PictureType.SELFIE, PictureType.LIVENESS -> R.drawable.selfie_instructions
                else -> illegal(idType, pictureType)
            }
        }
    }

    /**
     * Returns the theme bitmap for the pair, which may be null. The image media only carries a
     * resource ID, so the bitmap travels separately.
     */
    private fun resolveOverrideBitmap(idType: IdType, pictureType: PictureType): Bitmap? {
        return when (idType) {
            IdType.DRIVERS_LICENSE -> when (pictureType) {
                PictureType.FRONT -> driverLicenseInstructionsFrontImageV1
                PictureType.BACK -> driverLicenseInstructionsBackImageV1
                PictureType.SELFIE, PictureType.LIVENESS -> selfieInstructionsImageV1
                else -> illegal(idType, pictureType)
            }

            IdType.GOVERNMENT_ID -> when (pictureType) {
                PictureType.FRONT -> governmentIdInstructionsFrontImageV1
                PictureType.BACK -> governmentIdInstructionsBackImageV1
                PictureType.SELFIE, PictureType.LIVENESS -> selfieInstructionsImageV1
                else -> illegal(idType, pictureType)
            }

            IdType.PASSPORT -> when (pictureType) {
                PictureType.FRONT -> passportInstructionsImageV1
                PictureType.SELFIE, PictureType.LIVENESS -> selfieInstructionsImageV1
                PictureType.EPASSPORT -> ePassportInstructionsImageV1
                else -> illegal(idType, pictureType)
            }

            IdType.BIOMETRICS -> when (pictureType) {
                PictureType.SELFIE, PictureType.LIVENESS -> selfieInstructionsImageV1
                else -> illegal(idType, pictureType)
            }
        }
    }

    /**
     * The result may be null or blank, and resolveMedia then falls back to the drawable from
     * fallbackImageRes.
     */
    private fun resolveVideoPath(idType: IdType, pictureType: PictureType): String? {
        // This outer when has no else, so it must name every IdType; a new ID type needs a branch
        // in all four tables.
        return when (idType) {
            IdType.DRIVERS_LICENSE -> when (pictureType) {
                PictureType.FRONT -> driverLicenseInstructionsFrontVideoPathV1
                PictureType.BACK -> driverLicenseInstructionsBackVideoPathV1
                PictureType.SELFIE, PictureType.LIVENESS -> selfieInstructionsVideoPathV1
                else -> illegal(idType, pictureType)
            }

            IdType.GOVERNMENT_ID -> when (pictureType) {
                PictureType.FRONT -> governmentIdInstructionsFrontVideoPathV1
                PictureType.BACK -> governmentIdInstructionsBackVideoPathV1
                PictureType.SELFIE, PictureType.LIVENESS -> selfieInstructionsVideoPathV1
                else -> illegal(idType, pictureType)
            }

            IdType.PASSPORT -> when (pictureType) {
                PictureType.FRONT -> passportInstructionsVideoPathV1
                PictureType.SELFIE, PictureType.LIVENESS -> selfieInstructionsVideoPathV1
                PictureType.EPASSPORT -> ePassportInstructionsVideoPathV1
                else -> illegal(idType, pictureType)
            }

            IdType.BIOMETRICS -> when (pictureType) {
                PictureType.SELFIE, PictureType.LIVENESS -> selfieInstructionsVideoPathV1
                else -> illegal(idType, pictureType)
            }
        }
    }

    /**
     * Returning Nothing lets this call stand in branches whose type is Int, String?, Bitmap? or
     * Pair. For example, PASSPORT with BACK throws "Illegal picture type: BACK, idType:PASSPORT".
     */
    private fun illegal(idType: IdType, pictureType: PictureType): Nothing {
        throw IllegalArgumentException("Illegal picture type: $pictureType, idType:$idType")
    }
}
