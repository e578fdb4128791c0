/*
 * Maps each tagged layout path to its layout resource id, nine entries in all.
 */
package id.telvatra.sdk;

import java.util.HashMap;

public abstract class BindingLayoutIds {
    /**
     * Raw-typed, so callers cast the looked-up value themselves.
     */
    public static final HashMap layoutIdsByPath = new HashMap<>(9);

    static {
        layoutIdsByPath.put("layout/activity_bitmap_face_detect_0", R.layout.activity_bitmap_face_detect);
        layoutIdsByPath.put("layout/activity_driving_licence_0", R.layout.activity_driving_licence);
        layoutIdsByPath.put("layout/activity_face_detection_0", R.layout.activity_face_detection);
        layoutIdsByPath.put("layout/activity_kyc_face_detection_0", R.layout.activity_kyc_face_detection);
        layoutIdsByPath.put("layout/activity_kyc_result_0", R.layout.activity_kyc_result);
        // The landscape variant of the KYC result layout resolves to the same id as the portrait
        // one, so either configuration leads to one resource.
        layoutIdsByPath.put("layout-land/activity_kyc_result_0", R.layout.activity_kyc_result);
        layoutIdsByPath.put("layout/activity_passport_0", R.layout.activity_passport);
        layoutIdsByPath.put("layout/activity_passport_scan_0", R.layout.activity_passport_scan);
        layoutIdsByPath.put("layout/activity_voice_check_0", R.layout.activity_voice_check);
    }
}
