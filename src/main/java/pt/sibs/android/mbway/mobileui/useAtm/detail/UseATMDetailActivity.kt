/*
 * Shows the details of one ATM use operation. onCreate sets the layout, lets the scene attach the
 * presenter, copies the operation code from the intent onto the presenter and asks it for the
 * details. Once the presenter holds activityDetails, setupViews hides the loading and blank
 * overlays, works out the two time texts, looks up the card and fills the rows. timeHeader and
 * timeRows are lateinit and set only in setupViews, so setFields must run after them.
 */
package pt.sibs.android.mbway.mobileui.useAtm.detail

import android.os.Bundle
import android.view.View
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityUseAtmdetailBinding
import pt.sibs.android.mbway.mobileui.shared.InputTypes
import pt.sibs.android.mbway.mobileui.shared.applyMask
import pt.sibs.android.mbway.mobileui.shared.isToday
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.useATM.details.UseAtmDetailsContract
import pt.sibs.android.mbway.presentation.useATM.details.UseAtmDetailsScene
import pt.sibs.android.mbway.repositories.carddata.CardsWrapperUtil

class UseATMDetailActivity : BaseActivity(), UseAtmDetailsContract.View {
    private lateinit var binding: ActivityUseAtmdetailBinding
    override lateinit var presenter: UseAtmDetailsContract.Presenter

    private lateinit var timeHeader: String
    private lateinit var timeRows: String
    private var card: Card? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_use_atmdetail)
        // The binding wraps the tree that setContentView just inflated, so this must follow it or
        // findViewById would return nothing.
        binding = ActivityUseAtmdetailBinding.bind(findViewById(R.id.mainScrollView))
        // The scene wires the presenter into this view
        UseAtmDetailsScene(this)

        showMainToolbar(R.string.useAtmCameraTitle)

        // Order matters: the operation code has to be on the presenter before the details request
        // reads it.
        parseBundle()
        getActivityDetails()
    }

    override fun setupViews() {
        stopLoading()
        dismissWhiteScreen()

        // Both texts are set in one branch: for a date from today, rows get "14:05" and the header
        // the today word. Otherwise rows get something like "3 March <at-word> 14:05", with the
        // localized word quoted so the formatter keeps it as literal text. A null statusDate
        // throws here.
        timeHeader = if (presenter.activityDetails.statusDate!!.isToday()) {
            timeRows = DateUtils.getDateForSpecificFormat(presenter.activityDetails.statusDate!!, "HH:mm")
            getString(R.string.prepositionToday)
        } else {
            timeRows = DateUtils.getDateForSpecificFormat(
                presenter.activityDetails.statusDate!!,
                "d MMMM '" + getString(R.string.prepositionAt) + "' HH:mm"
            )
            getString(R.string.prepositionCommonDate)
        }

        // Resolves the operation's card by its idc; the card and pan rows are fed from this
        // result, and a lookup with no match leaves card null.
        card = CardsWrapperUtil.getCardByIdc(presenter.activityDetails.idc!!)
        setFields()
    }

    //----------------------------------- Implementation ---------------------------------------//

    private fun getActivityDetails() = presenter.getActivityDetails()

    private fun parseBundle() {
        with(presenter){
            // A missing extra becomes an empty string rather than null.
            operationPlayerCode = intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""
        }
    }

    private fun setFields() {
        with(binding) {
            detailHeader.text =
                getString(
                    R.string.useAtmDetailsHeader,
                    DateUtils.getDateForSpecificFormat(presenter.activityDetails.statusDate!!, "HH:mm")
                )
            rowCard.setCardImage(CardsWrapperUtil.getCardByIdc(card?.idc.toString())?.cardBitmap)
            rowCard.textValue = card?.maskedPan?.applyMask(InputTypes.EnumTypes.CARD_NUMBER.typeMask)
            rowRead.textTitle = (
                getString(
                    R.string.adATMStatusDateComplete,
                    timeHeader
                )
            )
            rowRead.textValue = timeRows
        }

        setupWallet()
    }

    private fun setupWallet() {
        // The wallet row appears only when the wallet name is non-empty, and a null service
        // provider or name hides it.
        if(!presenter.activityDetails.serviceProvider?.walletName.isNullOrEmpty()){
            binding.rowWallet.textValue = presenter.activityDetails.serviceProvider?.walletName
            binding.rowWallet.visibility = View.VISIBLE
        } else {
            binding.rowWallet.visibility = View.GONE
        }
    }

    private fun dismissWhiteScreen() {
        binding.whiteScreen.visibility = View.GONE
    }
}
