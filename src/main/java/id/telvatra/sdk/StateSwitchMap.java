package id.telvatra.sdk;

public abstract class StateSwitchMap {

    /**
     * Indexed by VoiceCheckStatus ordinal and holding case numbers 1 to 5; an entry left at 0 matches
     * no case.
     */
    public static final int[] $SwitchMap$id$telvatra$sdk$VoiceCheckStatus;

    static {
        // The array length comes from VoiceCheckStatus.values(). If there are fewer than five
        // constants, the writes throw ArrayIndexOutOfBoundsException, which the NoSuchFieldError
        // catches do not handle.
        int[] ordinals = new int[VoiceCheckStatus.values().length];
        try {
            VoiceCheckStatus state = VoiceCheckStatus.IDLE;
            ordinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            VoiceCheckStatus state = VoiceCheckStatus.IDLE;
            ordinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            VoiceCheckStatus state = VoiceCheckStatus.IDLE;
            ordinals[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            VoiceCheckStatus state = VoiceCheckStatus.IDLE;
            ordinals[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            VoiceCheckStatus state = VoiceCheckStatus.IDLE;
            ordinals[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$id$telvatra$sdk$VoiceCheckStatus = ordinals;
    }
}
