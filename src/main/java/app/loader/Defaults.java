package app.loader;

public class Defaults {

    public static String defaultLabel;
    public static int defaultLevel;
    public static float defaultRatio;

    static {
        Config.level = 0;
        defaultRatio = 0.0f;
        TextHolder.text = "";
    }
}
