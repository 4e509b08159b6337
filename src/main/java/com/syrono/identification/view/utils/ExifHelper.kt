/*
 * Opens a picture's EXIF metadata, reports its rotation, and carries a fixed set of capture tags
 * from one picture's metadata to another's. copyExifData also stamps the destination with its new
 * size and an upright orientation, then writes it to disk with saveAttributes.
 */
package com.syrono.identification.view.utils

import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException

/**
 * Reads and carries over the EXIF data of the captured pictures.
 */
object ExifHelper {

    /**
     * Only these tags are carried over. A tag absent from the source leaves the destination's
     * value untouched.
     */
    private val copiedTags = listOf(
        ExifInterface.TAG_DATETIME,
        ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_DATETIME_DIGITIZED,
        ExifInterface.TAG_MAKE,
        ExifInterface.TAG_MODEL,
        ExifInterface.TAG_FLASH,
        ExifInterface.TAG_FOCAL_LENGTH,
        ExifInterface.TAG_EXPOSURE_TIME,
        ExifInterface.TAG_F_NUMBER,
        ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY,
        ExifInterface.TAG_WHITE_BALANCE,
        ExifInterface.TAG_GPS_LATITUDE,
        ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE,
        ExifInterface.TAG_GPS_LONGITUDE_REF,
    )

    fun createExifFromFile(file: File): ExifInterface? =
        try {
            ExifInterface(file.absolutePath)
        } catch (e: IOException) {
            // An unreadable file gives null instead of an IOException.
            null
        }

    fun getRotationDegrees(exif: ExifInterface): Int = exif.rotationDegrees

    /**
     * Copies [source]'s tags to [destination], whose pixels are already turned upright and are [width] x [height].
     */
    fun copyExifData(source: ExifInterface, destination: ExifInterface, width: Int, height: Int) {
        copiedTags.forEach { tag ->
            source.getAttribute(tag)?.let { destination.setAttribute(tag, it) }
        }
        destination.setAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION, width.toString())
        destination.setAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION, height.toString())
        // Orientation is set to normal because the pixels were already turned; copying the
        // source's value would make viewers rotate the picture again.
        destination.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
        destination.saveAttributes()
    }
}
