package com.elreno.biometrics

import biometricsdk.nativelib.BiometricNativeLibrary
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The JNI entry of the platform (NativeExecutor's external funs), answered on the JVM by the stand-in of the
 * native library in stubs/. Its package must be instrumented (instrumentedPackages) for this shadow to apply.
 */
@Implements(className = "pt.sibs.xplatform.framework.native_processor.NativeExecutor", isInAndroidSdk = false)
class ShadowNativeExecutor {

    @Implementation
    fun execute(uri: String, req: String): String = BiometricNativeLibrary.execute(uri, req)

    @Implementation
    fun executeRaw(uri: String, req: String): String = BiometricNativeLibrary.executeRaw(uri, req)
}
