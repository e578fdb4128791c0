/*
 * Lets the user rename a device, switch it between active and deactivated, or remove it. Device
 * fields arrive as intent extras and are copied into deviceObject, which then fills the views.
 * Listeners send user actions to the presenter, and the presenter answers through deviceSaved,
 * deviceRemoved and deviceState. The order in onCreate matters: the binding must exist first, then
 * parseBundle must run before fillInfo, and setListeners must run last. The presenter is lateinit,
 * so it must be assigned before any listener or callback uses it.
 */
package pt.sibs.android.mbway.mobileui.moremenu.devicesettings.edit

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import java.util.Date
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.DateUtils
import pt.sibs.android.mbway.core.shared.enums.DevicesStates
import pt.sibs.android.mbway.core.shared.enums.EnumDialogs
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMaisDispositivosEditBinding
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.DateFormatsEnum
import pt.sibs.android.mbway.mobileui.viewmodels.DeviceViewModel
import pt.sibs.android.mbway.presentation.moremenu.devicesettings.edit.DeviceSettingsEditContract
import pt.sibs.android.mbway.presentation.moremenu.devicesettings.edit.DeviceSettingsEditScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity
import pt.sibs.android.mbway.repositories.sdk.shared.BaseSDKResponse

/**
 * Screen for editing a device's name and state, or removing it.
 *
 * The View only invokes actions on its [DeviceSettingsEditContract.Presenter] and listens for Presenter callbacks.
 */
class DeviceEditActivity : BaseActivity(),
                           DeviceSettingsEditContract.View {

    override lateinit var presenter: DeviceSettingsEditContract.Presenter
    lateinit var binding: ActivityMaisDispositivosEditBinding
    /**
     * Working copy of the edited device. It is filled from the extras and updated by deviceState,
     * so later switch changes are compared against the latest confirmed state.
     */
    var deviceObject = DeviceViewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mais_dispositivos_edit)

        // Binds to a root view inside the layout that setContentView has just inflated, so
        // setContentView must come first.
        binding = ActivityMaisDispositivosEditBinding.bind(
            findViewById(R.id.activityMaisDispositivosEditRoot)
        )

        //Init presenter
        DeviceSettingsEditScene(this)

        showMainToolbar(R.string.editMyDeviceTitle)
        binding.btSaveDispositivo.requestFocus()

        // fillInfo reads deviceObject, so the extras must be parsed first. fillInfo dereferences
        // lastAccessDate with !!, which throws if that extra is absent.
        parseBundle()
        fillInfo()

        // Listeners are attached after fillInfo has set the switch. Because of this, setting the
        // initial checked state does not send a state change to the presenter.
        setListeners()
    }

    private fun setListeners() {

        binding.etDevicename.etGeneric.layoutParams = LinearLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // Save stays enabled only while the name field holds at least one character.
        binding.etDevicename.setTextChangeCallback { _, _ ->
            binding.btSaveDispositivo.isEnabled = binding.etDevicename.value.isNotEmpty()
        }

        //Remove device
        binding.btRemoveDispositivo.setSingleOnClickListener {
            EnumDialogs.RemoveDevice.show(this@DeviceEditActivity,
                deviceObject.name ?: ""){
                presenter.removeDevice(deviceObject.ida!!)
                true
            }
        }

        binding.btSaveDispositivo.setSingleOnClickListener {
            presenter.saveDevice(deviceObject.ida!!, binding.etDevicename.value)
        }

        binding.swDeviceState.setOnCheckedChangeListener {
            _, isChecked -> run {
            if(shouldChangeDeviceState(isChecked,
                    DevicesStates.getDeviceState(deviceObject.state))){
                presenter.setDeviceState(deviceObject.ida!!, isChecked)
            }
            }
        }

    }

    /**
     * Returns true only when the switch disagrees with the recorded state. For example, isChecked
     * false with state ACTIVE returns true, and the presenter is asked to deactivate. For a state
     * that is neither ACTIVE nor DEACTIVATED, both branches return true.
     */
    private fun shouldChangeDeviceState(isChecked : Boolean, deviceState: DevicesStates): Boolean {
        return if(isChecked) deviceState != DevicesStates.ACTIVE else deviceState != DevicesStates.DEACTIVATED
    }


    /**
     * Function that fills out the name, state and last access fields
     */
    private fun fillInfo() {
        binding.etDevicename.setValue(deviceObject.name ?: "")
        // The switch is on only when the state code equals the ACTIVE code. A null state leaves it
        // off.
        binding.swDeviceState.isChecked = (deviceObject.state != null
                && deviceObject.state == DevicesStates.ACTIVE.state)
        // For the current device, the switch area is hidden but still takes up layout space, and
        // the remove button is taken out of the layout. This means the current device can be
        // neither toggled nor removed here.
        if(deviceObject.isDefault == true){
            binding.rlSwitchArea.visibility = View.INVISIBLE
            binding.btRemoveDispositivo.visibility = View.GONE
        }
        else{
            binding.rlSwitchArea.visibility = View.VISIBLE
            binding.btRemoveDispositivo.visibility = View.VISIBLE
        }

        // lastAccessDate is passed to Date(Long), so it is read as milliseconds since the epoch
        // and then formatted with the device-settings pattern.
        binding.etMaisdispositivosEditLastaccess.text =   String.format(getString(R.string.myDevicesLastAccess),
                DateUtils.getDateForSpecificFormat(Date(deviceObject.lastAccessDate!!),
                    DateFormatsEnum.DEVICE_SETTINGS.dateformat)) //accessDate

    }

    /**
     * Parses bundle, checking incoming sent keys are the ones that we expect.
     */
    private fun parseBundle() {

        fun parse(){
            // With no extras, deviceObject keeps the defaults set by DeviceViewModel().
            if (intent ==null || intent.extras ==null)
                return

            val bundle = intent.extras!!
            // Each field is copied only when its key is present. Absent keys leave the field
            // unchanged.
            if(bundle.containsKey(NavigationBundleKeys.DEVICE_NAME.bundleKey))
                deviceObject.name = bundle.getString(NavigationBundleKeys.DEVICE_NAME.bundleKey)
            if(bundle.containsKey(NavigationBundleKeys.DEVICE_CURRENT.bundleKey))
                deviceObject.isDefault =bundle.getBoolean(NavigationBundleKeys.DEVICE_CURRENT.bundleKey)
            if(bundle.containsKey(NavigationBundleKeys.DEVICE_STATE.bundleKey))
                deviceObject.state = bundle.getInt(NavigationBundleKeys.DEVICE_STATE.bundleKey)
            if(bundle.containsKey(NavigationBundleKeys.DEVICE_IDA.bundleKey))
                deviceObject.ida = bundle.getString(NavigationBundleKeys.DEVICE_IDA.bundleKey)
            if(bundle.containsKey(NavigationBundleKeys.DEVICE_LAST_ACCESS.bundleKey))
                deviceObject.lastAccessDate =bundle.getLong(NavigationBundleKeys.DEVICE_LAST_ACCESS.bundleKey)
            }

        parse()
    }

    /**
     * Both completion callbacks hand only the response's statusCode to presenter.goBack.
     */
    override fun deviceSaved(response: BaseSDKResponse) {
        //We just want to go back
        presenter.goBack(response.statusCode)
    }

    override fun deviceRemoved(response: BaseSDKResponse) {
        //We just want to go back
        presenter.goBack(response.statusCode)
    }

    override fun deviceState(isOn: Boolean) {
        // If isOn differs from the switch, this line triggers the change listener.
        // deviceObject.state still holds the old value at that point, so shouldChangeDeviceState
        // returns false and no new request is sent.
        binding.swDeviceState.isChecked = isOn
        deviceObject.state = if(isOn) DevicesStates.ACTIVE.state else DevicesStates.DEACTIVATED.state
    }
}
