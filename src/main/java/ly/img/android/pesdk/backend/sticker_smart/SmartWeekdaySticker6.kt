package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * Text cut out of a black box
 *
 * @see SmartWeekdaySticker
 */
class SmartWeekdaySticker6(context: Context) : SmartWeekdaySticker(
        context = context,
        textColor = 0x0,
        font = SmartSticker.Font.NunitoBold,
        boxColor = 0xFF000000.toInt()
)
