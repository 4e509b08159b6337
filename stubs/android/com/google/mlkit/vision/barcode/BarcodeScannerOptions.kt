// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScannerOptions (the formats a scanner looks for).
package com.google.mlkit.vision.barcode

class BarcodeScannerOptions private constructor(internal val formats: Int) {
    class Builder {
        private var formats = 0

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder {
            formats = moreFormats.fold(format) { all, it -> all or it }
            return this
        }

        fun build() = BarcodeScannerOptions(formats)
    }
}
