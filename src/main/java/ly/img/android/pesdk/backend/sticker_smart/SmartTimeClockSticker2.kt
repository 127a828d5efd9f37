package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Preset of the [SmartTimeClockSticker].
 */
class SmartTimeClockSticker2(context: Context) : SmartTimeClockSticker(
    context = context,
    faceColor = 0xff000000.toInt(),
    handColor = 0xffffffff.toInt()
)
