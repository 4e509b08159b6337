/*
 * Enumerates the screen kinds that a FlowStep can list in its screens.
 */
package com.syrono.identification.data.flow

enum class FlowScreen {
    INSTRUCTIONS,
    CAPTURING,
    LIVENESS_CAPTURING,
    EPASSPORT_SCANNING,
    POST_PROCESSING,
    REVIEWING
}
