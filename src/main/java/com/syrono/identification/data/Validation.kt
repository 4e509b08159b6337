/*
 * Lists nine validation kinds; declaration order sets each ordinal.
 */
package com.syrono.identification.data

enum class Validation {
    ID_EDGE, ID_FACE, LIGHT, GLARE, BLUR, BARCODE, MRZ_TEXT, SELFIE, OCR_TEXT
}
