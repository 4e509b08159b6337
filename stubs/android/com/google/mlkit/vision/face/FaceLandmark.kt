// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceLandmark (a point of a face, such as an eye).
package com.google.mlkit.vision.face

import android.graphics.PointF

class FaceLandmark internal constructor(val landmarkType: Int, val position: PointF) {
    companion object {
        const val LEFT_EYE = 4
        const val RIGHT_EYE = 10
    }
}
