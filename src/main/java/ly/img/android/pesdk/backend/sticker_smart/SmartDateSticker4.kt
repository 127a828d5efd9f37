package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * Colors are ARGB ints, so negative literals here are opaque colors with the alpha byte FF.
 */
class SmartDateSticker4(context: Context) : SmartDateSticker(
        context,
        -0x1, // white text
        SmartSticker.Font.NunitoBold,
        -0x79ff11,
        -0xd8004f
)
