package com.syrono.identification.ui

import android.graphics.Bitmap

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.syrono.identification.ui.theme.setCurrentUiVersion
import com.syrono.identification.ui.theme.setOnBoardIdPrimaryColorV1
import com.syrono.identification.ui.theme.setOnBoardIdOnPrimaryColorV1
import com.syrono.identification.ui.theme.setOnBoardIdSecondaryColorV1
import com.syrono.identification.ui.theme.setOnBoardIdOnSecondaryColorV1
import com.syrono.identification.ui.theme.setOnBoardIdCornerRadiusButtonV1
import com.syrono.identification.ui.theme.setOnBoardIdTextPrimaryV1
import com.syrono.identification.ui.theme.setOnBoardIdBackgroundV2
import com.syrono.identification.ui.theme.setOnBoardIdSurfaceV2
import com.syrono.identification.ui.theme.setOnBoardIdBorderV2
import com.syrono.identification.ui.theme.setOnBoardIdTextPrimaryV2
import com.syrono.identification.ui.theme.setOnBoardIdTextSecondaryV2
import com.syrono.identification.ui.theme.setOnBoardIdTextBodyV2
import com.syrono.identification.ui.theme.setOnBoardIdPrimaryColorV2
import com.syrono.identification.ui.theme.setOnBoardIdOnPrimaryColorV2
import com.syrono.identification.ui.theme.setOnBoardIdSecondaryColorV2
import com.syrono.identification.ui.theme.setOnBoardIdOnSecondaryColorV2
import com.syrono.identification.ui.theme.setOnBoardIdCornerRadiusButtonV2

import com.syrono.di.OnboardIdKoinComponent
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.UiVersion

class UiCustomizationRepository : OnboardIdKoinComponent {


    fun setUiVersion(version: UiVersion) {
        setCurrentUiVersion(version)
    }
    /**
     * Set primary color in HEX format "#xxxxxx" ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff
     * If string HEX is not valid an IllegalArgumentException is thrown.
     */
    fun setPrimaryButtonColorV1(hexString: String) {
        setOnBoardIdPrimaryColorV1(Color(hexString.toColor()))
    }

    /**
     * Set the texts color in HEX format "#xxxxxx" used on primary button ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff
     * If string HEX is not valid an IllegalArgumentException is thrown.
     * */
    fun setPrimaryButtonTextColorV1(hexString: String) {
        setOnBoardIdOnPrimaryColorV1(Color(hexString.toColor()))
    }

    /**
     * Set secondary color in HEX format "#xxxxxx" ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff
     * If string HEX is not valid an IllegalArgumentException is thrown.
     */
    fun setSecondaryButtonColorV1(hexString: String) {
        setOnBoardIdSecondaryColorV1(Color(hexString.toColor()))
    }

    /**
     * Set the texts color in HEX format "#xxxxxx" used on secondary button ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff
     * If string HEX is not valid an IllegalArgumentException is thrown.
     * */
    fun setSecondaryButtonTextColorV1(hexString: String) {
        setOnBoardIdOnSecondaryColorV1(Color(hexString.toColor()))
    }

    /** Set the corner radius of the buttons  **/
    fun setButtonsCornerRadiusV1(cornerRadius: Float) {
        setOnBoardIdCornerRadiusButtonV1(cornerRadius.dp)
    }

    /** Set the instructions text color in color format "#xxxxxx" ,examples: #FFFFFF, #FF004D, #023e8a , #ffffff **/
    fun setInstructionsTextColorV1(hexString: String) {
        setOnBoardIdTextPrimaryV1(Color(hexString.toColor()))
    }

    /** Set text displayed in the Front Instructions section for Driver License. **/
    fun setDriverLicenseInstructionsFrontTextV1(text: String) {
        com.syrono.identification.ui.theme.setDriverLicenseInstructionsFrontTextV1(text)
    }

    /** Set text displayed in the Back Instructions section for Driver License. **/
    fun setDriverLicenseInstructionsBackTextV1(text: String) {
        com.syrono.identification.ui.theme.setDriverLicenseInstructionsBackTextV1(text)
    }

    /** Set text displayed in the Front Instructions section for Government ID. **/
    fun setGovernmentIdInstructionsFrontTextV1(text: String) {
        com.syrono.identification.ui.theme.setGovernmentIdInstructionsFrontTextV1(text)
    }

    /** Set text displayed in the Back Instructions section for Government ID. **/
    fun setGovernmentIdInstructionsBackTextV1(text: String) {
        com.syrono.identification.ui.theme.setGovernmentIdInstructionsBackTextV1(text)
    }

    /** Set text displayed in the Instructions section for Passport. **/
    fun setPassportInstructionsTextV1(text: String) {
        com.syrono.identification.ui.theme.setPassportInstructionsTextV1(text)
    }

    /** Set text displayed in the Instructions section for Machine Readable Passport. **/
    fun setEPassportInstructionsTextV1(text: String) {
        com.syrono.identification.ui.theme.setEPassportInstructionsTextV1(text)
    }

    /** Set text displayed in the Instructions section for Selfie. **/
    fun setSelfieInstructionsTextV1(text: String) {
        com.syrono.identification.ui.theme.setSelfieInstructionsTextV1(text)
    }

    /** Set image displayed in the Front Instructions section for Driver License. **/
    fun setDriverLicenseInstructionsFrontImageV1(bitmap: Bitmap) {
        com.syrono.identification.ui.theme.setDriverLicenseInstructionsFrontImageV1(bitmap)
    }

    /** Set image displayed in the Back Instructions section for Driver License. **/
    fun setDriverLicenseInstructionsBackImageV1(bitmap: Bitmap) {
        com.syrono.identification.ui.theme.setDriverLicenseInstructionsBackImageV1(bitmap)
    }

    /** Set image displayed in the Front Instructions section for Government ID. **/
    fun setGovernmentIdInstructionsFrontImageV1(bitmap: Bitmap) {
        com.syrono.identification.ui.theme.setGovernmentIdInstructionsFrontImageV1(bitmap)
    }

    /** Set image displayed in the Back Instructions section for Government ID. **/
    fun setGovernmentIdInstructionsBackImageV1(bitmap: Bitmap) {
        com.syrono.identification.ui.theme.setGovernmentIdInstructionsBackImageV1(bitmap)
    }

    /** Set image displayed in the Instructions section for Passport. **/
    fun setPassportInstructionsImageV1(bitmap: Bitmap) {
        com.syrono.identification.ui.theme.setPassportInstructionsImageV1(bitmap)
    }

    /** Set image displayed in the Instructions section for Machine Readable Passport. **/
    fun setEPassportInstructionsImageV1(bitmap: Bitmap) {
        com.syrono.identification.ui.theme.setEPassportInstructionsImageV1(bitmap)
    }

    /** Set image displayed in the Instructions section for Selfie. **/
    fun setSelfieInstructionsImageV1(bitmap: Bitmap) {
        com.syrono.identification.ui.theme.setSelfieInstructionsImageV1(bitmap)
    }

    /**
     * Set video displayed in the Front Instructions section for Driver License.
     *
     * @param path The name of the video file to be used as the front instruction.
     */
    fun setDriverLicenseInstructionsFrontVideoPathV1(path: String) {
        com.syrono.identification.ui.theme.setDriverLicenseInstructionsFrontVideoPathV1(path)
    }

    /**
     * Set video displayed in the Back Instructions section for Driver License.
     *
     * @param path The name of the file to be used as the back instruction.
     */
    fun setDriverLicenseInstructionsBackVideoPathV1(path: String) {
        com.syrono.identification.ui.theme.setDriverLicenseInstructionsBackVideoPathV1(path)
    }

    /**
     * Set video displayed in the Front Instructions section for Government ID.
     *
     * @param path The name of the file to be used as the front instruction.
     */
    fun setGovernmentIdInstructionsFrontVideoPathV1(path: String) {
        com.syrono.identification.ui.theme.setGovernmentIdInstructionsFrontVideoPathV1(path)
    }

    /**
     * Set video displayed in the Back Instructions section for Government ID.
     *
     * @param path The name of the file to be used as the back instruction.
     */
    fun setGovernmentIdInstructionsBackVideoPathV1(path: String) {
        com.syrono.identification.ui.theme.setGovernmentIdInstructionsBackVideoPathV1(path)
    }

    /**
     * Set video displayed in the Instructions section for Passport.
     *
     * @param path The name of the file to be used as the instruction.
     */
    fun setPassportInstructionsVideoPathV1(path: String) {
        com.syrono.identification.ui.theme.setPassportInstructionsVideoPathV1(path)
    }

    /**
     * Set video displayed in the Instructions section for Machine Readable Passport.
     *
     * @param path The name of the file to be used as the instruction.
     */
    fun setEPassportInstructionsVideoPathV1(path: String) {
        com.syrono.identification.ui.theme.setEPassportInstructionsVideoPathV1(path)
    }

    /**
     * Set video displayed in the Instructions section for Selfie.
     *
     * @param path The name of the file to be used as the instruction.
     */
    fun setSelfieInstructionsVideoPathV1(path: String) {
        com.syrono.identification.ui.theme.setSelfieInstructionsVideoPathV1(path)
    }

    fun applyTheme(theme: OnBoardIdTheme) {
        // Switch to the V2 theme path
        setCurrentUiVersion(UiVersion.V2)

        // Global content colors
        theme.content.background?.let { setOnBoardIdBackgroundV2(Color(it.toColor())) }
        theme.content.surface?.let { setOnBoardIdSurfaceV2(Color(it.toColor())) }
        theme.content.border?.let { setOnBoardIdBorderV2(Color(it.toColor())) }
        theme.content.titleText?.let { setOnBoardIdTextPrimaryV2(Color(it.toColor())) }
        theme.content.subtitleText?.let { setOnBoardIdTextSecondaryV2(Color(it.toColor())) }
        theme.content.bodyText?.let { setOnBoardIdTextBodyV2(Color(it.toColor())) }

        // V2 button colors & geometry
        theme.buttons.primaryBackground?.let { setOnBoardIdPrimaryColorV2(Color(it.toColor())) }
        theme.buttons.primaryText?.let { setOnBoardIdOnPrimaryColorV2(Color(it.toColor())) }
        theme.buttons.secondaryBackground?.let { setOnBoardIdSecondaryColorV2(Color(it.toColor())) }
        theme.buttons.secondaryText?.let { setOnBoardIdOnSecondaryColorV2(Color(it.toColor())) }
        theme.buttons.cornerRadiusDp?.let { setOnBoardIdCornerRadiusButtonV2(it.toFloat().dp) }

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
            instr.imageUrl?.let { url ->
                setInstructionImageUrlV2(instr.idType, instr.pictureType, url)
            }
            instr.videoPath?.let { path ->
                setInstructionVideoV2(instr.idType, instr.pictureType, path)
            }
        }
    }
}
