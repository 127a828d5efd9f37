package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Weather sticker with a cloud icon above the text.
 */
class SmartWeatherCloudSticker1(context: Context) : SmartWeatherSticker(
    context = context,
    textColor = 0xffffffff.toInt(),
    icon = R.drawable.imgly_smart_weather_cloud_white,
    boxColor = 0xff0057ff.toInt(),
    iconAlignment = SmartWeatherSticker.IconAlignment.Top
)
