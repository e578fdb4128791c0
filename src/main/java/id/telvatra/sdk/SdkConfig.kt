/*
 * A configuration type built from an API key and a biometric engine version string.
 */
package id.telvatra.sdk

class SdkConfig(
    apiKey: String,
    biometricEngineVersion: String
)
