/*
 * Final class that declares no fields, constructors or methods.
 */
package id.telvatra.sdk;

public final class SpareHolder {
}
