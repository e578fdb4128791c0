/*
 * Binds the cards NIF header list-item layout to typed fields: the inflate methods inflate the
 * layout and hand its root to bind, which looks up the label, value and see-balance views by id.
 * The root ConstraintLayout is kept twice, privately for getRoot and publicly as root.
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

import pt.sibs.android.mbway.R;

public final class ListItemCardsNifHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nifLabel;

  @NonNull
  public final AppCompatTextView nifValue;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout seeBalanceLink;

  private ListItemCardsNifHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nifLabel, @NonNull AppCompatTextView nifValue,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout seeBalanceLink) {
    this.rootView = rootView;
    this.nifLabel = nifLabel;
    this.nifValue = nifValue;
    this.root = root;
    this.seeBalanceLink = seeBalanceLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCardsNifHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCardsNifHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the view itself below; if attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_cards_nif_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCardsNifHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view,
    // so the code after the block reports it; success returns from inside.
    missingId: {
      id = R.id.nifLabel;
      AppCompatTextView nifLabel = (AppCompatTextView) rootView.findViewById(id);
      if (nifLabel == null) {
        break missingId;
      }

      id = R.id.nifValue;
      AppCompatTextView nifValue = (AppCompatTextView) rootView.findViewById(id);
      if (nifValue == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.seeBalanceLink;
      ConstraintLayout seeBalanceLink = (ConstraintLayout) rootView.findViewById(id);
      if (seeBalanceLink == null) {
        break missingId;
      }

      return new ListItemCardsNifHeaderBinding(root, nifLabel, nifValue, root,
          seeBalanceLink);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
