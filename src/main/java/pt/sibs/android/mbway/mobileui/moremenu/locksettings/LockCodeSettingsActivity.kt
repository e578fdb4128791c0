/*
 * Manages the app lock-code setting: a switch that turns the lock on or off, and a button that
 * changes an existing code. Each onResume reads the stored KEY_APP_LOCK_CODE_ACTIVE flag as a
 * baseline, then rebinds the button and the switch. Turning the switch off while a code exists
 * asks for that code in a lazily created LockCodeView inside lockPinFrame. Turning it on with no
 * code asks the presenter for the set-new-code flow. The activity result becomes RESULT_OK
 * whenever the final state differs from the baseline. Results coming back under KEY_SETNEW and
 * KEY_CHANGE show a confirmation snackbar.
 */
package pt.sibs.android.mbway.mobileui.moremenu.locksettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.LockCodeCallback
import pt.sibs.android.mbway.core.shared.LockCodeView
import pt.sibs.android.mbway.core.shared.enums.EnumSDKParameters
import pt.sibs.android.mbway.databinding.ActivityLockSettingsBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.presentation.moremenu.locksettings.LockSettingsContract
import pt.sibs.android.mbway.presentation.moremenu.locksettings.LockSettingsScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import sibs.intra.sw.mbwaysdk.MBWayAppSDK

class LockCodeSettingsActivity : BaseActivity(), LockSettingsContract.View {

    companion object {
        /**
         * These request codes are matched in onActivityResult. LOCKSETTINGS_RES is the boolean
         * extra checked on the returned intent.
         */
        const val KEY_SETNEW = 11111
        const val KEY_CHANGE = 22222

        const val LOCKSETTINGS_RES = "result_lock_settings"
    }

    override lateinit var presenter: LockSettingsContract.Presenter

    private lateinit var binding: ActivityLockSettingsBinding

    /**
     * This baseline is compared with the switch or the stored flag to choose between RESULT_OK and
     * RESULT_CANCELED.
     */
    private var initialSwitchState: Boolean = false

    /**
     * The view is created on the first disable attempt, added to lockPinFrame once, and reused
     * after that.
     */
    private var lockCodeView: LockCodeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lock_settings)
        binding = ActivityLockSettingsBinding.bind(findViewById(R.id.activityLockSettingsRoot))
        LockSettingsScene(this)

        showMainToolbar(R.string.createLockCodeTitle)
    }

    override fun onResume() {
        super.onResume()
        // On return from another activity, Android calls onActivityResult before onResume, so that
        // method still compares against the previous baseline.
        initialSwitchState = MBWayAppSDK.getAppParameterBoolean(
            EnumSDKParameters.KEY_APP_LOCK_CODE_ACTIVE.key,
            false
        )
        setButton()
        setSwitch()
    }

    override fun onGoBack() {
        // While the PIN pad is visible, back cancels it through its own callback (success false).
        // That resyncs the switch and hides the pad instead of leaving the screen.
        if (lockCodeView?.visibility == View.VISIBLE)
            lockCodeView?.onComplete?.onComplete(false, true)
        else
            super.onGoBack()
    }

    private fun setButton() {
        // INVISIBLE keeps the button's layout space when no code is saved.
        binding.btnLocksettings.visibility = if (hasLockCodeDefined()) View.VISIBLE else View.INVISIBLE
        binding.btnLocksettings.setSingleOnClickListener { presenter.goToChangeLock() }
    }

    private fun setSwitch() {
        // The listener is detached before isChecked is set so that the programmatic change does
        // not fire callNextScreen, and reattached afterwards.
        binding.swBloqueioApp.setOnCheckedChangeListener(null)
        binding.swBloqueioApp.isChecked = MBWayAppSDK.getAppParameterBoolean(
            EnumSDKParameters.KEY_APP_LOCK_CODE_ACTIVE.key,
            false
        )
        binding.swBloqueioApp.setOnCheckedChangeListener { _, _ ->
            callNextScreen()
        }
    }

    private fun hasLockCodeDefined(): Boolean {
         return presenter.hasLockCodeSaved()
    }

    override fun onPause() {
        super.onPause()
        // Pausing discards any partly entered code and hides the pad.
        lockCodeView?.clearState()
        lockPinFrame.visibility = View.INVISIBLE
    }

    private fun callNextScreen() {
        val isLockCodeDefined = hasLockCodeDefined()
        // if the lock info is already saved, its necessary to confirm to disable
        if (isLockCodeDefined) {
            if(lockCodeView == null) {
                lockCodeView = LockCodeView(this).also { lv ->
                    lv.onComplete = LockCodeCallback { success, fromToolbar ->
                        if(success) {
                            presenter.disableLockCode(this)
                        }

                        this.setSwitch()
                        this.setButton()
                        // For example, a baseline of true with the switch now showing false gives
                        // RESULT_OK, while a cancelled prompt restores true and gives
                        // RESULT_CANCELED.
                        setResult(if (initialSwitchState != binding.swBloqueioApp.isChecked) Activity.RESULT_OK else Activity.RESULT_CANCELED)

                        lockCodeView?.clearState()
                        lockPinFrame.visibility = View.INVISIBLE
                    }
                    lockPinFrame.addView(lv)
                }
            }
            // The prompt is shown again on every toggle while a code exists.
            lockCodeView!!.showState(true, false)
            lockPinFrame.visibility = View.VISIBLE
        }
        // otherwise, goes to first screen to set the lock.
        else {
            // Only switching on starts the set-new-code flow. Switching off with no saved code
            // does nothing more.
            if (binding.swBloqueioApp.isChecked) {
                if (!hasLockCodeDefined())
                    presenter.goToSetNewCode()
            }
        }

        // This result is set immediately after the toggle. The PIN callback or onActivityResult
        // may overwrite it later.
        if (initialSwitchState != binding.swBloqueioApp.isChecked)
            setResult(Activity.RESULT_OK)
        else
            setResult(Activity.RESULT_CANCELED)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The stored flag is used here instead of the switch, because the switch was already
        // turned on before the flow started. For example, if the flow is abandoned, the flag stays
        // false, equal to the baseline, which gives RESULT_CANCELED.
        if (requestCode == KEY_SETNEW)
            setResult(if (initialSwitchState != MBWayAppSDK.getAppParameterBoolean(EnumSDKParameters.KEY_APP_LOCK_CODE_ACTIVE.key, false)) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        when {
            // A snackbar appears only when the returned intent carries LOCKSETTINGS_RES as true.
            // Null data or a missing extra shows nothing.
            requestCode == KEY_SETNEW && data != null && data.getBooleanExtra(LOCKSETTINGS_RES, false) ->{
                TopSnackBar(
                    rootLayout as ViewGroup,
                    this,
                    getString(R.string.lockCodeCodeAddSuccess),
                    false,
                    false,
                    true
                )
            }
            requestCode == KEY_CHANGE && data != null && data.getBooleanExtra(LOCKSETTINGS_RES, false) ->{
                TopSnackBar(
                    rootLayout as ViewGroup,
                    this,
                    getString(R.string.changeLockCodeChanged),
                    false,
                    false,
                    true
                )
            }

        }
    }
}
