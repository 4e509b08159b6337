/*
 * Decodes the file at the given path with BitmapFactory's default options. BitmapFactory returns
 * null when the file cannot be decoded.
 */
package com.syrono.identification.processor.util.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.syrono.identification.processor.util.BitmapDecoder

internal class DefaultBitmapDecoder : BitmapDecoder {
    override fun decode(path: String): Bitmap? {
        return BitmapFactory.decodeFile(path)
    }
}
