/*
 * Collects a lock code in two secret-code fields and sends it to the presenter once both entries
 * are filled and identical. Each field reports its fill state through a callback that updates
 * shared flags. Both callbacks then recompute whether the change button is enabled and whether the
 * second field shows a mismatch error. onCreate creates the binding before wiring listeners, so
 * the callbacks and the button can read it. A click passes the second field's text to
 * setNewLockCode and then calls afterChangeLockSettingsSuccess.
 */
package pt.sibs.android.mbway.mobileui.moremenu.locksettings.lockSettingsChange

import android.os.Bundle

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.databinding.ActivityLocksettingsNewcodeBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.moremenu.locksettings.change.LockSettingsEditContract
import pt.sibs.android.mbway.presentation.moremenu.locksettings.change.LockSettingsEditScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class LockSettingsNewCodeActivity : BaseActivity(), LockSettingsEditContract.View {
    lateinit var binding: ActivityLocksettingsNewcodeBinding
    override lateinit var presenter: LockSettingsEditContract.Presenter
    /**
     * Only the field callbacks write these flags, and both start false, so the button stays
     * disabled until both fields report filled.
     */
    private var isCurrentPinFilled = false
    private var isNewPinFilled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_locksettings_newcode)
        // The binding must be assigned before setTextListeners and setButtonListener read it,
        // because reading a lateinit property earlier throws.
        ActivityLocksettingsNewcodeBinding.bind(this.findViewById(R.id.activityLocksettingsNewcodeRoot)).also { binding = it }
        LockSettingsEditScene(this)
        showMainToolbar(R.string.createLockCodeTitle)
        binding.sclockSettingsMBWayNewInsertNewPin.removeError()
        setTextListeners()
        setButtonListener()
        binding.sclockSettingsMBWayNewInsertCurrentPin.addFocus()
    }

    private fun setTextListeners() {
        binding.sclockSettingsMBWayNewInsertCurrentPin.setSecretCodeFillStateCallback { result ->
            isCurrentPinFilled = result
            // The button is enabled only when both fields are filled and their texts are equal;
            // with "1234" and "1234" it is enabled, and with "1234" and "1243" it stays disabled.
            binding.btlockSettingsMBWayNewChangeButton.isEnabled =
                if (isCurrentPinFilled && isNewPinFilled)
                    binding.sclockSettingsMBWayNewInsertNewPin.text == binding.sclockSettingsMBWayNewInsertCurrentPin.text
                else false
            // In this callback the error is cleared only when a field is not filled, so matching
            // filled texts leave any earlier error in place.
            if (isNewPinFilled && isCurrentPinFilled)
            {
                // The error needs the second text to differ and be at least as long as the first,
                // so "1243" against "1234" shows it.
                if (binding.sclockSettingsMBWayNewInsertNewPin.text != binding.sclockSettingsMBWayNewInsertCurrentPin.text && binding.sclockSettingsMBWayNewInsertNewPin.text.length >= binding.sclockSettingsMBWayNewInsertCurrentPin.text.length)
                {
                    binding.sclockSettingsMBWayNewInsertNewPin.showError(R.string.changeLockCodeCodeDoesntMatchError)
                }
            }
            else binding.sclockSettingsMBWayNewInsertNewPin.removeError()
        }
        binding.sclockSettingsMBWayNewInsertNewPin.setSecretCodeFillStateCallback { result ->
            isNewPinFilled = result
            binding.btlockSettingsMBWayNewChangeButton.isEnabled =
                if (isCurrentPinFilled && isNewPinFilled)
                    binding.sclockSettingsMBWayNewInsertNewPin.text == binding.sclockSettingsMBWayNewInsertCurrentPin.text
                else false
            // This uses the same mismatch rule as the first callback, but here the error is
            // cleared whenever any condition fails, including when the texts match.
            if(isNewPinFilled && isCurrentPinFilled && binding.sclockSettingsMBWayNewInsertNewPin.text != binding.sclockSettingsMBWayNewInsertCurrentPin.text && binding.sclockSettingsMBWayNewInsertNewPin.text.length >= binding.sclockSettingsMBWayNewInsertCurrentPin.text.length)
            {
                binding.sclockSettingsMBWayNewInsertNewPin.showError(R.string.changeLockCodeCodeDoesntMatchError)
            }
            else binding.sclockSettingsMBWayNewInsertNewPin.removeError()

        }
        binding.sclockSettingsMBWayNewInsertCurrentPin.showMessage(getString(R.string.createLockCodeLimitLabel))
    }

    private fun setButtonListener() {
        binding.btlockSettingsMBWayNewChangeButton.setSingleOnClickListener {
            // presenter is lateinit, so this click throws if the presenter was not assigned before
            // it.
            presenter.setNewLockCode(binding.sclockSettingsMBWayNewInsertNewPin.text,this)
        presenter.afterChangeLockSettingsSuccess(11111)
        }
    }

    override fun onChangeLockSettingsError() {
    }
    override fun onChangeLockSettingsSuccess() {
    }
}
