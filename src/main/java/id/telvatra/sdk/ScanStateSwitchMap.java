/*
 * Builds a lookup table for switch statements over ScanState, sized to the number of ScanState
 * constants.
 */
package id.telvatra.sdk;

public abstract class ScanStateSwitchMap {
    public static final int[] $SwitchMap$id$telvatra$sdk$ScanState;

    static {
        // Each block below writes value k+1 into slot k, so slots 0 to 6 hold 1 to 7; any slot
        // beyond 6 stays 0.
        int[] values = new int[ScanState.values().length];
        // A missing enum constant raises NoSuchFieldError, which is caught so the remaining slots
        // are still filled.
        try {
            ScanState state = ScanState.IDLE;
            values[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScanState state = ScanState.IDLE;
            values[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScanState state = ScanState.IDLE;
            values[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScanState state = ScanState.IDLE;
            values[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScanState state = ScanState.IDLE;
            values[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScanState state = ScanState.IDLE;
            values[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ScanState state = ScanState.IDLE;
            values[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$id$telvatra$sdk$ScanState = values;
    }
}
