/*
 * Activity that, as soon as it is created, registers a fixed MBWAY account on the device, turns on
 * automatic contacts sync for it, and returns the account details as its result before closing. It
 * collects no user input. ContactsManager writes raw contacts under the same account name and
 * type, which ties those rows to this account.
 */
package pt.sibs.android.mbway.core.shared.systemContactsActions

import android.accounts.Account
import android.accounts.AccountAuthenticatorActivity
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import pt.sibs.android.mbway.mobileui.shared.Logger

/**
 * Activity to handle Account authentication
 */
class AuthenticatorActivity : AccountAuthenticatorActivity() {

    private var mAccountManager: AccountManager? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.e("AuthenticatorActivity", "AuthenticatorActivity")

        val accountName = "MBWAY"
        val accountType = "pt.sibs.android.mbway"

        val intent = Intent()
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName)

        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType)
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, "92873981273")

        val account = Account(accountName, accountType)
        mAccountManager = AccountManager.get(this)
        // addAccountExplicitly returns false without adding anything when the account already
        // exists, so repeated launches still leave a single account.
        mAccountManager!!.addAccountExplicitly(account, null, null)

        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true)

        // return the result of this activity through it
        setAccountAuthenticatorResult(intent.extras)
        // The result intent carries the same name, type and token extras that were passed as the
        // authenticator result just above.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
