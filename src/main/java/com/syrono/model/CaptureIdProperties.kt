/*
 * Holds two read-only, Serializable ID capture flags, both false by default.
 */
package com.syrono.model

import java.io.Serializable

data class CaptureIdProperties(
    val readBarcodeBackId: Boolean = false,
    val validateLiveness: Boolean = false
) : Serializable
