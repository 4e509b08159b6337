// Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognizer (reads the text of an image).
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

interface TextRecognizer {
    fun process(image: InputImage): Task<Text>
}
