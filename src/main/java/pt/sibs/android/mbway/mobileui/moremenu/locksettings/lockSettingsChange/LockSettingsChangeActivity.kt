/*
 * Drives a screen for changing the lock code. Three secret-code fields report their fill state
 * through callbacks. Those callbacks share flags that enable the change button and show or clear
 * the mismatch and incorrect-code errors. The button hides the keyboard and sends the current and
 * new codes to the presenter, and the outcome comes back through onChangeLockSettingsSuccess or
 * onChangeLockSettingsError. onCreate must bind the views and build the scene before setListeners,
 * because the callbacks read the binding and the click handler reads the presenter.
 */
package pt.sibs.android.mbway.mobileui.moremenu.locksettings.lockSettingsChange

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.locksettings.change.LockSettingsChangeRequestPresenterModel
import pt.sibs.android.mbway.databinding.ActivityLockSettingsChangeBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.moremenu.locksettings.change.LockSettingsEditContract
import pt.sibs.android.mbway.presentation.moremenu.locksettings.change.LockSettingsEditScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class LockSettingsChangeActivity : BaseActivity(), LockSettingsEditContract.View {

	override lateinit var presenter: LockSettingsEditContract.Presenter
	lateinit var binding: ActivityLockSettingsChangeBinding

	/**
	 * Each flag holds the last fill state its field reported. The button is enabled only when all
	 * three are true and the new and repeated texts are equal.
	 */
	private var isCurrentPinFilled = false
	private var isNewPinFilled = false
	private var isRepeatedPinFilled = false
	/**
	 * Set by onChangeLockSettingsError so the current-code field's callback knows there is an
	 * incorrect-code error to clear.
	 */
	private var incorrectPin = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_lock_settings_change)
		binding = ActivityLockSettingsChangeBinding.bind(findViewById(R.id.activityLockSettingsRoot))

		// The scene wires the presenter into this view
		LockSettingsEditScene(this)

		showMainToolbar(R.string.changeLockCodeTitle)

		// Focus starts on the current code, and any earlier errors on the two new-code fields are
		// cleared.
		binding.sclockSettingsMBWayInsertCurrentPin.addFocus()
		binding.sclockSettingsMBWayInsertNewPin.removeError()
		binding.sclockSettingsMBWayRepeatNewPin.removeError()

		setListeners()
	}

	private fun setListeners() {
		binding.sclockSettingsMBWayInsertCurrentPin.setSecretCodeFillStateCallback {
			isCurrentPinFilled = it
			binding.btlockSettingsMBWayChangeButton.isEnabled =
					isCurrentPinFilled && isNewPinFilled && isRepeatedPinFilled && binding.sclockSettingsMBWayInsertNewPin.text == binding.sclockSettingsMBWayRepeatNewPin.text

			if (isCurrentPinFilled && (isNewPinFilled || isRepeatedPinFilled))
				return@setSecretCodeFillStateCallback

			// After a rejected attempt, the error is cleared only once the current field reports
			// it is no longer filled, such as when the user deletes a digit.
			if(incorrectPin && !it){
				incorrectPin = false
				binding.sclockSettingsMBWayInsertCurrentPin.removeError()
			}
		}
		binding.sclockSettingsMBWayInsertNewPin.setSecretCodeFillStateCallback {
			isNewPinFilled = it
			binding.btlockSettingsMBWayChangeButton.isEnabled =
					isCurrentPinFilled && isNewPinFilled && isRepeatedPinFilled && binding.sclockSettingsMBWayInsertNewPin.text == binding.sclockSettingsMBWayRepeatNewPin.text

			if (!isNewPinFilled)
				binding.sclockSettingsMBWayRepeatNewPin.removeError()
			else if (isNewPinFilled && isRepeatedPinFilled && binding.sclockSettingsMBWayInsertNewPin.text != binding.sclockSettingsMBWayRepeatNewPin.text && binding.sclockSettingsMBWayRepeatNewPin.text.length >= binding.sclockSettingsMBWayInsertNewPin.text.length)
				binding.sclockSettingsMBWayRepeatNewPin.showError(R.string.changeLockCodeCodeDoesntMatchError)
		}
		binding.sclockSettingsMBWayRepeatNewPin.setSecretCodeFillStateCallback {
			isRepeatedPinFilled = it
			binding.btlockSettingsMBWayChangeButton.isEnabled =
					isCurrentPinFilled && isNewPinFilled && isRepeatedPinFilled && binding.sclockSettingsMBWayInsertNewPin.text == binding.sclockSettingsMBWayRepeatNewPin.text

			// The error is cleared when either field is not filled, and also by the final else
			// when the two texts match.
			if (!isNewPinFilled || !isRepeatedPinFilled)
				binding.sclockSettingsMBWayRepeatNewPin.removeError()
			else if (isNewPinFilled && isRepeatedPinFilled && binding.sclockSettingsMBWayInsertNewPin.text != binding.sclockSettingsMBWayRepeatNewPin.text && binding.sclockSettingsMBWayRepeatNewPin.text.length >= binding.sclockSettingsMBWayInsertNewPin.text.length)
				binding.sclockSettingsMBWayRepeatNewPin.showError(R.string.changeLockCodeCodeDoesntMatchError)
			else
				binding.sclockSettingsMBWayRepeatNewPin.removeError()
		}

		// The request carries the current code and the new code. The repeated code is only used
		// for the button check.
		binding.btlockSettingsMBWayChangeButton.setSingleOnClickListener {
			hideKeyboard()
			presenter.changeLockSettings(
					LockSettingsChangeRequestPresenterModel(
							binding.sclockSettingsMBWayInsertCurrentPin.text,
							binding.sclockSettingsMBWayInsertNewPin.text
					)
			)
		}
	}

	override fun onChangeLockSettingsSuccess() {

		// Passes the fixed value 22222 to the presenter after a successful change.
		presenter.afterChangeLockSettingsSuccess(22222)
	}

	override fun onChangeLockSettingsError() {
		incorrectPin = true
		// The error stays on the current-code field until its fill-state callback clears it.
		binding.sclockSettingsMBWayInsertCurrentPin.showError(R.string.changeLockCodeIncorrectCodeError)
	}

	private fun hideKeyboard(){
		val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.hideSoftInputFromWindow(binding.btlockSettingsMBWayChangeButton.windowToken, 0)
	}
}
