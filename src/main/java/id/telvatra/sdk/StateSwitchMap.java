package id.telvatra.sdk;

public abstract class StateSwitchMap {

    /**
     * Indexed by CaptureState ordinal and holding case numbers 1 to 5; an entry left at 0 matches
     * no case.
     */
    public static final int[] $SwitchMap$id$telvatra$sdk$CaptureState;

    static {
        // The array length comes from CaptureState.values(). If there are fewer than five
        // constants, the writes throw ArrayIndexOutOfBoundsException, which the NoSuchFieldError
        // catches do not handle.
        int[] ordinals = new int[CaptureState.values().length];
        try {
            CaptureState state = CaptureState.IDLE;
            ordinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            CaptureState state = CaptureState.IDLE;
            ordinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            CaptureState state = CaptureState.IDLE;
            ordinals[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            CaptureState state = CaptureState.IDLE;
            ordinals[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            CaptureState state = CaptureState.IDLE;
            ordinals[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$id$telvatra$sdk$CaptureState = ordinals;
    }
}
