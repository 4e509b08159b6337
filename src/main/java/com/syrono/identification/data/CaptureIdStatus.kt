package com.syrono.identification.data

/**
 * An enum class representing the status of the CaptureId process.
 * The possible values are:
 * - CAPTURE_LIVENESS: The user is capturing a selfie.
 * - CAPTURE_ID: The user is capturing a picture of their ID.
 * - REVIEW: The user is reviewing the captured picture(s).
 * - DONE: The user has completed the CaptureId process.
 * - CANCEL: The user has cancelled the CaptureId process.
 */
internal enum class CaptureIdStatus {
    CAPTURE_LIVENESS,
    CAPTURE_ID,
    REVIEW,
    DONE,
    CANCEL,
}
