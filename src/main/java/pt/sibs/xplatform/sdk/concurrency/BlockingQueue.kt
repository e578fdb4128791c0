/*
 * Bounded producer-consumer queue: add blocks while the queue is full, and get blocks or times out
 * while it is empty. Both run under one lock, and its two conditions signal each other. Items are
 * kept in a ConcurrentArray and leave in the order they were added.
 */
package pt.sibs.xplatform.sdk.concurrency

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import pt.sibs.xplatform.framework.utils.Logger

class BlockingQueue<T: Any>(private val capacity: Int = 1) {

    private val lock = ReentrantLock()
    private val notEmpty = lock.newCondition()
    private val notFull = lock.newCondition()
    private val items = ConcurrentArray<T>()


    fun add(o: T) {
        lock.withLock {
            // A woken waiter must recheck the size, so this is a loop; with the default capacity
            // of 1, a second add waits until a get removes the first item.
            while (items.size() == capacity) {
                notFull.await()
            }
            items.append(o)
            notEmpty.signalAll()
        }
    }

    // A timeout of 0 waits without limit; otherwise waits up to the given milliseconds.
    fun get(timeout: Long = 0): T? {

        var timedOut = false
        lock.withLock {
            try {
                while (items.isEmpty()) {
                    if(timeout == 0L) {
                        notEmpty.await()
                    }
                    else {
                        // await returns false when the time runs out without a signal, which ends
                        // the loop and skips removal.
                        timedOut = !notEmpty.await(timeout, TimeUnit.MILLISECONDS)
                        if (timedOut) break
                    }
                }
                if(!timedOut) {
                    val res = items.removeAt(0)
                    notFull.signalAll()
                    return res
                }
                Logger.logd("BlockingQueue","get timed out ($timeout)")
            } catch (e: Exception) {
                Logger.logd("BlockingQueue", "get exception: ${e.message}")
                // Restores the interrupt flag that await cleared, so callers can still see it.
                if (e is InterruptedException) Thread.currentThread().interrupt()
                return null
            }
        }
        return null
    }

    fun clear() {
        if (!items.isEmpty()) {
            // Removes at most one item, waiting up to 1 ms.
            val res = get(1)
            Logger.logd("BlockingQueue", "clear(${if(res == null) "Empty" else "Success"})")
        }
    }

    companion object
}
