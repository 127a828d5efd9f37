package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Preset of the [SmartTimeClockSticker].
 */
class SmartTimeClockSticker0(context: Context) : SmartTimeClockSticker(
    context = context,
    faceColor = 0x7fffffff,
    handColor = 0xff000000.toInt()
)
