package com.syrono.identification.data

/**
 * Represents the different states of an ID Verification process
 */
enum class IdentificationStatus {
    /** The user is reading instructions before starting. */
    DISPLAYING_INSTRUCTIONS,

    /** The user is taking different picture necessary for an ID verification. */
    CAPTURING_PICTURE,

    /** The different pictures taken are being compressed before upload. */
    POST_PROCESSING_PICTURE,

    /** The liveness is being tested at liveness done or not. */
    VALIDATING_LIVENESS,

    /** The user is scanning their EPassport. */
    SCANNING_EPASSPORT,

    /** The e-passport has successfully been scanned. */
    READ_EPASSPORT,

    /** The user is reviewing if the picture can be uploaded or not. */
    REVIEWING_PICTURE,

    /** The pictures are being uploaded. */
    UPLOADING_PICTURES,

    /** The ID verification is completed. */
    DONE,

    /** The ID verification has been cancelled. */
    CANCELLED,
}
