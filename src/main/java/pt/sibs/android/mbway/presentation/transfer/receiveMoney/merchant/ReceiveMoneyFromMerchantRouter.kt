/*
 * Concrete router for the merchant screen. All its navigation comes from BaseRouter.
 */
package pt.sibs.android.mbway.presentation.transfer.receiveMoney.merchant

class ReceiveMoneyFromMerchantRouter : ReceiveMoneyFromMerchantContract.Router()
