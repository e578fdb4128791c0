/*
 * Builds an instruction screen for adding a device. It reads the phone number from the launching
 * intent, formats it, and fills three text views, giving selected phrases the BarlowSemiBold
 * typeface. The button hands control to the presenter's proceed. onCreate binds the layout and
 * reads the extras before setupView, because the first text is built from the formatted number.
 */
package pt.sibs.android.mbway.mobileui.adddevice.readqrcode

import android.os.Bundle

import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityAddNewDeviceTutorialBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.FontUtils
import pt.sibs.android.mbway.mobileui.shared.ViewsUtils
import pt.sibs.android.mbway.mobileui.shared.getFormattedPhoneNumber
import pt.sibs.android.mbway.presentation.adddevice.readqrcode.AddNewDeviceReadQRCodeTutorialContract
import pt.sibs.android.mbway.presentation.adddevice.readqrcode.createScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class AddNewDeviceReadQRCodeTutorialActivity : BaseActivity(), AddNewDeviceReadQRCodeTutorialContract.View {

    override var presenter: AddNewDeviceReadQRCodeTutorialContract.Presenter? = null
    private lateinit var binding : ActivityAddNewDeviceTutorialBinding
    /**
     * Stays empty when the intent has no phone number extra, so the first text is then built with
     * an empty number.
     */
    private var formattedPhoneNumber: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_device_tutorial)
        binding = ActivityAddNewDeviceTutorialBinding.bind(findViewById(R.id.addNewDeviceTutorialRootLayout))
        createScene()
        extractBundleData()
        setupView()
    }

    private fun extractBundleData() {
        // Formatting runs only when the extra is present; otherwise the field keeps its empty
        // default.
        intent.getStringExtra(NavigationBundleKeys.PHONE_NUMBER.bundleKey)?.getFormattedPhoneNumber()?.also { formattedPhone ->
            formattedPhoneNumber = formattedPhone
        }
    }

    private fun setupView(){
        showMainToolbar(R.string.addNewDeviceToolbarTitle)
        // Each call passes the full text, the phrases that get the BarlowSemiBold typeface, and
        // that typeface. In the first call, the phrase is also formatted with the number, so it
        // can match the text.
        ViewsUtils.setMultiWordsFont(
                binding.addDeviceDesc1,
                getString(R.string.addNewDeviceTutorialStep1, formattedPhoneNumber),
                listOf(getString(R.string.addNewDeviceTutorialStep1Highlight, formattedPhoneNumber)),
                FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold)
        )
        ViewsUtils.setMultiWordsFont(
                binding.addDeviceDesc2,
                getString(R.string.addNewDeviceTutorialStep2),
                listOf(
                        getString(R.string.addNewDeviceTutorialStep2FirstHighlight),
                        getString(R.string.addNewDeviceTutorialStep2SecondHighlight)
                ),
                FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold)
        )
        ViewsUtils.setMultiWordsFont(
                binding.addDeviceDesc3,
                getString(R.string.addNewDeviceTutorialStep3),
                listOf(getString(R.string.addNewDeviceTutorialStep3Highlight)),
                FontUtils.getCustomTypeface(this, FontUtils.EnumFonts.BarlowSemiBold)
        )
        // The button only calls presenter.proceed, and does nothing if the presenter is null.
        binding.readQRCodeAddDeviceButton.setSingleOnClickListener{
            presenter?.proceed()
        }
    }
}
