/*
 * Runs the MB Challenge enrolment form. It asks the presenter to check the email state and prefill
 * the user's names, keeps the enrol button enabled only while both name fields have text, and
 * passes both names to presenter.enrollToMBChallenge on tap. A link inside the terms text opens
 * the terms. The presenter can call back to fill in the names or to show a dialog that leads to
 * profile editing.
 */
package pt.sibs.android.mbway.mobileui.mbchallenge.enrolment

import android.app.Activity
import android.os.Bundle
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.databinding.ActivityMbChallengeEnrolmentBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.mbchallenge.enrolment.MBChallengeEnrolmentContract
import pt.sibs.android.mbway.presentation.mbchallenge.enrolment.MBChallengeEnrolmentScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

/**
 * Screen where the user enrols in MB Challenge with first and last name.
 */
class MBChallengeEnrolmentActivity: BaseActivity(),
    MBChallengeEnrolmentContract.View {
    override lateinit var presenter: MBChallengeEnrolmentContract.Presenter

    private lateinit var binding: ActivityMbChallengeEnrolmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mb_challenge_enrolment)
        // Finds the root view that setContentView has just inflated, so the binding must come
        // after that call.
        binding = ActivityMbChallengeEnrolmentBinding.bind(findViewById(R.id.activityMbChallengeEnrolmentRoot))
        // Built for its side effects only. presenter is lateinit, so it must be assigned before
        // the presenter calls below or they throw.
        MBChallengeEnrolmentScene(this)
        showMainToolbar(R.string.challengeEnrolmentTitleV2)

        presenter.checkEmailState()

        setListeners()
        presenter.getUserData()
        // Set up front, so a caller waiting for a result gets RESULT_OK when this activity
        // finishes unless a later setResult overrides it.
        setResult(Activity.RESULT_OK)
    }

    private fun setListeners() {
        // Both fields apply the same rule, so a change in either one re-checks the pair before the
        // button is enabled.
        binding.etMBChallengeFirstName.setGenericFillStateCallback { async ->
            binding.btnMBChallengeEnrol.isEnabled = binding.etMBChallengeFirstName.text.isNotEmpty() && binding.etMBChallengeLastName.text.isNotEmpty()
        }
        binding.etMBChallengeLastName.setGenericFillStateCallback { async ->
            binding.btnMBChallengeEnrol.isEnabled = binding.etMBChallengeFirstName.text.isNotEmpty() && binding.etMBChallengeLastName.text.isNotEmpty()
        }
        ViewsUtils.setPartialLink(
            this,
            binding.tvMBChallengeTerms,
            getString(R.string.challengeEnrolmentTermsV3),
            getString(R.string.challengeEnrolmentTermsV2Highlighted)
        ) {
            presenter.goToMBChallengeTerms()
        }
        binding.btnMBChallengeEnrol.setSingleOnClickListener {
            presenter.enrollToMBChallenge(
                binding.etMBChallengeFirstName.text,
                binding.etMBChallengeLastName.text
            )
        }
    }

    override fun setUserData(firstName: String, lastName: String){
        binding.etMBChallengeFirstName.setText(firstName)
        binding.etMBChallengeLastName.setText(lastName)
    }

    override fun openAddEmailDialog() {
        EnumDialogs.ChallengeEmailRegistration.show(this) {
            presenter.goToEditProfile()
            true
        }
    }
}
