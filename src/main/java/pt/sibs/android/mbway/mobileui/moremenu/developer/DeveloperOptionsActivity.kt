/*
 * Shows a developer menu with two options, push token invalidation and log sharing, and passes
 * each chosen option to the presenter. When the activity is launched with the SHARE_LOGS extra
 * set, it forwards that option at once and finishes. The push token label and its success text
 * switch between the Huawei and Google resources according to the presenter's mobile service type,
 * and showToast reports each result.
 */
package pt.sibs.android.mbway.mobileui.moremenu.developer

import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumDeveloperOptions
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.core.shared.mobileservices.EnumMobileServiceType
import pt.sibs.android.mbway.databinding.ActivityDeveloperOptionsBinding
import pt.sibs.android.mbway.presentation.moremenu.developer.DeveloperOptionsContract
import pt.sibs.android.mbway.presentation.moremenu.developer.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class DeveloperOptionsActivity : BaseActivity(), DeveloperOptionsContract.View {

    override var presenter: DeveloperOptionsContract.Presenter? = null
    lateinit var binding: ActivityDeveloperOptionsBinding
    lateinit var adapter: DeveloperOptionsAdapter

    /**
     * parseBundle runs after createScene and before setupViews, so a share-logs launch reaches the
     * presenter before the list is built; finish does not end onCreate, so setupViews still runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_options)
        binding = ActivityDeveloperOptionsBinding.bind(findViewById(R.id.developerOptionsRootLayout))
        createScene()
        parseBundle()
        setupViews()
    }

    private fun parseBundle() {
        if (intent.getBooleanExtra(NavigationBundleKeys.SHARE_LOGS.bundleKey, false)) {
            // With no presenter set, the safe call skips the option, and the activity still
            // finishes.
            presenter?.onOptionSelected(this, EnumDeveloperOptions.SHARE_LOGS)
            finish()
        }
    }

    private fun setupViews() {
        showMainToolbar(R.string.developerModeTitle, true, null)
        adapter = DeveloperOptionsAdapter(this, buildDeveloperOptionList()) {
            presenter?.onOptionSelected(this, it)
        }

        binding.developerOptionsList.adapter = adapter
        binding.developerOptionsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    enum class InvalidatePushTokenTexts(
        @StringRes val buttonText: Int,
        @StringRes val invalidateSuccessText: Int
    ) {
        Google (
            buttonText = R.string.developerModeExpireFirebaseTokenOption,
            invalidateSuccessText = R.string.developerModeExpireFirebaseTokenOptionSuccessText
        ),
        Huawei (
            buttonText = R.string.developerModeExpireHuaweiTokenOption,
            invalidateSuccessText = R.string.developerModeExpireHuaweiTokenOptionSuccessText
        )
    }

    /**
     * List order is display order, and the push token label is fixed when the list is built, so a
     * later change of service type does not update it.
     */
    private fun buildDeveloperOptionList(): MutableList<DeveloperOptionsItem> {
        return mutableListOf<DeveloperOptionsItem>(
            DeveloperOptionsItem(
            getString(invalidatePushTokenTexts.buttonText),
            EnumDeveloperOptions.INVALIDATE_PUSH_TOKEN
            ),
            DeveloperOptionsItem(
                getString(R.string.shareLogs),
                EnumDeveloperOptions.SHARE_LOGS
            )
        )
    }

    override fun showToast(
        option: EnumDeveloperOptions,
        success: Boolean
    ) {
        // The when has no else branch, so any new EnumDeveloperOptions value needs its own success
        // text here; every failure shares one message.
        val message = if (success) {
            when(option) {
                EnumDeveloperOptions.INVALIDATE_PUSH_TOKEN -> {
                    getString(invalidatePushTokenTexts.invalidateSuccessText)
                }

                EnumDeveloperOptions.SHARE_LOGS -> {
                    getString(R.string.shareLogsToast)
                }
            }
        } else {
            getString(R.string.developerModeOptionFailure)
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Recomputed on each read; a null presenter or any service type other than HMS gives the
     * Google texts.
     */
    private val invalidatePushTokenTexts: InvalidatePushTokenTexts
        get() = if (presenter?.mobileServiceType == EnumMobileServiceType.HMS) {
            InvalidatePushTokenTexts.Huawei
        } else {
            InvalidatePushTokenTexts.Google
        }
}
