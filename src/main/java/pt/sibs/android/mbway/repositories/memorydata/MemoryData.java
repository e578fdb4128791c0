package pt.sibs.android.mbway.repositories.memorydata;

/**
 * What the app keeps only in memory while it runs: the PIN entered in this session and the lock
 * code state. Nothing here is written to storage.
 */
public class MemoryData {

    public static final MemoryData instance = new MemoryData();

    private CharSequence pin;
    private String lockCode;

    private MemoryData() {
    }

    public static MemoryData getInstance() {
        return instance;
    }

    public CharSequence getPin() {
        return pin;
    }

    public void setPin(CharSequence pin) {
        this.pin = pin;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    public void clearData() {
        pin = null;
        lockCode = null;
    }
}
