/*
 * Debounces list filtering and runs it on a background thread, handing back only the result of the
 * most recent request. Each call to filter takes a new id from a shared counter and cancels any
 * delayed post still pending on the main-thread handler. After the delay, it runs the predicate in
 * the background. The completion block, which runs on the main thread, passes the result on only
 * if no newer call has changed the counter since.
 */
package pt.sibs.android.mbway.mobileui.shared

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onComplete

object AsyncUtils {
    private const val DEFAULT_DELAY = 100L

    private var filterId = AtomicInteger(0)

    private const val TAG = "AsyncUtils"

    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Runs a filter in the background
     *
     * @param delay the time in milliseconds to delay the filtering of the list
     */
    fun <T> filter(
        list: List<T>,
        filterFunction: (item: T) -> Boolean,
        onComplete: (filteredItems: List<T>) -> Unit,
        delay: Long = DEFAULT_DELAY
    ) {
        // Incrementing before posting makes every earlier call still in flight see a mismatched
        // id, so those calls drop their results.
        val id = filterId.addAndGet(1)

        handler.run {
            removeCallbacksAndMessages(null)
            postDelayed({
                doAsync {
                    val filteredItems = arrayListOf<T>()

                    val startTime = System.currentTimeMillis()

                    if (id == filterId.get()) {
                        list.forEach {
                            if (filterFunction(it)) {
                                filteredItems.add(it)
                            }

                            // Check to ensure there aren't any newer operations
                            if (id != filterId.get()) {
                                return@forEach
                            }
                        }
                    }

                    val endTime = System.currentTimeMillis()

                    // When the id is stale, the caller's onComplete is never invoked, so a
                    // superseded request produces no callback at all.
                    onComplete {
                        if (id == filterId.get()) {
                            onComplete.invoke(filteredItems)
                            Logger.d(
                                TAG,
                                "filter() - id=$id size=${list.size} time=${endTime - startTime}ms"
                            )
                        }
                    }
                }
            }, delay)
        }
    }
}
