/*
 * Reports the device's OS family and whether Huawei or Google mobile services can be used. The
 * family comes from a stored device family value: 7 selects HarmonyOS and any other value selects
 * Android, but only once ConnectorContext holds a context. Both availability checks return false
 * for a null context and when the vendor SDK classes can't be loaded.
 */
package sibs.connector.helpers;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiApiAvailability;

import sibs.connector.core.ConnectorContext;
import sibs.connector.core.managers.PersistenceDataManager;

public class DeviceInfoHelper {

  /**
   * Throws NullPointerException when getSystemFamily returns null, which happens while no context
   * is set.
   */
  public static int getIntSystemFamily() {
    return DeviceInfoHelper.getSystemFamily().getId();
  }

  public static String getValueSystemFamily() {
    return DeviceInfoHelper.getSystemFamily().getValue();
  }

  public static MBWayOSEnum getSystemFamily() {
    if (ConnectorContext.getContext() == null) {
      return null;
    } else if (PersistenceDataManager.getDeviceFamily() == 7) {
      return MBWayOSEnum.HARMONY_OS;
    } else {
      return MBWayOSEnum.ANDROID;
    }
  }

  public static boolean isHmsAvailable(Context context) {
    boolean isHmsAvailable = false;
    try {
      if (context != null) {
        int status =
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);

        // 0 means the services are available
        if (status == 0) {
          isHmsAvailable = true;
        }
      }
    } catch (NoClassDefFoundError ignore) {
    }
    return isHmsAvailable;
  }

  public static boolean isGMSAvailable(Context context) {
    boolean isGMSAvailable = false;
    try {
      if (context != null) {
        int status =
                GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

        // 0 means the services are available
        if (status == 0) {
          isGMSAvailable = true;
        }
      }
    } catch (NoClassDefFoundError ignore) {
    }
    return isGMSAvailable;
  }

  public enum MBWayOSEnum {

    ANDROID("Android", 1), HARMONY_OS("HarmonyOS", 7);

    public final int id;
    public final String value;

    /**
     * Returns the constant's name, such as "HARMONY_OS", unlike getValue, which returns
     * "HarmonyOS".
     */
    public String value() {
      return this.name();
    }

    private MBWayOSEnum(String value, int id) {
      this.id = id;
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    public int getId() {
      return this.id;
    }
  }
}
