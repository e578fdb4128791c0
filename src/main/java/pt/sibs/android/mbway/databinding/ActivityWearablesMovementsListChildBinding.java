package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

/**
 * A view binding class for the layout 'activity_wearables_movements_list_child.xml'.
 */
public final class ActivityWearablesMovementsListChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView dateInfo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  /**
   * When built by bind, the four children were all found under rootView, so none is null.
   */
  public ActivityWearablesMovementsListChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatTextView dateInfo,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.dateInfo = dateInfo;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityWearablesMovementsListChildBinding without a parent.
   *
   * @param inflater The layout inflater from which the view will be inflated.
   * @return A newly created instance of ActivityWearablesMovementsListChildBinding for 'activity_wearables_movements_list_child.xml'.
   */
  @NonNull
  public static ActivityWearablesMovementsListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityWearablesMovementsListChildBinding from the given LayoutInflater.
   *
   * @param inflater The layout inflater from which the view will be inflated.
   * @param parent The optional parent to be used for the inflated hierarchy.
   * @param attachToParent Whether to attach the inflated hierarchy with the parent.
   * @return A newly created instance of ActivityWearablesMovementsListChildBinding for 'activity_wearables_movements_list_child.xml'.
   */
  @NonNull
  public static ActivityWearablesMovementsListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so it returns the row's own root. When attachToParent
    // is true here, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wearables_movements_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided 'rootView' layout view to a newly created instance of ActivityWearablesMovementsListChildBinding.
   *
   * @param rootView The view with the 'activity_wearables_movements_list_child.xml' layout.
   * @return A newly created instance of ActivityWearablesMovementsListChildBinding for 'activity_wearables_movements_list_child.xml'.
   */
  @NonNull
  public static ActivityWearablesMovementsListChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the order amount, date_info, icon, title. The first that returns null ends
      // the block, so only that one is reported.
      id = R.ViewIds.amount;
      AppCompatTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.ViewIds.date_info;
      AppCompatTextView dateInfo = ViewBindings.findChildViewById(rootView, id);
      if (dateInfo == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view message.
      return new ActivityWearablesMovementsListChildBinding((ConstraintLayout) rootView, amount,
          dateInfo, icon, title);
    }
    // id holds the last ID looked up, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
