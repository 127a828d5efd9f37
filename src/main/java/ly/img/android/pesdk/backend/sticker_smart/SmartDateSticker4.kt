package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * Colors are ARGB ints; the alpha byte FF makes them opaque.
 */
class SmartDateSticker4(context: Context) : SmartDateSticker(
        context,
        0xFFFFFFFF.toInt(), // white text
        SmartSticker.Font.NunitoBold,
        0xFF8600EF.toInt(),
        0xFF27FFB1.toInt()
)
