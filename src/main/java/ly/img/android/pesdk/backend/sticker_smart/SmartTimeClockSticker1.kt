package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Preset of the [SmartTimeClockSticker].
 */
class SmartTimeClockSticker1(context: Context) : SmartTimeClockSticker(
    context = context,
    faceColor = 0xffffffff.toInt(),
    handColor = 0xff000000.toInt()
)
