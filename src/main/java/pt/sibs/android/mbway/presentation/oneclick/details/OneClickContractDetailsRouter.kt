/*
 * Router for contract details; all of its navigation comes from BaseRouter.
 */
package pt.sibs.android.mbway.presentation.oneclick.details

import pt.sibs.android.mbway.presentation.shared.BaseRouter

class OneClickContractDetailsRouter: BaseRouter(), OneClickContractDetailsContract.Router
