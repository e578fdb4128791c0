/*
 * Routes from the discounts web view to the IVAucher balance screen, passing the selected card
 * identifier as an intent extra under the CARD_IDC key. Before it navigates, goToIVaucherBalance
 * reads two strings from static methods found by reflection and gives them, with a random request
 * id, to a u5d9 worker. It then builds a text payload from the worker's hash, its id, both strings
 * and a reflected long. While holding a lock on ue17.___14, it adds a digest of that payload to
 * that object and starts the worker. The private helpers supply class and method names through
 * decode and call static methods through invokeStatic.
 */
package pt.sibs.android.mbway.presentation.discountswebview

import android.app.Activity
import android.content.Intent

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Random

import kc.___13
import kc._u44f
import kc._u44f_2
import kc.u13a3
import kc.u13a4
import kc.u13a5u44f
import kc.u169u44f
import kc.u43d
import kc.u4e4du44f
import kc.u5d9
import kc.u5dc
import kc.u90a
import kc.ue17
import kc.ue18u44f

import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.ivaucherbalance.IVAucherBalanceActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

/**
 * Implementation of [DiscountsWebviewContract.Router]
 */
class DiscountsWebviewRouter : BaseRouter(), DiscountsWebviewContract.Router {

    /**
     * Ask activity to go to IVAucher Balance Activity
     */
    override fun goToIVaucherBalance(selectedCardIdc: String?) {
        val intent = Intent(activity, IVAucherBalanceActivity::class.java).putExtra(NavigationBundleKeys.CARD_IDC.bundleKey, selectedCardIdc)
        // The activity reference is captured here so that the same instance is used for
        // startActivity at the end.
        val currentActivity: Activity = activity
        ue17.Ꭱ()

        // Gathers runtime values through reflection, digests them and starts the background worker before navigating
        val ownerKey = (u5dc.___14() xor -22076).toShort().toInt()
        // Class.forName and getDeclaredMethod failures are not caught in this part, so any of them
        // stops the method before navigation.
        val ownerClass = Class.forName(decode("") { codePoint, index -> u4e4du44f.___14(ownerKey, index) + codePoint })
        val ownerMethodKey = (u13a3.___14() xor -28716).toShort().toInt()
        val ownerMethod = ownerClass.getDeclaredMethod(decode("") { codePoint, index ->
            ue18u44f.___16(u4e4du44f.___14(ownerMethodKey, ownerMethodKey), ownerMethodKey) + index + codePoint
        })
        // The result may be null, and a null value is later written into the payload as the text
        // "null".
        val firstValue = invokeStatic(ownerMethod) as String?

        val sourceKey = u4e4du44f.___16(___13.___14(), -15708).toShort().toInt()
        val sourceOffset = (___13.___14() xor -2257).toShort().toInt()
        val sourceClass = Class.forName(decode("") { codePoint, index ->
            u4e4du44f.___14(u13a5u44f.亰(ue18u44f.___16(sourceKey, index), codePoint), sourceOffset)
        })
        val sourceMethod = sourceClass.getDeclaredMethod(_u44f.___22("", (u5dc.___14() xor -26864).toShort()))
        val secondValue = invokeStatic(sourceMethod) as String?

        val requestId = Random().nextInt(Int.MAX_VALUE)
        val worker = u5d9(requestId, firstValue, secondValue)
        val workerHash = _u44f_2.Ꭱ(requestId, worker.id)
        // Locking on the same object that receives the digest means the digest is added and the
        // worker started as one step for any other code that locks this object.
        synchronized(ue17.___14) {
            val workerId = worker.id
            val prefixKey = (___13.___14() xor 15140).inv().toShort().toInt()
            val prefix = "$workerHash" + decode("", { u4e4du44f.___14(it, 1) }) { codePoint, index ->
                codePoint - (u4e4du44f.___14(prefixKey, prefixKey) + index)
            }

            val idClassKey = u4e4du44f.___16(u13a3.___14(), -27765).toShort().toInt()
            val idClassOffset = u4e4du44f.___16(u13a3.___14(), -24031).toShort().toInt()
            val idClass = Class.forName(decode("") { codePoint, index -> idClassKey + index + codePoint - idClassOffset })
            val idMethod = idClass.getDeclaredMethod(_u44f.亮("", (___13.___14() xor 18136).inv().toShort()), Int::class.javaPrimitiveType)
            // The reflected method takes one primitive int parameter, and the worker id is
            // converted to Int to match it.
            val idValue = invokeStatic(idMethod, workerId.toInt()) as Int
            val separator = u13a5u44f.ο("", (___13.___14() xor 24247).inv().toShort(), u4e4du44f.___16(___13.___14(), -5239).toShort())
            // The payload is built in this order: hash, prefix text, id value and separator, then
            // firstValue plus a suffix, secondValue plus a suffix, and finally the reflected
            // number.
            val firstPart = "$prefix$idValue$separator"

            val firstSuffixKey = (u5dc.___14() xor -10113).toShort().toInt()
            val secondPart = "$firstPart$firstValue" + decode("") { codePoint, index ->
                codePoint - (u13a5u44f.亰(firstSuffixKey, firstSuffixKey) + firstSuffixKey + index)
            }

            val secondSuffixKey = _u44f.亰(u5dc.___14(), -8038).toShort().toInt()
            val secondSuffixOffset = (u5dc.___14() xor -26402).toShort().toInt()
            val thirdPart = "$secondPart$secondValue" + decode("") { codePoint, index ->
                codePoint - u4e4du44f.___14(secondSuffixKey, index) + secondSuffixOffset
            }

            // This default stays when any exception occurs in the try below, so in that case the
            // payload ends in "0".
            var reflectedNumber = 0L
            try {
                val numberClass = Class.forName(_u44f_2.Ꭱ("", (u13a3.___14() xor 14772).inv().toShort()))
                val numberKey = (___13.___14() xor 30468).inv().toShort().toInt()
                reflectedNumber = numberClass.getMethod(decode("") { codePoint, index ->
                    u13a5u44f.亰(u13a5u44f.亰(numberKey, numberKey) + numberKey + index, codePoint)
                }).invoke(null) as Long
            } catch (e: Exception) {
                // Keeps 0 when the value can't be read
            }
            val payload = "$thirdPart$reflectedNumber"

            // Any Exception thrown while reading the two byte arrays or computing the digest turns
            // the digest into an empty array, so the add below still runs.
            val digest = (try {
                val bytes = payload.toByteArray()
                val firstBytesClass = Class.forName(ue18u44f.п("", (u13a3.___14() xor 347).inv().toShort(), (u13a3.___14() xor -27667).toShort()))
                val firstBytesMethod = firstBytesClass.getDeclaredMethod(_u44f.___22("", (___13.___14() xor -18079).toShort()))
                val firstBytes = invokeStatic(firstBytesMethod) as ByteArray?

                val secondBytesKey = u169u44f.___14(u90a.___14(), 28220).toShort().toInt()
                val secondBytesClass = Class.forName(decode("") { codePoint, index ->
                    codePoint - (secondBytesKey + secondBytesKey + index)
                })
                val secondBytesMethodKey = _u44f.亰(___13.___14(), -27956).toShort()
                val secondBytesMethod = secondBytesClass.getDeclaredMethod(u169u44f.ҁ("", secondBytesMethodKey, (___13.___14() xor 19882).inv().toShort()))
                val secondBytes = invokeStatic(secondBytesMethod) as ByteArray?

                val digestKey = u169u44f.___14(u13a3.___14(), -32420).toShort().toInt()
                val digestClass = Class.forName(decode("", { u13a5u44f.亰(it, 1) }) { codePoint, index ->
                    digestKey + digestKey + index + codePoint
                })
                val digestMethod = digestClass.getDeclaredMethod(
                        u13a5u44f.ο("", (u5dc.___14() xor -30866).toShort(), u169u44f.___14(u5dc.___14(), -31197).toShort()),
                        ByteArray::class.java, ByteArray::class.java, ByteArray::class.java)
                // The cast applies to the whole try expression, so it runs after the catch and is
                // not covered by it.
                invokeStatic(digestMethod, bytes, firstBytes, secondBytes)
            } catch (e: Exception) {
                ByteArray(0)
            }) as ByteArray?

            ue17.___14.add(digest)
            // The worker starts only after its digest has been added, and both steps happen under
            // the lock.
            worker.start()
        }
        // Navigation happens after the lock is released, and only if every uncaught reflective
        // step above succeeded.
        currentActivity.startActivity(intent)
    }

    /**
     * Makes [method] accessible and invokes it statically, rethrowing the cause of a failed invocation
     */
    private fun invokeStatic(method: Method, vararg args: Any?): Any? =
            try {
                // Making the method accessible allows private methods to be called, and a null
                // receiver is accepted only for static methods.
                method.isAccessible = true
                method.invoke(null, *args)
            } catch (e: InvocationTargetException) {
                // The InvocationTargetException is unwrapped so the caller sees the target
                // method's own exception.
                throw e.cause!!
            }

    /**
     * Maps every code point of [encoded] through [transform] and builds the resulting string
     */
    private fun decode(encoded: String, next: (Int) -> Int = { it + 1 }, transform: (Int, Int) -> Int): String {
        // The output array has one slot per UTF-16 unit of the input, and length counts how many
        // slots have been written.
        val codePoints = IntArray(encoded.length)
        val iterator = u43d(encoded)
        var length = 0
        while (iterator.Ꭱ()) {
            val current = iterator.___16()
            val mapper = u13a4.___14(current)
            // transform gets the mapped code point and the current output position; with the
            // default next, a three-unit input is called with positions 0, 1 and 2.
            codePoints[length] = mapper.ο(transform(mapper.ҁ(current), length))
            length = next(length)
        }
        // Only the first length entries are used, so positions that next skips past do not appear
        // in the result.
        return String(codePoints, 0, length)
    }
}
