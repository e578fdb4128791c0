/*
 * Screen for three shopping preferences (digital receipts, NIF sharing and email sharing), held as
 * switches whose choices go to a presenter. setViews reads the starting values from service
 * parameters into the original* fields and puts the switches back to them. The save button is
 * enabled only while some switch differs from those values. A user tap on a switch goes to the
 * presenter. The contract methods open dialogs that start other screens through the three result
 * launchers, and each launcher callback either shows a confirmation snackbar or turns the relevant
 * switch off, then recomputes the save button.
 */
package pt.sibs.android.mbway.mobileui.moremenu.shoppingpreferences

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.EnumShoppingPreferencesField
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityShoppingPreferencesBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.presentation.moremenu.shoppingpreferences.ShoppingPreferencesContract
import pt.sibs.android.mbway.presentation.moremenu.shoppingpreferences.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ShoppingPreferencesActivity : BaseActivity(), ShoppingPreferencesContract.View {

    lateinit var binding: ActivityShoppingPreferencesBinding
    override var presenter: ShoppingPreferencesContract.Presenter? = null

    /**
     * Baseline values compared against the switches by canSave. They are set once in setViews, and
     * the NIF and email launcher callbacks may lower the other field's baseline to false.
     */
    private var originalDigitalReceipts: Boolean = false
    private var originalNifShare: Boolean = false
    private var originalEmailShare: Boolean = false

    private lateinit var addNifResultLauncher : ActivityResultLauncher<Intent>
    private lateinit var addEmailResultLauncher : ActivityResultLauncher<Intent>
    private lateinit var confirmEmailResultLauncher : ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopping_preferences)

        // Binds to the view tree inflated by setContentView, so it must come after that call.
        binding = ActivityShoppingPreferencesBinding.bind(findViewById(R.id.activityShoppingPreferencesRoot))

        createScene()

        showMainToolbar(R.string.shoppingPreferencesTitleV2)
        setViews()
        // Launchers are registered during onCreate because the AndroidX result API requires
        // registration before the activity reaches STARTED.
        setResultLaunchers()
        setListeners()
    }

    private fun setViews() {
        // Only the exact string "1" enables a preference; a missing parameter falls back to "0"
        // and gives false.
        originalDigitalReceipts = SDKUtils.getServiceParameter("dri", "0") == "1"
        originalNifShare = SDKUtils.getServiceParameter("nsi", "0") == "1"
        originalEmailShare = SDKUtils.getServiceParameter("esi", "0") == "1"


        setTextHighlight()

        // Sets the switches in code before setListeners runs, and leaves save disabled.
        resetPreferencesState()
    }


    private fun setTextHighlight() {
        ViewsUtils.setMultiWordsFont(binding.tvEmailShareSubtitle,
            getString(R.string.shoppingPreferencesRow3DescV2),
            listOf(getString(R.string.shoppingPreferencesRow3DescV2Highlight)),
            FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowMedium))
    }

    private fun setResultLaunchers() {
        addNifResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                // The safe cast yields null when the extra is absent or is not a List, and that is
                // treated like a list without the field.
                var list = result.data?.getSerializableExtra(NavigationBundleKeys.FIELD_TO_EDIT.bundleKey) as? List<*>
                if (list != null && list.contains(EnumShoppingPreferencesField.NIF)) {
                    showSnackBar()
                } else {
                    EnumDialogs.DataNotShared.show(this, EnumShoppingPreferencesField.NIF)
                    cancelShareNifToggle()
                }

                // If email did not come back in the list, its switch is forced off and its
                // baseline set to false. Example: baseline email true, list [NIF] → email switch
                // off, baseline false, so the forced change does not count as unsaved.
                if (list == null || !list.contains(EnumShoppingPreferencesField.EMAIL)) {
                    cancelShareEmailToggle()
                    originalEmailShare = false
                }
            } else {
                EnumDialogs.DataNotShared.show(this, EnumShoppingPreferencesField.NIF)
                cancelShareNifToggle()
            }

            // Runs after every outcome so the button matches any switch changes made above.
            setSaveButtonEnabled()
        }

        addEmailResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                // Mirrors the NIF callback with the roles of EMAIL and NIF swapped.
                var list = result.data?.getSerializableExtra(NavigationBundleKeys.FIELD_TO_EDIT.bundleKey) as? List<*>
                if (list != null && list.contains(EnumShoppingPreferencesField.EMAIL)) {
                    showSnackBar()
                } else {
                    EnumDialogs.DataNotShared.show(this, EnumShoppingPreferencesField.EMAIL)
                    cancelShareEmailToggle()
                }

                if (list == null || !list.contains(EnumShoppingPreferencesField.NIF)) {
                    cancelShareNifToggle()
                    originalNifShare = false
                }
            } else {
                EnumDialogs.DataNotShared.show(this, EnumShoppingPreferencesField.EMAIL)
                cancelShareEmailToggle()
            }

            setSaveButtonEnabled()
        }

        // Only the result code matters here; no returned data is read.
        confirmEmailResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            if (result.resultCode == Activity.RESULT_OK)
                showSnackBar()
            else
                cancelShareEmailToggle()

            setSaveButtonEnabled()
        }
    }


    private fun setListeners() {
        binding.swDigitalReceipt.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed) {
                presenter?.enableDigitalReceipts(isChecked)
            }
        }

        binding.swNifShare.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed)
                presenter?.enableShareNif(isChecked)
        }

        binding.swEmailShare.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed)
                presenter?.enableShareEmail(isChecked)
        }

        binding.btnSave.setSingleOnClickListener {
            // Sends the current state of all three switches, not only the ones that changed.
            presenter?.savePreferences(binding.swDigitalReceipt.isChecked, binding.swNifShare.isChecked, binding.swEmailShare.isChecked)
        }
    }


    override fun showAddNifDialog() {
        // The first lambda starts the NIF edit screen through addNifResultLauncher. The second
        // turns the NIF switch back off and refreshes the save button.
        EnumDialogs.AddProfileField.show(this, EnumShoppingPreferencesField.NIF, {
            presenter?.goToEditNif(addNifResultLauncher)
            true
        }, {
            cancelShareNifToggle()
            setSaveButtonEnabled()
            true
        })
    }

    private fun cancelShareNifToggle() {
        binding.swNifShare.isChecked = false
    }


    override fun showAddEmailDialog() {
        EnumDialogs.AddProfileField.show(this, EnumShoppingPreferencesField.EMAIL, {
            presenter?.goToEditEmail(addEmailResultLauncher)
            true
        }, {
            cancelShareEmailToggle()
            setSaveButtonEnabled()
            true
        })
    }

    override fun showConfirmEmailDialog() {
        EnumDialogs.ConfirmEmail.show(this, {
            presenter?.goToConfirmEmail(confirmEmailResultLauncher)
            true
        }, {
            cancelShareEmailToggle()
            setSaveButtonEnabled()
            true
        })
    }

    private fun cancelShareEmailToggle() {
        binding.swEmailShare.isChecked = false
    }


    override fun setSaveButtonEnabled() {
        binding.btnSave.isEnabled = canSave()
    }

    /**
     * True when any switch differs from its baseline. Example: baseline all false, user turns on
     * digital receipts → true; turning it back off → false.
     */
    private fun canSave() : Boolean {
        return (binding.swDigitalReceipt.isChecked != originalDigitalReceipts ||
                binding.swNifShare.isChecked != originalNifShare ||
                binding.swEmailShare.isChecked != originalEmailShare)
    }

    private fun showSnackBar() {
        TopSnackBar(rootLayout as ViewGroup, this, getString(R.string.shoppingPreferencesDataUpdatedAndShared),
            false, false, true, false, TopSnackBar.Mode.DEFAULT_NARROW)
    }

    override fun onGoBack() {
        // With unsaved differences, back asks for confirmation instead of leaving.
        if (canSave()) {
            showLeaveWithoutSavingDialog()
        } else {
            super.onGoBack()
        }
    }

    private fun showLeaveWithoutSavingDialog() {
        // The first lambda leaves via the base onGoBack; the second does nothing, so the screen
        // stays.
        EnumDialogs.LeaveWithoutSaving.show(this, {
            super.onGoBack()
            true
        }, {
            true
        })
    }

    /**
     * Puts all switches back to the baselines and disables save. The switches are set in code, so
     * the isPressed checks keep these changes from reaching the presenter.
     */
    override fun resetPreferencesState() {
        binding.swDigitalReceipt.isChecked = originalDigitalReceipts
        binding.swNifShare.isChecked = originalNifShare
        binding.swEmailShare.isChecked = originalEmailShare

        binding.btnSave.isEnabled = false
    }
}
