/*
 * Data binding property ids, which InnerBrLookup maps back to their names.
 */
package pt.sibs.xplatform;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
