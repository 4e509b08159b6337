// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetector (finds faces in an image).
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

interface FaceDetector {
    fun process(image: InputImage): Task<List<Face>>
}
