/*
 * Turns the ticket parameter into bitmaps once, at construction, and exposes them with two detail
 * flags through a read-only StateFlow. The init block runs getTicketImages, which builds a barcode
 * banner and a QR banner from whichever inputs are present and publishes them in a single state
 * update. After that, calls only toggle the detail flags or open the FAQ through the inherited
 * router.
 */
package pt.sibs.android.mbway.presentation.eventtickets.ticketcodes

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.Util
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouter
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeRouterContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewContract
import pt.sibs.android.mbway.presentation.shared.compose.BaseComposeViewModel
import sibs.sw.intra.customqrcode.custom.CustomQRCode

class ShowTicketCodeViewModel(
    private val view: BaseComposeViewContract,
    param: ShowTicketCodeParam,
    router: BaseComposeRouterContract = BaseComposeRouter(view)
) : BaseComposeViewModel(router) {

    /**
     * Casts the view's context to Activity, so construction throws ClassCastException when the
     * context is not an Activity.
     */
    private val customQRCode = CustomQRCode(view.context as Activity)
    /**
     * Backing mutable state written only inside this class; the view reads it through state.
     */
    private val _state = MutableStateFlow(ShowTicketCodeState())
    val state: StateFlow<ShowTicketCodeState> = _state.asStateFlow()

    /**
     * Runs after the property initializers above, so customQRCode and _state already exist when
     * images are generated.
     */
    init {
        getTicketImages(param.barCodeNumbers, param.qrCodeString)
    }

    /**
     * Each input yields a banner only when it is non-null and non-empty. With both present, the
     * list holds the barcode first and then the QR code; with neither, it stays empty.
     */
    private fun getTicketImages(barCodeNumbers: String?, qrCodeString: String?){
        val images = arrayListOf<BarCodeBanner>()
        // The barcode is sized from dimension resources and marked for rotation. The !! throws
        // NullPointerException if the generator returns null, and barCodeText keeps the raw
        // digits.
        barCodeNumbers?.takeIf { it.isNotEmpty() }?.let {
            images.add(
                BarCodeBanner(
                    image = customQRCode.generateBarCode(
                        it,
                        view.context.resources.getDimensionPixelSize(R.dimen.payment_barcode_width),
                        view.context.resources.getDimensionPixelSize(R.dimen.payment_barcode_height),
                        true
                    )!!,
                    shouldRotate = true,
                    barCodeText = barCodeNumbers
                )
            )
        }

        // The QR bitmap is passed through Util.trimQRCodePadding before it is stored, and it is
        // not rotated.
        qrCodeString?.takeIf { it.isNotEmpty() }?.let {
            val generateQRCode = customQRCode.generateQRCode(
                it,
                view.context.resources.getDimensionPixelSize(R.dimen.payment_qrcode_width),
                view.context.resources.getDimensionPixelSize(R.dimen.payment_qrcode_height)
            )
            images.add(
                BarCodeBanner(
                    image = Util.trimQRCodePadding(generateQRCode),
                    shouldRotate = false
                )
            )
        }
        // One update publishes the whole list, so collectors never see just one of the two images.
        _state.update { it.copy(ticketImages = images) }
    }

    /**
     * Sets only showDetails and leaves isShowingDetails unchanged.
     */
    fun showDetails(showDetail: Boolean){
        _state.update { it.copy(showDetails = showDetail) }
    }

    /**
     * Sets both flags to the same value. For example, setShowingDetails(false) clears both,
     * whereas a later showDetails(true) sets only one of them.
     */
    fun setShowingDetails(isShowingDetails: Boolean){
        _state.update { it.copy(isShowingDetails = isShowingDetails, showDetails = isShowingDetails) }
    }

    /**
     * Opens the FAQ for EnumFeatures.EVENT_TICKETS through the inherited baseRouter.
     */
    fun navigateToFaq(){
        baseRouter.goToFaq(EnumFeatures.EVENT_TICKETS)
    }
}
