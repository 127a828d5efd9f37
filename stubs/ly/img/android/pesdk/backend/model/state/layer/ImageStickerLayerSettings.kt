// Stand-in for the photo editor's ImageStickerLayerSettings (the host, not part of this module): a
// sticker layer holding the last rendering of its sticker.
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Bitmap
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset

class ImageStickerLayerSettings(val stickerConfig: ImageStickerAsset) {

    var bitmap: Bitmap? = null
        private set

    fun refreshContent() {
        bitmap = stickerConfig.stickerSource.bitmap
    }
}
