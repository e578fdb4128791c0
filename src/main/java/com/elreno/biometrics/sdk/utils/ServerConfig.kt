package com.elreno.biometrics.sdk.utils

/**
 * Host prefix of the identity server. Live and test mode keep the default; initialize sets the
 * test host for DEV.
 */
object ServerConfig {
    var prefix: String = ""
}
