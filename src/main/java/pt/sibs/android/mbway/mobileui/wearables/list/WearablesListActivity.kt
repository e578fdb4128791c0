/*
 * Shows the user's wearables in a RecyclerView, or an empty layout with buy and activate buttons
 * when there are none, and hands navigation and loading to the presenter. onCreate sets up the
 * views, the detail result launcher and the listeners in order, then asks the presenter for
 * wearables, which arrive through updateWearablesList. The activity owns the mutable list that
 * WearableAdapter reads, so each change to it is followed by a notify call. When a detail screen
 * returns OK with a token and a name, the matching row is renamed in place.
 */
package pt.sibs.android.mbway.mobileui.wearables.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityWearablesListBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.viewmodels.wearables.WearableViewModel
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.list.WearablesListContract
import pt.sibs.android.mbway.presentation.wearables.list.createScene

class WearablesListActivity : BaseActivity(), WearablesListContract.View {

	override var presenter: WearablesListContract.Presenter? = null
	private lateinit var binding: ActivityWearablesListBinding

	private var wearableAdapter: WearableAdapter? = null
	/**
	 * This is the same list object the adapter reads. It is changed in place and never reassigned,
	 * which keeps the adapter's reference valid.
	 */
	private val wearables: MutableList<WearableViewModel> = mutableListOf()

	/**
	 * Registered in onCreate, because result launchers must be registered before the activity
	 * starts. It is used only when a row is clicked.
	 */
	private lateinit var wearableDetailLauncher: ActivityResultLauncher<Intent>

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_wearables_list)
		binding = ActivityWearablesListBinding.bind(findViewById(R.id.wearablesListRootLayout))
		createScene()
		showMainToolbar("") { presenter?.goToFaq() }
		parseBundle()
		// Must run before setListeners, which sets the click callback through wearableAdapter?,
		// and that stays null until this call.
		setupViews()
		setResultLaunchers()
		setListeners()
		// The result comes back through updateWearablesList.
		presenter?.getWearables()
	}

	private fun parseBundle() {
		// A missing card id becomes an empty string.
		presenter?.cardIdc =
			intent.getStringExtra(NavigationBundleKeys.CARD_IDC.bundleKey) ?: ""
		(intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures)?.let {
			when (it) {
				// Only arriving from the activation flow shows the success bar. Any other source
				// is ignored.
				EnumFeatures.WEARABLES_ACTIVATION ->
					onWearableActivated()
				else -> {
				}
			}
		}
	}

	private fun setupViews() {
		wearableAdapter = WearableAdapter(this, wearables)
		val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		binding.rvWearables.adapter = wearableAdapter
		binding.rvWearables.layoutManager = layoutManager
	}

	private fun setResultLaunchers() {
		wearableDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			if(it.resultCode == Activity.RESULT_OK) {
				val token = it.data?.getStringExtra(NavigationBundleKeys.WEARABLE_TOKEN.bundleKey)
				val newName = it.data?.getStringExtra(NavigationBundleKeys.WEARABLE_NAME.bundleKey)
				// Rows are matched by token. If nothing matches, nothing happens. Only a changed
				// name redraws a row, and only that row: renaming the third item calls
				// notifyItemChanged(2).
				wearables.firstOrNull { it.token == token }?.let {
					if(it.name != newName) {
						it.name = newName
						wearableAdapter?.notifyItemChanged(wearables.indexOf(it))
					}
				}
			}
		}
	}

	private fun setListeners() {
		wearableAdapter?.onItemClickedCallback = ::onWearableClicked
		binding.btnBuy.setSingleOnClickListener(callback = ::buyWearable)
		binding.btnBuyEmpty.setSingleOnClickListener(callback = ::buyWearable)
		binding.btnActivate.setSingleOnClickListener(callback = ::activateWearable)
		binding.btnActivateEmpty.setSingleOnClickListener(callback = ::activateWearable)
		ViewsUtils.setLinkOnTextView(
			this,
			binding.tvOrderHelp,
			getString(R.string.wearablesListEmptyOrderInstructionsLink),
			linkColour = R.color.text_label_for_action
		) {
			presenter?.goToFaq()
		}
	}

	private fun buyWearable() {
		presenter?.buyWearable()
	}

	private fun activateWearable() {
		presenter?.activateWearable()
		// Each tap logs two events, one with type ALL and one with type FACEBOOK.
		MBWayAnalyticsControl.logEvent(
			type = MBWayAnalyticsControl.Type.ALL,
			MBWayAnalyticsEvent.PULSE_FLOW_OPEN_ATIVAR_PULSE
		)
		MBWayAnalyticsControl.logEvent(
			type = MBWayAnalyticsControl.Type.FACEBOOK,
			MBWayAnalyticsEvent.FB_MOBILE_OPEN_ATIVAR_PULSE
		)
	}

	override fun updateWearablesList(wearablesList: List<WearableViewModel>) {
		// Clearing and refilling, rather than assigning a new list, keeps the adapter pointing at
		// current data.
		wearables.clear()
		wearables.addAll(wearablesList)
		wearableAdapter?.notifyDataSetChanged()
		if(wearablesList.isEmpty()) showEmptyListMessage()
		else {
			hideEmptyListMessage()
			// Posted so it runs on a later turn of the UI thread. textSize is returned in pixels,
			// so COMPLEX_UNIT_PX gives the buy button exactly the activate button's size.
			binding.btnBuy.post { binding.btnBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.btnActivate.textSize) }
		}
	}

	private fun showEmptyListMessage() {
		binding.listLayout.visibility = View.GONE
		binding.emptyListLayout.visibility = View.VISIBLE
		// The toolbar title follows the visible layout: the empty title here, and the list title
		// in hideEmptyListMessage.
		setToolbarText(getString(R.string.wearablesListEmptyTitle))
	}

	private fun hideEmptyListMessage() {
		binding.emptyListLayout.visibility = View.GONE
		binding.listLayout.visibility = View.VISIBLE
		setToolbarText(getString(R.string.wearablesListTitle))
	}

	private fun onWearableClicked(wearable: WearableViewModel) {
		// Passing the launcher makes the detail screen's result come back to the handler set in
		// setResultLaunchers.
		presenter?.goToDetails(wearable, wearableDetailLauncher)
	}

	private fun onWearableActivated() {
		TopSnackBar(
			parent = rootLayout as ViewGroup,
			context = this,
			message = getString(R.string.wearableActivationTopBar),
			showClose = false,
			mode = TopSnackBar.Mode.SUCCESS
		)
	}

}
