/*
 * Names each outcome a frame analysis can report, including liveness steps and timeout.
 */
package com.syrono.identification.processor.data

enum class AnalysisResult {
    NOT_FOUND,
    TOO_SMALL,
    FRAME_VALID,
    LIVENESS_ACTION_VALID,
    LIVENESS_ACTION_INVALID,
    LIVENESS_FINISHED,
    SUCCESSFUL,
    TIME_OUT
}
