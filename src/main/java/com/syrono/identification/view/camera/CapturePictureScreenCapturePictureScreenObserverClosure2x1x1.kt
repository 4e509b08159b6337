package com.syrono.identification.view.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.syrono.identification.view.camera.capture.CapturePicturePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in [coroutineScope] on LifecycleOwner#onDestroy() that unbinds the camera.
 */
class CapturePictureScreenCapturePictureScreenObserverClosure2x1x1(
	private val coroutineScope: CoroutineScope,
	private val capturePicturePresenter: CapturePicturePresenter,
) : DefaultLifecycleObserver {
	override fun onDestroy(owner: LifecycleOwner) {
		coroutineScope.launch {
			capturePicturePresenter.unbind()
		}
	}
}
