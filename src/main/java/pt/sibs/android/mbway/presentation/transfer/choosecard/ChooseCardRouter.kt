/*
 * Gets goBack entirely from BaseRouter and adds no members of its own.
 */
package pt.sibs.android.mbway.presentation.transfer.choosecard

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ChooseCardRouter : BaseRouter(), ChooseCardContract.Router
