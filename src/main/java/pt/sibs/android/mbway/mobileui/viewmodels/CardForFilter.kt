/*
 * Wraps a single, possibly null, card in a mutable property.
 */
package pt.sibs.android.mbway.mobileui.viewmodels

import pt.sibs.android.mbway.core.entities.Card

class CardForFilter(
    var card: Card?
)
