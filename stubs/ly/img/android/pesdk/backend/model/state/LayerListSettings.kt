// Stand-in for the photo editor's LayerListSettings (the host, not part of this module): the
// layers on the photo, guarded by a read-write lock.
package ly.img.android.pesdk.backend.model.state

import java.util.concurrent.locks.ReentrantReadWriteLock
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class LayerListSettings : ImglySettings(null) {

    private val layerLock = ReentrantReadWriteLock()

    val layerSettingsList: MutableList<Any> = ArrayList()

    fun acquireLayerReadLock() = layerLock.readLock().lock()

    fun releaseLayerReadLock() = layerLock.readLock().unlock()
}
