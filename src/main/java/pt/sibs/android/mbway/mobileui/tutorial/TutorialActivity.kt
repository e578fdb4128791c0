/*
 * Shows a tutorial chosen by the feature passed in the launching intent. The feature is mapped to
 * an EnumTutorials entry and stored on the presenter. setupTutorial then builds the screen from
 * that entry: its banner image, its content layout, and an optional callback run on the content
 * view. The back and continue buttons delegate to the presenter, and any activity result that
 * comes back closes this screen.
 */
package pt.sibs.android.mbway.mobileui.tutorial

import android.content.Intent
import android.os.Bundle
import org.jetbrains.anko.contentView
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityTutorialBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.tutorial.TutorialContract
import pt.sibs.android.mbway.presentation.tutorial.TutorialScene

class TutorialActivity : BaseActivity(), TutorialContract.View {

    lateinit var binding: ActivityTutorialBinding

    override lateinit var presenter: TutorialContract.Presenter
    lateinit var feature: EnumFeatures

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        binding = ActivityTutorialBinding.bind(
            findViewById(R.id.activityTutorialRoot)
        )

        hideMainToolbar()
        removeStatusBarPadding()

        // The scene wires the presenter into this view
        TutorialScene(this)

        // Order matters: the scene must assign the presenter first, and the tutorial must be set
        // before setupTutorial reads presenter.tutorial.
        extractBundleNavigationData()
        setupTutorial()
    }

    private fun extractBundleNavigationData() {
        // The launching intent must carry an EnumFeatures under the FEATURE key; if the extra is
        // missing or of another type, this cast throws.
        val features = intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey) as EnumFeatures
        feature = features
        presenter.tutorial = EnumTutorials.get(features)
    }

    private fun setupTutorial() {
        binding.btnBack.setSingleOnClickListener(presenter::goBack)
        binding.btnContinueInsideScroll.setSingleOnClickListener(presenter::proceed)
        binding.tutorialScrollView.extraBottomPadding = 0
        binding.tutorialScrollView.minBottomPadding = 0
        binding.imgBanner.setImageResource(presenter.tutorial.banner)
        // With attachToRoot set to true, the tutorial's content layout is added straight into
        // layoutContent below the banner.
        layoutInflater.inflate(
            presenter.tutorial.contentView,
            binding.layoutContent,
            true
        )
        // The callback runs only when the tutorial defines one and the content view is non-null,
        // so it can reach views that were just inflated.
        contentView?.let { presenter.tutorial.layoutOnCreate?.invoke(it) }
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for request code 33333 is passed back to this activity's caller. finish
        // runs for every request code, so any returning child activity also closes the tutorial.
        if (requestCode == 33333)
            this.setResult(resultCode, data)
        finish()
    }


}
