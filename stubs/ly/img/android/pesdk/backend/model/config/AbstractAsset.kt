// Stand-in for the photo editor's AbstractAsset (the host, not part of this module).
package ly.img.android.pesdk.backend.model.config

abstract class AbstractAsset(val id: String)
