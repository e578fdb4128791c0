package pt.sibs.xplatform.sdk.modules.security.integrity

import pt.sibs.xplatform.framework.exception.XPlatformException
import pt.sibs.xplatform.sdk.providers.security.integrity.IntegrityProvider

/**
 * The [IntegrityProcessor] class is responsible for processing integrity checks using the
 * [IntegrityProvider].
 *
 * @property APP_INTEGRITY_KEY The key used to identify persisted app integrity.
 */
object IntegrityProcessor {
  /**
   * The device integrity provider instance.
   */
  private val integrityProvider: IntegrityProvider = pt.sibs.xplatform.sdk.providers.security.integrity.IntegrityProvider

  /**
   * The key used to identify persisted app integrity.
   */
  const val APP_INTEGRITY_KEY = "app_integrity_key"

  /**
   * Sets up the integrity check using the provided key.
   *
   * @param appIntegrityKey The key to be used for the integrity check setup.
   * @return The result of the integrity check setup.
   */
  fun setup(appIntegrityKey: String): String? {
    return integrityProvider.setupKey(appIntegrityKey)
  }

  /**
   * Checks the integrity using the provided key id and integrity key.
   *
   * @param keyId The id of the key to be used for the integrity check.
   * @param integrityKey The integrity key.
   * @return The result of the integrity check.
   */
  @Throws(XPlatformException::class)
  fun checkIntegrity(
    keyId: String,
    integrityKey: ByteArray
  ): String? {
    return integrityProvider.checkIntegrity(keyId, integrityKey)
  }

  fun setup(
    appIntegrityKey: String,
    onResponse: (String?, Exception?) -> Unit
  ) {
    integrityProvider.setupKey(appIntegrityKey, onResponse)
  }

  @Throws(XPlatformException::class)
  fun checkIntegrity(
    keyId: String,
    integrityKey: ByteArray,
    onResponse: (String?, Exception?) -> Unit
  ) {
    integrityProvider.checkIntegrity(keyId, integrityKey, onResponse)
  }

  @Throws(InterruptedException::class)
  fun checkIntegrity(request: String): String? {
    return integrityProvider.checkIntegrity(request)
  }

  @Throws(InterruptedException::class)
  fun checkIntegrity(nonce: String, projectNumber: Long, timeoutSeconds: Long): String? {
    return integrityProvider.checkIntegrity(nonce, projectNumber, timeoutSeconds)
  }

  fun checkIntegrity(
    nonce: String,
    projectNumber: Long,
    onResponse: (String?, Exception?) -> Unit
  ) {
    integrityProvider.checkIntegrity(nonce, projectNumber, onResponse)
  }
}
