/*
 * Two mutable static thresholds, 0.55 and 0.75, which any code can reassign for the whole process.
 */
package id.telvatra.sdk;

public abstract class ThresholdConstants {

    public static double lowThreshold = 0.55;
    public static double highThreshold = 0.75;
}
