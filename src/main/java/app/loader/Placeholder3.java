/*
 * Declares an empty public class that has no fields or methods.
 */
package app.loader;

public class Placeholder3 {}
