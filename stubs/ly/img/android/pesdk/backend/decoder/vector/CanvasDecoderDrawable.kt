// Stand-in for the photo editor's CanvasDecoderDrawable (the host, not part of this module): a
// drawable that measures itself and draws on a canvas, with the host state of its context.
package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Canvas
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class CanvasDecoderDrawable(context: Context?) {

    val stateHandler: StateHandler = StateHandler.findInContext(context)

    val assets: AssetConfig
        get() = stateHandler.getSettingsModel(AssetConfig::class.java)

    val size: ImageSize by lazy { calculateSize() }

    abstract fun calculateSize(): ImageSize

    abstract fun draw(canvas: Canvas)
}
