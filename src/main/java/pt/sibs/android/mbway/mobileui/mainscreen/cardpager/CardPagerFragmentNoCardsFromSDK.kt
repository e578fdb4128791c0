/*
 * Shows the error screen for when no cards come back from the card SDK. It reuses the generic
 * activity_error layout and fills in its own image, title, description and button text. Its single
 * button sends the user back through presenter.reenterApp. The card-pager callbacks it must
 * implement as a CardPagerContract.View are empty, so card updates that reach it change nothing.
 */
package pt.sibs.android.mbway.mobileui.mainscreen.cardpager

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Card
import pt.sibs.android.mbway.databinding.ActivityErrorBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.mainscreen.cardpager.CardPagerContract
import pt.sibs.android.mbway.presentation.mainscreen.cardpager.CardPagerScene
import pt.sibs.android.mbway.presentation.shared.BaseFragment

/**
 * Class for the error when SDK have no cards when queried
 */
class CardPagerFragmentNoCardsFromSDK : BaseFragment(), CardPagerContract.View {

    override lateinit var presenter: CardPagerContract.Presenter
    lateinit var mainView: View
    /**
     * Nullable so it can be dropped in onDestroyView; every use goes through safe calls, which do
     * nothing once it is null.
     */
    private var binding: ActivityErrorBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.activity_error, container, false)
        binding = ActivityErrorBinding.bind(mainView)

        // Built only for its side effects; the instance is not kept.
        CardPagerScene(this)

        binding?.ivError?.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_sdk_sad_face
            )
        )
        binding?.tvTitle?.text = getString(R.string.localErrorNoCardsTitle)
        binding?.tvDescription?.text = getString(R.string.localErrorNoCardsDescription)
        binding?.btnPrimary?.text = getString(R.string.localErrorNoCardsAction)

        setListeners()

        return mainView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view is destroyed while the fragment may live on, so it keeps
        // no reference to dead views.
        binding = null
    }

    override fun onVisibilityChange(hidden: Boolean) {
        super.onVisibilityChange(hidden)
        // Restores the main-screen background and a white status bar only when the fragment
        // becomes visible; hiding it leaves both unchanged.
        if (!hidden) {
            activity.setRootBackground(R.drawable.background_mainscreen)
            activity.setStatusBarColor(Color.WHITE)
        }
    }

    /**
     * Sets listeners to needed views
     */
    private fun setListeners() {
        binding?.btnPrimary?.setSingleOnClickListener {
            presenter.reenterApp()
        }
    }

    override fun updatedCards(
        cards: List<Card>,
        scrollToIDC: String?,
        showRenewedCardPopup: Boolean
    ) {
        //NO-OP
    }

    override fun handleEmptyCardList(isSuccess: Boolean) {
        //NO-OP
    }

}
