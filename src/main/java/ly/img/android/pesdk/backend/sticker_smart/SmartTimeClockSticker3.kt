package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Preset of the [SmartTimeClockSticker].
 */
class SmartTimeClockSticker3(context: Context) : SmartTimeClockSticker(
    context = context,
    faceColor = 0xff0057ff.toInt(),
    handColor = 0xffffffff.toInt()
)
