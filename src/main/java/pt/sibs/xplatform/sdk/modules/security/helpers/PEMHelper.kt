/*
 * Converts DER bytes of certificates and certificate requests to PEM text, with the Base64 cut
 * into 64-character lines between BEGIN and END markers. It also turns PEM or bare Base64 back
 * into bytes. The chain overloads concatenate one PEM block per non-null element in array order,
 * and the encoders return "" for empty input.
 */
package pt.sibs.xplatform.sdk.modules.security.helpers

import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.cert.X509Certificate
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.framework.utils.helpers.ByteHelper
import pt.sibs.xplatform.framework.utils.helpers.StringHelper

object PEMHelper {
    private fun toPem(certBytes: ByteArray?, begin: String, end: String): String {
        if (certBytes == null || certBytes.isEmpty()) return ""
        val base64 = ByteHelper.toBase64(certBytes)!!
        return """
             $begin
             ${StringHelper.splitInLines(base64, 64)}
             $end
             
             """.trimIndent()
    }

    /**
     * For PEM input, keeps the text after the first line break and before "-----END", drops all
     * line breaks and Base64-decodes the rest; other input is decoded as bare Base64. E.g.
     * "-----BEGIN CERTIFICATE-----\n<line1>\n<line2>\n-----END CERTIFICATE-----" decodes
     * "<line1><line2>". PEM input with no "-----END" makes substring throw.
     */
    fun getCertificateBytes(cert: String): ByteArray? {
        var certificate = cert.replace("\n\r", "\n")
        if (certificate.startsWith("-----BEGIN")) {
            certificate = certificate.substring(
                certificate.indexOf('\n') + 1,
                certificate.indexOf("-----END")
            )
        }
        certificate = certificate.replace("\n", "")
        return ByteHelper.fromBase64(certificate)
    }

    fun getEncodedCSR(csr: ByteArray?): String {
        return if (csr == null || csr.isEmpty()) ""
        else toPem(
            csr, "-----BEGIN CERTIFICATE REQUEST-----",
            "-----END CERTIFICATE REQUEST-----"
        )
    }

    fun getEncodedCert(cert: ByteArray): String {
        return if (cert.isEmpty()) ""
        else toPem(
            cert, "-----BEGIN CERTIFICATE-----",
            "-----END CERTIFICATE-----"
        )
    }

    /**
     * Only the prefix is checked; the body is not validated.
     */
    fun isPemCertificate(cert: String): Boolean {
        return cert.startsWith("-----BEGIN")
    }

    /**
     * Null entries are skipped, so a chain made only of nulls gives "".
     */
    fun getEncodedCert(chain: Array<ByteArray?>): String {
        if (chain.isEmpty()) return ""
        val builder = StringBuilder()
        for (bytes in chain) {
            if (bytes != null) {
                builder.append(
                    toPem(
                        bytes, "-----BEGIN CERTIFICATE-----",
                        "-----END CERTIFICATE-----"
                    )
                )
            }
        }
        return builder.toString()
    }

    /**
     * A certificate that cannot be encoded is logged and yields "", so the chain encoders leave it
     * out.
     */
    private fun certificateToPem(cert: Certificate, begin: String, end: String): String {
        try {
            return toPem(cert.encoded, begin, end)
        } catch (e: CertificateEncodingException) {
            Logger.loge("PEMHelper", e.message.toString())
        }
        return ""
    }

    fun getEncodedCert(chain: Array<Certificate?>): String {
        if (chain.isEmpty()) return ""
        val builder = StringBuilder()
        for (cert in chain) {
            if (cert != null) {
                builder.append(
                    certificateToPem(
                        cert, "-----BEGIN CERTIFICATE-----",
                        "-----END CERTIFICATE-----"
                    )
                )
            }
        }
        return builder.toString()
    }

    /**
     * Kotlin arrays are invariant, so an Array<X509Certificate?> cannot be passed to the
     * Certificate overload and needs its own.
     */
    fun getEncodedCert(chain: Array<X509Certificate?>): String {
        if (chain.isEmpty()) return ""
        val builder = StringBuilder()
        for (cert in chain) {
            if (cert != null) {
                builder.append(
                    certificateToPem(
                        cert, "-----BEGIN CERTIFICATE-----",
                        "-----END CERTIFICATE-----"
                    )
                )
            }
        }
        return builder.toString()
    }
}
