// Stand-in for ML Kit's com.google.mlkit.vision.text.Text (recognised text: blocks of lines).
package com.google.mlkit.vision.text

class Text internal constructor(val textBlocks: List<TextBlock>) {
    val text: String get() = textBlocks.joinToString("\n") { it.text }

    class TextBlock internal constructor(val lines: List<Line>) {
        val text: String get() = lines.joinToString("\n") { it.text }
    }

    /** A line of words; [confidence] from 0 to 1. */
    class Line internal constructor(val text: String, val confidence: Float)
}
