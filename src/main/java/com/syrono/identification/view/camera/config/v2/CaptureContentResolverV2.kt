/*
 * Maps an ID type and a picture type to the title and subtitle strings shown on the capture
 * screen. resolve first reduces the pair to a Key through keyOf, which throws
 * IllegalArgumentException for unsupported pairs. It then looks up one title and one subtitle
 * string resource for that Key and reads both through the given Context. No state is kept between
 * calls.
 */
package com.syrono.identification.view.camera.config.v2

import android.content.Context
import com.syrono.library.R
import com.syrono.model.IdType
import com.syrono.model.PictureType

internal object CaptureContentResolverV2 {

    /**
     * One entry per supported combination of ID type and picture type; several keys share a title
     * or subtitle resource.
     */
    enum class Key {
        DL_FRONT,
        DL_BACK,
        GOV_FRONT,
        GOV_BACK,
        PASSPORT_FRONT,
        PASSPORT_EPASSPORT,
        SELFIE,
        LIVENESS
    }

    /**
     * Example: DRIVERS_LICENSE with BACK gives DL_BACK, so the title is capture_title_back and the
     * subtitle is capture_subtitle_id.
     */
    fun resolve(idType: IdType, pictureType: PictureType, context: Context): CaptureUiModelV2 {
        val key: Key = keyOf(idType, pictureType)
        val title: String = context.getString(titleRes(key))
        val subtitle: String = context.getString(subtitleRes(key))
        return CaptureUiModelV2(title = title, subtitle = subtitle)
    }

    private fun keyOf(idType: IdType, pictureType: PictureType): Key {
        return when {
            // SELFIE and LIVENESS are checked before idType, so they map to a key for any ID type,
            // BIOMETRICS included.
            pictureType == PictureType.SELFIE -> Key.SELFIE
            pictureType == PictureType.LIVENESS -> Key.LIVENESS
            else -> when (idType) {
                IdType.DRIVERS_LICENSE -> when (pictureType) {
                    PictureType.FRONT -> Key.DL_FRONT
                    PictureType.BACK -> Key.DL_BACK
                    else -> illegal(idType, pictureType)
                }

                IdType.GOVERNMENT_ID -> when (pictureType) {
                    PictureType.FRONT -> Key.GOV_FRONT
                    PictureType.BACK -> Key.GOV_BACK
                    else -> illegal(idType, pictureType)
                }

                IdType.PASSPORT -> when (pictureType) {
                    PictureType.FRONT -> Key.PASSPORT_FRONT
                    PictureType.EPASSPORT -> Key.PASSPORT_EPASSPORT
                    else -> illegal(idType, pictureType)
                }

                // BIOMETRICS allows only the selfie and liveness cases above; any other picture
                // type throws here.
                IdType.BIOMETRICS -> illegal(idType, pictureType)
            }
        }
    }

    private fun titleRes(key: Key): Int = when (key) {
        Key.DL_FRONT, Key.GOV_FRONT -> R.string.capture_title_front
        Key.DL_BACK, Key.GOV_BACK -> R.string.capture_title_back
        Key.PASSPORT_FRONT -> R.string.capture_title_passport
        Key.PASSPORT_EPASSPORT -> R.string.capture_title_epassport
        Key.SELFIE -> R.string.capture_title_selfie
        Key.LIVENESS -> R.string.capture_title_liveness
    }

    private fun subtitleRes(key: Key): Int = when (key) {
        Key.DL_FRONT, Key.GOV_FRONT,
        Key.DL_BACK, Key.GOV_BACK -> R.string.capture_subtitle_id

        Key.PASSPORT_FRONT,
        Key.PASSPORT_EPASSPORT -> R.string.capture_subtitle_passport

        Key.SELFIE,
        Key.LIVENESS -> R.string.capture_subtitle_face
    }

    /**
     * Returns Nothing, so a call can stand as a branch value in keyOf's when expressions.
     */
    private fun illegal(idType: IdType, pictureType: PictureType): Nothing {
        throw IllegalArgumentException("Illegal picture type: $pictureType, idType: $idType")
    }
}
