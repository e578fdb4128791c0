package app.loader;

public final class FloatClamp {

    // Keeps a value within 0..1; NaN gives 0.
    public static float clamp(float value) {
        return value > 0f ? Math.min(value, 1f) : 0f;
    }

    public static float adjust(float value) {
        return clamp(value);
    }
}
