/*
 * Lets the user pick a date range, bounded by a server-configured lookback window, and returns it
 * through the presenter. onCreate binds the layout, shows the toolbar, creates the scene and sets
 * up the picker. The picker's callback keeps selectedStartDate and selectedEndDate in sync. Apply
 * forwards them to presenter.goBack only when a start date exists. Any earlier selection is
 * restored from intent extras.
 */
package pt.sibs.android.mbway.mobileui.activitiesfilterdate

import android.os.Bundle
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityActivitiesFilterDateBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.activitiesfilterdate.ActivitiesFilterDateContract
import pt.sibs.android.mbway.presentation.activitiesfilterdate.ActivitiesFilterDateScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ActivitiesFilterDateActivity : BaseActivity(), ActivitiesFilterDateContract.View {

    override var presenter: ActivitiesFilterDateContract.Presenter? = null
    private lateinit var binding: ActivityActivitiesFilterDateBinding
    /**
     * Stays null until a date is picked or restored, and while null Apply does nothing.
     */
    var selectedStartDate: Long? = null
    var selectedEndDate: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities_filter_date)
        binding = ActivityActivitiesFilterDateBinding.bind(findViewById(R.id.activityActivitiesFilterDateRoot))

        showMainToolbar(R.string.filterDatePickerTitle)

        // Scene instantiation
        ActivitiesFilterDateScene(this)

        setupDatePicker()

        binding.btnApply.setSingleOnClickListener {
            // The end date may be null and is passed on unchanged.
            selectedStartDate?.let { startDate ->
                presenter?.goBack(startDate, selectedEndDate)
            }
        }
    }

    private fun setupDatePicker() {
        // Service parameter "mdtso" sets how many days back the picker reaches, with 90 as the
        // default. toInt throws if the value is not numeric. With 90, minDate becomes today minus
        // 90 days.
        val daysToSubtract = SDKUtils.getServiceParameter("mdtso", "90").toInt()
        val minDate = DateUtils.addDaysToDate(Date(), -daysToSubtract)!!

        binding.datePicker.apply {
            // Dates after now cannot be selected.
            maxDate = Date().time
            this.minDate = minDate.time
            
            onSelectedDatesChanged = { startDate, endDate ->
                this@ActivitiesFilterDateActivity.selectedStartDate = startDate
                this@ActivitiesFilterDateActivity.selectedEndDate = endDate
                // Apply button is enabled if at least a start date is selected
                binding.btnApply.isEnabled = startDate != null
            }
        }

        setInitialSelection()
    }

    private fun setInitialSelection() {
        val startDate = intent.getLongExtra(NavigationBundleKeys.SELECTED_START_DATE.bundleKey, -1)
        val endDate = intent.getLongExtra(NavigationBundleKeys.SELECTED_END_DATE.bundleKey, -1)

        // A missing extra yields -1, and only positive values are applied, so 0 is also ignored.
        if (startDate > 0) {
            selectedStartDate = startDate
            binding.datePicker.selectedStartDate = startDate
        }
        if (endDate > 0) {
            selectedEndDate = endDate
            binding.datePicker.selectedEndDate = endDate
        }
    }
}
