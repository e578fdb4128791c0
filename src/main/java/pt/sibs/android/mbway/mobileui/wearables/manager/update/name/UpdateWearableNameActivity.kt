/*
 * Lets the user edit a wearable's name and hands the result back to the calling screen. onCreate
 * binds the layout and reads the current name from the intent extras. It then prefills the input,
 * caps it at WEARABLE_NAME_MAX_LENGTH characters and enables the save button only for a changed,
 * non-blank name. Tapping save returns the entered text with RESULT_OK and leaves the screen.
 */
package pt.sibs.android.mbway.mobileui.wearables.manager.update.name

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityUpdateWearableNameBinding
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.wearables.manager.update.name.UpdateWearableNameContract
import pt.sibs.android.mbway.presentation.wearables.manager.update.name.createScene

class UpdateWearableNameActivity : BaseActivity(), UpdateWearableNameContract.View {

    private lateinit var binding : ActivityUpdateWearableNameBinding

    private lateinit var wearableName : String

    override lateinit var presenter : UpdateWearableNameContract.Presenter

    companion object {
        const val WEARABLE_NAME_MAX_LENGTH = 50
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_wearable_name)
        binding = ActivityUpdateWearableNameBinding.bind(findViewById(R.id.rootUpdateName))
        createScene()
        showMainToolbar(getString(R.string.wearablesManagementDefinitionsUpdateNameTitle)) {
            presenter.goToFaq()
        }
        parseBundle()
        binding.wearableName.setLayoutParameters(LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))
        binding.wearableName.setMaxLength(WEARABLE_NAME_MAX_LENGTH)
        binding.wearableName.setValue(wearableName)
        // Save is only enabled for a non-blank name that differs from the current one
        binding.wearableName.setTextChangeCallback { _, text ->
            binding.updateWearableName.isEnabled = text.isNotBlank() && wearableName != text
        }
        binding.updateWearableName.setOnClickListener {
            saveNewWearableLimit(binding.wearableName.value)
        }
    }

    private fun parseBundle() {
        intent.extras?.let { bundle ->
            wearableName = bundle.getString(NavigationBundleKeys.WEARABLE_NAME.bundleKey, "")
        }
    }

    /**
     * The new name goes back under the same key it was read from, so the caller reads it with that
     * key.
     */
    private fun saveNewWearableLimit(newName: String) {
        val intent = Intent().apply {
            putExtra(NavigationBundleKeys.WEARABLE_NAME.bundleKey, newName)
        }
        setResult(Activity.RESULT_OK, intent)
        goBack()
    }
}
