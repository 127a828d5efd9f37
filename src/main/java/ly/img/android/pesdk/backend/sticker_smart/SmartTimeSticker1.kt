package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Preset of the [SmartTimeSticker].
 */
class SmartTimeSticker1(context: Context) : SmartTimeSticker(
    context = context,
    backgroundColor = 0xff000000.toInt(),
    topTextColor = 0xffffffff.toInt(),
    shadowColor = 0xff000000.toInt()
)
