/*
 * Describes one input image for native processing in one of four forms: a YUV or NV21 byte buffer,
 * a file path or a Bitmap. The private type code records which form it is. Because the constructor
 * is private, instances come only from the companion factories. Each factory fills just the fields
 * for its form and leaves the rest null or zero.
 */
package com.syrono.netkicv

import android.graphics.Bitmap
import androidx.annotation.Keep
import java.io.File

@Keep
class FrameData private constructor(val type: Int) {
    var data: ByteArray? = null
    var fileName: String? = null
    var bitmap: Bitmap? = null
    var width: Int = 0
    var height: Int = 0
    var rotation: Int = 0
    var timestamp: Long = 0

    companion object {
        /**
         * Type codes 1 to 4 are the only values the factories ever assign to type.
         */
        private const val YUV = 1
        private const val NV21 = 2
        private const val FILE = 3
        private const val BITMAP = 4

        fun fromYuv(
            data: ByteArray,
            width: Int,
            height: Int,
            rotation: Int,
            timestamp: Long,
        ): FrameData {
            val res = FrameData(YUV)
            res.data = data
            res.width = width
            res.height = height
            res.rotation = rotation
            res.timestamp = timestamp

            return res
        }

        fun fromNv21(
            data: ByteArray,
            width: Int,
            height: Int,
            rotation: Int,
            timestamp: Long,
        ): FrameData {
            val res = FrameData(NV21)
            res.data = data
            res.width = width
            res.height = height
            res.rotation = rotation
            res.timestamp = timestamp

            return res
        }

        /**
         * Only the absolute path is stored; the file is not opened or checked, and width, height,
         * rotation and timestamp stay 0.
         */
        fun fromFile(data: File): FrameData {
            val res = FrameData(FILE)
            res.fileName = data.absolutePath

            return res
        }

        /**
         * The Bitmap is kept by reference, and its size and rotation fields stay 0.
         */
        fun fromBitmap(data: Bitmap): FrameData {
            val res = FrameData(BITMAP)
            res.bitmap = data

            return res
        }
    }
}
