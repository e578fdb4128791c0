/*
 * A list guarded by one ReentrantLock, so each call is atomic on its own but a sequence of calls
 * is not. The remove calls return null instead of throwing when nothing is there.
 */
package pt.sibs.xplatform.sdk.concurrency

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ConcurrentArray<T: Any?> {

    private val lock = ReentrantLock()
    private val items: ArrayList<T> = mutableListOf<T>() as ArrayList<T>

    fun append(item: T) {
        lock.withLock {
            items.add(item)
        }
    }

    fun isEmpty() : Boolean {
        lock.withLock {
            return items.isEmpty()
        }
    }

    fun removeAll() {
        lock.withLock {
            items.clear()
        }
    }

    fun removeAt(index: Int) : T? {
        lock.withLock {
            // An index at or beyond size, such as 0 on an empty list, gives null.
            return if (items.size > index)
                items.removeAt(index)
            else
                null
        }
    }

    fun removeFirst() : T? {
        lock.withLock {
            return items.removeFirstOrNull()
        }
    }

    fun removeLast() : T? {
        lock.withLock {
            return items.removeLastOrNull()
        }
    }

    fun size() : Int {
        lock.withLock {
            return items.size
        }
    }

    companion object
}
