// Stand-in for CameraX's androidx.camera.core.ImageAnalysis: hands camera frames to the analyzer on its executor.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor() : UseCase() {
    @Volatile
    internal var analyzer: Pair<Executor, Analyzer>? = null

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.analyzer = executor to analyzer
    }

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    /**
     * Both setters ignore their argument in this stub, unlike CameraX, which applies them.
     */
    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int) = this
        fun setBackpressureStrategy(strategy: Int) = this
        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}
