package pt.sibs.android.mbway.repositories.sdk.models.card

import java.io.Serializable

/**
 * One payment scheme of a card; isDefault marks the scheme the card uses first.
 */
data class CardSchemeModel(
    var code: String? = null,
    var description: String? = null,
    var isDefault: Boolean = false
) : Serializable
