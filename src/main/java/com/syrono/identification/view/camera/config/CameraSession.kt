/*
 * Binds CameraX preview, analysis and capture use cases to a lifecycle. Selfie and liveness
 * pictures use the front camera and other picture types use the back camera. The HDR vendor
 * extension is turned on when it also supports image analysis. The back camera gets a 4:3
 * fill-center viewport. A successful bind stores the CameraControl and sets isCameraAvailable, and
 * the focus methods need both that control and a view from attachPreviewView. The previewView
 * passed to bind is used only for rotation. unbind and any bind failure clear both the control and
 * the flag.
 */
package com.syrono.identification.view.camera.config

import android.content.Context
import android.util.Rational
import android.view.Surface
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.extensions.ExtensionMode
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import com.syrono.component.ErrorLogger
import com.syrono.identification.view.camera.utils.getCameraProvider
import com.syrono.model.PictureType
import java.util.concurrent.TimeUnit

internal class CameraSession(
    private val context: Context,
    private val errorLogger: ErrorLogger
) {

    private var previewView: PreviewView? = null
    private var cameraControl: CameraControl? = null

    /**
     * True only after bindToLifecycle has returned. CapturePerformer checks it before focusing and
     * again once focusing finishes.
     */
    var isCameraAvailable = false
        private set

    fun attachPreviewView(view: PreviewView) {
        previewView = view
    }

    suspend fun bind(
        lifecycleOwner: LifecycleOwner,
        pictureType: PictureType,
        preview: Preview,
        analysis: ImageAnalysis,
        capture: ImageCapture,
        previewView: PreviewView?
    ) {
        try {
            val provider = context.getCameraProvider()
            // Failures are ignored, so binding still goes ahead. Clearing first lets the new group
            // replace any use cases that were bound earlier.
            runCatching { provider.unbindAll() }

            val baseSelector = if (pictureType == PictureType.SELFIE || pictureType == PictureType.LIVENESS) {
                CameraSelector.DEFAULT_FRONT_CAMERA
            } else {
                CameraSelector.DEFAULT_BACK_CAMERA
            }

            // Suspends until the extensions manager is ready. A failure here is handled by the
            // catch below, which leaves the camera unavailable.
            val vendorExtensions = ExtensionsManager.getInstanceAsync(context, provider).await()

            // HDR only where the camera can still analyse frames with it
            val cameraSelector = if (vendorExtensions.isExtensionAvailable(baseSelector, ExtensionMode.HDR) &&
                vendorExtensions.isImageAnalysisSupported(baseSelector, ExtensionMode.HDR)) {
                vendorExtensions.getExtensionEnabledCameraSelector(baseSelector, ExtensionMode.HDR)
            } else {
                baseSelector
            }

            // --- Viewport and UseCaseGroup ---
            val rotation = previewView?.display?.rotation ?: Surface.ROTATION_0

            // Apply aspect ratio (4:3 for back-camera captures, no viewport for selfie/liveness)
            val useCaseGroup = if (pictureType == PictureType.SELFIE || pictureType == PictureType.LIVENESS) {
                // Without a viewport, each use case keeps its own default crop and aspect ratio.
                UseCaseGroup.Builder()
                    .addUseCase(preview)
                    .addUseCase(analysis)
                    .addUseCase(capture)
                    .build()
            } else {
                // The rotation falls back to ROTATION_0 when the view or its display is null, for
                // example before the view is attached.
                val viewPort = ViewPort.Builder(
                    Rational(ASPECT_RATIO_WIDTH, ASPECT_RATIO_HEIGHT),
                    rotation
                ).setScaleType(ViewPort.FILL_CENTER).build()

                UseCaseGroup.Builder()
                    .setViewPort(viewPort)
                    .addUseCase(preview)
                    .addUseCase(analysis)
                    .addUseCase(capture)
                    .build()
            }

            // --- Bind Camera ---
            val camera = provider.bindToLifecycle(lifecycleOwner, cameraSelector, useCaseGroup)
            // These are set only after binding succeeds, so the focus calls stay no-ops until
            // then.
            cameraControl = camera.cameraControl
            isCameraAvailable = true

        } catch (e: Exception) {
            // Errors are only logged, never rethrown. Callers find out about them only through
            // isCameraAvailable.
            errorLogger.logException(TAG, e)
            isCameraAvailable = false
            cameraControl = null
        }
    }

    suspend fun unbind() {
        runCatching { context.getCameraProvider().unbindAll() }
        isCameraAvailable = false
        cameraControl = null
    }

    /**
     * The x and y values are in the attached preview view's coordinates. The focus result is not
     * observed.
     */
    fun focusAt(x: Float, y: Float) {
        val pv = previewView ?: return
        val cc = cameraControl ?: return
        val point = pv.meteringPointFactory.createPoint(x, y)
        val action = FocusMeteringAction.Builder(point).build()
        cc.startFocusAndMetering(action)
    }

    /**
     * Returns null when there is no view or control, or when building the action throws.
     * CapturePerformer treats null as "capture without focusing".
     */
    fun focusCenter(meteringSize: Float): ListenableFuture<FocusMeteringResult>? {
        return runCatching {
            val pv = previewView ?: return null
            val cc = cameraControl ?: return null
            // pivotX and pivotY give the view's pivot, which is its center unless it has been
            // changed. meteringSize is the point's size as a fraction of the preview, from 0 to 1.
            val centerPoint = pv.meteringPointFactory.createPoint(
                pv.pivotX,
                pv.pivotY,
                meteringSize
            )
            // Autofocus only. The action auto-cancels after two seconds, so the future completes
            // within that time.
            val action = FocusMeteringAction.Builder(centerPoint, FocusMeteringAction.FLAG_AF)
                .setAutoCancelDuration(2, TimeUnit.SECONDS)
                .build()
            cc.startFocusAndMetering(action)
        }.getOrNull()
    }

    private companion object {
        const val TAG = "CameraSession"
        const val ASPECT_RATIO_WIDTH = 4
        const val ASPECT_RATIO_HEIGHT = 3
    }
}
