/*
 * Lists the user's devices in one RecyclerView and forwards user actions to the presenter. The
 * devices arrive in updateDevices, which rebuilds the devices list in place: a header row first,
 * then the active devices, then the inactive ones. Pull-to-refresh and every return from another
 * screen request the list again. Successful returns from the edit or add screens show a snack bar.
 */
package pt.sibs.android.mbway.mobileui.moremenu.devicesettings.devicelist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import pt.sibs.android.mbway.R
import pt.sibs.android.mbway.core.shared.enums.EnumRequestCodes
import pt.sibs.android.mbway.core.shared.enums.NavigationBundleKeys
import pt.sibs.android.mbway.databinding.ActivityMaisDispositivosListBinding
import pt.sibs.android.mbway.mobileui.components.TopSnackBar
import pt.sibs.android.mbway.mobileui.components.setSingleOnClickListener
import pt.sibs.android.mbway.mobileui.shared.adapters.DevicesAdapter
import pt.sibs.android.mbway.mobileui.viewmodels.DeviceViewModel
import pt.sibs.android.mbway.presentation.moremenu.devicesettings.devicelist.DeviceSettingsListContract
import pt.sibs.android.mbway.presentation.moremenu.devicesettings.devicelist.DeviceSettingsListScene
import pt.sibs.android.mbway.presentation.shared.BaseActivity

class DeviceSettingsListActivity : BaseActivity(), DeviceSettingsListContract.View {

    /**
     * updateDevices clears and refills this instance rather than reassigning it, because
     * setupRecylerViews hands this same list to the adapter.
     */
    private var devices = arrayListOf<DeviceViewModel>()

    private lateinit var binding: ActivityMaisDispositivosListBinding
    override lateinit var presenter: DeviceSettingsListContract.Presenter

    lateinit var activeDeviceAdapter: DevicesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mais_dispositivos_list)
        binding = ActivityMaisDispositivosListBinding.bind(findViewById(R.id.activityMaisDispositivosListRoot))

        DeviceSettingsListScene(this)
        showMainToolbar(R.string.moreMenuMyDevices)
        presenter.requestDevices()
        setupRecylerViews()
        setListeners()
    }

    override fun updateDevices(devices: ArrayList<DeviceViewModel>) {

        binding.addDeviceBottomContainer.visibility = View.VISIBLE

        val activeDevice = mutableListOf<DeviceViewModel>()
        val inactiveDevice = mutableListOf<DeviceViewModel>()

        //Separate the devices
        for(device in devices){
            // State 1 gets headerId 1 and state 2 gets headerId 2, and any other state is dropped.
            // For example, states [2, 1, 3] become [header, state-1 device, state-2 device].
            if(device.state == 1){
                device.headerId = 1L
                activeDevice.add(device)
            }else if(device.state == 2){
                device.headerId = 2L
                inactiveDevice.add(device)
            }
        }

        //Add the header and then all items
        this.devices.clear()
        // A blank DeviceViewModel with headerId 0 is always the first row. After the first update
        // the list is therefore never empty.
        this.devices.add(DeviceViewModel().apply { headerId = 0L})
        this.devices.addAll(activeDevice)
        this.devices.addAll(inactiveDevice)

        activeDeviceAdapter.notifyDataSetChanged()
    }

    private fun setupRecylerViews() {
        activeDeviceAdapter = DevicesAdapter(this, devices)
        activeDeviceAdapter.setListOptionClickCallback {
            // The callback gives a position, which the adapter maps back to a device for the edit
            // screen.
            presenter.goToDeviceEdit(activeDeviceAdapter.getItemAtPosition(it))
        }
        binding.rvActiveDevices.adapter = activeDeviceAdapter
        binding.rvActiveDevices.setHasFixedSize(true)
        binding.rvActiveDevices.layoutManager = LinearLayoutManager(this)
    }

    private fun setListeners(){

        binding.swipeToRefresh.setOnRefreshListener {
            // The spinner is cleared at once instead of waiting for the request.
            binding.swipeToRefresh.setRefreshing(false)
            presenter.requestDevices()
        }

        binding.buttonAddDevice.setSingleOnClickListener {
            presenter.onAddDeviceButtonClick()
        }
    }

    override fun onError(){
        // The screen closes only if no update has arrived yet. Once the header row exists, later
        // errors leave the screen open.
        if(devices.isNullOrEmpty()){
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result reloads the list, whatever the code. The snack bars need RESULT_OK.
        presenter.requestDevices()
        if(resultCode == Activity.RESULT_OK){
            // Check which request we're responding to
            if (requestCode == EnumRequestCodes.DEVICE_EDIT.code){
                val message = getString(R.string.savedWithSuccess)
                TopSnackBar(rootLayout as ViewGroup, this, message, showClose = true)
            }else if(requestCode == EnumRequestCodes.ADD_NEW_DEVICE.code && data != null){
                // If the extra is missing it defaults to false, so no snack bar is shown.
                val showSnackBar = data.getBooleanExtra(NavigationBundleKeys.SHOW_SNACKBAR.bundleKey, false)
                if(showSnackBar){
                    val message = getString(R.string.myDevicesDeviceAddedMessage)
                    TopSnackBar(rootLayout as ViewGroup, this, message, showClose = true)

                }
            }
        }
    }
}
