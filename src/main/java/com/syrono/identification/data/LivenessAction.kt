/*
 * Lists three liveness face moves, each with a lowercase text key.
 */
package com.syrono.identification.data

enum class LivenessAction(val description: String) {
    CENTER_FACE("center_face"),
    TURN_RIGHT_FACE("turn_right_face"),
    TURN_LEFT_FACE("turn_left_face")
}
