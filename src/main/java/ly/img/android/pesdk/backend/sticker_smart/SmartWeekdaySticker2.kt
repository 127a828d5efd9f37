package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Text cut out of a white box
 *
 * @see SmartWeekdaySticker
 */
class SmartWeekdaySticker2(context: Context) : SmartWeekdaySticker(
        context = context,
        textColor = 0x0,
        boxColor = 0xFFFFFFFF.toInt()
)
