/*
 * Delivers the weather-provider-update event to SmartStickerConfig objects held in this event set.
 * The event is listed only as synchronous, and both add and the call method invoke
 * onWeatherProviderUpdate directly.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.events.$EventCall_SmartStickerConfig_WEATHER_PROVIDER_UPDATE;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;

@Deprecated
public class $SmartStickerConfig_EventAccessor extends $EventSet implements $EventCall_SmartStickerConfig_WEATHER_PROVIDER_UPDATE.Synchrony<SmartStickerConfig> {

    private static final String[] synchronyEventNames = {
            "SmartStickerConfig.WEATHER_PROVIDER_UPDATE"
    };
    /**
     * Left empty because the one event is routed only through the synchrony list.
     */
    private static final String[] mainThreadEventNames = {
    };
    private static final String[] workerThreadEventNames = {
    };

    @Override
    public synchronized void add(Object rawObject) {
        // Any object that is not a SmartStickerConfig fails here with ClassCastException before
        // being registered.
        SmartStickerConfig object = (SmartStickerConfig) rawObject;
        super.add(object);
        // When the inherited initStates already holds this event name, the new object gets the
        // update at once instead of waiting for the next dispatch.
        if (initStates.contains("SmartStickerConfig.WEATHER_PROVIDER_UPDATE")) {
            object.onWeatherProviderUpdate();
        }
    }

    public String[] getSynchronyEventNames() {
        return synchronyEventNames;
    }

    public String[] getMainThreadEventNames() {
        return mainThreadEventNames;
    }

    public String[] getWorkerThreadEventNames() {
        return workerThreadEventNames;
    }

    /**
     * @see SmartStickerConfig
     */
    @Override
    public void $callEvent_SmartStickerConfig_WEATHER_PROVIDER_UPDATE(SmartStickerConfig object) {
        object.onWeatherProviderUpdate();
    }
}
