package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * Black text in a white box
 *
 * @see SmartWeekdaySticker
 */
class SmartWeekdaySticker1(context: Context) : SmartWeekdaySticker(
        context = context,
        textColor = 0xFF000000.toInt(),
        boxColor = 0xFFFFFFFF.toInt()
)
