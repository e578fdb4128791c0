/*
 * Shows a month calendar for picking a card expiration date and passes the choice to the
 * presenter. onCreate binds the layout and calls createScene. It then reads the intent extras,
 * configures the view and attaches listeners, in that order, because setupView branches on the
 * feature and dates that parseBundle stores. selectedDate is shared by setupView, the calendar
 * click callback and the confirm button, which sends its current value to setNewExpirationDate.
 */
package pt.sibs.android.mbway.mobileui.expdatecalendar

import android.os.Bundle
import android.view.View

import java.util.Date

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.ImageLoader
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityExpirationDateCalendarBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.expdatecalendar.ExpirationDateCalendarContract
import pt.sibs.android.mbway.presentation.expdatecalendar.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.core.shared.DateUtils.lastDayOfMonth

class ExpirationDateCalendarActivity : BaseActivity(), ExpirationDateCalendarContract.View {
    private lateinit var binding: ActivityExpirationDateCalendarBinding
    private var selectedDate: Date? = null
    private var maxDate: Date? = null
    private var merchantName: String = ""
    private var merchantLogoUrl: String = ""

    override var presenter: ExpirationDateCalendarContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expiration_date_calendar)
        binding =
            ActivityExpirationDateCalendarBinding.bind(findViewById(R.id.activityMbnetExpirationDateCalendarRoot))

        createScene()

        parseBundle()
        setupView()
        setListeners()
    }

    private fun parseBundle() {
        var info: Bundle? = intent.extras
        if (info != null) {
            // A missing extra leaves the date null without throwing, because the casts are to
            // nullable types.
            selectedDate = info.get(NavigationBundleKeys.SELECTED_EXPIRATION_DATE.bundleKey) as Date?
            maxDate = info.get(NavigationBundleKeys.CARD_EXPIRATION_DATE.bundleKey) as Date?
            merchantName = info.getString(NavigationBundleKeys.MERCHANT_NAME.bundleKey, "")
            merchantLogoUrl = info.getString(NavigationBundleKeys.MERCHANT_LOGO_URL.bundleKey, "")
            // If presenter is null here, the safe call drops the feature, and setupView then takes
            // the non-MBNET branch.
            presenter?.feature = info.getSerializable(NavigationBundleKeys.FEATURE.bundleKey) as EnumFeatures?
        }
    }

    private fun setupView() {
        // Enables the button only when the selected date was replaced by the max date
        var isDateReplaced = false
        // MBNET hides the merchant block and the instructions and uses the continue label. Any
        // other feature, null included, shows the edit flow with the save label.
        if (presenter?.feature == EnumFeatures.MBNET) {

            val title = R.string.mbNetExpirationDateCalendarTitle
            showMainToolbar(title = title, faq = {
                presenter?.goToFaq()
            })

            binding.btnExpDateCalendar.text = this.getString(R.string.continuar)
            binding.layoutMerchantInfo.visibility = View.GONE
            binding.tvInstructions.visibility = View.GONE

        } else {

            val title = R.string.oneClickEditExpirationDateTitle
            showMainToolbar(title = title, faq = {
                presenter?.goToFaq()
            })

            binding.btnExpDateCalendar.text = this.getString(R.string.guardar)

            if (merchantName.isNotEmpty()) {
                binding.merchantName.text = merchantName
                loadMerchantLogo(R.drawable.ic_one_click_rounded)
                binding.layoutMerchantInfo.visibility = View.VISIBLE
            } else {
                binding.layoutMerchantInfo.visibility = View.GONE
            }

            binding.tvInstructions.text = this.getString(R.string.oneClickEditExpirationDateInstruction)
            binding.tvInstructions.visibility = View.VISIBLE
            // In the edit flow, a null selected date or one inside the current month is replaced
            // by maxDate. The button then starts enabled, so that replacement can be saved without
            // a tap.
            if (!isSelectedDateValid()) {
                selectedDate = maxDate
                isDateReplaced = true
            }

        }
        binding.expDateCalendar.setup(selectedDate, maxDate)
        binding.tvSelectedMonth.text =
            this.getString(R.string.compraUnicaReviewLine4) + ":\n" +  DateUtils.getFormattedCardDateMonthLiteral(selectedDate, this)
        // In the MBNET branch, isDateReplaced stays false, so the button starts disabled until a
        // calendar item is tapped.
        binding.btnExpDateCalendar.isEnabled = isDateReplaced
    }

    private fun setListeners() {
        // Each tap overwrites selectedDate, enables the button and rebuilds the label with the
        // same prefix-plus-month text used in setupView.
        binding.expDateCalendar.calendarItemClickCallback = { date ->
            selectedDate = date
            binding.btnExpDateCalendar.isEnabled = true
            binding.tvSelectedMonth.text =
                this.getString(R.string.compraUnicaReviewLine4) + ":\n"  + DateUtils.getFormattedCardDateMonthLiteral(date, this)
        }
        binding.btnExpDateCalendar.setSingleOnClickListener {
            presenter?.setNewExpirationDate(selectedDate)
        }
    }

    /**
     * The logo view is made visible once the loader call returns, whatever the URL held; it is
     * empty when the extra was missing.
     */
    private fun loadMerchantLogo(errorIcon: Int) {
        ImageLoader.loadImageWithProgressBar(
            this,
            merchantLogoUrl,
            binding.merchantLogo,
            errorIcon
        )
        binding.merchantLogo.visibility = View.VISIBLE
    }

    private fun isSelectedDateValid(): Boolean {
        // A date is valid only if it falls strictly after the last day of the current month. For
        // example, a date later in this month fails, and one in next month passes.
        return selectedDate != null && selectedDate!!.after(Date().lastDayOfMonth())
    }

}
