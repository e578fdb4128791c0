package id.telvatra.sdk

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import java.util.Locale
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Starts the liveness SDK behind its gate: initSDK's key material comes from a native library that is not in the
 * tree (the real call stops there, see TelvatraFlowTest), so this does what initSdk does once the key is read.
 * Enabled per test class with `instrumentedPackages = ["id.telvatra.sdk.Telvatra"]` and this shadow.
 */
@Implements(className = "id.telvatra.sdk.Telvatra", isInAndroidSdk = false)
class ShadowTelvatra {

    @Implementation
    fun initSDK(ctx: Context, customerID: String, environment: String, topLogo: Drawable?, frameColor: Color?, languageTag: Locale?) {
        Telvatra.logoClient = topLogo
        Telvatra.colorClient = frameColor
        Telvatra.localeLanguage = languageTag
        behindTheInitGate(ctx.applicationContext as Application, customerID)
    }

    companion object {
        /** What initSdk does after the key reading: the customer, the capture screens' Koin modules, the state. */
        fun behindTheInitGate(app: Application, customerId: String) {
            Telvatra.customerId = customerId
            if (GlobalContext.getOrNull() == null) {
                startKoin(KoinStarter(app, listOf(AppModule, AppModules.module, ViewModelModule)))
            }
            Config.state = InitStatus.COMPLETED
        }
    }
}
