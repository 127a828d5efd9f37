// Stand-in for the photo editor's AssetConfig (the host, not part of this module): assets kept by
// type and id.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class AssetConfig : ImglySettings(null) {

    private val assetsByType = LinkedHashMap<Class<*>, LinkedHashMap<String, AbstractAsset>>()

    fun addAsset(vararg assets: AbstractAsset) {
        for (asset in assets) {
            assetsByType.getOrPut(asset.javaClass) { LinkedHashMap() }[asset.id] = asset
        }
    }

    fun <T : AbstractAsset> getAssets(type: Class<T>): List<T> =
        assetsByType[type]?.values?.map { type.cast(it)!! } ?: emptyList()

    fun <T : AbstractAsset> getAssetById(type: Class<T>, id: String): T? = type.cast(assetsByType[type]?.get(id))
}
