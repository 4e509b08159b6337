// Stand-in for CameraX's androidx.camera.extensions.ExtensionsManager and ExtensionMode (vendor effects such as HDR,
// which the stand-in camera does not have).
package androidx.camera.extensions

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

object ExtensionMode {
    const val NONE = 0
    const val HDR = 2
}

class ExtensionsManager private constructor() {
    /**
     * Only NONE is available here, for any lens; CameraX asks the device which modes it supports.
     */
    fun isExtensionAvailable(selector: CameraSelector, mode: Int) = mode == ExtensionMode.NONE

    fun isImageAnalysisSupported(selector: CameraSelector, mode: Int) = isExtensionAvailable(selector, mode)

    fun getExtensionEnabledCameraSelector(selector: CameraSelector, mode: Int): CameraSelector {
        require(isExtensionAvailable(selector, mode)) { "Extension mode $mode is not available" }
        return selector
    }

    companion object {
        fun getInstanceAsync(context: Context, provider: ProcessCameraProvider): ListenableFuture<ExtensionsManager> =
            Futures.immediateFuture(ExtensionsManager())
    }
}
