/*
 * Abstracts turning a file path into a bitmap, with null on failure.
 */
package com.syrono.identification.processor.util

import android.graphics.Bitmap

interface BitmapDecoder {
    fun decode(path: String): Bitmap?
}
