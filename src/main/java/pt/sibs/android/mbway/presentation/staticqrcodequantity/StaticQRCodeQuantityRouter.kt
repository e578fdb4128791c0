/*
 * Closes the quantity screen and returns the chosen quantity to the calling activity as an OK
 * result under the QUANTITY bundle key.
 */
package pt.sibs.android.mbway.presentation.staticqrcodequantity

import android.app.Activity
import android.content.Intent
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class StaticQRCodeQuantityRouter : BaseRouter(), StaticQRCodeQuantityContract.Router {

    override fun goBackWithNewQuantity(quantity: Int) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(NavigationBundleKeys.QUANTITY.bundleKey, quantity)
        )
        goBack()
    }
}
