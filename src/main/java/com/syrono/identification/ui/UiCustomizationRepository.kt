package com.syrono.identification.ui

import android.graphics.Bitmap

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syrono.identification.ui.theme.currentUiVersion
import com.syrono.identification.ui.theme.onBoardIdPrimaryColorV1
import com.syrono.identification.ui.theme.onBoardIdOnPrimaryColorV1
import com.syrono.identification.ui.theme.onBoardIdSecondaryColorV1
import com.syrono.identification.ui.theme.onBoardIdOnSecondaryColorV1
import com.syrono.identification.ui.theme.onBoardIdCornerRadiusButtonV1
import com.syrono.identification.ui.theme.onBoardIdTextPrimaryV1
import com.syrono.identification.ui.theme.onBoardIdBackgroundV2
import com.syrono.identification.ui.theme.onBoardIdSurfaceV2
import com.syrono.identification.ui.theme.onBoardIdBorderV2
import com.syrono.identification.ui.theme.onBoardIdTextPrimaryV2
import com.syrono.identification.ui.theme.onBoardIdTextSecondaryV2
import com.syrono.identification.ui.theme.onBoardIdTextBodyV2
import com.syrono.identification.ui.theme.onBoardIdPrimaryColorV2
import com.syrono.identification.ui.theme.onBoardIdOnPrimaryColorV2
import com.syrono.identification.ui.theme.onBoardIdSecondaryColorV2
import com.syrono.identification.ui.theme.onBoardIdOnSecondaryColorV2
import com.syrono.identification.ui.theme.onBoardIdCornerRadiusButtonV2
import com.syrono.identification.ui.theme.driverLicenseInstructionsFrontTextV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsBackTextV1
import com.syrono.identification.ui.theme.governmentIdInstructionsFrontTextV1
import com.syrono.identification.ui.theme.governmentIdInstructionsBackTextV1
import com.syrono.identification.ui.theme.passportInstructionsTextV1
import com.syrono.identification.ui.theme.ePassportInstructionsTextV1
import com.syrono.identification.ui.theme.selfieInstructionsTextV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsFrontImageV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsBackImageV1
import com.syrono.identification.ui.theme.governmentIdInstructionsFrontImageV1
import com.syrono.identification.ui.theme.governmentIdInstructionsBackImageV1
import com.syrono.identification.ui.theme.passportInstructionsImageV1
import com.syrono.identification.ui.theme.ePassportInstructionsImageV1
import com.syrono.identification.ui.theme.selfieInstructionsImageV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsFrontVideoPathV1
import com.syrono.identification.ui.theme.driverLicenseInstructionsBackVideoPathV1
import com.syrono.identification.ui.theme.governmentIdInstructionsFrontVideoPathV1
import com.syrono.identification.ui.theme.governmentIdInstructionsBackVideoPathV1
import com.syrono.identification.ui.theme.passportInstructionsVideoPathV1
import com.syrono.identification.ui.theme.ePassportInstructionsVideoPathV1
import com.syrono.identification.ui.theme.selfieInstructionsVideoPathV1

import com.syrono.di.OnboardIdKoinComponent
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.UiVersion

/**
 * Every setter writes straight into shared theme state, so a change is seen by everything that
 * reads those values afterwards, and the last write wins. Nothing here is per instance.
 */
class UiCustomizationRepository : OnboardIdKoinComponent {


    /**
     * This only switches currentUiVersion; values already set for either version are kept.
     * applyTheme sets V2 again regardless of an earlier call here.
     */
    fun setUiVersion(version: UiVersion) {
        currentUiVersion = version
    }
    /**
     * Set primary color in HEX format "#xxxxxx" ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff
     * If string HEX is not valid an IllegalArgumentException is thrown.
     */
    fun setPrimaryButtonColorV1(hexString: String) {
        // Any form accepted by toColor works, not just "#xxxxxx": the "#" is optional and eight
        // digits carry alpha first. For example, "80FF004D" is the same color at about half
        // opacity.
        onBoardIdPrimaryColorV1 = Color(hexString.toColor())
    }

    /**
     * Set the texts color in HEX format "#xxxxxx" used on primary button ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff
     * If string HEX is not valid an IllegalArgumentException is thrown.
     * */
    fun setPrimaryButtonTextColorV1(hexString: String) {
        onBoardIdOnPrimaryColorV1 = Color(hexString.toColor())
    }

    /**
     * Set secondary color in HEX format "#xxxxxx" ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff
     * If string HEX is not valid an IllegalArgumentException is thrown.
     */
    fun setSecondaryButtonColorV1(hexString: String) {
        onBoardIdSecondaryColorV1 = Color(hexString.toColor())
    }

    /**
     * Set the texts color in HEX format "#xxxxxx" used on secondary button ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff
     * If string HEX is not valid an IllegalArgumentException is thrown.
     * */
    fun setSecondaryButtonTextColorV1(hexString: String) {
        onBoardIdOnSecondaryColorV1 = Color(hexString.toColor())
    }

    /** Set the corner radius of the buttons  **/
    fun setButtonsCornerRadiusV1(cornerRadius: Float) {
        // The value is used as dp without any range check, so zero or a negative number is stored
        // as given.
        onBoardIdCornerRadiusButtonV1 = cornerRadius.dp
    }

    /** Set the instructions text color in color format "#xxxxxx" ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff **/
    fun setInstructionsTextColorV1(hexString: String) {
        onBoardIdTextPrimaryV1 = Color(hexString.toColor())
    }

    /** Set text displayed in the Front Instructions section for Driver License. **/
    fun setDriverLicenseInstructionsFrontTextV1(text: String) {
        // The text is stored as given; an empty string replaces the previous text too.
        driverLicenseInstructionsFrontTextV1 = text
    }

    /** Set text displayed in the Back Instructions section for Driver License. **/
    fun setDriverLicenseInstructionsBackTextV1(text: String) {
        driverLicenseInstructionsBackTextV1 = text
    }

    /** Set text displayed in the Front Instructions section for Government ID. **/
    fun setGovernmentIdInstructionsFrontTextV1(text: String) {
        governmentIdInstructionsFrontTextV1 = text
    }

    /** Set text displayed in the Back Instructions section for Government ID. **/
    fun setGovernmentIdInstructionsBackTextV1(text: String) {
        governmentIdInstructionsBackTextV1 = text
    }

    /** Set text displayed in the Instructions section for Passport. **/
    fun setPassportInstructionsTextV1(text: String) {
        passportInstructionsTextV1 = text
    }

    /** Set text displayed in the Instructions section for Machine Readable Passport. **/
    fun setEPassportInstructionsTextV1(text: String) {
        ePassportInstructionsTextV1 = text
    }

    /** Set text displayed in the Instructions section for Selfie. **/
    fun setSelfieInstructionsTextV1(text: String) {
        selfieInstructionsTextV1 = text
    }

    /** Set image displayed in the Front Instructions section for Driver License. **/
    fun setDriverLicenseInstructionsFrontImageV1(bitmap: Bitmap) {
        // Only the reference is stored. Recycling or changing the bitmap afterwards changes what
        // is later read from this property.
        driverLicenseInstructionsFrontImageV1 = bitmap
    }

    /** Set image displayed in the Back Instructions section for Driver License. **/
    fun setDriverLicenseInstructionsBackImageV1(bitmap: Bitmap) {
        driverLicenseInstructionsBackImageV1 = bitmap
    }

    /** Set image displayed in the Front Instructions section for Government ID. **/
    fun setGovernmentIdInstructionsFrontImageV1(bitmap: Bitmap) {
        governmentIdInstructionsFrontImageV1 = bitmap
    }

    /** Set image displayed in the Back Instructions section for Government ID. **/
    fun setGovernmentIdInstructionsBackImageV1(bitmap: Bitmap) {
        governmentIdInstructionsBackImageV1 = bitmap
    }

    /** Set image displayed in the Instructions section for Passport. **/
    fun setPassportInstructionsImageV1(bitmap: Bitmap) {
        passportInstructionsImageV1 = bitmap
    }

    /** Set image displayed in the Instructions section for Machine Readable Passport. **/
    fun setEPassportInstructionsImageV1(bitmap: Bitmap) {
        ePassportInstructionsImageV1 = bitmap
    }

    /** Set image displayed in the Instructions section for Selfie. **/
    fun setSelfieInstructionsImageV1(bitmap: Bitmap) {
        selfieInstructionsImageV1 = bitmap
    }

    /**
     * Set video displayed in the Front Instructions section for Driver License.
     *
     * @param path The name of the video file to be used as the front instruction.
     */
    fun setDriverLicenseInstructionsFrontVideoPathV1(path: String) {
        // The path is stored as given, with no check that the file exists.
        driverLicenseInstructionsFrontVideoPathV1 = path
    }

    /**
     * Set video displayed in the Back Instructions section for Driver License.
     *
     * @param path The name of the file to be used as the back instruction.
     */
    fun setDriverLicenseInstructionsBackVideoPathV1(path: String) {
        driverLicenseInstructionsBackVideoPathV1 = path
    }

    /**
     * Set video displayed in the Front Instructions section for Government ID.
     *
     * @param path The name of the file to be used as the front instruction.
     */
    fun setGovernmentIdInstructionsFrontVideoPathV1(path: String) {
        governmentIdInstructionsFrontVideoPathV1 = path
    }

    /**
     * Set video displayed in the Back Instructions section for Government ID.
     *
     * @param path The name of the file to be used as the back instruction.
     */
    fun setGovernmentIdInstructionsBackVideoPathV1(path: String) {
        governmentIdInstructionsBackVideoPathV1 = path
    }

    /**
     * Set video displayed in the Instructions section for Passport.
     *
     * @param path The name of the file to be used as the instruction.
     */
    fun setPassportInstructionsVideoPathV1(path: String) {
        passportInstructionsVideoPathV1 = path
    }

    /**
     * Set video displayed in the Instructions section for Machine Readable Passport.
     *
     * @param path The name of the file to be used as the instruction.
     */
    fun setEPassportInstructionsVideoPathV1(path: String) {
        ePassportInstructionsVideoPathV1 = path
    }

    /**
     * Set video displayed in the Instructions section for Selfie.
     *
     * @param path The name of the file to be used as the instruction.
     */
    fun setSelfieInstructionsVideoPathV1(path: String) {
        selfieInstructionsVideoPathV1 = path
    }

    /**
     * This forces V2 even if setUiVersion chose otherwise. Null theme fields leave the previous
     * value in place, so repeated calls layer on top of each other. A malformed color throws
     * IllegalArgumentException partway through. The version switch and the fields applied before
     * it stay in effect, and the fields after it stay unchanged.
     */
    fun applyTheme(theme: OnBoardIdTheme) {
        // Switch to the V2 theme path
        currentUiVersion = UiVersion.V2

        // Global content colors
        theme.content.background?.let { onBoardIdBackgroundV2 = Color(it.toColor()) }
        theme.content.surface?.let { onBoardIdSurfaceV2 = Color(it.toColor()) }
        theme.content.border?.let { onBoardIdBorderV2 = Color(it.toColor()) }
        theme.content.titleText?.let { onBoardIdTextPrimaryV2 = Color(it.toColor()) }
        theme.content.subtitleText?.let { onBoardIdTextSecondaryV2 = Color(it.toColor()) }
        theme.content.bodyText?.let { onBoardIdTextBodyV2 = Color(it.toColor()) }

        // V2 button colors & geometry
        theme.buttons.primaryBackground?.let { onBoardIdPrimaryColorV2 = Color(it.toColor()) }
        theme.buttons.primaryText?.let { onBoardIdOnPrimaryColorV2 = Color(it.toColor()) }
        theme.buttons.secondaryBackground?.let { onBoardIdSecondaryColorV2 = Color(it.toColor()) }
        theme.buttons.secondaryText?.let { onBoardIdOnSecondaryColorV2 = Color(it.toColor()) }
        // cornerRadiusDp is converted to Float before wrapping it as dp; no range check is made.
        theme.buttons.cornerRadiusDp?.let { onBoardIdCornerRadiusButtonV2 = it.toFloat().dp }

        // Instruction text, image and video overrides
        theme.instructions.forEach { instr ->
            setInstructionTextV2(
                idType = instr.idType,
                pictureType = instr.pictureType,
                title = instr.title,
                subtitle = instr.subtitle,
                body = instr.body,
                steps = instr.steps,
            )
            // When imageUrl or videoPath is null, no call is made, so anything set earlier for
            // that idType and pictureType stays.
            instr.imageUrl?.let { url ->
                setInstructionImageUrlV2(instr.idType, instr.pictureType, url)
            }
            instr.videoPath?.let { path ->
                setInstructionVideoV2(instr.idType, instr.pictureType, path)
            }
        }
    }
}
