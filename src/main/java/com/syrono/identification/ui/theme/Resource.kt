/*
 * Keeps instruction content as top-level Compose snapshot state, so any composable that reads a
 * property recomposes when it is reassigned. There is no owning object: every property is a global
 * that any code in the process can read or write. Each property starts as null, so readers must
 * handle the case where nothing has been assigned. Content is split into a V1 set (text, bitmap,
 * video path) and a V2 set (title, subtitle, body, steps, image URL, video path), and each set
 * covers the same seven instruction screens. currentUiVersion sits alongside both sets.
 */
package com.syrono.identification.ui.theme

import android.graphics.Bitmap
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrono.model.OnBoardIdTheme
import com.syrono.model.UiVersion

/**
 * Starts at UiVersion.V2 and stays there until some caller assigns another value. Because it is
 * snapshot state, a composable that branches on it recomposes when it changes.
 */
var currentUiVersion by mutableStateOf(UiVersion.V2)

// ---------------------------------------------------------------------
// V1 video paths
// ---------------------------------------------------------------------
var driverLicenseInstructionsFrontVideoPathV1 by mutableStateOf<String?>(null)
/**
 * Each screen has its own nullable path, so a front path can be set while the matching back path
 * stays null.
 */
var driverLicenseInstructionsBackVideoPathV1 by mutableStateOf<String?>(null)
var governmentIdInstructionsFrontVideoPathV1 by mutableStateOf<String?>(null)
var governmentIdInstructionsBackVideoPathV1 by mutableStateOf<String?>(null)
var passportInstructionsVideoPathV1 by mutableStateOf<String?>(null)
var ePassportInstructionsVideoPathV1 by mutableStateOf<String?>(null)
var selfieInstructionsVideoPathV1 by mutableStateOf<String?>(null)

// ---------------------------------------------------------------------
// V1 state
// ---------------------------------------------------------------------

// V1 text
var driverLicenseInstructionsFrontTextV1 by mutableStateOf<String?>(null)
/**
 * With the default structural equality policy, assigning a string equal to the current one, such
 * as "Hold steady" twice, triggers no recomposition.
 */
var driverLicenseInstructionsBackTextV1 by mutableStateOf<String?>(null)
var governmentIdInstructionsFrontTextV1 by mutableStateOf<String?>(null)
var governmentIdInstructionsBackTextV1 by mutableStateOf<String?>(null)
var passportInstructionsTextV1 by mutableStateOf<String?>(null)
var ePassportInstructionsTextV1 by mutableStateOf<String?>(null)
var selfieInstructionsTextV1 by mutableStateOf<String?>(null)

// V1 images
var driverLicenseInstructionsFrontImageV1 by mutableStateOf<Bitmap?>(null)
/**
 * A Bitmap assigned here stays referenced, and so stays in memory, until the property is set to
 * another bitmap or to null.
 */
var driverLicenseInstructionsBackImageV1 by mutableStateOf<Bitmap?>(null)
var governmentIdInstructionsFrontImageV1 by mutableStateOf<Bitmap?>(null)
var governmentIdInstructionsBackImageV1 by mutableStateOf<Bitmap?>(null)
var passportInstructionsImageV1 by mutableStateOf<Bitmap?>(null)
var ePassportInstructionsImageV1 by mutableStateOf<Bitmap?>(null)
var selfieInstructionsImageV1 by mutableStateOf<Bitmap?>(null)

// ---------------------------------------------------------------------
// V2 state
// ---------------------------------------------------------------------

// V2: Driver License Instructions (front)
var driverLicenseInstructionsFrontTitleV2 by mutableStateOf<String?>(null)
/**
 * The four V2 fields for one screen (title, subtitle, body and steps) are separate states. Each
 * can be null on its own, and each assignment is observed on its own.
 */
var driverLicenseInstructionsFrontSubtitleV2 by mutableStateOf<String?>(null)
var driverLicenseInstructionsFrontBodyV2: String? by mutableStateOf<String?>(null)
/**
 * Null and an empty list are different values here. A reader that only checks for null still gets
 * an empty list when zero steps were assigned. Replacing the list with a new one of equal content
 * does not trigger recomposition.
 */
var driverLicenseInstructionsFrontStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Driver License Instructions (back)
var driverLicenseInstructionsBackTitleV2 by mutableStateOf<String?>(null)
var driverLicenseInstructionsBackSubtitleV2 by mutableStateOf<String?>(null)
var driverLicenseInstructionsBackBodyV2: String? by mutableStateOf<String?>(null)
var driverLicenseInstructionsBackStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Government ID Instructions (front)
var governmentIdInstructionsFrontTitleV2 by mutableStateOf<String?>(null)
var governmentIdInstructionsFrontSubtitleV2 by mutableStateOf<String?>(null)
var governmentIdInstructionsFrontBodyV2: String? by mutableStateOf<String?>(null)
var governmentIdInstructionsFrontStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Government ID Instructions (back)
var governmentIdInstructionsBackTitleV2 by mutableStateOf<String?>(null)
var governmentIdInstructionsBackSubtitleV2 by mutableStateOf<String?>(null)
var governmentIdInstructionsBackBodyV2: String? by mutableStateOf<String?>(null)
var governmentIdInstructionsBackStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Passport Instructions
var passportInstructionsTitleV2 by mutableStateOf<String?>(null)
var passportInstructionsSubtitleV2 by mutableStateOf<String?>(null)
var passportInstructionsBodyV2: String? by mutableStateOf<String?>(null)
var passportInstructionsStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: ePassport Instructions
var ePassportInstructionsTitleV2 by mutableStateOf<String?>(null)
var ePassportInstructionsSubtitleV2 by mutableStateOf<String?>(null)
var ePassportInstructionsBodyV2: String? by mutableStateOf<String?>(null)
var ePassportInstructionsStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2: Selfie Instructions
var selfieInstructionsTitleV2 by mutableStateOf<String?>(null)
var selfieInstructionsSubtitleV2 by mutableStateOf<String?>(null)
var selfieInstructionsBodyV2: String? by mutableStateOf<String?>(null)
var selfieInstructionsStepsV2 by mutableStateOf<List<OnBoardIdTheme.InstructionItem>?>(null)

// V2 image URLs
var driverLicenseInstructionsFrontImageUrlV2 by mutableStateOf<String?>(null)
/**
 * The V2 image is held as a URL string rather than a decoded Bitmap, unlike the V1 images above.
 */
var driverLicenseInstructionsBackImageUrlV2 by mutableStateOf<String?>(null)
var governmentIdInstructionsFrontImageUrlV2 by mutableStateOf<String?>(null)
var governmentIdInstructionsBackImageUrlV2 by mutableStateOf<String?>(null)
var passportInstructionsImageUrlV2 by mutableStateOf<String?>(null)
var ePassportInstructionsImageUrlV2 by mutableStateOf<String?>(null)
var selfieInstructionsImageUrlV2 by mutableStateOf<String?>(null)

// V2 video paths
var driverLicenseInstructionsFrontVideoPathV2 by mutableStateOf<String?>(null)
/**
 * The V2 video paths are kept apart from the V1 paths, so setting one version's path leaves the
 * other version's path for the same screen unchanged.
 */
var driverLicenseInstructionsBackVideoPathV2 by mutableStateOf<String?>(null)
var governmentIdInstructionsFrontVideoPathV2 by mutableStateOf<String?>(null)
var governmentIdInstructionsBackVideoPathV2 by mutableStateOf<String?>(null)
var passportInstructionsVideoPathV2 by mutableStateOf<String?>(null)
var ePassportInstructionsVideoPathV2 by mutableStateOf<String?>(null)
var selfieInstructionsVideoPathV2 by mutableStateOf<String?>(null)
