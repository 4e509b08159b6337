/*
 * Builds the content model for an ID-capture instructions screen. The ID type and picture type are
 * first reduced to a Key. For each field, a V2 theme override is preferred, with packaged string
 * and drawable resources as the fallback. resolve is the entry point: for the e-passport key it
 * can replace the normal content with a single warning step when the MRZ is invalid or NFC is
 * unavailable. All helpers are pure lookups keyed on Key, with exhaustive when blocks, so adding a
 * Key entry forces every mapping below to handle it.
 */
package com.syrono.identification.view.instructions.config.v2

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.rounded.WarningAmber
import com.syrono.identification.ui.theme.*
import com.syrono.library.R
import com.syrono.model.IdType
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.PictureType

/**
 * V2 instructions resolver.
 * Prefers the V2 theme overrides and falls back to local resources.
 */
object InstructionsContentResolverV2 {

    /**
     * One entry per distinct instructions screen. Driver license and government ID keep separate
     * entries because their overrides differ, even though they share every fallback resource.
     */
    enum class Key { DL_FRONT, DL_BACK, GOV_FRONT, GOV_BACK, PASSPORT_FRONT, PASSPORT_EPASSPORT, SELFIE }

    fun resolve(
        idType: IdType,
        pictureType: PictureType,
        context: Context,
        isMrzValid: Boolean,
        isNfcAvailable: Boolean
    ): InstructionsUiModelV2 {
        // keyOf runs before any Context lookup, so an unsupported ID/picture combination throws
        // IllegalArgumentException before any strings are resolved.
        val key = keyOf(idType, pictureType)

        // Special states
        when {
            // The MRZ check comes before the NFC check, so when both flags are false only the MRZ
            // warning is shown. Both warning states keep the normal video, image, title and
            // subtitle. They drop the steps title and any override steps, hide Continue and offer
            // Skip instead.
            key == Key.PASSPORT_EPASSPORT && !isMrzValid -> {
                return InstructionsUiModelV2(
                    videoPath     = resolveVideoPath(key),
                    imageUrl      = resolveImageUrl(key, context),
                    textTitle     = resolveTitle(key, context),
                    textSubtitle  = resolveSubtitle(key, context),
                    stepsTitle    = null,
                    steps         = listOf(
                        InstructionStep(
                            header    = context.getString(R.string.instructions_epassport_mrz_warning_title),
                            body      = context.getString(R.string.instructions_epassport_mrz_warning_body),
                            isWarning = true,
                            icon      = Icons.Rounded.WarningAmber
                        )
                    ),
                    showContinueButton = false,
                    showSkipButton = true
                )
            }
            // Reached only when the MRZ is valid, so this NFC warning never appears together with
            // the MRZ warning.
            key == Key.PASSPORT_EPASSPORT && !isNfcAvailable -> {
                return InstructionsUiModelV2(
                    videoPath     = resolveVideoPath(key),
                    imageUrl      = resolveImageUrl(key, context),
                    textTitle     = resolveTitle(key, context),
                    textSubtitle  = resolveSubtitle(key, context),
                    stepsTitle    = null,
                    steps         = listOf(
                        InstructionStep(
                            header    = context.getString(R.string.instructions_epassport_nfc_warning_title),
                            body      = context.getString(R.string.instructions_epassport_nfc_warning_body),
                            isWarning = true,
                            icon      = Icons.Rounded.WarningAmber
                        )
                    ),
                    showContinueButton = false,
                    showSkipButton = true
                )
            }
        }

        // Normal path for every key, including e-passport when both flags are true.
        // showContinueButton is omitted, so the constructor default applies. Skip is offered only
        // for the e-passport key.
        return InstructionsUiModelV2(
            videoPath     = resolveVideoPath(key),
            imageUrl      = resolveImageUrl(key, context),
            textTitle     = resolveTitle(key, context),
            textSubtitle  = resolveSubtitle(key, context),
            stepsTitle    = resolveStepsTitle(key, context),
            steps         = resolveSteps(key, context),
            showSkipButton = key == Key.PASSPORT_EPASSPORT
        )
    }

    // ─── Resolvers ───────────────────────────────────────────────────────────

    private fun resolveVideoPath(key: Key): String? =
        overrideVideoPath(key)?.takeIf { it.isNotBlank() }

    /**
     * A blank override string is returned as is here, whereas the video path treats blank as
     * absent. Without an override, DL_FRONT yields an android.resource URI built from the package
     * name and the front_id drawable id.
     */
    private fun resolveImageUrl(key: Key, context: Context): String =
        overrideImageUrl(key) ?: fallbackImageUrl(context, fallbackImageRes(key))

    /**
     * Override wins whenever it is non-null; otherwise the key's fallback string resource is read
     * through the given Context.
     */
    private fun resolveTitle(key: Key, context: Context): String =
        overrideTitle(key) ?: context.getString(fallbackTitleRes(key))

    private fun resolveSubtitle(key: Key, context: Context): String =
        overrideSubtitle(key) ?: context.getString(fallbackSubTitleRes(key))

    /**
     * Only the e-passport default steps get a section heading; every other key returns null.
     */
    private fun resolveStepsTitle(key: Key, context: Context): String? =
        when (key) {
            Key.PASSPORT_EPASSPORT -> context.getString(R.string.instructions_epassport_how_to_scan)
            else -> null
        }

    /**
     * Turns either the theme's step list or the local defaults into InstructionStep items for the
     * normal resolve path.
     */
    private fun resolveSteps(key: Key, context: Context): List<InstructionStep> {
        // Theme-provided steps take precedence over the local defaults
        val overrideSteps = overrideSteps(key)
        // An empty override list counts as absent, so the local defaults are used instead of
        // showing no steps.
        if (!overrideSteps.isNullOrEmpty()) {
            // Override items keep their order and supply only header text, a remote icon URL and
            // the warning flag. No number, body or vector icon is set for them.
            return overrideSteps.map { item ->
                InstructionStep(
                    header    = item.text,
                    iconUrl   = item.iconUrl,
                    isWarning = item.isWarning,
                )
            }
        }

        when (key) {
            // E-passport defaults: three numbered steps (1 to 3) followed by an unnumbered warning
            // step with a body and the warning icon.
            Key.PASSPORT_EPASSPORT -> {
                return listOf(
                    InstructionStep(
                        number    = 1,
                        header    = context.getString(R.string.instructions_epassport_step_1)
                    ),
                    InstructionStep(
                        number    = 2,
                        header    = context.getString(R.string.instructions_epassport_step_2)
                    ),
                    InstructionStep(
                        number    = 3,
                        header    = context.getString(R.string.instructions_epassport_step_3)
                    ),
                    InstructionStep(
                        header    = context.getString(R.string.instructions_epassport_important_title),
                        body      = context.getString(R.string.instructions_epassport_important_body),
                        isWarning = true,
                        icon      = Icons.Rounded.WarningAmber
                    )
                )
            }

            else -> {
                // Every other key gets one unnumbered info step whose header is the body text,
                // taken from the override or the fallback resource.
                return listOf(
                    InstructionStep(
                        header    = resolveBody(key, context),
                        icon      = Icons.Outlined.Info
                    )
                )
            }
        }
    }

    /**
     * Called only from the non-e-passport default branch of resolveSteps.
     */
    private fun resolveBody(key: Key, context: Context): String =
        overrideBody(key) ?: context.getString(fallbackBodyRes(key))

    // ─── V2 overrides ────────────────────────────────────────────────────────

    private fun overrideTitle(key: Key): String? = when (key) {
        // A null value from any of these override mappings makes the matching resolver fall back
        // to local resources.
        Key.DL_FRONT        -> driverLicenseInstructionsFrontTitleV2
        Key.DL_BACK         -> driverLicenseInstructionsBackTitleV2
        Key.GOV_FRONT       -> governmentIdInstructionsFrontTitleV2
        Key.GOV_BACK        -> governmentIdInstructionsBackTitleV2
        Key.PASSPORT_FRONT  -> passportInstructionsTitleV2
        Key.PASSPORT_EPASSPORT -> ePassportInstructionsTitleV2
        Key.SELFIE          -> selfieInstructionsTitleV2
    }

    /**
     * Subtitle overrides, mapped per key exactly like the titles.
     */
    private fun overrideSubtitle(key: Key): String? = when (key) {
        Key.DL_FRONT        -> driverLicenseInstructionsFrontSubtitleV2
        Key.DL_BACK         -> driverLicenseInstructionsBackSubtitleV2
        Key.GOV_FRONT       -> governmentIdInstructionsFrontSubtitleV2
        Key.GOV_BACK        -> governmentIdInstructionsBackSubtitleV2
        Key.PASSPORT_FRONT  -> passportInstructionsSubtitleV2
        Key.PASSPORT_EPASSPORT -> ePassportInstructionsSubtitleV2
        Key.SELFIE          -> selfieInstructionsSubtitleV2
    }

    private fun overrideBody(key: Key): String? = when (key) {
        Key.DL_FRONT        -> driverLicenseInstructionsFrontBodyV2
        Key.DL_BACK         -> driverLicenseInstructionsBackBodyV2
        Key.GOV_FRONT       -> governmentIdInstructionsFrontBodyV2
        Key.GOV_BACK        -> governmentIdInstructionsBackBodyV2
        Key.PASSPORT_FRONT  -> passportInstructionsBodyV2
        Key.PASSPORT_EPASSPORT -> ePassportInstructionsBodyV2
        Key.SELFIE          -> selfieInstructionsBodyV2
    }

    /**
     * Returns theme-defined step items. resolveSteps treats both null and empty as no override.
     */
    private fun overrideSteps(key: Key): List<OnBoardIdTheme.InstructionItem>? = when (key) {
        Key.DL_FRONT        -> driverLicenseInstructionsFrontStepsV2
        Key.DL_BACK         -> driverLicenseInstructionsBackStepsV2
        Key.GOV_FRONT       -> governmentIdInstructionsFrontStepsV2
        Key.GOV_BACK        -> governmentIdInstructionsBackStepsV2
        Key.PASSPORT_FRONT  -> passportInstructionsStepsV2
        Key.PASSPORT_EPASSPORT -> ePassportInstructionsStepsV2
        Key.SELFIE          -> selfieInstructionsStepsV2
    }

    /**
     * resolveVideoPath also discards blank strings from this mapping, returning null instead.
     */
    private fun overrideVideoPath(key: Key): String? = when (key) {
        Key.DL_FRONT        -> driverLicenseInstructionsFrontVideoPathV2
        Key.DL_BACK         -> driverLicenseInstructionsBackVideoPathV2
        Key.GOV_FRONT       -> governmentIdInstructionsFrontVideoPathV2
        Key.GOV_BACK        -> governmentIdInstructionsBackVideoPathV2
        Key.PASSPORT_FRONT  -> passportInstructionsVideoPathV2
        Key.PASSPORT_EPASSPORT -> ePassportInstructionsVideoPathV2
        Key.SELFIE          -> selfieInstructionsVideoPathV2
    }

    private fun overrideImageUrl(key: Key): String? = when (key) {
        Key.DL_FRONT        -> driverLicenseInstructionsFrontImageUrlV2
        Key.DL_BACK         -> driverLicenseInstructionsBackImageUrlV2
        Key.GOV_FRONT       -> governmentIdInstructionsFrontImageUrlV2
        Key.GOV_BACK        -> governmentIdInstructionsBackImageUrlV2
        Key.PASSPORT_FRONT  -> passportInstructionsImageUrlV2
        Key.PASSPORT_EPASSPORT -> ePassportInstructionsImageUrlV2
        Key.SELFIE          -> selfieInstructionsImageUrlV2
    }

    // ─── Fallbacks ────────────────────────────────────────────────────────────

    private fun fallbackImageUrl(context: Context, resId: Int): String =
        "android.resource://${context.packageName}/$resId"

    /**
     * Driver license and government ID share the same front and back drawables; only the override
     * layer tells them apart.
     */
    private fun fallbackImageRes(key: Key): Int = when (key) {
        Key.DL_FRONT, Key.GOV_FRONT -> R.drawable.front_id
        Key.DL_BACK, Key.GOV_BACK   -> R.drawable.back_id
        Key.PASSPORT_FRONT          -> R.drawable.passport
        Key.PASSPORT_EPASSPORT      -> R.drawable.epassport_id
        Key.SELFIE                  -> R.drawable.selfie_id
    }

    /**
     * Fallback titles are shared the same way: DL and GOV map to the same front and back strings.
     */
    private fun fallbackTitleRes(key: Key): Int = when (key) {
        Key.DL_FRONT, Key.GOV_FRONT -> R.string.instructions_title_front
        Key.DL_BACK, Key.GOV_BACK   -> R.string.instructions_title_back
        Key.PASSPORT_FRONT          -> R.string.instructions_title_passport
        Key.PASSPORT_EPASSPORT      -> R.string.instructions_title_epassport
        Key.SELFIE                  -> R.string.instructions_title_selfie
    }

    private fun fallbackSubTitleRes(key: Key): Int = when (key) {
        Key.DL_FRONT, Key.GOV_FRONT -> R.string.instructions_subtitle_front
        Key.DL_BACK, Key.GOV_BACK   -> R.string.instructions_subtitle_back
        Key.PASSPORT_FRONT          -> R.string.instructions_subtitle_passport
        Key.PASSPORT_EPASSPORT      -> R.string.instructions_subtitle_epassport
        Key.SELFIE                  -> R.string.instructions_subtitle_selfie
    }

    /**
     * Fallback body text, read only through resolveBody.
     */
    private fun fallbackBodyRes(key: Key): Int = when (key) {
        Key.DL_FRONT, Key.GOV_FRONT -> R.string.instructions_body_front
        Key.DL_BACK, Key.GOV_BACK   -> R.string.instructions_body_back
        Key.PASSPORT_FRONT          -> R.string.instructions_body_passport
        Key.PASSPORT_EPASSPORT      -> R.string.instructions_body_epassport
        Key.SELFIE                  -> R.string.instructions_body_selfie
    }

    /**
     * SELFIE or LIVENESS picture types map to Key.SELFIE whatever the ID type. For example,
     * PASSPORT with LIVENESS, or even BIOMETRICS with SELFIE, returns SELFIE rather than throwing.
     */
    private fun keyOf(idType: IdType, pictureType: PictureType): Key {
        if (pictureType == PictureType.SELFIE || pictureType == PictureType.LIVENESS) return Key.SELFIE
        return when (idType) {
            // Driver licenses accept only FRONT and BACK; any other picture type that is not a
            // selfie throws.
            IdType.DRIVERS_LICENSE -> when (pictureType) {
                PictureType.FRONT -> Key.DL_FRONT
                PictureType.BACK  -> Key.DL_BACK
                else -> illegal(idType, pictureType)
            }
            IdType.GOVERNMENT_ID -> when (pictureType) {
                PictureType.FRONT -> Key.GOV_FRONT
                PictureType.BACK  -> Key.GOV_BACK
                else -> illegal(idType, pictureType)
            }
            // Passports accept FRONT and EPASSPORT but not BACK, so PASSPORT with BACK throws.
            IdType.PASSPORT -> when (pictureType) {
                PictureType.FRONT     -> Key.PASSPORT_FRONT
                PictureType.EPASSPORT -> Key.PASSPORT_EPASSPORT
                else -> illegal(idType, pictureType)
            }
            // BIOMETRICS reaches this branch only with a non-selfie picture type, and always
            // throws there.
            IdType.BIOMETRICS -> illegal(idType, pictureType)
        }
    }

    /**
     * Declared as returning Nothing so it can serve as a branch of the when expressions in keyOf
     * that must yield a Key.
     */
    private fun illegal(idType: IdType, pictureType: PictureType): Nothing =
        throw IllegalArgumentException("Illegal picture type: $pictureType, idType:$idType")
}
