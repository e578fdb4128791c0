package id.telvatra.sdk;

public abstract class SdkSettings {

    /**
     * Mutable static that defaults to true.
     */
    public static boolean debugEnabled = true;

    /**
     * Same instance as BooleanConstants.falseValueAlias.
     */
    public static final Boolean falseValue = BooleanConstants.falseValueAlias;
}
