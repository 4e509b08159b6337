// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetectorOptions (what a face detector reports).
package com.google.mlkit.vision.face

class FaceDetectorOptions private constructor(internal val landmarkMode: Int, internal val minFaceSize: Float) {
    class Builder {
        private var landmarkMode = LANDMARK_MODE_NONE
        private var minFaceSize = 0.1f

        /**
         * Ignored here, unlike ML Kit, where it changes detection; setClassificationMode is
         * ignored likewise.
         */
        fun setPerformanceMode(mode: Int) = this

        fun setLandmarkMode(mode: Int) = apply { landmarkMode = mode }

        fun setClassificationMode(mode: Int) = this

        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }

        fun build() = FaceDetectorOptions(landmarkMode, minFaceSize)
    }

    companion object {
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val PERFORMANCE_MODE_FAST = 1
    }
}
