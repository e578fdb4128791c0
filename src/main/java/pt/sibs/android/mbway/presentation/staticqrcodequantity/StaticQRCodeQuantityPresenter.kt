/*
 * Drives the quantity screen. setup copies the starting quantity and clamps the allowed maximum.
 * onNewQuantity records each pick and recomputes the total, and proceed returns the last recorded
 * quantity through the router. The view is set up only when the product has an amount; otherwise
 * the screen closes straight away.
 */
package pt.sibs.android.mbway.presentation.staticqrcodequantity

import android.content.Context
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.BasePresenter

class StaticQRCodeQuantityPresenter(
    override val view: StaticQRCodeQuantityContract.View,
    override val router: StaticQRCodeQuantityContract.Router
) : BasePresenter(), StaticQRCodeQuantityContract.Presenter {

    override var data: StaticQRCodeData = StaticQRCodeData()
    /**
     * Starts at 1 until setup copies data.quantity; proceed sends whatever value is held last.
     */
    var quantity = 1

    override fun setup() {
        if (data.productAmount == null) {
            baseRouter.goBack()
            return
        }
        quantity = data.quantity
        // Maximum quantity comes from the service parameter, defaulting to 99; stock caps it when in range
        val maxStock = SDKUtils.getServiceParameter("sqcmq", "").toIntOrNull() ?: 99
        var realMaxStock = data.productStock ?: maxStock
        // Example: with a maximum of 99, a stock of 0 or 150 falls back to 99, while a stock of 5
        // gives 5.
        if (realMaxStock < 1 || realMaxStock > maxStock){
            realMaxStock = maxStock
        }

        view.setupScreen(data, realMaxStock)
    }

    private val currency: EnumCurrencyCode
        get() {
            return EnumCurrencyCode.getCurrencyCodeEnum(data.currencyCode)
                ?: EnumCurrencyCode.EUR
        }

    override fun onNewQuantity(newQuantity: Int) {
        quantity = newQuantity
        data.productAmount?.let {
            // For example, 3 units at 250 give a total of 750.
            val newPrice = newQuantity * it
            view.setupPrices(it, newPrice, currency)
        }
    }

    override fun goToFaq(context: Context) {
        Util.goToFaq(context, EnumFeatures.PAYMENT_QR)
    }

    override fun proceed() {
        router.goBackWithNewQuantity(quantity)
    }
}
