// Stand-in for the photo editor's MultiRect (the host, not part of this module): a pooled RectF.
package ly.img.android.pesdk.backend.model.chunk

import android.graphics.RectF

class MultiRect private constructor() : RectF() {

    val width: Float
        get() = width()

    fun getLeft() = left

    fun getTop() = top

    fun recycle() {
        synchronized(pool) { if (pool.size < POOL_SIZE) pool.add(this) }
    }

    companion object {
        private const val POOL_SIZE = 32
        private val pool = ArrayDeque<MultiRect>()

        @JvmStatic
        fun obtain(left: Float, top: Float, right: Float, bottom: Float): MultiRect =
            (synchronized(pool) { pool.removeLastOrNull() } ?: MultiRect()).apply { set(left, top, right, bottom) }

        @JvmStatic
        fun obtain(left: Int, top: Int, right: Int, bottom: Int) =
            obtain(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }
}
