/*
 * The two byte orders that a ByteRegion can record.
 */
package app.loader;

public enum ByteOrderKind {
    LITTLE,
    BIG
}
