package pt.sibs.android.mbway.core.shared.mobileservices

import android.content.Context
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.mobileservices.HuaweiAGConnectWrapper

/**
 * Controla as instâncias de MobileServiceContract(Wrappers)
 *
 * I.e servicos Firebase, Huawei ...
 */
object MobileServicesControl {

    private val googleWrapper: MobileServiceContract = GoogleFirebaseWrapper()
    private val huaweiWrapper: MobileServiceContract = HuaweiAGConnectWrapper()
    /**
     * Null until setupDefaultMobileService detects or restores GMS or HMS. While it is null,
     * getDefaultMobileService returns the Google wrapper.
     */
    private var defaultService: EnumMobileServiceType? = null

    /**
     * Configura o [MobileServiceContract] a ser utilizado pelo SDK.
     *
     * Seleciona o [HuaweiAGConnectWrapper] OU o [GoogleFirebaseWrapper]
     */
    fun setupDefaultMobileService(context: Context, reset: Boolean) {

        // With reset set, the stored choice is ignored and the services are detected again.
        var storedType: String? = if (!reset) {
            SDKUtils.getString(EnumSDKParameters.DEFAULT_MOBILE_SERVICE, "")
        } else {
            ""
        }
        if (storedType.isNullOrEmpty()) {
            storedType = when {
                // GMS is checked first, so a device that has both services resolves to GMS.
                hasGMS(context) -> {
                    EnumMobileServiceType.GMS.fullName
                }
                hasHMS(context) -> {
                    EnumMobileServiceType.HMS.fullName
                }
                else -> {
                    ""
                }
            }
            // When neither service is available, nothing is saved, so detection runs again on the
            // next setup.
            if (storedType.isNotEmpty()) {
                SDKUtils.saveString(EnumSDKParameters.DEFAULT_MOBILE_SERVICE, storedType)
            }
        }
        // An unrecognised or empty value leaves defaultService unchanged from any earlier setup.
        when (storedType) {
            EnumMobileServiceType.GMS.fullName -> {
                defaultService = EnumMobileServiceType.GMS
            }
            EnumMobileServiceType.HMS.fullName -> {
                defaultService = EnumMobileServiceType.HMS
            }
        }
    }

    /*
     * Obtem o [MobileServiceContract] a ser utilizado pelo SDK
     * Verifica instance type e retorna a respetiva instance do wrapper
     * Wrappers * [HuaweiAGConnectWrapper] OU o [GoogleFirebaseWrapper]
     */
    val defaultMobileService: MobileServiceContract
        get() = when (defaultService) {
            EnumMobileServiceType.HMS -> huaweiWrapper
            else -> googleWrapper
        }

    /**
     * Verifica, através do [GoogleFirebaseWrapper], se o serviço é suportado no dispositivo.
     */
    private fun hasGMS(context: Context): Boolean {
        return googleWrapper.isAvailable(context)
    }

    /**
     * Verifica, através do [HuaweiAGConnectWrapper], se o serviço é suportado no dispositivo.
     */
    private fun hasHMS(context: Context): Boolean {
        return huaweiWrapper.isAvailable(context)
    }

}
