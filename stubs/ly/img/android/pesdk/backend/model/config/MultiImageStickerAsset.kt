// Stand-in for the photo editor's MultiImageStickerAsset (the host, not part of this module): one
// sticker family and its variants.
package ly.img.android.pesdk.backend.model.config

class MultiImageStickerAsset(id: String, val stickerList: List<ImageStickerAsset>) : AbstractAsset(id)
