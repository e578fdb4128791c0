/*
 * Shows a screen with an update button. On creation it builds the scene, inflates and binds the
 * layout, and sets the toolbar title from the launching intent. Taps on the button are forwarded
 * to the presenter's goToPlayStore.
 */
package pt.sibs.android.mbway.mobileui.activitymbwaynotidentified

import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMbwayActivityNotIdentifiedBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.activitymbwaynotidentified.ActivityMBWAYNotIdentifiedContract
import pt.sibs.android.mbway.presentation.activitymbwaynotidentified.ActivityMBWAYNotIdentifiedScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ActivityMBWAYNotIdentifiedActivity : BaseActivity(),
    ActivityMBWAYNotIdentifiedContract.View {

    /**
     * This is lateinit, so reading it before it is assigned throws. The click handler reads it
     * only when tapped, after onCreate has finished.
     */
    override lateinit var presenter: ActivityMBWAYNotIdentifiedContract.Presenter
    lateinit var binding: ActivityMbwayActivityNotIdentifiedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scene wires the presenter into this view
        ActivityMBWAYNotIdentifiedScene(this)
        setContentView(R.layout.activity_mbway_activity_not_identified)
        // This must come after setContentView, because the root view it binds is looked up by id
        // in the layout just set.
        binding = ActivityMbwayActivityNotIdentifiedBinding.bind(findViewById(R.id.activityMbwayActivityNotIdentifiedRoot))
        val topBarTitle = intent.getStringExtra(NavigationBundleKeys.TOOLBAR_TITLE.bundleKey)
        // If the intent has no title extra, the toolbar gets an empty title instead of null.
        showMainToolbar(topBarTitle ?: "")
        setListeners()
    }

    private fun setListeners() {
        binding.btnUpdateMbway.setSingleOnClickListener {
            presenter.goToPlayStore()
        }
    }
}
