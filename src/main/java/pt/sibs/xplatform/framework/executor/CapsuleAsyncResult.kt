/*
 * Turns a callback-style producer into a blocking call. execute opens a channel, hands it to
 * sendData and blocks the calling thread until one capsule arrives, then unpacks its data or
 * error. sendData must eventually deliver a capsule, normally through callback, or execute stays
 * blocked.
 */
package pt.sibs.xplatform.framework.executor

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.utils.Logger

abstract class CapsuleAsyncResult<I : Any, O : Any, CAPSULE : CapsuleAsyncResult.CapsuleInterface<O>> {

    abstract fun sendData(chan: SendChannel<CAPSULE>, inData: I?)

    interface CapsuleInterface<T> {
        fun makeData(): Pair<T?, Error?>
    }

    fun execute(inData: I? = null): O {

        var (data, error) = runBlocking {
            val channel: Channel<CAPSULE> = Channel<CAPSULE>()
            sendData(channel, inData)
            channel.receive().makeData()
        }

        // An error or missing data both raise XPlatformException. With null data and no error, the
        // message becomes "null".
        if (error != null || data == null) {
            Logger.loge("CapsuleAsyncResult",error?.message.toString(), error)
            throw XPlatformException(error?.message.toString(), error?.cause)
        }
        return data
    }

    @Throws(InterruptedException::class)
    fun callback(channel: SendChannel<CAPSULE>, replyCapsule: CAPSULE) {
        runBlocking {
            try {
                channel.send(replyCapsule)
            }
            catch (ea: Exception)
            {
                Logger.logw("CapsuleAsyncResult", ea.message.toString())
            }
            finally {
                // Closing the channel after the send, or after a failed one, means each channel
                // carries at most one reply.
                channel.close()
            }
        }
    }

    companion object
}
