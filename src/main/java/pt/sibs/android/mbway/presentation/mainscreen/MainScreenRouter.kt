/*
 * Moves the main screen between its tab contents and the other screens it opens. showFragment
 * swaps tab content inside the container the caller passes, and it reuses a fragment of the
 * requested class if the fragment manager already holds one, so each tab keeps its state while
 * hidden. The other methods start activities from the shared activity reference, which
 * MainScreenScene sets. Those that expect a reply pass a request code from EnumRequestCodes. Most
 * entry points return early once the activity is finishing.
 */
package pt.sibs.android.mbway.presentation.mainscreen

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.entities.Contact
import pt.sibs.android.mbway.core.shared.SDKUtils
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.mobileui.activitieslist.ActivitiesTabsFragment
import pt.sibs.android.mbway.mobileui.activitieslist.activitiespending.PendingActivitiesActivity
import pt.sibs.android.mbway.mobileui.mainscreen.MoreFragment
import pt.sibs.android.mbway.mobileui.mainscreen.cardpager.CardPagerFragment
import pt.sibs.android.mbway.mobileui.mainscreen.cardpager.CardPagerFragmentNoCardsFromSDK
import pt.sibs.android.mbway.mobileui.mbchallenge.enrolment.MBChallengeEnrolmentActivity
import pt.sibs.android.mbway.mobileui.mbchallenge.login.MBChallengeFragment
import pt.sibs.android.mbway.mobileui.moremenu.biometric.BiometricSettingsActivity
import pt.sibs.android.mbway.mobileui.moremenu.shoppingpreferences.ShoppingPreferencesActivity
import pt.sibs.android.mbway.mobileui.news.NewsActivity
import pt.sibs.android.mbway.mobileui.shared.Logger
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class MainScreenRouter : BaseRouter(), MainScreenContract.Router {

    override fun showErrorNoCardsInService(frame: ViewGroup) {
        showFragment(frame, CardPagerFragmentNoCardsFromService::class.java)
    }

    /**
     * This is the only show method that hands the transaction result back to the caller; false
     * means the commit threw, so the cards fragment may not be on screen.
     */
    override fun showCardsMosaics(frame: ViewGroup): Boolean {
        return showFragment(frame, CardPagerFragment::class.java)
    }

    override fun showErrorNoCardsFromSdk(frame: ViewGroup) {
        showFragment(frame, CardPagerFragmentNoCardsFromSDK::class.java)
    }

    override fun showActivities(frame: ViewGroup) {
        showFragment(frame, ActivitiesTabsFragment::class.java)
    }
    override fun showMore(frame: ViewGroup) {
        showFragment(frame, MoreFragment::class.java)
    }

    override fun showChallenge(frame: ViewGroup) {
        showFragment(frame, MBChallengeFragment::class.java)
    }

    /**
     * Returns true when the fragment is shown, and also when there is nothing to do because the
     * activity is finishing or is not a FragmentActivity; it returns false only when the
     * transaction throws.
     */
    private fun showFragment(frame: ViewGroup, fragmentClassToLoad: Class<out Fragment>): Boolean {
        //return true immediately, we can ignore this, because we are about to finish
        if(activity.isFinishing) return true

        val activitySupport: FragmentActivity = activity as? FragmentActivity ?: return true

        val fm = activitySupport.supportFragmentManager

        // The lookup goes by class, not by tag, so at most one instance per class is reused, and
        // the first match wins.
        val candidateFragmentOpt: Fragment? = fm.fragments
                .find { fragment ->
                    fragmentClassToLoad.isInstance(fragment)
                }

        // newInstance uses reflection, so each fragment class loaded here needs a public
        // no-argument constructor.
        val candidateFragment = candidateFragmentOpt?: fragmentClassToLoad.newInstance()

        return try {
            with(fm.beginTransaction()) {
                if (!candidateFragment.isAdded) {//has not been added
                    // A new fragment is placed in the caller's container by view id, so frame must
                    // carry the id of a container in the activity layout.
                    add(frame.id, candidateFragment)
                } else {
                    show(candidateFragment)
                }

                // Every other added fragment is hidden rather than removed; going from activities
                // to more and back shows the same ActivitiesTabsFragment again with its views
                // intact.
                for (other in fm.fragments) {
                    if (other == candidateFragment) {
                        continue
                    }
                    if (other.isAdded) {
                        hide(other)
                    }
                }
                // commitNow applies the change at once, so the new tab is visible when this
                // returns; it throws IllegalStateException if the activity state was already
                // saved, and the catch below handles that.
                commitNow()
            }
            true
        } catch (e: IllegalStateException) {
            Logger.exception(e)
            false
        }
    }

    override fun goToSMSInvite(contacts: List<Contact>) {
        if(activity.isFinishing) return
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        // All chosen contacts go into one smsto address, so a single message reaches every
        // recipient.
        sendIntent.data = Uri.parse("smsto:${getAddressList(contacts)}")
        val messageTmpl = activity.getString(R.string.contactsSMSTemplate)
        sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                SDKUtils.getServiceParameter("bsmbwst", messageTmpl)
        )

        activity.startActivity(sendIntent)
    }

    override fun sendUserToGooglePlayStore() {
        if(activity.isFinishing) return
        // Starting the store can fail, for example when no installed app handles the market
        // scheme; any exception then leads to the generic error screen.
        try {
            activity.startActivity(
                    Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=pt.sibs.android.mbway&hl=pt_PT")))
        }catch (e  :Exception) {
            goToGenericError()
        }
    }

    /**
     * Joins the formatted numbers with semicolons and no trailing separator: two contacts give
     * "A;B", one gives "A", and an empty list gives an empty string, which leaves the SMS
     * recipient blank.
     */
    private fun getAddressList(contacts: List<Contact>): String {
        val sb = StringBuilder()
        contacts.forEachIndexed {i, contact ->
            sb.append(contact.aliasName.getFormattedPhoneNumber(true))
            if(i < contacts.size - 1) {
                sb.append(";")
            }
        }

        return sb.toString()
    }

    override fun goToMbChallengeEnrollment() {
        if(activity.isFinishing) return
        // The request code lets the activity tell this result apart from those of the biometric,
        // news and shopping preference screens.
        activity.startActivityForResult(Intent(activity, MBChallengeEnrolmentActivity::class.java),
                EnumRequestCodes.CHALLENGE_ENROLLMENT.code)
    }

    override fun goToBiometricSettings() {
        if(activity.isFinishing) return
        activity.startActivityForResult(Intent(activity, BiometricSettingsActivity::class.java),
                EnumRequestCodes.BIOMETRIC_SETTINGS.code)
    }

    override fun goToNews() {
        if(activity.isFinishing) return
        activity.startActivityForResult(Intent(activity, NewsActivity::class.java),
                EnumRequestCodes.NEWS.code)
    }

    override fun goToShoppingPreferences() {
        activity.startActivityForResult(Intent(activity, ShoppingPreferencesActivity::class.java), EnumRequestCodes.SHOPPING_PREFERENCES.code)
    }

    override fun goToPendingActivities() {
        activity.startActivity(Intent(activity, PendingActivitiesActivity::class.java))
    }
}
