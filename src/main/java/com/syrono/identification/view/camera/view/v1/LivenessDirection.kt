/*
 * Declares three module-internal direction values: left, right and center.
 */
package com.syrono.identification.view.camera.view.v1

internal enum class LivenessDirection {
  LEFT,
  RIGHT,
  CENTER,
}
