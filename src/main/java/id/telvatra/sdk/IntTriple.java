/*
 * Final class whose only member is a constructor taking three ints.
 */
package id.telvatra.sdk;

public final class IntTriple {

    public IntTriple(int first, int second, int third) {
    }
}
