/*
 * Process-wide static session flags, an InitStatus starting at NOT_STARTED, and two separate
 * zero-length byte arrays.
 */
package id.telvatra.sdk;

import androidx.lifecycle.MutableLiveData;

public abstract class SessionState {
    public static boolean started;
    public static boolean stopped;
    public static boolean initialized;
    public static InitStatus state = InitStatus.NOT_STARTED;
    public static final byte[] emptyBytes = new byte[0];
    public static final byte[] emptyBytesCopy = new byte[0];

    static {
        // MutableLiveData.setValue requires the main thread, so this class must first be loaded
        // there or initialization fails.
        new MutableLiveData<>().setValue(Boolean.FALSE);
        new MutableLiveData<>().setValue(0);
    }
}
