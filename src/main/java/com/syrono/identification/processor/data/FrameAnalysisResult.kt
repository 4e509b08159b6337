/*
 * Pairs one analysis outcome with the detection details reported alongside it.
 */
package com.syrono.identification.processor.data

data class FrameAnalysisResult(
    val analysisResult: AnalysisResult,
    val detectionResult: DetectionResult
)
