/*
 * Declares the view, router and presenter roles for a screen that picks how many units of a static
 * QR code product to buy. The presenter gives the view a maximum quantity and prices, and hands
 * the chosen quantity to the router.
 */
package pt.sibs.android.mbway.presentation.staticqrcodequantity

import android.content.Context
import pt.sibs.android.mbway.core.entities.StaticQRCodeData
import pt.sibs.android.mbway.core.shared.enums.EnumCurrencyCode
import pt.sibs.android.mbway.mobileui.shared.BaseViewContract
import pt.sibs.android.mbway.presentation.shared.BasePresenterContract

interface StaticQRCodeQuantityContract {

    interface View : BaseViewContract {
        var presenter: Presenter?

        fun setupScreen(data: StaticQRCodeData, maxQuantity: Int)

        /**
         * Prices are integers: the unit amount, and that amount multiplied by the selected
         * quantity.
         */
        fun setupPrices(productPrice: Int, totalPrice: Int, currency: EnumCurrencyCode)
    }

    interface Router {

        fun goBackWithNewQuantity(quantity: Int)
    }

    interface Presenter : BasePresenterContract {
        var data: StaticQRCodeData

        val view: View?
        val router: Router?

        fun setup()

        fun onNewQuantity(newQuantity: Int)

        fun goToFaq(context: Context)

        fun proceed()
    }
}
