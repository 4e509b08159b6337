/*
 * Derives progress facts from IdentificationUiState: the current picture, a step total and 1-based
 * step position in which selfie and liveness share one step, and whether an ePassport capture has
 * a readable passport MRZ.
 */
@file:JvmName("IdentificationUiStateKt")

package com.syrono.identification.data

import com.syrono.model.IdType
import com.syrono.model.PictureType

/**
 * Throws IndexOutOfBoundsException when currentPictureIndex lies outside picturesRequired.
 */
fun IdentificationUiState.currentPicture() = picturesRequired[currentPictureIndex]

fun IdentificationUiState.currentPictureType() =
    picturesRequired[currentPictureIndex].pictureType

// Selfie and liveness captures together count as a single step.
fun IdentificationUiState.stepTotal() =
    with(picturesRequired) {
        map { it.pictureType }
            .let {
                val livenessSelfieGroupAdded =
                    it.any { it == PictureType.SELFIE || it == PictureType.LIVENESS }

                // Example: FRONT, BACK, SELFIE, LIVENESS gives 2 other types plus 1 face group, so
                // 3.
                it.count { it != PictureType.SELFIE && it != PictureType.LIVENESS } +
                        if (livenessSelfieGroupAdded) 1 else 0
            }
    }

// Liveness is folded into selfie so both map to the same step.
fun IdentificationUiState.stepIndex() =
    picturesRequired.take(currentPictureIndex + 1)
        .map { it.pictureType }
        .map { if (it == PictureType.SELFIE || it == PictureType.LIVENESS) PictureType.SELFIE else it }
        .distinct()
        .size

fun IdentificationUiState.isMrzValidForEpassport(): Boolean =
    if (currentPictureType() != PictureType.EPASSPORT) {
        true
    } else {
        // No passport front picture, or null metadata or flag, yields false.
        picturesRequired.firstOrNull { it.pictureType == PictureType.FRONT && it.idType == IdType.PASSPORT }
            ?.pictureMetadata?.textMrzReadable
            ?: false
    }
