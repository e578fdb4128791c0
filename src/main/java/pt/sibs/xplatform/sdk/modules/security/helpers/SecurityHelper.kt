/*
 * Wraps the Android keystore and X.509 handling for the SDK. It reads and stores keys,
 * certificates and chains in the "AndroidKeyStore" provider, builds and signs PKCS#10 certificate
 * requests with BouncyCastle, imports wrapped keys, and checks signature chains against a trusted
 * root. Overloads without a provider argument pass getKeyStoreProvider() to one that takes it, and
 * methods not handed a KeyStore get and load a new instance per call, so no keystore state is kept
 * between calls. Installing a signed chain runs verifyCertificateChain first and writes the key
 * entry only when it passes. Caught failures are mostly logged and become null, false, an empty
 * array or an empty string.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.security.keystore.WrappedKeyEntry

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyFactory
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.InvalidKeySpecException

import org.bouncycastle.asn1.DERBitString
import org.bouncycastle.asn1.DERSet
import org.bouncycastle.asn1.pkcs.CertificationRequest
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x500.X500NameBuilder
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.operator.DefaultSignatureAlgorithmIdentifierFinder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.bouncycastle.util.Store

import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.sdk.modules.security.keys.AsymmetricKey

internal object SecurityHelper {

    /**
     * Shared zero-length result that getCSR returns when a key is missing or signing fails, so
     * callers test for length 0 rather than null.
     */
    private val emptyBytes = byteArrayOf()

    /**
     * Returns true unconditionally, so the guards in isInsideSecureEnvironment and
     * importWrappedKey that call it always pass.
     */
    fun isSupported(): Boolean {
        return true
    }

    /**
     * Returns the default provider's keystore already loaded, or null if getting or loading it
     * failed.
     */
    fun getKeyStore() : KeyStore? {
        return getKeyStore(getKeyStoreProvider())
    }

    /**
     * Provider name used by every overload that takes no provider argument.
     */
    fun getKeyStoreProvider() : String {
        return "AndroidKeyStore"
    }


    fun getPrivateKey(keyName: String?): PrivateKey? {

        return getPrivateKey(keyName, getKeyStoreProvider())
    }

    /**
     * Reads from a keystore the caller has already loaded, with no password; gives null when
     * nothing is stored under keyName or a listed keystore exception is caught.
     */
    fun getPrivateKey(keyStore: KeyStore, keyName: String?): PrivateKey? {

        try {
            val privateKey = keyStore.getKey(keyName, null)
            return privateKey as PrivateKey?

        } catch (exc: KeyStoreException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: NoSuchAlgorithmException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: UnrecoverableEntryException) {

            Logger.loge("SecurityManager", exc.message.toString())
        }

        return null
    }

    /**
     * Public key comes from the certificate stored with the key, not from the key entry itself.
     */
    fun getPublicKey(keyName: String): PublicKey? {

        return getPublicKey(keyName, getKeyStoreProvider())
    }

    /**
     * Opens and loads the default keystore and converts each certificate of the chain stored under
     * keyName into an X509Certificate, keeping the keystore's order.
     */
    fun getCertificateChain(keyName: String?): Array<X509Certificate?>? {

        return try {
            val keyStore = KeyStore.getInstance(getKeyStoreProvider())
            keyStore.load(null)
            val certs = keyStore.getCertificateChain(keyName)
            if (certs != null && certs.isNotEmpty()) {
                val x509Certs: Array<X509Certificate?> = arrayOfNulls(certs.size)
                var index = 0
                for (certificate in certs) {
                    // Re-parses the encoded form through getCertificate, so a certificate that
                    // fails to parse leaves null at that index rather than aborting the loop.
                    x509Certs[index] = getCertificate(certificate.encoded)
                    index++
                }
                x509Certs
            } else {
                // An alias with no chain, or an empty one, yields null, the same as a failure.
                null
            }

        } catch (exc: KeyStoreException) {
            Logger.loge("SecurityManager", exc.message.toString())
            null

        } catch (exc: CertificateException) {
            Logger.loge("SecurityManager", exc.message.toString())
            null

        } catch (exc: NoSuchAlgorithmException) {
            Logger.loge("SecurityManager", exc.message.toString())
            null

        } catch (exc: IOException) {
            Logger.loge("SecurityManager", exc.message.toString())
            null

        }
    }

    /**
     * Base64-encodes whatever getCSR returns, including the empty array it returns on failure.
     */
    fun getEncodedCSR(
        keys: AsymmetricKey,
        cn: String,
        o: String,
        ou: String,
        c: String,
        st: String
    ): String {
        val bytes: ByteArray =
            getCSR(keys, cn, o, ou, c, st)
        return ByteHelper.toBase64(bytes)!!
    }

    /**
     * Builds the request by hand: a subject name and public key form the CertificationRequestInfo,
     * whose DER encoding is signed with the key pair's private key, and the result is wrapped as
     * PKCS#10 and passed through PEMHelper.
     */
    fun getCSR(
        keys: AsymmetricKey,
        cn: String,
        o: String,
        ou: String,
        c: String,
        st: String
    ): ByteArray {

        val privKey = keys.getPrivateKey()
        val pubKey = keys.getPublicKey()
        val signatureAlgorithm = keys.getCertSignatureAlgo()

        // Both halves of the pair are needed, one for the SubjectPublicKeyInfo and one to sign, so
        // a missing key gives the empty array.
        if (privKey == null || pubKey == null)
        {
            return emptyBytes
        }

        try {
            //Generate a CSR
            val subjectName = X500NameBuilder(X500Name.getDefaultStyle())
            // RDNs are added in the order CN, O, OU, C, ST, and that order is kept in the encoded
            // subject name.
            subjectName.addRDN(BCStyle.CN, cn)
            subjectName.addRDN(BCStyle.O, o)
            subjectName.addRDN(BCStyle.OU, ou)
            subjectName.addRDN(BCStyle.C, c)
            subjectName.addRDN(BCStyle.ST, st)

            // Re-reads the key's X.509 SubjectPublicKeyInfo encoding as the BouncyCastle structure
            // the request embeds.
            val subjectPublicKeyInfo = SubjectPublicKeyInfo.getInstance(pubKey.encoded)
            val certificationRequestInfo =
                CertificationRequestInfo(subjectName.build(), subjectPublicKeyInfo, DERSet())

            // The same algorithm name is used here for the identifier written into the request and
            // below for the JCA Signature, so it must be a name both accept, such as
            // SHA256withRSA.
            val finder = DefaultSignatureAlgorithmIdentifierFinder()
            val algorithmIdentifier = finder.find(signatureAlgorithm)

            val signature = Signature.getInstance(signatureAlgorithm)

            signature.initSign(privKey)
            // The signature covers only the DER encoding of the request info; the third argument
            // to CertificationRequestInfo was an empty DERSet, so no attributes are signed.
            signature.update(certificationRequestInfo.getEncoded("DER"))
            val sigBits = DERBitString(signature.sign())

            val certificationRequest =
                CertificationRequest(certificationRequestInfo, algorithmIdentifier, sigBits)
            val pkcs10CertificationRequest = PKCS10CertificationRequest(certificationRequest)

            // The String from PEMHelper is turned into bytes with Kotlin's default UTF-8, which
            // getPEMEncodedCSR decodes back to text.
            val encodedCSR = PEMHelper.getEncodedCSR(pkcs10CertificationRequest.encoded)
            return encodedCSR.toByteArray()

        } catch (exc: IOException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: NoSuchAlgorithmException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: InvalidKeyException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: SignatureException) {

            Logger.loge("SecurityManager", exc.message.toString())

        }

        return emptyBytes
    }

    /**
     * Decodes getCSR's bytes as UTF-8, so a failed request gives an empty string.
     */
    fun getPEMEncodedCSR(keys: AsymmetricKey, cn: String, o: String, ou: String, c: String, st: String) : String {

        val bytes: ByteArray = getCSR(keys, cn, o, ou, c, st)
        return String(bytes, StandardCharsets.UTF_8)
    }

    /**
     * Gives PEM text for the whole chain stored under keyId, or an empty string when there is no
     * chain.
     */
    fun getPEMEncodedCert(keyId: String): String {

        val chain = getCertificateChain(keyId)

        if (chain != null && chain.isNotEmpty()) {
            return PEMHelper.getEncodedCert(chain)
        }

        return ""
    }

    /**
     * Asks the AndroidKeyStore KeyFactory for a KeyInfo spec of the key and reports whether the
     * key material is held in secure hardware.
     */
    fun isInsideSecureEnvironment(key: Key): Boolean {

        if (!isSupported())
        {
            return false
        }

        try {
            // A key the provider cannot describe ends in InvalidKeySpecException or
            // NoSuchAlgorithmException and falls through to false.
            val keyFactory = KeyFactory.getInstance(key.algorithm, getKeyStoreProvider())
            val keyInfo = keyFactory.getKeySpec(key, KeyInfo::class.java)

            return keyInfo.isInsideSecureHardware

        } catch (exc: InvalidKeySpecException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: NoSuchAlgorithmException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: NoSuchProviderException) {

            Logger.loge("SecurityManager", exc.message.toString())

        }

        return false
    }

    /**
     * Stores a key that arrives encrypted under another key already in the keystore, so the plain
     * key is unwrapped inside the keystore; the unwrapping uses RSA with OAEP padding.
     */
    fun importWrappedKey(keyAlias: String?, wrappedKey: ByteArray?, wrappingKeyAlias: String?): Boolean {

        if (!isSupported())
        {
            return false
        }

        val transformation = "RSA/ECB/OAEPPadding"
        try {

            val privateKeyStore = KeyStore.getInstance(getKeyStoreProvider())
            privateKeyStore.load(null, null)
            val main = wrappingKeyAlias.toString()

            // Spec describing the wrapping key: wrap-key purpose with a SHA-256 digest, matching
            // the OAEP transformation above.
            val unwrappingKeySpec =
                KeyGenParameterSpec.Builder(main, KeyProperties.PURPOSE_WRAP_KEY)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build()

            val wrappedKeyEntry =
                WrappedKeyEntry(wrappedKey, wrappingKeyAlias, transformation, unwrappingKeySpec)
            // Writing the WrappedKeyEntry is what triggers the unwrap; listed keystore,
            // certificate, I/O and algorithm exceptions are caught and give false.
            privateKeyStore.setEntry(keyAlias, wrappedKeyEntry, null)

        } catch (exc: KeyStoreException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: CertificateException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: IOException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: NoSuchAlgorithmException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false
        }

        return true
    }

    /**
     * Parses the trusted CA string and the PKCS#7 chain, then delegates so the chain is verified
     * before anything is stored.
     */
    fun addSignedCertificate(keyName: String, privateKey : PrivateKey,  certificateChain: List<String>, trustedCAEncoded: String): Boolean {

        val trustedRoot = getCertificate(trustedCAEncoded)
        val chainX509 = getCertificatesFromStorePKCS7(certificateChain)
        return addSignedCertificate(keyName, privateKey, chainX509, trustedRoot)
    }

    /**
     * Stores a single certificate as a trusted-certificate entry under certName, with protection
     * limited to encrypt and verify purposes.
     */
    fun setCertificate(certName: String, certificateChain: String): Boolean {

        try {
            val certificateBytes = certificateChain.toByteArray(StandardCharsets.UTF_8)
            val certificateFactory = CertificateFactory.getInstance("X.509")
            // The string's bytes are parsed as X.509 by CertificateFactory, which reads one
            // certificate from the stream, so a text with several certificates stores only the
            // first.
            val certificateX509 = certificateFactory.generateCertificate(ByteArrayInputStream(certificateBytes)) as X509Certificate

            val keyStore = KeyStore.getInstance(getKeyStoreProvider())
            keyStore.load(null)

            // Protection: SHA-1 or SHA-256 digests, OAEP encryption padding with randomized
            // encryption, PSS signatures, and no user authentication.
            val keyProtectionBuilder = KeyProtection.Builder(
                KeyProperties.PURPOSE_ENCRYPT
                        or KeyProperties.PURPOSE_VERIFY
            )

            keyProtectionBuilder
                .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256)
                .setRandomizedEncryptionRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
                .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
                .setUserAuthenticationRequired(false)

            val keyProtection = keyProtectionBuilder.build()

            val certEntry: KeyStore.Entry = KeyStore.TrustedCertificateEntry(certificateX509)
            keyStore.setEntry(certName, certEntry, keyProtection)

        } catch (exc: CertificateException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: KeyStoreException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: IOException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: NoSuchAlgorithmException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false
        }

        return true
    }

    /**
     * Text containing a PEM certificate is read through PEMHelper; any other text is treated as
     * Base64 DER.
     */
    fun getCertificate(cert: String): X509Certificate? {

        val bytes = if (PEMHelper.isPemCertificate(cert)) {
            PEMHelper.getCertificateBytes(cert)!!
        }
        else {
            ByteHelper.fromBase64(cert)!!
        }

        return getCertificate(bytes)
    }

    /**
     * Parses one X.509 certificate from the bytes; a CertificateException is logged and gives
     * null.
     */
    fun getCertificate(certBytes: ByteArray): X509Certificate? {

        var certX509: X509Certificate? = null

        try {
            val certFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
            val certificate: Certificate = certFactory.generateCertificate(ByteArrayInputStream(certBytes))
            certX509 = certificate as X509Certificate

        } catch (exc: CertificateException) {

            Logger.loge("SecurityManager", exc.message.toString())
        }

        return certX509
    }

    /**
     * Converts each string with getCertificate, keeping positions, so index 0 must be the leaf and
     * the last index nearest the root.
     */
    fun verifyCertificateChain(chain: Array<String?>, trustedRootCA: String): Boolean {

        val trustedRootCAX509 = getCertificate(trustedRootCA)
        val chainX509 = arrayOfNulls<X509Certificate>(chain.size)

        var index = 0
        for (certificate in chain) {
            chainX509[index] = getCertificate(certificate!!)
            index++
        }

        return verifyCertificateChain(chainX509, trustedRootCAX509)
    }

    /**
     * The chain is checked against trustedRoot first; only when it passes is the private key
     * stored under keyName with no password and the chain as passed, since the root that
     * verification may add stays inside that call.
     */
    fun addSignedCertificate(keyName: String, privateKey: PrivateKey, chain: Array<X509Certificate?>?, trustedRoot: X509Certificate?): Boolean {

        try {
            val keyStore = KeyStore.getInstance(getKeyStoreProvider())
            keyStore.load(null)

            if (verifyCertificateChain(chain, trustedRoot)) {
                keyStore.setKeyEntry(keyName, privateKey, null, chain)

                return true
            }

        } catch (exc: KeyStoreException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: CertificateException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: IOException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: NoSuchAlgorithmException) {

            Logger.loge("SecurityManager", exc.message.toString())
        }

        return false
    }

    /**
     * Decodes a PKCS#7 bundle given as PEM or Base64 and lists every certificate its CMS structure
     * holds, in the order the store returns them; no sorting into leaf-to-root order is done here.
     */
    fun getCertificatesFromStorePKCS7(certificateChain: List<String>): Array<X509Certificate?>? {
        try {
            val chain = ArrayList<X509Certificate?>()
            // Only the first PKCS#7 entry of the list is read
            for (certChain in certificateChain) {

                val value = if (PEMHelper.isPemCertificate(certChain)) {
                    PEMHelper.getCertificateBytes(certChain)
                }
                else {
                    ByteHelper.fromBase64(certChain)
                }

                val cF: CertificateFactory = CertificateFactory.getInstance("X.509")
                // CMSSignedData reads the PKCS#7 structure; only its certificate store is used,
                // and no signature inside it is checked.
                val storeHolder: Store<X509CertificateHolder> = CMSSignedData(value).certificates as Store<X509CertificateHolder>
                // A null selector matches every certificate in the store.
                val selector: Iterator<X509CertificateHolder> = storeHolder.getMatches(null).iterator()
                while ( selector.hasNext() )
                {
                    val certHolder: X509CertificateHolder = selector.next()
                    val cert: Certificate = cF.generateCertificate(ByteArrayInputStream(certHolder.encoded))
                    chain.add(cert as X509Certificate)
                }
                return chain.toTypedArray()
            }
        } catch (_: Exception) {
        }
        // Reached for an empty list or for any exception thrown above, which is swallowed without
        // logging.
        return null
    }

    /**
     * Parses the root string with getCertificate and uses the same check as the X509Certificate
     * overload.
     */
    fun verifyCertificateChain(chainX509: Array<X509Certificate?>?, trustedRootCA: String): Boolean {

        return verifyCertificateChain(chainX509, getCertificate(trustedRootCA))
    }

    /**
     * Walks the chain from the root down, checking each certificate's validity dates against the
     * current time and its signature with the key of the certificate above it; any failure caught
     * below gives false.
     */
    fun verifyCertificateChain(chainX509: Array<X509Certificate?>?, trustedRootCA: X509Certificate?): Boolean {

        try {
            // A null chain fails at once.
            var chain: Array<X509Certificate?> = chainX509 ?: return false

            // If the last certificate is not the trusted root itself, the root is appended to a
            // copy, so the walk always starts from it. Example: [leaf, intermediate] with root R
            // becomes [leaf, intermediate, R].
            if (trustedRootCA != chain[chain.size - 1]) {

                val completeChain = arrayOfNulls<X509Certificate>(chain.size + 1)
                System.arraycopy(chain, 0, completeChain, 0, chain.size)
                completeChain[completeChain.size - 1] = trustedRootCA
                chain = completeChain
            }

            // The first step verifies the root with its own public key, so the root must be
            // self-signed; in the example R checks R, then R checks intermediate, then
            // intermediate checks leaf.
            var trustedKey: Certificate? = chain[chain.size - 1]
            for (i in chain.size - 1 downTo 0) {

                val certificate = chain[i]
                certificate!!.checkValidity()
                certificate.verify(trustedKey!!.publicKey)
                trustedKey = certificate
            }

        } catch (exc: CertificateException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: InvalidKeyException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: NoSuchAlgorithmException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: NoSuchProviderException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        } catch (exc: SignatureException) {

            Logger.loge("SecurityManager", exc.message.toString())
            return false

        }
        return true
    }

    /**
     * Gets and loads a keystore for the given provider on each call, then reads the key with no
     * password; null when the keystore cannot be loaded or the lookup fails.
     */
    fun getPrivateKey(keyName: String?, securityProvider: String?): PrivateKey? {

        try {
            val keyStore = getKeyStore(securityProvider) ?: return null
            val privateKey = keyStore.getKey(keyName, null)
            return privateKey as PrivateKey?

        } catch (exc: KeyStoreException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: NoSuchAlgorithmException) {

            Logger.loge("SecurityManager", exc.message.toString())

        } catch (exc: UnrecoverableEntryException) {

            Logger.loge("SecurityManager", exc.message.toString())
        }

        return null
    }

    /**
     * Null when the keystore fails to load, the alias is unknown or no certificate is stored with
     * it.
     */
    fun getPublicKey(keyName: String, securityProvider: String): PublicKey? {

        try {
            val keyStore = getKeyStore(securityProvider) ?: return null
            val certificate = keyStore.getCertificate(keyName)
            return certificate?.publicKey

        }
        catch (exc: KeyStoreException) {
            Logger.loge("SecurityManager", exc.message.toString())
            return null
        }
    }

    /**
     * Loading with a null parameter initializes the keystore; provider-backed stores such as
     * AndroidKeyStore need this before any lookup.
     */
    fun getKeyStore(securityProvider: String?) : KeyStore? {

        return try {
            val keyStore = KeyStore.getInstance(securityProvider)
            keyStore.load(null)
            keyStore
        }
        catch (exc: KeyStoreException) {
            Logger.loge("SecurityManager", exc.message.toString())
            null
        }
        catch (exc: CertificateException) {
            Logger.loge("SecurityManager", exc.message.toString())
            null
        }
        catch (exc: NoSuchAlgorithmException) {
            Logger.loge("SecurityManager", exc.message.toString())
            null
        }
        catch (exc: IOException) {
            Logger.loge("SecurityManager", exc.message.toString())
            null
        }
    }

    fun getKeyEntry(keyName: String) : KeyStore.Entry? {

        return getKeyEntry(keyName, getKeyStoreProvider())
    }

    /**
     * Returns the whole entry under keyName, read without a protection parameter, or null when
     * absent or when a listed exception is caught.
     */
    fun getKeyEntry(keyName: String, securityProvider: String) : KeyStore.Entry? {

        try {

            val keyStore = KeyStore.getInstance(securityProvider)
            keyStore.load(null)
            return keyStore.getEntry(keyName, null)
        }
        catch (exc: KeyStoreException) {
            Logger.loge("SecurityManager", exc.message.toString())
        }
        catch (exc: CertificateException) {
            Logger.loge("SecurityManager", exc.message.toString())
        }
        catch (exc: NoSuchAlgorithmException) {
            Logger.loge("SecurityManager", exc.message.toString())
        }
        catch (exc: IOException) {
            Logger.loge("SecurityManager", exc.message.toString())
        }
        catch (exc: UnrecoverableEntryException) {
            Logger.loge("SecurityManager", exc.message.toString())
        }
        return null
    }

    /**
     * Same lookup as getPublicKey with a provider, but on a keystore the caller already loaded; a
     * KeyStoreException is logged at info level and gives null.
     */
    fun getPublicKey(keyStore: KeyStore, keyName: String): PublicKey? {

        var publicKey: PublicKey? = null

        try {

            val certificate = keyStore.getCertificate(keyName)
            if (certificate != null) {

                publicKey = certificate.publicKey
            }

        } catch (exc: KeyStoreException) {

            Logger.logi("SecurityManager", exc.message.toString())
        }

        return publicKey
    }
}
