/*
 * Abstract ViewDataBinding base that passes 0 as its count of observed field slots.
 */
package id.telvatra.sdk;

import android.view.View;

public abstract class BaseViewBinding extends androidx.databinding.ViewDataBinding {

    public BaseViewBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);

    }
}
