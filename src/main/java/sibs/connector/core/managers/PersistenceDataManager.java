package sibs.connector.core.managers;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import sibs.connector.core.ConnectorContext;

/**
 * Facts about the device the connector reports.
 */
public class PersistenceDataManager {

    private static final String HMS_CORE_PACKAGE = "com.huawei.hwid";

    /**
     * The device family id: HarmonyOS (7) when Huawei mobile services are installed and Google
     * Play services are not usable, else Android (1).
     */
    public static int getDeviceFamily() {
        Context context = ConnectorContext.getContext();
        if (context == null) return 1;
        boolean hms;
        try {
            context.getPackageManager().getPackageInfo(HMS_CORE_PACKAGE, 0);
            hms = true;
        } catch (PackageManager.NameNotFoundException e) {
            hms = false;
        }
        boolean gms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        return hms && !gms ? 7 : 1;
    }
}
