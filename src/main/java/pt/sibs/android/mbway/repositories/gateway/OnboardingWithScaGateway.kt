/*
 * Each method makes one SDK call and builds the matching presenter response with its status code,
 * and nothing is kept between calls. Two methods fetch a creation token, one with a phone number
 * and one without. createBankInstrument takes a token and PIN and returns the new instrument's
 * idc.
 */
package pt.sibs.android.mbway.repositories.gateway

import pt.sibs.android.mbway.core.entities.BankModel
import pt.sibs.android.mbway.core.presentermodels.onboardingsca.CreateBankInstrumentPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.onboardingsca.ParticipatingBanksListPresenterResponse
import pt.sibs.android.mbway.core.presentermodels.onboardingsca.ScaCreationTokenPresenterResponse
import pt.sibs.android.mbway.core.shared.enums.EnumBankApiState
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

/**
 * The bank operations of the backend SDK, with its answers turned into the onboarding models.
 */
class OnboardingWithScaGateway {

    fun getParticipatingBanks(callback: (ParticipatingBanksListPresenterResponse) -> Unit) {
        MBWayAppSDK.requestParticipatingBanks { statusCode, banks ->
            callback(ParticipatingBanksListPresenterResponse(banks.map {
                // The API state becomes an EnumBankApiState through getBankApiState, and the other
                // fields are copied unchanged.
                BankModel(it.name, it.code, EnumBankApiState.getBankApiState(it.apiState), it.logoUrl, it.appUrl, it.homeBankingUrl)
            }).withSDKStatus(statusCode))
        }
    }

    fun requestCreationToken(phoneNumber: String, callback: (ScaCreationTokenPresenterResponse) -> Unit) {
        // A null token becomes an empty string.
        MBWayAppSDK.requestScaCreationToken(phoneNumber) { statusCode, token ->
            callback(ScaCreationTokenPresenterResponse(token.orEmpty()).withSDKStatus(statusCode))
        }
    }

    fun requestBankInstrumentCreation(callback: (ScaCreationTokenPresenterResponse) -> Unit) {
        // The same SDK call as requestCreationToken, but with no phone number.
        MBWayAppSDK.requestScaCreationToken(null) { statusCode, token ->
            callback(ScaCreationTokenPresenterResponse(token.orEmpty()).withSDKStatus(statusCode))
        }
    }

    fun createBankInstrument(token: String, pin: String, callback: (CreateBankInstrumentPresenterResponse) -> Unit) {
        // A null idc becomes an empty string, so check the status before using it.
        MBWayAppSDK.createBankInstrument(token, pin) { statusCode, idc ->
            callback(CreateBankInstrumentPresenterResponse(idc.orEmpty()).withSDKStatus(statusCode))
        }
    }
}
