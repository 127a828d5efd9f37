// Stand-in for the photo editor's ImageSize (the host, not part of this module).
package ly.img.android.pesdk.backend.model

data class ImageSize(val width: Int, val height: Int)
