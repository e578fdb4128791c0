/*
 * Two int helpers: ___14 adds, wrapping on overflow, and ___16 takes the bitwise AND.
 */
package kc;

public final class u4e4du44f {

    public static int ___14(int a, int b) {
        return a + b;
    }

    public static int ___16(int a, int b) {
        return a & b;
    }
}
