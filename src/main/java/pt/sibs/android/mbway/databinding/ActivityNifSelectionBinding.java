/*
 * Binds the layout R.layout.activity_nif_selection: a ConstraintLayout root holding a RecyclerView
 * and an included header, whose own views are wrapped in a nested ListItemCardsNifHeaderBinding.
 * inflate creates the tree detached, optionally adds it to a parent, and passes it to bind. bind
 * checks the RecyclerView first, then the header's container, and only then delegates to the
 * nested binding's bind for the header's children.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class ActivityNifSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityNifSelectionRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a View, so callers reach the header's children through
   * stickedHeader's own fields.
   */
  @NonNull
  public final ListItemCardsNifHeaderBinding stickedHeader;

  private ActivityNifSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityNifSelectionRoot, @NonNull RecyclerView recyclerView,
      @NonNull ListItemCardsNifHeaderBinding stickedHeader) {
    this.rootView = rootView;
    this.activityNifSelectionRoot = activityNifSelectionRoot;
    this.recyclerView = recyclerView;
    this.stickedHeader = stickedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNifSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNifSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nif_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNifSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout activityNifSelectionRoot = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stickedHeader;
      // Looked up as a plain View. The null check here reports only this container's ID, while
      // failures among the header's children are left to the nested bind.
      View stickedHeader = rootView.findViewById(id);
      if (stickedHeader == null) {
        break missingId;
      }
      ListItemCardsNifHeaderBinding binding_stickedHeader = ListItemCardsNifHeaderBinding.bind(stickedHeader);

      return new ActivityNifSelectionBinding((ConstraintLayout) rootView,
          activityNifSelectionRoot, recyclerView, binding_stickedHeader);
    }
    // Reached only from a break above, so id is either R.id.recyclerView or R.id.stickedHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
