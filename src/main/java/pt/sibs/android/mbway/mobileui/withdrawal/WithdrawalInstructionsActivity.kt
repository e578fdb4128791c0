/*
 * Shows the withdrawal instructions screen by inflating its layout and putting up the main toolbar
 * with the instructions title.
 */
package pt.sibs.android.mbway.mobileui.withdrawal

import android.os.Bundle

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class WithdrawalInstructionsActivity : BaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_instructions)
        showMainToolbar(R.string.WithdrawalInstructionsTitle)
    }
}
