/*
 * Shows the card options tutorial. onCreate binds the layout, hides the main toolbar and lets the
 * scene attach the presenter; after that, the continue button hands off to the presenter to open
 * the card options list. Every time the screen resumes, it asks the presenter to request
 * notification options.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ActivityCardOptionsTutorialBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.tutorial.CardOptionsTutorialContract
import pt.sibs.android.mbway.presentation.tutorial.CardOptionsTutorialScene

class CardOptionsTutorialActivity : BaseActivity(), CardOptionsTutorialContract.View {
    /**
     * Assigned by CardOptionsTutorialScene during onCreate, so reading it before that call throws.
     */
    override lateinit var presenter: CardOptionsTutorialContract.Presenter
    lateinit var binding: ActivityCardOptionsTutorialBinding

    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_options_tutorial)
        binding = ActivityCardOptionsTutorialBinding.bind(findViewById(R.id.activityCardOptionsTutorialRoot))
        hideMainToolbar()

        // The scene wires the presenter into this view
        CardOptionsTutorialScene(this)

        binding.btnContinue.setSingleOnClickListener {
            presenter.goToCardOptionsList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the request repeats whenever the user comes
        // back to this screen.
        presenter.requestNotificationOptions()
    }
}
