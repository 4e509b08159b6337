/*
 * Holds one captured image: an optional file path, any barcodes, passport, e-passport and liveness
 * data, and its required PictureType.
 */
package com.syrono.model

import java.io.Serializable

data class Picture(
    val path: String? = null,
    val barcodes: List<Barcode> = listOf(),
    val passportContent: PassportContent? = null,
    val ePassportContent: EPassportContent? = null,
    val livenessInformation: LivenessInformation? = null,
    val type: PictureType,
) : Serializable
