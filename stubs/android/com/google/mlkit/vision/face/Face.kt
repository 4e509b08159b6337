// Stand-in for ML Kit's com.google.mlkit.vision.face.Face (one detected face).
package com.google.mlkit.vision.face

import android.graphics.Rect

class Face internal constructor(
    val boundingBox: Rect,
    val headEulerAngleX: Float,
    val headEulerAngleY: Float,
    private val landmarks: List<FaceLandmark>,
) {
    fun getLandmark(landmarkType: Int): FaceLandmark? = landmarks.firstOrNull { it.landmarkType == landmarkType }
}
