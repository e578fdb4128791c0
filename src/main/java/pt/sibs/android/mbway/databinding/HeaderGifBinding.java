/*
 * Binds a layout whose root is itself a single AppCompatTextView, so there are no children to look
 * up and the binding holds just that view. inflate creates the view, and bind casts it.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class HeaderGifBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public HeaderGifBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGifBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, there are only two checks. This null test names rootView in
    // the exception. The cast below throws ClassCastException if the view is of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderGifBinding((AppCompatTextView) rootView);
  }
}
