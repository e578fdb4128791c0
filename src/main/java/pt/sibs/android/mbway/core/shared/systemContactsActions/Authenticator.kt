/*
 * Account authenticator whose only working action is adding an account: addAccount gives
 * AccountManager an Intent for AuthenticatorActivity instead of a finished result. The credential
 * and token callbacks all return null, and hasFeatures answers false.
 */
package pt.sibs.android.mbway.core.shared.systemContactsActions

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The account the contact rows belong to. Adding it opens AuthenticatorActivity, which registers
 * the account at once; there are no credentials or tokens.
 */
class Authenticator(private val context: Context) : AbstractAccountAuthenticator(context) {

    /**
     * Returning a bundle that holds KEY_INTENT tells AccountManager to start that activity, so the
     * account is added there rather than in this method.
     */
    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle {
        // The response travels in the Intent so the activity can send its result back to whoever
        // asked AccountManager to add the account.
        val intent = Intent(context, AuthenticatorActivity::class.java)
            .putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        return Bundle().apply { putParcelable(AccountManager.KEY_INTENT, intent) }
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    /**
     * No tokens exist for this account, so token requests get null.
     */
    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = null

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?, options: Bundle?): Bundle? = null

    /**
     * The answer is false whatever features are asked for.
     */
    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
        Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }
}
