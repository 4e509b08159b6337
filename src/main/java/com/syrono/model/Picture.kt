package com.syrono.model

import androidx.compose.runtime.internal.StabilityInferred
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class Picture(
    val path: String? = null,
    val barcodes: List<Barcode> = listOf(),
    val passportContent: PassportContent? = null,
    val ePassportContent: EPassportContent? = null,
    val livenessInformation: LivenessInformation? = null,
    val type: PictureType,
) : Serializable
