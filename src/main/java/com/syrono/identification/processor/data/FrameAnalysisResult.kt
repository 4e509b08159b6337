package com.syrono.identification.processor.data

internal data class FrameAnalysisResult(
    val analysisResult: AnalysisResult,
    val detectionResult: DetectionResult
)
