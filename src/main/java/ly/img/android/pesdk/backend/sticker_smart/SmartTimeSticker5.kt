package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context

import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * Preset of the [SmartTimeSticker].
 */
class SmartTimeSticker5(context: Context) : SmartTimeSticker(
    context = context,
    backgroundColor = 0xffffffff.toInt(),
    topTextColor = 0xffffffff.toInt(),
    font = SmartSticker.Font.NunitoBold,
    bottomTextColor = 0xff8600ef.toInt(),
    shadowColor = 0xff27ffb1.toInt()
)
