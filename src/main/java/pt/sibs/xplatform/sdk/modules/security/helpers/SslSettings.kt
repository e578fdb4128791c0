package pt.sibs.xplatform.sdk.modules.security.helpers

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.experimental.and

import pt.sibs.xplatform.framework.utils.Logger

/**
 * Contains all the implementation required to allow certificate pinning
 * from the custom SSL Socket Factory class.
 *
 * @param trustFingerprint The list of trusted fingerprints.
 */
internal class SslSettings(trustFingerprint: List<String>) : X509TrustManager {

    /**
     * The trusted certificate fingerprints.
     */
    private var trustedFingerprints: List<String> = trustFingerprint

    /**
     *  Initialize the SSL Context.
     *
     *  @return An initialized SSLContext.
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    private fun createSslContext(): SSLContext? {
        Logger.logd(TAG, "getSslContext()")
        val trustManagers = arrayOf<TrustManager>(this)
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, trustManagers, null)
        return sslContext
    }

    /**
     * Initialize a certificate manager and iterate through all available trust managers
     * and check client trust for each one.
     *
     * @throws CertificateException
     */
    @Throws(CertificateException::class)
    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        Logger.logd(TAG, "checkClientTrusted()")
        try {
            val tmf = TrustManagerFactory.getInstance("X509")
            tmf.init(null as KeyStore?)
            for (trustManager in tmf.trustManagers) {
                val ts = trustManager as X509TrustManager
                ts.checkClientTrusted(chain, authType)
            }
        } catch (exception: Exception) {
            throw CertificateException(exception)
        }
    }

    /**
     *  Runs the chain through all platform trust managers and then throws an exception
     *  if no certificate of the chain matches a trusted fingerprint. When the platform
     *  rejects the chain, only the server's own certificate is matched.
     *
     *  @param chain    The server certificate chain.
     *  @param authType The key exchange algorithm used.
     *
     *  @throws CertificateException
     */
    @Throws(CertificateException::class)
    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        Logger.logd(TAG, "checkServerTrusted()")
        var exceptionString: String? = null
        if (chain == null)
            throw IllegalArgumentException("checkServerTrusted: X509Certificate array is null")
        require(chain.isNotEmpty()) { "checkServerTrusted: X509Certificate is empty" }
        var isChainValid = true
        try {
            val tmf = TrustManagerFactory.getInstance("X509")
            tmf.init(null as KeyStore?)
            for (trustManager in tmf.trustManagers) {
                val ts = trustManager as X509TrustManager
                ts.checkServerTrusted(chain, authType)
            }
        } catch (exception: Exception) {
            exceptionString = exception.toString()
            isChainValid = false
        }
        var isIntegrity = false
        val candidates = if (isChainValid) chain.indices else 0..0
        for (i in candidates) {
            try {
                if (isFingerprintTrusted(computeSha1Fingerprint(chain[i].encoded))) {
                    isIntegrity = true
                    break
                }
            } catch (nsae: NoSuchAlgorithmException) {
                exceptionString = nsae.toString()
            }
        }
        if (!isIntegrity) {
            throw CertificateException(exceptionString)
        }
    }

    /**
     * Returns no accepted issuers.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        Logger.logd(TAG, "getAcceptedIssuers()")
        return arrayOf()
    }

    /**
     * @return An SSL socket factory that uses this trust manager.
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
    fun getSslFactory(): SSLSocketFactory {
        Logger.logd(TAG, "getSslFactory()")
        val context: SSLContext =
            createSslContext() ?: throw IllegalAccessError("Error on generate SSLSocketFactory.")
        context.createSSLEngine()
        return context.socketFactory
    }

    /**
     * Checks whether the given fingerprint is one of the trusted fingerprints.
     *
     * @param hash The certificate fingerprint.
     * @return     `true` if the fingerprint is trusted, `false` otherwise.
     */
    private fun isFingerprintTrusted(hash: String): Boolean {
        return trustedFingerprints.contains(hash)
    }

    /**
     * Compute a SHA1 hash fingerprint so we
     * can check the integrity of the certificate.
     *
     * @return  The SHA1 hash.
     * @throws NoSuchAlgorithmException
     */
    @Throws(NoSuchAlgorithmException::class, CertificateEncodingException::class)
    private fun computeSha1Fingerprint(encodedCertificate: ByteArray): String {
        val messageDigest = MessageDigest.getInstance("SHA-1")
        val array = messageDigest.digest(encodedCertificate)
        val builder = StringBuilder(3 * array.size - 1)
        for (i in array.indices) {
            array[i] = array[i] and 255.toByte()
            val formattedString = java.lang.String.format("%02x", array[i])
            builder.append(formattedString)
            if (i < array.size - 1) {
                builder.append(' ')
            }
        }
        val fingerprint = builder.toString()
        Logger.logd(TAG, "Fingerprint -> " + fingerprint.uppercase())
        return builder.toString().uppercase()
    }

    companion object {
        private const val TAG = "SslSettings"
    }
}
