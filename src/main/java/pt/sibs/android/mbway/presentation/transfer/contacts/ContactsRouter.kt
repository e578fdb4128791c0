/*
 * Opens the screens the contacts presenter navigates to, using the activity held by BaseRouter,
 * which must be set before any call. The settings action opens this app's system details page, and
 * adding a contact starts AddContactActivity for a result.
 */
package pt.sibs.android.mbway.presentation.transfer.contacts

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.mobileui.transfer.addcontact.AddContactActivity
import pt.sibs.android.mbway.presentation.shared.BaseRouter

class ContactsRouter : BaseRouter(), ContactsContract.Router {

    override fun goToSettings() {
        val uri = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = uri
            }
        )
    }

    override fun goToAddContact(feature: EnumFeatures, contactAlias: String) {
        activity.let {
            val intent = Intent(it, AddContactActivity::class.java)
            // The feature and alias travel under their bundle keys, and the result comes back to
            // the activity's onActivityResult with REQUEST_CODE_ADD_CONTACT.
            intent.putExtra(NavigationBundleKeys.FEATURE.bundleKey, feature)
            intent.putExtra(NavigationBundleKeys.CONTACT.bundleKey, contactAlias)
            intent.let { intent ->
                it.startActivityForResult(
                    intent,
                    REQUEST_CODE_ADD_CONTACT
                )
            }
        }
    }

    companion object {
        const val REQUEST_CODE_ADD_CONTACT = 9001
    }
}
