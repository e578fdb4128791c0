/*
 * Mutable request to rename the card identified by cardIDC, carrying a pin and a touchID flag.
 */
package pt.sibs.android.mbway.core.presentermodels.card

class CardNameSetRequestPresenterModel(
    var cardIDC: String,
    var newName: String,
    var pin: String,
    var touchID: Boolean
)
