/*
 * Draws an analog clock showing the hour and minute read when draw runs, on a fixed SIZE by SIZE
 * canvas that calculateSize reports. draw fills a disc, strokes twelve hour marks by rotating the
 * canvas 30 degrees between them, and then hands each hand's angle to drawHand. drawHand rotates
 * around the centre and draws a line pointing up, toward twelve. Both the marks and the hands use
 * handPaint, so each use sets its own stroke width first.
 */
package ly.img.android.pesdk.backend.sticker_smart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint

import androidx.annotation.ColorInt

import java.util.Calendar

import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.smart.SmartSticker

/**
 * Sticker that shows an analog clock at the current time.
 *
 * @param context See [Context]
 * @param faceColor The color of the clock's disc.
 * @param handColor The color of the hour marks and the hands.
 */
open class SmartTimeClockSticker(
    context: Context,
    @ColorInt faceColor: Int,
    @ColorInt handColor: Int
) : SmartSticker(context) {

    private val facePaint = Paint().apply {
        isAntiAlias = true
        color = faceColor
        style = Paint.Style.FILL
    }
    private val handPaint = Paint().apply {
        isAntiAlias = true
        color = handColor
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    override fun calculateSize() = ImageSize(SIZE, SIZE)

    override fun draw(canvas: Canvas) {
        val calendar = Calendar.getInstance()
        // Calendar.HOUR runs from 0 to 11, so at noon this is 0 and the hour hand points at
        // twelve.
        val hour = calendar.get(Calendar.HOUR)
        val minute = calendar.get(Calendar.MINUTE)
        val center = SIZE / 2f
        // The radius equals the half size, so the disc touches all four edges and the corners stay
        // unpainted.
        canvas.drawCircle(center, center, center, facePaint)

        handPaint.strokeWidth = MARK_WIDTH
        // Saving and restoring the canvas around the loop keeps the mark rotations from carrying
        // into the hands.
        canvas.save()
        repeat(12) {
            canvas.drawLine(center, MARK_START, center, MARK_END, handPaint)
            canvas.rotate(30f, center, center)
        }
        canvas.restore()

        // Angles run clockwise from twelve o'clock.
        drawHand(canvas, (hour + minute / 60f) * 30f, HOUR_HAND_LENGTH, HOUR_HAND_WIDTH)
        // For example, at 3:30 the hour hand is at (3 + 30/60) × 30 = 105 degrees and the minute
        // hand at 30 × 6 = 180 degrees.
        drawHand(canvas, minute * 6f, MINUTE_HAND_LENGTH, MINUTE_HAND_WIDTH)
    }

    private fun drawHand(canvas: Canvas, degrees: Float, length: Float, width: Float) {
        val center = SIZE / 2f
        // handPaint is shared with the hour marks and the other hand, so its width must be set on
        // every call.
        handPaint.strokeWidth = width
        canvas.save()
        canvas.rotate(degrees, center, center)
        // Before rotation the line runs from the centre toward smaller y, that is, toward twelve
        // o'clock.
        canvas.drawLine(center, center, center, center - length, handPaint)
        canvas.restore()
    }

    companion object {
        protected const val SIZE = 1024
        protected const val MARK_START = 40f
        protected const val MARK_END = 110f
        protected const val MARK_WIDTH = 24f
        protected const val HOUR_HAND_LENGTH = 250f
        protected const val HOUR_HAND_WIDTH = 48f
        protected const val MINUTE_HAND_LENGTH = 400f
        protected const val MINUTE_HAND_WIDTH = 32f
    }
}
