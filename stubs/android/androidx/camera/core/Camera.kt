// Stand-in for CameraX's androidx.camera.core.Camera and CameraControl (a bound camera and its focus control).
package androidx.camera.core

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class Camera internal constructor(val cameraControl: CameraControl)

class CameraControl internal constructor() {
    /** A fixed-focus camera: focusing succeeds when the metering points lie inside the frame. */
    fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
        Futures.immediateFuture(FocusMeteringResult(action.points.all { it.x in 0f..1f && it.y in 0f..1f }))
}
