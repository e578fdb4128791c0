/*
 * Binds the tutorial_bill_split layout, whose LinearLayout root is the only view exposed; no
 * children are looked up, so bind can fail only on a null root or on a root that is not a
 * LinearLayout.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class TutorialBillSplitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public TutorialBillSplitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBillSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBillSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_bill_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBillSplitBinding bind(@NonNull View rootView) {
    // The explicit check is needed because, with no lookups, nothing else would touch rootView
    // before the cast, and casting null succeeds; without it, bind would return a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TutorialBillSplitBinding((LinearLayout) rootView);
  }
}
