/*
 * Declares four named icon states: checking, queued, pass and fail.
 */
package com.syrono.identification.view.review.view.v2

internal enum class ValidationIconState {
    CHECKING,
    QUEUED,
    PASS,
    FAIL
}
