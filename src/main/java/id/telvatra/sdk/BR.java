/*
 * Integer ids for data binding variables, with _all as id zero.
 */
package id.telvatra.sdk;

public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
