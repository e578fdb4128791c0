/*
 * Holds the inflated copy-button layout, whose root is a LinearLayoutCompat with no child views
 * looked up. Both inflate overloads build the view tree and pass it to bind, which null-checks it
 * and casts it into the binding.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class ComponentButtonCopyBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  public ComponentButtonCopyBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentButtonCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the parent only shapes the layout params. Attaching is done below, only
    // when asked. attachToParent true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.component_button_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentButtonCopyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ComponentButtonCopyBinding((LinearLayoutCompat) rootView);
  }
}
