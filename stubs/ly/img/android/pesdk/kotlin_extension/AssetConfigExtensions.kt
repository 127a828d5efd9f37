// Stand-in for the photo editor's kotlin_extension (the host, not part of this module).
package ly.img.android.pesdk.kotlin_extension

import kotlin.reflect.KClass
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig

fun <T : AbstractAsset> AssetConfig.requireAssetById(type: KClass<T>, id: String): T =
    getAssetById(type.java, id) ?: throw NoSuchElementException("No ${type.simpleName} with id $id")
