package com.syrono.identification.ui.theme

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.UiVersion

var CurrentUiVersion: UiVersion = UiVersion.V2

// ---------------------------------------------------------------------
// V1 video paths
// ---------------------------------------------------------------------
var DriverLicenseInstructionsFrontVideoPathV1 by mutableStateOf<String?>(null)
var DriverLicenseInstructionsBackVideoPathV1 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsFrontVideoPathV1 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsBackVideoPathV1 by mutableStateOf<String?>(null)
var PassportInstructionsVideoPathV1 by mutableStateOf<String?>(null)
var EPassportInstructionsVideoPathV1 by mutableStateOf<String?>(null)
var SelfieInstructionsVideoPathV1 by mutableStateOf<String?>(null)

// ---------------------------------------------------------------------
// V1 state
// ---------------------------------------------------------------------

// V1 text
var DriverLicenseInstructionsFrontTextV1 by mutableStateOf<String?>(null)
var DriverLicenseInstructionsBackTextV1 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsFrontTextV1 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsBackTextV1 by mutableStateOf<String?>(null)
var PassportInstructionsTextV1 by mutableStateOf<String?>(null)
var EPassportInstructionsTextV1 by mutableStateOf<String?>(null)
var SelfieInstructionsTextV1 by mutableStateOf<String?>(null)

// V1 images
var DriverLicenseInstructionsFrontImageV1 by mutableStateOf<Bitmap?>(null)
var DriverLicenseInstructionsBackImageV1 by mutableStateOf<Bitmap?>(null)
var GovernmentIdInstructionsFrontImageV1 by mutableStateOf<Bitmap?>(null)
var GovernmentIdInstructionsBackImageV1 by mutableStateOf<Bitmap?>(null)
var PassportInstructionsImageV1 by mutableStateOf<Bitmap?>(null)
var EPassportInstructionsImageV1 by mutableStateOf<Bitmap?>(null)
var SelfieInstructionsImageV1 by mutableStateOf<Bitmap?>(null)

// ---------------------------------------------------------------------
// V2 state
// ---------------------------------------------------------------------

// V2: Driver License Instructions (front)
var DriverLicenseInstructionsFrontTitleV2 by mutableStateOf<String?>(null)
var DriverLicenseInstructionsFrontSubtitleV2 by mutableStateOf<String?>(null)
var DriverLicenseInstructionsFrontBodyV2: String? by mutableStateOf<String?>(null)
var DriverLicenseInstructionsFrontStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Driver License Instructions (back)
var DriverLicenseInstructionsBackTitleV2 by mutableStateOf<String?>(null)
var DriverLicenseInstructionsBackSubtitleV2 by mutableStateOf<String?>(null)
var DriverLicenseInstructionsBackBodyV2: String? by mutableStateOf<String?>(null)
var DriverLicenseInstructionsBackStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Government ID Instructions (front)
var GovernmentIdInstructionsFrontTitleV2 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsFrontSubtitleV2 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsFrontBodyV2: String? by mutableStateOf<String?>(null)
var GovernmentIdInstructionsFrontStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Government ID Instructions (back)
var GovernmentIdInstructionsBackTitleV2 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsBackSubtitleV2 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsBackBodyV2: String? by mutableStateOf<String?>(null)
var GovernmentIdInstructionsBackStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Passport Instructions
var PassportInstructionsTitleV2 by mutableStateOf<String?>(null)
var PassportInstructionsSubtitleV2 by mutableStateOf<String?>(null)
var PassportInstructionsBodyV2: String? by mutableStateOf<String?>(null)
var PassportInstructionsStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: ePassport Instructions
var EPassportInstructionsTitleV2 by mutableStateOf<String?>(null)
var EPassportInstructionsSubtitleV2 by mutableStateOf<String?>(null)
var EPassportInstructionsBodyV2: String? by mutableStateOf<String?>(null)
var EPassportInstructionsStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Selfie Instructions
var SelfieInstructionsTitleV2 by mutableStateOf<String?>(null)
var SelfieInstructionsSubtitleV2 by mutableStateOf<String?>(null)
var SelfieInstructionsBodyV2: String? by mutableStateOf<String?>(null)
var SelfieInstructionsStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2 image URLs
var DriverLicenseInstructionsFrontImageUrlV2 by mutableStateOf<String?>(null)
var DriverLicenseInstructionsBackImageUrlV2 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsFrontImageUrlV2 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsBackImageUrlV2 by mutableStateOf<String?>(null)
var PassportInstructionsImageUrlV2 by mutableStateOf<String?>(null)
var EPassportInstructionsImageUrlV2 by mutableStateOf<String?>(null)
var SelfieInstructionsImageUrlV2 by mutableStateOf<String?>(null)

// V2 video paths
var DriverLicenseInstructionsFrontVideoPathV2 by mutableStateOf<String?>(null)
var DriverLicenseInstructionsBackVideoPathV2 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsFrontVideoPathV2 by mutableStateOf<String?>(null)
var GovernmentIdInstructionsBackVideoPathV2 by mutableStateOf<String?>(null)
var PassportInstructionsVideoPathV2 by mutableStateOf<String?>(null)
var EPassportInstructionsVideoPathV2 by mutableStateOf<String?>(null)
var SelfieInstructionsVideoPathV2 by mutableStateOf<String?>(null)
