package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

/**
 * White text in a blue box
 *
 * @see SmartWeekdaySticker
 */
class SmartWeekdaySticker3(context: Context) : SmartWeekdaySticker(
        context = context,
        textColor = 0xFFFFFFFF.toInt(),
        boxColor = 0xFF0057FF.toInt()
)
