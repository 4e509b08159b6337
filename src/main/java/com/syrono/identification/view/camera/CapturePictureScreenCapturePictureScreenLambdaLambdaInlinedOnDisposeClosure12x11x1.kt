package com.syrono.identification.view.camera

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.syrono.identification.view.camera.capture.CapturePicturePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stops the listener for destruction of the [androidx.lifecycle.LifecycleOwner] and launches
 * unbinding of the camera in [coroutineScope].
 */
class CapturePictureScreenCapturePictureScreenLambdaLambdaInlinedOnDisposeClosure12x11x1(
	private val lifecycleOwner: LifecycleOwner,
	private val observer: CapturePictureScreenCapturePictureScreenObserverClosure2x1x1,
	private val coroutineScope: CoroutineScope,
	private val capturePicturePresenter: CapturePicturePresenter,
) : DisposableEffectResult {
	override fun dispose() {
		lifecycleOwner.lifecycle.removeObserver(observer)
		coroutineScope.launch {
			capturePicturePresenter.unbind()
		}
	}
}
