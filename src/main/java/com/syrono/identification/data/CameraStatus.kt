package com.syrono.identification.data

/**
 * Represents the status of a camera.
 */
enum class CameraStatus {
    /** The camera is idle and not currently capturing. */
    IDLE,

    /** The camera is currently scanning for an object, nothing in the frame is reliable. */
    SCANNING,

    /** Nothing is detected anymore by the camera. */
    MANUAL_CAPTURE,

    /** The temporary state between the click on the shutter button and the capture confirmation. */
    MANUAL_CAPTURING,

    /** The automatic capture is in progress. This time could be used to display a visual feedback that it captured an object. */
    AUTO_CAPTURING,

    /** The captured data are being processed. */
    POST_PROCESSING,

    /** The picture has been generated. */
    PROCESSED,
}
