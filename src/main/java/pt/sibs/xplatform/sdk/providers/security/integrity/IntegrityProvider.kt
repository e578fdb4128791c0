package pt.sibs.xplatform.sdk.providers.security.integrity

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityTokenRequest
import com.google.android.play.core.integrity.IntegrityTokenResponse
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.random.asKotlinRandom
import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.JsonBuilder
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.domain.model.natives.IntegrityRequest

object IntegrityProvider {

    //region Check Integrity
    private val contextRef: WeakReference<Context> = WeakReference<Context>(ContextProvider.mContext)

    /**
     * Built on first access to this object: ContextProvider.mContext must be set by then, or the
     * !! throws and the object fails to initialize.
     */
    private val integrityManager: IntegrityManager = IntegrityManagerFactory.create(contextRef.get()!!)

    /**
     * Backs generateNonce. Each of the 50 characters is drawn uniformly from 62 letters and
     * digits, then Base64-encoded; at one byte per character that gives 68 characters.
     */
    private val secureRandom = SecureRandom().asKotlinRandom()

    fun checkIntegrity(request: String): String? {
        // The request JSON must parse into an IntegrityRequest; a null parse result throws here.
        val integrityRequest = JsonBuilder.fromJson(request, IntegrityRequest::class)!!

        val nonce = integrityRequest.nonce.ifEmpty {
            Logger.logd("IntegrityProvider", "Generating a locally nonce.")
            generateNonce()
        }

        // A project number of 0 counts as missing, and null is returned without requesting a
        // token.
        val projectNumber = integrityRequest.cloudProjectNumber.takeIf { it != 0L }
        if (projectNumber != null) {
            return checkIntegrity(
                nonce = nonce,
                projectNumber = projectNumber,
                timeoutSeconds = integrityRequest.timeout
            )
        }
        Logger.loge("IntegrityProvider", "ProjectNumber must be a valid!")
        return null
    }

    /**
     * Synchronously check the integrity model depending on the platform
     *
     * @param [projectNumber] The cloud Google project number, only applied for Android
     * @return the generated integrity
     */
    fun checkIntegrity(
        nonce: String,
        projectNumber: Long,
        timeoutSeconds: Long
    ): String? {
        // Starting at "" lets one check cover a timeout, a null token and an empty token: each
        // ends as null.
        var result: String? = ""
        var done = false
        val lock = ReentrantLock()
        val condition = lock.newCondition()
        checkIntegrity(
            nonce, projectNumber
        ) { token, exc ->
            if (exc != null) {
                // Wake the waiting thread so it returns null without waiting for the timeout.
                Logger.loge("IntegrityProvider", exc.message.toString(), exc)
                lock.withLock {
                    done = true
                    condition.signal()
                }
                return@checkIntegrity
            }

            result = token
            // Notify the waiting thread that the result is ready
            lock.withLock {
                done = true
                condition.signal()
            }
        }

        // Block the current thread until the result is ready (with timeout)
        lock.withLock {
            // Blocks the calling thread for up to timeoutSeconds. Do not call this on the main
            // thread: the Task listeners are added without an executor, so they run there and
            // cannot fire while it waits.
            var nanos = TimeUnit.SECONDS.toNanos(timeoutSeconds)
            while (!done && nanos > 0L) {
                nanos = condition.awaitNanos(nanos)
            }
            return result?.takeIf {
                it.length > 0
            }
        }
    }

    /**
     * Check the integrity model depending on the platform.
     *
     * @param [projectNumber] The cloud Google project number
     * @param [onResponse] The callback listener which provides an integrity key model and an error, if occurs.
     **/
    fun checkIntegrity(
        nonce: String,
        projectNumber: Long,
        onResponse: (String?, Exception?) -> Unit
    ) {
        // onResponse gets either the token or the exception, never both.
        integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder().setNonce(nonce)
                .setCloudProjectNumber(projectNumber)
                .build()
        )
            .addOnSuccessListener { onTokenSuccess(onResponse, it) }
            .addOnFailureListener { onTokenFailure(onResponse, it) }
    }

    /**
     * Android has no key-based check; both keyId overloads always throw.
     */
    fun checkIntegrity(keyId: String, integrityKey: ByteArray): String {
        throw XPlatformException("Cannot perform using these parameters, belongs to iOS.")
    }

    fun checkIntegrity(
        keyId: String,
        integrityKey: ByteArray,
        onResponse: (String?, Exception?) -> Unit
    ) {
        throw XPlatformException("Cannot perform using these parameters, belongs to iOS.")
    }
    //endregion

    //region Setup Key
    /**
     * Generates a new client key, a random nonce on Android.
     *
     * @param [appIntegrityKey] The app integrity key
     * @return The client generated key
     */
    fun setupKey(appIntegrityKey: String): String {
        // appIntegrityKey is not used; every call returns a fresh nonce.
        Logger.logd("IntegrityProvider", "setupKey() #Android# -> with integrityKey")
        return generateNonce()
    }

    /**
     * Generates a new nonce and passes it to [onResponse].
     *
     * @param [appIntegrityKey] The app integrity key
     * @param [onResponse] The callback listener which provides an app key id/client key and an error, if occurs.
     */
    fun setupKey(appIntegrityKey: String, onResponse: (String?, Exception?) -> Unit) {
        Logger.logd("IntegrityProvider", "setupKey() #Android# -> with integrityKey")
        onResponse(generateNonce(), null)
    }
    //endregion

    private fun onTokenSuccess(callback: (String?, Exception?) -> Unit, iResponse: IntegrityTokenResponse) {
        callback(iResponse.token(), null)
    }

    private fun onTokenFailure(callback: (String?, Exception?) -> Unit, e: Exception?) {
        Logger.loge("IntegrityProvider", e?.message.toString())
        callback(null, e)
    }

    // 50 random alphanumeric characters, Base64-encoded
    private fun generateNonce() = (1..50)
        .map { ('A'..'Z') + ('a'..'z') + ('0'..'9') }
        .map { it.random(secureRandom) }
        .joinToString(separator = "")
        .let { ByteHelper.toBase64(ByteHelper.toBytes(it)).toString() }
}
