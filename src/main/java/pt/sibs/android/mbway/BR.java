/*
 * Integer keys that data-binding layouts use to name bindable variables.
 */
package pt.sibs.android.mbway;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
