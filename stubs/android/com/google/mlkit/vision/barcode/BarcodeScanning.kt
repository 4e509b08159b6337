// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning; PDF417 decoding is done by ZXing.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.pdf417.PDF417Reader

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = object : BarcodeScanner {
        override fun process(image: InputImage) = Task {
            // Only PDF417 is ever found in this stub, unlike ML Kit, which decodes every format
            // its options allow.
            if (options.formats != 0 && options.formats and Barcode.FORMAT_PDF417 == 0) return@Task emptyList<Barcode>()
            val source = RGBLuminanceSource(image.width, image.height, image.uprightPixels())
            val hints = mapOf(DecodeHintType.TRY_HARDER to true)
            try {
                PDF417Reader().decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
                    .map { Barcode(it.text, Barcode.FORMAT_PDF417) }
            } catch (e: NotFoundException) {
                emptyList()
            }
        }
    }
}
