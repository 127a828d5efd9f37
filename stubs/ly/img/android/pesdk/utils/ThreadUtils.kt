// Stand-in for the photo editor's ThreadUtils (the host, not part of this module).
package ly.img.android.pesdk.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch

object ThreadUtils {

    /** Runs the block on the main thread and waits for it. */
    @JvmStatic
    fun syncWithMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            val done = CountDownLatch(1)
            Handler(Looper.getMainLooper()).post {
                try {
                    block()
                } finally {
                    done.countDown()
                }
            }
            done.await()
        }
    }
}
