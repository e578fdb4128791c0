package id.telvatra.sdk.api.result

/**
 * Sealed, so a when over Resource subclasses needs no else branch.
 */
sealed class Resource<T>
