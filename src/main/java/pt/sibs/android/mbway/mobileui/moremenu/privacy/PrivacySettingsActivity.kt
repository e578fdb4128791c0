/*
 * Lets the user give or withdraw consent to communications with two checkboxes and a save button.
 * The starting choice comes from the "mcaf" service parameter, where "1" means accepted. The save
 * button is enabled only while cbIWant differs from that starting state. Saving sends cbIWant to
 * the presenter, and the answer arrives in onPrivacySettingsChanged, which stores the new value
 * back into the same parameter.
 */
package pt.sibs.android.mbway.mobileui.moremenu.privacy

import android.os.Bundle
import android.view.View

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.StatusCode
import pt.sibs.android.mbway.core.presentermodels.privacy.PrivacyResponsePresenterModel
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.databinding.ActivityMarketingBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.moremenu.privacy.PrivacyContract
import pt.sibs.android.mbway.presentation.moremenu.privacy.PrivacyScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class PrivacySettingsActivity : BaseActivity(), PrivacyContract.View {

    override lateinit var presenter: PrivacyContract.Presenter

    private lateinit var binding: ActivityMarketingBinding

    /**
     * Mirrors the stored consent value and is updated after each save response.
     */
    private var accepted : Boolean = false
    /**
     * Baseline that updateButtonState compares against; set once, when the screen opens.
     */
    private var initialAcceptedState : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_marketing)

        binding = ActivityMarketingBinding.bind(findViewById(R.id.activityMarketingRoot))
        PrivacyScene(this)
        this.showMainToolbar(R.string.consentComunicationsTitle)

        binding.setupViews()

        binding.btn.setSingleOnClickListener {
            presenter.savePrivacySettings(binding.cbIWant.isChecked)
        }
    }

    private fun ActivityMarketingBinding.setupViews(){

        privacyPoliticsLink.visibility = View.VISIBLE

        cbIDontWantInfo.visibility = View.GONE

        tvPageTitle.visibility = View.GONE

        headerText.text = getString(R.string.consentComunicationsMessage)
        btn.text = getString(R.string.consentComunicationsSaveButton)

        // Runs before the checkbox listeners are attached, so preselecting a box doesn't call
        // updateButtonState.
        setCheckedOption()

        // Starts disabled because nothing has been changed yet.
        btn.isEnabled = false

        privacyPoliticsLink.setSingleOnClickListener {
            presenter.goToGDPR()
        }

        // Both checkboxes trigger the same check, but the result depends only on cbIWant.
        cbIWant.setOnCheckedChangeListener { _, _ ->
            updateButtonState()
        }

        cbIDontWant.setOnCheckedChangeListener { _, _ ->
            updateButtonState()
        }
    }

    private fun setCheckedOption(){
        // Any value other than "1", including the default "0" used when the parameter is absent,
        // counts as not accepted.
        accepted = SDKUtils.getServiceParameter("mcaf","0") == "1"

        if(accepted){
            binding.cbIWant.isChecked = true
        }else{
            binding.cbIDontWant.isChecked = true
        }
        initialAcceptedState = accepted
    }


    /**
     * Update the save button state:
     * button is disabled when cbIWant state is the same as initialAcceptedState
     */
    private fun updateButtonState() {
        val currentCbIWantState = binding.cbIWant.isChecked
        // Example: the initial state is false and the user ticks cbIWant, so true != false enables
        // the button; unticking it disables the button again.
        binding.btn.isEnabled = currentCbIWantState != initialAcceptedState
    }

    override fun onPrivacySettingsChanged(
        response: PrivacyResponsePresenterModel,
        newPermission: Boolean
    ) {
        // Only a SUCCESS status sets RESULT_OK and leaves the screen.
        if(response.statusCode == StatusCode.SUCCESS){
            setResult(RESULT_OK)
            presenter.goBack()
        }
        // Stores the choice as "1" or "0" in the parameter that setCheckedOption reads.
        SDKUtils.updateServiceParameter("mcaf", if(newPermission) "1" else "0")
        accepted = newPermission
    }
}
