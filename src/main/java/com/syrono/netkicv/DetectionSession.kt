/*
 * Wraps a native detection session. The constructor gets a token from Native.createSession, and
 * setDocumentRegion and processFrame pass that token on. stop releases the session and zeroes the
 * token, which makes isValid false. finalize calls stop when the object is collected.
 */
package com.syrono.netkicv

class DetectionSession(config: SessionConfiguration) {
    private var token: Long

    init {
        token = Native.createSession(config)
    }

    protected fun finalize() {
        stop()
    }

    fun isValid(): Boolean {
        return token != 0L
    }

    fun setDocumentRegion(corners: IntArray, confidence: Double) {
        Native.setDocumentRegion(token, corners, confidence)
    }

    fun processFrame(data: FrameData): ProcessingResult {
        val res = ProcessingResult()
        Native.processSessionFrame(token, data, res)
        return res
    }

    fun stop() {
        Native.stopSession(token)
        token = 0
    }
}
