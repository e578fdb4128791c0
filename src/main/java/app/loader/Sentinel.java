/*
 * Empty class with no fields or methods.
 */
package app.loader;

public class Sentinel {
}
