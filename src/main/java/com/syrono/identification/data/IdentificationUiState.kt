/*
 * Holds one immutable snapshot of identification screen state: document type and country, ordered
 * required pictures with a current index, camera and flow status, frame analysis, result and
 * ePassport progress.
 */
package com.syrono.identification.data

import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.view.nfc.config.EPassportScanProgress
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.ResultInfo

data class IdentificationUiState(
    val idType: IdType,
    val idCountry: IdCountry?,
    val currentPictureIndex: Int = 0,
    val picturesRequired: List<Picture> = listOf(),
    val cameraStatus: CameraStatus = CameraStatus.IDLE,
    val identificationStatus: IdentificationStatus = IdentificationStatus.DISPLAYING_INSTRUCTIONS,
    val frameAnalysisResult: FrameAnalysisResult? = null,
    val resultInfo: ResultInfo? = null,
    val ePassportScanProgress: EPassportScanProgress = EPassportScanProgress.IDLE,
    val failedStepIndex: Int = -1
)
