package id.telvatra.sdk;

public abstract class SdkSettings {

    /**
     * Mutable static that defaults to true.
     */
    public static boolean debugEnabled = true;

    /**
     * Whether face matching runs on the on-device models instead of the API.
     */
    public static boolean useLocalBiometricModels = false;

    /**
     * Same instance as BooleanConstants.falseValueAlias.
     */
    public static final Boolean falseValue = BooleanConstants.falseValueAlias;
}
