/*
 * Maps the app-side Picture onto the model Picture, taking the file path, the barcode, passport
 * and e-passport content from the metadata. Liveness information is built only for LIVENESS
 * pictures. The JvmName annotation names the JVM facade class PictureKt for Java callers.
 */
@file:JvmName("PictureKt")

package com.syrono.identification.data

import com.syrono.data.transactions.model.toCaptureIdBarcode
import com.syrono.data.transactions.model.toCaptureIdEPassportContent
import com.syrono.data.transactions.model.toCaptureIdLivenessActionAttempts
import com.syrono.data.transactions.model.toCaptureIdPassportContent
import com.syrono.model.LivenessInformation
import com.syrono.model.PictureType

fun Picture.toCaptureIdPicture(): com.syrono.model.Picture {
    return com.syrono.model.Picture(
        path = file?.absolutePath,
        barcodes = pictureMetadata.barcode?.let {
            // A single barcode becomes a one-element list, and no barcode becomes an empty list
            // rather than null.
            mutableListOf(it.toCaptureIdBarcode())
        } ?: mutableListOf(),
        passportContent = pictureMetadata.passportContent?.toCaptureIdPassportContent(),
        ePassportContent = pictureMetadata.ePassportContent?.toCaptureIdEPassportContent(),
        livenessInformation = if (pictureType == PictureType.LIVENESS) {
            // Any other picture type sends null liveness information.
            LivenessInformation(
                isLive = pictureMetadata.isLive,
                // Share of passed liveness actions over all attempted actions
                livenessScore = pictureMetadata.livenessActionAttempts
                    ?.let { attempts ->
                        val totalPassed = attempts.sumOf { actionAttempts ->
                            actionAttempts.values.count { it == true }
                        }
                        // Counts every entry, including null results, so an undecided action adds
                        // to the total but never to the passed count.
                        val total = attempts.fold(0) { acc, enumMap -> acc + enumMap.size }
                        // For example, {A=true, B=false} and {A=true} give 2 passed of 3, a score
                        // of about 0.667.
                        totalPassed.toFloat() / total.toFloat()
                    } ?: pictureMetadata.livenessScore,
                livenessActionAttempts = pictureMetadata.livenessActionAttempts
                    ?.toCaptureIdLivenessActionAttempts(),
            )
        } else null,
        type = pictureType,
    )
}
