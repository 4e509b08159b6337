package com.syrono.identification.view.review.view.v2

private enum class ValidationIconState {
    CHECKING,
    QUEUED,
    PASS,
    FAIL
}
