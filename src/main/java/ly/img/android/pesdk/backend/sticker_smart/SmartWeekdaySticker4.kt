package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * White text & green box, with pink outline
 *
 * @see SmartWeekdaySticker
 */
class SmartWeekdaySticker4(context: Context) : SmartWeekdaySticker(
        context = context,
        textColor = 0xFFFFFFFF.toInt(),
        font = SmartSticker.Font.NunitoBold,
        outlineColor = 0xFF8600EF.toInt(),
        boxColor = 0xFF27FFB1.toInt()
)
