package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * Text cut out of a black box
 *
 * @see SmartDateSticker
 */
class SmartDateSticker6(context: Context) : SmartDateSticker(
        context = context,
        textColor = 0x0,
        font = SmartSticker.Font.NunitoBold,
        boxColor = 0xFF000000.toInt()
)
