// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition; the OCR is done by the tesseract program.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.File
import java.util.concurrent.TimeUnit

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = object : TextRecognizer {
        override fun process(image: InputImage) = Task { recognize(image) }
    }

    /** Writes the image as a greyscale PGM, runs `tesseract <file> stdout tsv` and groups its words into lines. */
    private fun recognize(image: InputImage): Text {
        val pgm = File.createTempFile("ocr", ".pgm")
        try {
            val pixels = image.uprightPixels()
            val header = "P5\n${image.width} ${image.height}\n255\n".toByteArray()
            pgm.writeBytes(header + ByteArray(pixels.size) { i ->
                val p = pixels[i]
                ((299 * (p shr 16 and 0xFF) + 587 * (p shr 8 and 0xFF) + 114 * (p and 0xFF)) / 1000).toByte()
            })
            val process = ProcessBuilder("tesseract", pgm.path, "stdout", "-l", "eng", "tsv")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start()
            val tsv = process.inputStream.bufferedReader().readLines()
            if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) error("tesseract failed")
            // level page block par line word left top width height conf text
            val words = tsv.drop(1).map { it.split('\t') }.filter { it.size >= 12 && it[0] == "5" && it[11].isNotBlank() }
            val blocks = words.groupBy { it[2] }.values.map { blockWords ->
                Text.TextBlock(blockWords.groupBy { it[3] to it[4] }.values.map { lineWords ->
                    Text.Line(
                        lineWords.joinToString(" ") { it[11] },
                        lineWords.map { it[10].toFloat() }.average().toFloat() / 100f,
                    )
                })
            }
            return Text(blocks)
        } finally {
            pgm.delete()
        }
    }
}
