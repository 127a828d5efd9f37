package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Preset of the [SmartTimeSticker].
 */
class SmartTimeSticker2(context: Context) : SmartTimeSticker(
    context = context,
    backgroundColor = 0xffffffff.toInt(),
    topTextColor = 0xff000000.toInt(),
    bottomTextColor = 0xff000000.toInt()
)
