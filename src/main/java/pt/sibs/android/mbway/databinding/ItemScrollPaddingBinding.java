/*
 * Wraps the item_scroll_padding layout, whose whole content is a single Space root with no child
 * views. inflate builds it, and bind only checks and casts the root, so no missing-ID error can
 * occur.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class ItemScrollPaddingBinding implements ViewBinding {
  @NonNull
  public final Space rootView;

  public ItemScrollPaddingBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrollPaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScrollPaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_scroll_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollPaddingBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged and yield a binding with no root, so it is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemScrollPaddingBinding((Space) rootView);
  }
}
