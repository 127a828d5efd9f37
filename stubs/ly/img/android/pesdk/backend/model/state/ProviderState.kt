// Stand-in for the photo editor's ProviderState (the host, not part of this module): a provider's
// update raises its event on SmartStickerConfig.
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class ProviderState : ImglySettings(null) {

    /** "WeatherProvider" raises "SmartStickerConfig.WEATHER_PROVIDER_UPDATE". */
    fun updateProvider(providerName: String) {
        val eventName = providerName.replace(Regex("(?<=[a-z0-9])(?=[A-Z])"), "_").uppercase()
        settingsHandler.dispatchEvent("SmartStickerConfig.${eventName}_UPDATE")
    }
}
