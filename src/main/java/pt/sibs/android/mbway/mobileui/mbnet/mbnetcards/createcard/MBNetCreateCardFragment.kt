/*
 * Lets the user pick one of three virtual card kinds and passes the choice to a presenter. The
 * view is inflated and bound in onCreateView, where MBNetCreateCardScene is also built with this
 * fragment. onViewCreated then reads an optional card id from the arguments and wires the three
 * tiles. Each tile logs an analytics action and asks the presenter to go to the amount step with
 * that id and its card type.
 */
package pt.sibs.android.mbway.mobileui.mbnet.mbnetcards.createcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.analytics.MBWayAnalyticsAction
import pt.sibs.android.mbway.analytics.MBWayAnalyticsControl
import pt.sibs.android.mbway.analytics.MBWayAnalyticsEvent
import pt.sibs.android.mbway.core.shared.enums.EnumVirtualCardType
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.FragmentCreateMbnetCardBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.mbnet.createcard.MBNetCreateCardContract
import pt.sibs.android.mbway.presentation.mbnet.createcard.MBNetCreateCardScene
import pt.sibs.android.mbway.presentation.shared.BaseFragment

class MBNetCreateCardFragment : BaseFragment(), MBNetCreateCardContract.View {

    /**
     * Declared lateinit, so a tile click before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: MBNetCreateCardContract.Presenter
    /**
     * Nullable so onDestroyView can drop it; setListeners reaches the tiles only through safe
     * calls, so nothing is wired while it is null.
     */
    private var binding: FragmentCreateMbnetCardBinding? = null
    private var cardIdc: String? = null
    private lateinit var mainView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_create_mbnet_card, container, false)
        binding = FragmentCreateMbnetCardBinding.bind(mainView)
        MBNetCreateCardScene(this)
        return mainView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When no arguments were passed, cardIdc stays null and every tile sends null to the
        // presenter.
        if (arguments != null) cardIdc = requireArguments().getString(NavigationBundleKeys.CARD_IDC.bundleKey)
        setListeners(cardIdc)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, since the fragment can outlive its view.
        binding = null
    }

    /**
     * The parameter shadows the field, and each listener captures the value passed here, so later
     * changes to the field do not reach the listeners.
     */
    fun setListeners(cardIdc: String?) {
        binding?.ltSingle?.setSingleOnClickListener {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.MBNET_CDS_FLOW,
                MBWayAnalyticsAction.SINGLE_PURCH_OPTION
            )
            presenter.goToMBNetCardAmount(cardIdc, EnumVirtualCardType.TRADITIONAL)
        }

        binding?.ltMultiple?.setSingleOnClickListener {
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.MBNET_CDS_FLOW,
                MBWayAnalyticsAction.MULTIPLE_PURCH_OPTION
            )
            presenter.goToMBNetCardAmount(cardIdc, EnumVirtualCardType.MERCHANT_MULTIPLE)
        }

        // Here navigation is requested before the analytics event is logged, the reverse of the
        // other two tiles.
        binding?.ltRecurring?.setSingleOnClickListener {
            presenter.goToMBNetCardAmount(cardIdc, EnumVirtualCardType.MERCHANT_RECURRENT)
            MBWayAnalyticsControl.logEvent(
                MBWayAnalyticsControl.Type.ALL,
                MBWayAnalyticsEvent.MBNET_CDS_FLOW,
                MBWayAnalyticsAction.RECURRING_PURCH_OPTION
            )
        }
    }
}
