/*
 * Activity that copies a verified operation's details from its launching Intent into its presenter
 * and then asks the presenter to run the operation. onCreate inflates and binds the layout, builds
 * the scene, hides the main toolbar, copies the extras into presenter fields and only then calls
 * verifiedOperation, so the presenter sees every field already set.
 */
package pt.sibs.android.mbway.mobileui.verified.operation

import android.app.Activity
import android.os.Build
import android.os.Bundle

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.presentermodels.transfer.VerifiedTransferData
import pt.sibs.android.mbway.core.shared.enums.EnumFeatures
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityVerifiedRequestHandlerBinding
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.presentation.verified.operation.VerifiedRequestHandlerContract
import pt.sibs.android.mbway.presentation.verified.operation.createScene

class VerifiedRequestHandlerActivity : BaseActivity(),VerifiedRequestHandlerContract.View{

    /**
     * This property is lateinit, and extractBundle is the first code to read it. Reading it before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: VerifiedRequestHandlerContract.Presenter
    lateinit var binding: ActivityVerifiedRequestHandlerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verified_request_handler)
        // findViewById can only find the root after setContentView has inflated the layout, so
        // this line must follow that call.
        binding = ActivityVerifiedRequestHandlerBinding.bind(findViewById(R.id.activity_verified_request_handler_layout))
        createScene()
        hideMainToolbar()
        extractBundle()
        presenter.verifiedOperation()
    }

    private fun  extractBundle(){
        // From API 33 the typed getSerializableExtra is used. Older versions cast the result with
        // as?, so a missing extra or one of another type becomes null instead of throwing.
        presenter.comingFrom = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey,EnumFeatures::class.java)
        else
            intent.getSerializableExtra(NavigationBundleKeys.COMING_FROM.bundleKey) as? EnumFeatures)
        presenter.feature = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey,EnumFeatures::class.java)
        else
            intent.getSerializableExtra(NavigationBundleKeys.FEATURE.bundleKey) as? EnumFeatures)
        // getStringExtra returns null when the extra is absent, so documentId and documentType may
        // both be null.
        presenter.documentId = intent.getStringExtra(NavigationBundleKeys.VERIFIED_DOCUMENT_ID.bundleKey)
        presenter.documentType = intent.getStringExtra(NavigationBundleKeys.VERIFIED_DOCUMENT_CODE.bundleKey)
        presenter.transferRequest = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra(NavigationBundleKeys.VERIFIED_SEND_MONEY_DATA.bundleKey,VerifiedTransferData::class.java)
        else
            intent.getSerializableExtra(NavigationBundleKeys.VERIFIED_SEND_MONEY_DATA.bundleKey) as? VerifiedTransferData)
    }

    override val activity: Activity
        get() = this
}
