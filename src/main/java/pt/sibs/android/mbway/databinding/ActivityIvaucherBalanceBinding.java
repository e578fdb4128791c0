/*
 * Binds a tab bar and a fragment container that the layout R.layout.activity_ivaucher_balance
 * inflates directly into a caller-supplied parent. There is no detached inflate: inflate demands a
 * non-null parent, inflates into it and then calls bind on that parent. As a result rootView is
 * the parent itself and is kept as a plain View. bind finds the two children by ID and throws a
 * NullPointerException naming the first missing one.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.GenericTabs;

public final class ActivityIvaucherBalanceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final GenericTabs newTabs;

  private ActivityIvaucherBalanceBinding(@NonNull View rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull GenericTabs newTabs) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.newTabs = newTabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIvaucherBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload attaches the inflated children to it, which is why
    // bind searches from parent.
    inflater.inflate(R.layout.activity_ivaucher_balance, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityIvaucherBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.newTabs;
      GenericTabs newTabs = (GenericTabs) rootView.findViewById(id);
      if (newTabs == null) {
        break missingId;
      }

      return new ActivityIvaucherBalanceBinding(rootView, fragmentContainer, newTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
