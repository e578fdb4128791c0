/*
 * Serializable holder for one loyalty programme card. idc and adherenceStatus come from the SDK
 * object, while nif is supplied separately by the caller. isLastCard is set by neither
 * constructor, so it stays false until assigned.
 */
package pt.sibs.android.mbway.core.entities

import java.io.Serializable

import pt.sibs.android.mbway.core.shared.enums.EnumLoyaltyProgrammeCardStatus

import sibs.intra.sw.mbwaysdk.implementation.services.model.LoyaltyProgrammeAccountCardObject

class LoyaltyProgrammeAccountCardData() : Serializable {

    var isLastCard: Boolean = false
    var idc = ""
    var nif = ""
    var adherenceStatus: EnumLoyaltyProgrammeCardStatus? = null

    constructor(sdkObj: LoyaltyProgrammeAccountCardObject, nif: String) : this() {
        this.idc = sdkObj.idc
        this.adherenceStatus = EnumLoyaltyProgrammeCardStatus.getEnumLoyaltyProgrammeCardStatus(sdkObj.adherenceStatus)
        this.nif = nif
    }
}
