/*
 * Wraps one AliasObject; a secondary constructor builds that object from an alias string and an
 * alias type.
 */
package pt.sibs.android.mbway.core.gatewaymodels.contacts

import pt.sibs.android.mbway.core.shared.enums.EnumAliasTypeCode

import sibs.intra.sw.mbwaysdk.implementation.services.model.AliasObject

data class GetAliasNameRequestGatewayModel(
    val alias: AliasObject
) {
    /**
     * The alias type defaults to PHONE, and only its code is stored on the AliasObject, not the
     * enum itself.
     */
    constructor(alias: String, aliasType: EnumAliasTypeCode = EnumAliasTypeCode.PHONE) : this(
        AliasObject().apply {
            this.aliasName = alias
            this.aliasTypeCode = aliasType.code
        }
    )
}
