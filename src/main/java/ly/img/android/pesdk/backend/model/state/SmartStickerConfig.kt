/*
 * Keeps the weather provider's class as a settings value and builds one provider instance of that
 * class through a singleton reference, giving it this settings handler before use. startProvider
 * and stopProvider forward to that instance, and changing the class drops it so a later access
 * builds a new one. onWeatherProviderUpdate walks the layer list under its read lock and refreshes
 * every image sticker layer whose source uses the weather provider.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.smart.WeatherProvider
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils

open class SmartStickerConfig @JvmOverloads constructor(parcel: Parcel? = null) :
    ImglySettings(parcel) {

    private var weatherProviderClassValue: Class<out WeatherProvider> by value(WeatherProvider::class.java)

    var weatherProviderClass: Class<out WeatherProvider>?
        get() = weatherProviderClassValue
        set(value) {
            // A null assignment keeps the previous class but still destroys the instance, so it
            // only forces the same class to be rebuilt.
            if (value != null) {
                weatherProviderClassValue = value
            }
            // Drop the current instance so the next access creates one of the new class
            weatherProviderSingletonReference.forceDestroy()
        }

    private val weatherProviderSingletonReference =
        SingletonReference {
            // newInstance needs a no-argument constructor on the chosen class; the handler is set
            // before the instance is returned.
            weatherProviderClassValue?.newInstance()?.also { it.stateHandler = settingsHandler }
        }

    val weatherProvider: WeatherProvider? by weatherProviderSingletonReference

    /**
     * Reads weatherProvider through the singleton reference, so this call may build the provider
     * first.
     */
    fun startProvider() {
        weatherProvider?.onStart()
    }

    fun stopProvider() {
        weatherProvider?.onStop()
    }

    protected fun onWeatherProviderUpdate() {
        getStateModel(LayerListSettings::class.java).apply {
            // The read lock covers the whole walk, so the list is not changed while it is
            // iterated.
            acquireLayerReadLock()
            try {
                for (layerSettings in layerSettingsList) {
                    (layerSettings as? ImageStickerLayerSettings)?.also { layerSettings ->
                        val stickerSource = layerSettings.stickerConfig.stickerSource
                        if (stickerSource.hasProvider(WeatherProvider.PROVIDER_NAME)) {
                            // Each refresh is handed to the main thread while the read lock is
                            // still held.
                            ThreadUtils.syncWithMainThread {
                                layerSettings.refreshContent()
                            }
                        }
                    }
                }
            } finally {
                // Released in finally, so an exception from a refresh still frees the lock.
                releaseLayerReadLock()
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Parcelable lookups expect.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SmartStickerConfig> = object : Parcelable.Creator<SmartStickerConfig> {
            override fun createFromParcel(source: Parcel) = SmartStickerConfig(source)
            override fun newArray(size: Int) = arrayOfNulls<SmartStickerConfig>(size)
        }
    }
}
