/*
 * Three names for one value: Boolean.valueOf(false) returns the cached Boolean.FALSE, so all three
 * fields reference the same instance.
 */
package id.telvatra.sdk;

public abstract class BooleanConstants {
    public static final Boolean falseValueAlias = Boolean.valueOf(false);
    public static final Boolean falseValueCopy = Boolean.valueOf(false);
    public static final Boolean falseValue = Boolean.valueOf(false);
}
