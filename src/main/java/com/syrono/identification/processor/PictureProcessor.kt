/*
 * Routes capture work to one of five processors by picture type. FRONT is split by id type:
 * passports go to the passport processor and other ids to the front-id processor. start and
 * processImageFrame apply identical routing, so the processor whose timer was started is the one
 * fed frames. EPASSPORT has no camera processor: start does nothing and frames report NOT_FOUND.
 * At the picture stage, EPASSPORT and LIVENESS pictures come back unchanged.
 */
package com.syrono.identification.processor

import androidx.camera.core.ImageProxy
import com.syrono.identification.data.Picture
import com.syrono.identification.data.PictureMetadata
import com.syrono.identification.data.Validation
import com.syrono.identification.processor.data.AnalysisResult
import com.syrono.identification.processor.data.DetectionResult
import com.syrono.identification.processor.data.FrameAnalysisResult
import com.syrono.identification.processor.impl.BackIdProcessor
import com.syrono.identification.processor.impl.FrontIdProcessor
import com.syrono.identification.processor.impl.LivenessProcessor
import com.syrono.identification.processor.impl.PassportProcessor
import com.syrono.identification.processor.impl.SelfieProcessor
import com.syrono.model.IdCountry
import com.syrono.model.IdType
import com.syrono.model.PictureType

internal class PictureProcessor(
    private val frontIdProcessor: FrontIdProcessor,
    private val backIdProcessor: BackIdProcessor,
    private val passportProcessor: PassportProcessor,
    private val selfieProcessor: SelfieProcessor,
    private val livenessProcessor: LivenessProcessor
) {

    /**
     * Call before frames arrive for the same id and picture type, because this resets the chosen
     * processor's valid-frame count and timeout.
     */
    fun start(idType: IdType, pictureType: PictureType) {
        when (pictureType) {
            PictureType.FRONT -> {
                if(idType == IdType.PASSPORT) {
                    passportProcessor.start()
                } else {
                    frontIdProcessor.start()
                }
            }
            PictureType.BACK -> backIdProcessor.start()
            PictureType.SELFIE -> selfieProcessor.start()
            PictureType.LIVENESS -> livenessProcessor.start()
            PictureType.EPASSPORT -> {}
        }
    }

    suspend fun processImageFrame(imageProxy: ImageProxy,
                                  idType: IdType,
                                  pictureType: PictureType,
                                  pictureMetadata: PictureMetadata?): FrameAnalysisResult? {
        return when (pictureType) {
            PictureType.FRONT -> {
                if(idType == IdType.PASSPORT) {
                    passportProcessor.processFrame(imageProxy, pictureMetadata)
                } else {
                    frontIdProcessor.processFrame(imageProxy, pictureMetadata)
                }
            }
            PictureType.BACK ->                 backIdProcessor.processFrame(imageProxy, pictureMetadata)
            PictureType.SELFIE -> selfieProcessor.processFrame(imageProxy, pictureMetadata)
            PictureType.LIVENESS -> livenessProcessor.processFrame(imageProxy, pictureMetadata)
            // EPASSPORT frames always report NOT_FOUND with an empty detection, so they never
            // reach SUCCESSFUL.
            PictureType.EPASSPORT -> FrameAnalysisResult(AnalysisResult.NOT_FOUND, DetectionResult(false))
        }
    }

    suspend fun processPicture(
        picture: Picture,
        idType: IdType,
        idCountry: IdCountry? = null,
        onValidationComplete: ((validation: Validation, isSuccessful: Boolean) -> Unit)? = null,
    ): Picture {
        // Routing uses the picture's own type, not a separate argument, so the same picture cannot
        // be sent to another processor.
        return when(picture.pictureType) {
            PictureType.FRONT -> {
                if(idType == IdType.PASSPORT)
                    passportProcessor.processPicture(picture, null, onValidationComplete)
                else
                    frontIdProcessor.processPicture(picture, Pair(idType, idCountry), onValidationComplete)
            }
            PictureType.BACK -> backIdProcessor.processPicture(picture, null, onValidationComplete)
            PictureType.SELFIE -> selfieProcessor.processPicture(picture, null, onValidationComplete)
            // No processor runs for these types, so onValidationComplete is not invoked.
            PictureType.LIVENESS, PictureType.EPASSPORT -> picture
        }
    }
}
