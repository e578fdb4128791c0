/*
 * Data binding base that passes the root view up with zero observable field slots.
 */
package id.telvatra.sdk;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

  public BaseLayoutBinding(Object _bindingComponent, View _root
    ) {
    super(_bindingComponent, _root, 0);
  }

}
