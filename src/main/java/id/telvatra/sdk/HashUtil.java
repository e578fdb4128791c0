/*
 * Returns (text.hashCode() + seed) * multiplier in int arithmetic, so results wrap on overflow.
 */
package id.telvatra.sdk;

public abstract class HashUtil {
   public static int hashWithSeed(String text, int seed, int multiplier) {
        return (text.hashCode() + seed) * multiplier;
    }

}
