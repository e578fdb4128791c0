/*
 * Shows a toolbar and an add-card button that hand their actions to a presenter, then relays
 * results for request code 100 to its own caller, closing itself only when that result is
 * RESULT_OK.
 */
package pt.sibs.android.mbway.mobileui.noothercardsactivity

import android.content.Intent
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ActivityNoOtherCardsBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.noothercardsactivity.NoOtherCardsActivityContract
import pt.sibs.android.mbway.presentation.noothercardsactivity.NoOtherCardsActivityScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class NoOtherCardsActivityActivity : BaseActivity(), NoOtherCardsActivityContract.View {


    /**
     * Must be assigned before the toolbar call in onCreate reads it, or the lateinit access
     * throws.
     */
    override lateinit var presenter: NoOtherCardsActivityContract.Presenter


    lateinit var binding: ActivityNoOtherCardsBinding

    /**
     * Called on activity's onCreate method
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_no_other_cards)

        // Binds to the view already inflated by setContentView above, so this must run after it.
        binding = ActivityNoOtherCardsBinding.bind(findViewById(R.id.activityNoOtherCardsRoot))

        // The scene wires the presenter into this view
        NoOtherCardsActivityScene(this)

        showMainToolbar(title = R.string.SendMoneyByCardsToolbarTitleV2, faq = presenter::goToFaq)

        binding.addCardBtn.setSingleOnClickListener {
            presenter.addCard()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other request codes get no handling here; for 100 the result code is forwarded, and on
        // anything but RESULT_OK the activity stays open.
        if(requestCode == 100){
            setResult(resultCode)
            if(resultCode == RESULT_OK){
                finish()
            }
        }
    }
}
