package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Preset of the [SmartTimeSticker].
 */
class SmartTimeSticker0(context: Context) : SmartTimeSticker(
    context = context,
    backgroundColor = 0x7fffffff,
    topTextColor = 0xffffffff.toInt()
)
