package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.text.TextPaint

import androidx.annotation.ColorInt

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.max
import kotlin.math.roundToInt

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * Sticker that shows the current time: the time of day large on top, the AM/PM marker in a box
 * below it.
 *
 * @param context See [Context]
 * @param backgroundColor The color of the box behind the bottom text.
 * @param topTextColor The color of the time of day. Use 0 to cut it out of its shadow.
 * @param font The font of both texts. Uses [SmartSticker.Font.OpenSans] by default.
 * @param bottomTextColor The color of the AM/PM marker. Use 0 (default) to cut it out of the box.
 * @param shadowColor The color of the hard shadow of the top text. Use 0 (default) for none.
 */
open class SmartTimeSticker(
    context: Context,
    @ColorInt backgroundColor: Int,
    @ColorInt private val topTextColor: Int,
    font: SmartSticker.Font = SmartSticker.Font.OpenSans,
    @ColorInt private val bottomTextColor: Int = 0,
    @ColorInt shadowColor: Int = 0
) : SmartSticker(context) {

    private val drawableFont = getDrawableFont(font)
    /**
     * One Date feeds both formats, so the time and its AM/PM marker come from the same instant
     * even around noon or midnight.
     */
    private val date = Date()

    /** The time of day on a 12-hour clock, e.g. "9:05". */
    protected val topText: String = SimpleDateFormat("h:mm", Locale.getDefault()).format(date)
    /** The AM/PM marker of the same time. */
    protected val bottomText: String = SimpleDateFormat("a", Locale.getDefault()).format(date)

    /**
     * The texts and their bounds are fixed at construction, so the sticker shows the time it was
     * made, not the time it is drawn.
     */
    private val topBounds = drawableFont.boundsOf(topText, TOP_FONT_SIZE)
    private val bottomBounds = drawableFont.boundsOf(bottomText, BOTTOM_FONT_SIZE)
    /**
     * E.g. a marker measuring 150 × 70 gives a box of 210 × 130.
     */
    private val boxWidth = bottomBounds.width() + 2 * BOX_PADDING
    private val boxHeight = bottomBounds.height() + 2 * BOX_PADDING

    private val boxPaint = Paint().apply {
        isAntiAlias = true
        color = backgroundColor
        style = Paint.Style.FILL
    }

    /** A shadow colour of 0 means no shadow. */
    private val shadowPaint: TextPaint? = if (shadowColor != 0) createTextPaint(shadowColor, TOP_FONT_SIZE) else null
    private val topTextPaint = createTextPaint(topTextColor, TOP_FONT_SIZE)
    private val bottomTextPaint = createTextPaint(bottomTextColor, BOTTOM_FONT_SIZE)

    /**
     * A text colour of 0 draws the text opaque white with SRC_OUT, so it cuts its glyphs out of
     * what lies under it: the top text out of its shadow, the bottom text out of the box.
     */
    private fun createTextPaint(@ColorInt textColor: Int, fontSize: Float) = TextPaint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.LEFT
        textSize = fontSize
        style = Paint.Style.FILL
        typeface = drawableFont.font
        if (textColor == 0) {
            color = 0xFFFFFFFF.toInt()
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        } else {
            color = textColor
        }
    }

    /**
     * E.g. a top text of 400 × 150 and a box of 210 × 130 give max(412, 210) + 80 = 492 wide and
     * 150 + 12 + 30 + 130 + 80 = 402 high.
     */
    override fun calculateSize(): ImageSize {
        return ImageSize(
            (max(topBounds.width() + SHADOW_OFFSET, boxWidth) + PADDING * 2).roundToInt(),
            (topBounds.height() + SHADOW_OFFSET + GAP + boxHeight + PADDING * 2).roundToInt()
        )
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // A cut-out draws into its own layer, so it only cuts through what this sticker drew.
        val cutOut = topTextColor == 0 || bottomTextColor == 0
        if (cutOut) {
            canvas.saveLayer(0f, 0f, size.width.toFloat(), size.height.toFloat(), Paint(), Canvas.ALL_SAVE_FLAG)
        }
        // Centres the top text together with its shadow offset. Subtracting the bounds' left and
        // top turns the glyph box into the baseline origin that drawText expects.
        val topX = (size.width - topBounds.width() - SHADOW_OFFSET) / 2 - topBounds.getLeft()
        val topY = PADDING - topBounds.getTop()
        // The shadow goes first so the top text covers it, and a cut-out top text has a shadow to
        // cut through.
        shadowPaint?.also {
            canvas.drawText(topText, topX + SHADOW_OFFSET, topY + SHADOW_OFFSET, it)
        }
        canvas.drawText(topText, topX, topY, topTextPaint)

        val boxLeft = (size.width - boxWidth) / 2
        val boxTop = PADDING + topBounds.height() + SHADOW_OFFSET + GAP
        // The rect is recycled right after drawing and must not be kept past this block.
        MultiRect.obtain(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight).also {
            canvas.drawRoundRect(it, CORNER_RADIUS, CORNER_RADIUS, boxPaint)
            it.recycle()
        }
        // Drawn after the box so that a cut-out marker removes box pixels instead of being covered
        // by them.
        canvas.drawText(
            bottomText,
            boxLeft + BOX_PADDING - bottomBounds.getLeft(),
            boxTop + BOX_PADDING - bottomBounds.getTop(),
            bottomTextPaint
        )
        // Closes the cut-out layer before the outer restore, so the two restores match the two
        // saves in reverse order.
        if (cutOut) {
            canvas.restore()
        }
        canvas.restore()
    }

    companion object {
        protected const val TOP_FONT_SIZE = 200f
        protected const val BOTTOM_FONT_SIZE = 100f
        protected const val PADDING = 40f
        protected const val BOX_PADDING = 30f
        protected const val GAP = 30f
        protected const val SHADOW_OFFSET = 12f
        protected const val CORNER_RADIUS = 40f
    }
}
