/*
 * Registers the built-in groups of smart stickers with the asset configuration as a side effect of
 * constructing an instance. The constructor fetches the AssetConfig settings model from the
 * settings holder it is given, then passes six MultiImageStickerAsset groups to a single addAsset
 * call. Each group bundles numbered ImageStickerAsset variants. The image for each variant is
 * described by handing a sticker class to ImageSource.create. All work happens during
 * construction, so the holder must be able to supply an AssetConfig at that moment.
 */
package ly.img.android.pesdk.backend.sticker_smart

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface

/**
 * Silences the unused-declaration warning. Nothing in the class can be read after construction,
 * because the constructor parameter is not declared as a property and the class declares no
 * members; its only effect is the registration done in init.
 */
@Suppress("unused")
class INIT(stateHandler: SettingsHolderInterface) {


    /**
     * Runs once for every construction. Building a second INIT therefore calls addAsset again with
     * the same ids, and how repeated ids are treated is up to AssetConfig.addAsset. The settings
     * holder is not stored, so this block is the only place it is used.
     */
    init {
        // The settings model is looked up by its Java class object, and the result is used only
        // for the single addAsset call that follows.
        val assetConfig = stateHandler.getSettingsModel(AssetConfig::class.java)
        // All six groups are passed to one call, in this order: weekday, date, time, time_clock,
        // weather_cloud, weather_thermostat. Each variant id is its group id plus an underscore
        // and an index counted from 0. That index matches the digit at the end of its sticker
        // class, so imgly_smart_sticker_date_4 uses SmartDateSticker4. The groups hold 7, 7, 8, 4,
        // 3 and 3 variants, 32 in total. When adding a variant, use the next index in both the id
        // and the class name. ImageSource.create receives a class rather than an instance, so this
        // block never builds a sticker object itself.
        assetConfig.addAsset(
                MultiImageStickerAsset(
                        "imgly_smart_sticker_weekday",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_0",
                                        lazySource = ImageSource.create(SmartWeekdaySticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_1",
                                        lazySource = ImageSource.create(SmartWeekdaySticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_2",
                                        lazySource = ImageSource.create(SmartWeekdaySticker2::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_3",
                                        lazySource = ImageSource.create(SmartWeekdaySticker3::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_4",
                                        lazySource = ImageSource.create(SmartWeekdaySticker4::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_5",
                                        lazySource = ImageSource.create(SmartWeekdaySticker5::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weekday_6",
                                        lazySource = ImageSource.create(SmartWeekdaySticker6::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_date",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_0",
                                        lazySource = ImageSource.create(SmartDateSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_1",
                                        lazySource = ImageSource.create(SmartDateSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_2",
                                        lazySource = ImageSource.create(SmartDateSticker2::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_3",
                                        lazySource = ImageSource.create(SmartDateSticker3::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_4",
                                        lazySource = ImageSource.create(SmartDateSticker4::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_5",
                                        lazySource = ImageSource.create(SmartDateSticker5::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_date_6",
                                        lazySource = ImageSource.create(SmartDateSticker6::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_time",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_0",
                                        lazySource = ImageSource.create(SmartTimeSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_1",
                                        lazySource = ImageSource.create(SmartTimeSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_2",
                                        lazySource = ImageSource.create(SmartTimeSticker2::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_3",
                                        lazySource = ImageSource.create(SmartTimeSticker3::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_4",
                                        lazySource = ImageSource.create(SmartTimeSticker4::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_5",
                                        lazySource = ImageSource.create(SmartTimeSticker5::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_6",
                                        lazySource = ImageSource.create(SmartTimeSticker6::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_7",
                                        lazySource = ImageSource.create(SmartTimeSticker7::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_time_clock",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_clock_0",
                                        lazySource = ImageSource.create(SmartTimeClockSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_clock_1",
                                        lazySource = ImageSource.create(SmartTimeClockSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_clock_2",
                                        lazySource = ImageSource.create(SmartTimeClockSticker2::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_time_clock_3",
                                        lazySource = ImageSource.create(SmartTimeClockSticker3::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_weather_cloud",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_cloud_0",
                                        lazySource = ImageSource.create(SmartWeatherCloudSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_cloud_1",
                                        lazySource = ImageSource.create(SmartWeatherCloudSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_cloud_2",
                                        lazySource = ImageSource.create(SmartWeatherCloudSticker2::class.java)
                                )
                        )
                ),
                MultiImageStickerAsset(
                        "imgly_smart_sticker_weather_thermostat",
                        arrayListOf(
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_thermostat_0",
                                        lazySource = ImageSource.create(SmartWeatherThermostatSticker0::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_thermostat_1",
                                        lazySource = ImageSource.create(SmartWeatherThermostatSticker1::class.java)
                                ),
                                ImageStickerAsset(
                                        "imgly_smart_sticker_weather_thermostat_2",
                                        lazySource = ImageSource.create(SmartWeatherThermostatSticker2::class.java)
                                )
                        )
                )
        )
    }
}
