/*
 * Connects the item_card_options_notification layout, a ConstraintLayout root with a text view and
 * a MaterialSwitch, to typed references. inflate builds the tree, may add it to a parent, and
 * calls bind. bind resolves the two children by id, or throws a NullPointerException naming the
 * first one it cannot find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import pt.sibs.android.mbway.R;

public final class ItemCardOptionsNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final MaterialSwitch notificationSwitcher;

  /**
   * Stores the three views without checks; only bind makes sure they exist.
   */
  public ItemCardOptionsNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appName, @NonNull MaterialSwitch notificationSwitcher) {
    this.rootView = rootView;
    this.appName = appName;
    this.notificationSwitcher = notificationSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The null parent leaves the root's layout_ attributes without LayoutParams until a container
   * adds it.
   */
  @NonNull
  public static ItemCardOptionsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * LayoutParams come from passing the parent to the inflater with attach false.
   */
  @NonNull
  public static ItemCardOptionsNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_options_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardOptionsNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    // appName is checked before notificationSwitcher, so if both are missing the message names
    // appName. The ConstraintLayout cast runs only after both lookups succeed.
    missingId: {
      id = R.id.appName;
      AppCompatTextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.notificationSwitcher;
      MaterialSwitch notificationSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitcher == null) {
        break missingId;
      }

      return new ItemCardOptionsNotificationBinding((ConstraintLayout) rootView, appName,
          notificationSwitcher);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
