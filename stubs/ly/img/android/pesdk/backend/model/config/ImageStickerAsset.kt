// Stand-in for the photo editor's ImageStickerAsset (the host, not part of this module).
package ly.img.android.pesdk.backend.model.config

import ly.img.android.pesdk.backend.decoder.ImageSource

class ImageStickerAsset(id: String, lazySource: ImageSource) : AbstractAsset(id) {
    val stickerSource: ImageSource = lazySource
}
