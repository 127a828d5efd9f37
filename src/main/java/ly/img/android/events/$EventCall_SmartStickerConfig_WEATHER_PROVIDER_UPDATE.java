/*
 * Declares the callback that delivers the smart sticker config's weather-provider-update event to
 * an object.
 */
package ly.img.android.events;

public interface $EventCall_SmartStickerConfig_WEATHER_PROVIDER_UPDATE {
    interface Synchrony<T> {
        void $callEvent_SmartStickerConfig_WEATHER_PROVIDER_UPDATE(T object);
    }
}
