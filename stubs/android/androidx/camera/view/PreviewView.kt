// Stand-in for CameraX's androidx.camera.view.PreviewView: shows the frames of the bound Preview.
package androidx.camera.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview

class PreviewView(context: Context) : FrameLayout(context) {
    private val image = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    var scaleType: ScaleType = ScaleType.FILL_CENTER
        set(value) {
            field = value
            image.scaleType = if (value == ScaleType.FILL_CENTER) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        }
    /**
     * Stored but ignored in this stub, unlike CameraX, where it chooses between SurfaceView and
     * TextureView.
     */
    var implementationMode: ImplementationMode = ImplementationMode.PERFORMANCE

    val surfaceProvider = Preview.SurfaceProvider { frame -> post { image.setImageBitmap(frame) } }
    val meteringPointFactory = MeteringPointFactory({ width }, { height })

    enum class ScaleType { FILL_CENTER, FIT_CENTER }
    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }
}
