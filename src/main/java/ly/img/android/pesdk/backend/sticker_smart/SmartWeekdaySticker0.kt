package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * flat white box
 *
 * @see SmartWeekdaySticker
 */
class SmartWeekdaySticker0(context: Context) : SmartWeekdaySticker(
        context = context,
        textColor = 0xFFFFFFFF.toInt(),
        outlineColor = 0x0,
        boxColor = 0x7FFFFFFF
)
