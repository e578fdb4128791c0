/*
 * Gets goBack from the shared BaseRouter, since the class declares no members.
 */
package pt.sibs.android.mbway.presentation.useATM.details

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class UseAtmDetailsRouter : BaseRouter(), UseAtmDetailsContract.Router
