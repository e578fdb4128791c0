/*
 * Runs a three-field PIN change screen with fields for the current PIN, the new PIN and the
 * repeated new PIN. Each field's fill-state callback stores its flag and recomputes the change
 * button's enabled state. The button is enabled only when all three fields are filled and both new
 * PINs are equal. The callbacks also move focus forward and show or clear the mismatch error.
 * Pressing the button sends the current and new PIN to the presenter, which answers through
 * onChangePinMBWaySuccess or onChangePinMBWayError.
 */
package pt.sibs.android.mbway.mobileui.moremenu.changepinmbway

import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.changepin.ChangePinRequestPresenterModel
import pt.sibs.android.mbway.databinding.ActivityChangePinMbWayBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.moremenu.changepinmbway.ChangePinContract
import pt.sibs.android.mbway.presentation.moremenu.changepinmbway.ChangePinScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class ChangePinMBWayActivity: BaseActivity(), ChangePinContract.View {

    override lateinit var presenter: ChangePinContract.Presenter

    private lateinit var binding: ActivityChangePinMbWayBinding
    /**
     * Each of these three flags holds the last fill state reported by its field. Every callback
     * updates its own flag before evaluating the enable rule, which reads all three.
     */
    private var isCurrentPinFilled = false
    private var isNewPinFilled = false
    private var isRepeatedPinFilled = false
    /**
     * This is set when the presenter reports an error. It lets the current-PIN callback remove
     * that error once the user empties the field.
     */
    private var incorrectPin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_pin_mb_way)
        // Binding happens after setContentView and must come before setListeners and every other
        // binding access.
        binding = ActivityChangePinMbWayBinding.bind(findViewById(R.id.activityChangePinMbWayRoot))

        ChangePinScene(this)

        // Setup toolbar title
        showMainToolbar(R.string.changePinTitle)

        // Request focus on first edit text view
        binding.scChangePinMBWayInsertCurrentPin.addFocus()
        // Remove default text
        binding.scChangePinMBWayInsertCurrentPin.clearUnderText()

        // Initialize listeners
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // Every resume puts the cursor back in the current-PIN field.
        binding.scChangePinMBWayInsertCurrentPin.addFocus()
    }

    private fun setListeners() {
        binding.scChangePinMBWayInsertCurrentPin.setSecretCodeFillStateCallback { filled: Boolean ->
            isCurrentPinFilled = filled
            // Example: current and new PIN are filled, but the repeat holds different digits, so
            // this evaluates to false.
            binding.btChangePinMBWayChangeButton.isEnabled =
                (isCurrentPinFilled
                            && isNewPinFilled
                            && isRepeatedPinFilled
                            && (binding.scChangePinMBWayInsertNewPin.getText()
                        == binding.scChangePinMBWayRepeatNewPin.getText()))

            if (isCurrentPinFilled) {
                // Focus advances only while a new-PIN field is incomplete. Once both are filled,
                // focus is left where it is.
                if (!isNewPinFilled || !isRepeatedPinFilled) {
                    binding.scChangePinMBWayInsertNewPin.addFocus()
                }
            } else {
                // If the current pin was cleared after an incorrect pin error, remove its error message
                if (incorrectPin && !filled) {
                    incorrectPin = false
                    binding.scChangePinMBWayInsertCurrentPin.removeError()
                }
            }

            checkButtonEnabledAndHideKeyboard()
        }

        binding.scChangePinMBWayInsertNewPin.setSecretCodeFillStateCallback { filled: Boolean ->
            isNewPinFilled = filled
            binding.btChangePinMBWayChangeButton.isEnabled =
                (isCurrentPinFilled
                            && isNewPinFilled
                            && isRepeatedPinFilled
                            && (binding.scChangePinMBWayInsertNewPin.getText()
                        == binding.scChangePinMBWayRepeatNewPin.getText()))

            // Move focus to the repeated pin unless the pins don't match
            if (isNewPinFilled) {
                if (isRepeatedPinFilled) {
                    // This covers the new PIN being finished after the repeat was already filled.
                    // On a mismatch the error goes on the repeat field, and the early return skips
                    // moving focus.
                    if (binding.scChangePinMBWayInsertNewPin.getText()
                        != binding.scChangePinMBWayRepeatNewPin.getText()
                    ) {
                        binding.scChangePinMBWayRepeatNewPin.showError(R.string.changePinPinDoesntMatch)
                        checkButtonEnabledAndHideKeyboard()
                        return@setSecretCodeFillStateCallback
                    }
                }
                // Focus moves to the repeat field even when it is already filled and matching.
                binding.scChangePinMBWayRepeatNewPin.addFocus()

            } else {
                // Remove error message if showing
                binding.scChangePinMBWayRepeatNewPin.removeError()
            }

            checkButtonEnabledAndHideKeyboard()
        }

        binding.scChangePinMBWayRepeatNewPin.setSecretCodeFillStateCallback { filled: Boolean ->
            isRepeatedPinFilled = filled

            binding.btChangePinMBWayChangeButton.isEnabled =
                (isCurrentPinFilled
                            && isNewPinFilled
                            && isRepeatedPinFilled
                            && (binding.scChangePinMBWayInsertNewPin.getText()
                        == binding.scChangePinMBWayRepeatNewPin.getText()))

            // A mismatch is flagged only when both fields are complete, so a partially typed
            // repeat never shows an error.
            if (isNewPinFilled && isRepeatedPinFilled) {
                if (binding.scChangePinMBWayInsertNewPin.getText()
                    != binding.scChangePinMBWayRepeatNewPin.getText()
                ) {
                    binding.scChangePinMBWayRepeatNewPin.showError(R.string.changePinPinDoesntMatch)
                    checkButtonEnabledAndHideKeyboard()
                    return@setSecretCodeFillStateCallback
                }
            }

            // This runs when the PINs match or either field is incomplete, clearing any earlier
            // mismatch error.
            binding.scChangePinMBWayRepeatNewPin.removeError()

            checkButtonEnabledAndHideKeyboard()
        }

        binding.btChangePinMBWayChangeButton.setSingleOnClickListener {
            hideKeyboard()
            // Only the current and new PIN texts are sent. Their equality with the repeat field
            // was already required to enable the button.
            presenter.changePinMBWay(
                ChangePinRequestPresenterModel(
                    binding.scChangePinMBWayInsertCurrentPin.getText(),
                    false,
                    binding.scChangePinMBWayInsertNewPin.getText()
                )
            )

        }
    }

    private fun checkButtonEnabledAndHideKeyboard() {
        // The keyboard hides only when the latest change left the form complete, with the button
        // enabled.
        if (binding.btChangePinMBWayChangeButton.isEnabled) hideKeyboard()
    }

    override fun onChangePinMBWaySuccess() {
        presenter.afterChangePinMBWSuccess()
    }

    override fun onChangePinMBWayError() {
        // The flag and error stay until the current-PIN field reports it is no longer filled.
        incorrectPin = true
        binding.scChangePinMBWayInsertCurrentPin.showError(R.string.changePinIncorrectPin)
    }

    private fun hideKeyboard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The button's window token identifies the window whose soft keyboard is closed.
        inputMethodManager.hideSoftInputFromWindow(binding.btChangePinMBWayChangeButton.windowToken, 0)

    }

}
