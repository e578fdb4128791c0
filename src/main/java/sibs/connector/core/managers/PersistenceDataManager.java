package sibs.connector.core.managers;

import android.content.Context;

import sibs.connector.core.ConnectorContext;
import sibs.connector.helpers.DeviceInfoHelper;

/**
 * Facts about the device the connector reports.
 */
public class PersistenceDataManager {

    /**
     * The device family id: HarmonyOS (7) when only Huawei mobile services are there, else
     * Android (1).
     */
    public static int getDeviceFamily() {
        Context context = ConnectorContext.getContext();
        if (DeviceInfoHelper.isHmsAvailable(context) && !DeviceInfoHelper.isGMSAvailable(context)) {
            return DeviceInfoHelper.MBWayOSEnum.HARMONY_OS.getId();
        }
        return DeviceInfoHelper.MBWayOSEnum.ANDROID.getId();
    }
}
