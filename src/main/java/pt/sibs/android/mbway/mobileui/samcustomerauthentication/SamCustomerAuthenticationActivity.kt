/*
 * Shows an operation that waits for strong customer authentication and lets the user confirm or
 * refuse it. onCreate wires the buttons, gives the presenter the origin feature, and asks it to
 * load the activity details for the operation code from the intent. The layout stays invisible
 * until the presenter calls onReceiveActivityDetails. That callback fills the description, the
 * payload list and the status badge from the presenter's operation details and the received
 * activity details. It hides the buttons unless the operation is still pending.
 */
package pt.sibs.android.mbway.mobileui.samcustomerauthentication

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.ActivityDetailsMBWAY
import pt.sibs.android.mbway.core.shared.enums.EnumActivitiesOperationStatus
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivitySamCustomerAuthenticationBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.samcustomerauthentication.SamCustomerAuthenticationContract
import pt.sibs.android.mbway.presentation.samcustomerauthentication.SamCustomerAuthenticationScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class SamCustomerAuthenticationActivity : BaseActivity(), SamCustomerAuthenticationContract.View {
    override lateinit var presenter: SamCustomerAuthenticationContract.Presenter

    private lateinit var binding: ActivitySamCustomerAuthenticationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SamCustomerAuthenticationScene(this)

        setContentView(R.layout.activity_sam_customer_authentication)
        binding = ActivitySamCustomerAuthenticationBinding.bind(findViewById(R.id.scaActivityLayout))

        setupButtons()

        //FIXME: ADD ERROR VALUE INSTEAD OF ''
        val operationCode = intent.getStringExtra(NavigationBundleKeys.OPERATION_PLAYER_CODE.bundleKey) ?: ""
        // The origin is cast to EnumFeatures and set on the presenter before loadActivityDetails,
        // so the presenter has it while loading.
        val comingFrom = intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey)
        presenter.comingFrom = comingFrom as EnumFeatures
        presenter.loadActivityDetails(operationCode)

        // INVISIBLE keeps the layout's space but hides the content until onReceiveActivityDetails
        // makes it visible.
        binding.scaActivityLayout.visibility = View.INVISIBLE
    }

    private fun setupButtons() {
        (findViewById<AppCompatButton>(R.id.solidButtons_positiveButton)).setText(this.getText(R.string.strongAuthenticationButtonConfirm))

        (findViewById<AppCompatButton>(R.id.solidButtons_negativeButton)).setText(this.getText(R.string.strongAuthenticationButtonRefuse))

        // Confirm and refuse only forward to the presenter; this screen does not change any state
        // on its own.
        findViewById<View>(R.id.solidButtons_positiveButton).setSingleOnClickListener {
            presenter.confirmAuthentication()
        }

        findViewById<View>(R.id.solidButtons_negativeButton).setSingleOnClickListener {
            presenter.rejectAuthentication()
        }
    }

    override fun onReceiveActivityDetails(activityDetails: ActivityDetailsMBWAY) {
        binding.scaActivityLayout.visibility = View.VISIBLE

        // Description and payload come from the presenter, not from the activityDetails argument.
        val operationDetails = presenter.getOperationDetails()

        operationDetails?.description?.let {
            // The description is read as HTML, so markup and CSS colours in it show as styled
            // text.
            binding.descAuthentication.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
        }

        // With no operation details or payload, an empty list is shown.
        binding.payloadList.adapter = SamAuthenticationPayloadAdapter(this, operationDetails?.payloadValues ?: listOf())
        binding.payloadList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        showMainToolbar(R.string.strongSamAuthenticationNavBarTitle)


        // The badge is hidden when the activity has no status, and the text and tint below are
        // then not set.
        binding.statusBadge.visibility = if (activityDetails?.activityOperationStatus == null) View.GONE else View.VISIBLE

        activityDetails?.activityOperationStatus?.let {
            // A value of -1 means no string or colour, so the badge keeps its layout default for
            // that part.
            if (it.statusStringID != -1) {
                binding.statusBadge.text = getString(it.statusStringID)
            }

            if (it.statusColorID != -1) {
                binding.statusBadge.backgroundTintList = ContextCompat.getColorStateList(
                    this,
                    it.statusColorID
                )
            }
        }

        // The confirm and refuse buttons stay only for SAM_SCA_PENDING; any other status,
        // including none, hides them.
        if(activityDetails?.activityOperationStatus != EnumActivitiesOperationStatus.SAM_SCA_PENDING) {
            binding.bottomContainer.visibility = View.GONE
        }
    }
}
