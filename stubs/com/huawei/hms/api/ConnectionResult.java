// Stand-in for Huawei HMS base (com.huawei.hms:base): result codes of the HMS availability check.
package com.huawei.hms.api;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
