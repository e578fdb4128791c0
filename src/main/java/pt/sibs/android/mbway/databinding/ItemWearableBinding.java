/*
 * Gives typed access to the item_wearable layout, whose root is a CardView holding an arrow image,
 * a second image and a name text view. bind casts the root first, then looks up the three children
 * by ID in order, and the constructor stores the results. inflate only creates the tree and defers
 * to bind.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ItemWearableBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Same CardView as rootView; the layout's root also serves as this named card.
   */
  @NonNull
  public final CardView cardWearable;

  @NonNull
  public final ImageView ivArrownext;

  @NonNull
  public final AppCompatImageView ivWearableImg;

  @NonNull
  public final AppCompatTextView tvWearableName;

  public ItemWearableBinding(@NonNull CardView rootView, @NonNull CardView cardWearable,
      @NonNull ImageView ivArrownext, @NonNull AppCompatImageView ivWearableImg,
      @NonNull AppCompatTextView tvWearableName) {
    this.rootView = rootView;
    this.cardWearable = cardWearable;
    this.ivArrownext = ivArrownext;
    this.ivWearableImg = ivWearableImg;
    this.tvWearableName = tvWearableName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWearableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false, the inflater returns the item's own root while parent still supplies
   * layout params. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ItemWearableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wearable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWearableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException rather than a missing-ID error.
      CardView cardWearable = (CardView) rootView;

      // id records each lookup's target, so after a break the message names the first absent view,
      // in the order arrow, image, name.
      id = R.ViewIds.iv_arrownext;
      ImageView ivArrownext = ViewBindings.findChildViewById(rootView, id);
      if (ivArrownext == null) {
        break missingId;
      }

      id = R.ViewIds.iv_wearable_img;
      AppCompatImageView ivWearableImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWearableImg == null) {
        break missingId;
      }

      id = R.ViewIds.tv_wearable_name;
      AppCompatTextView tvWearableName = ViewBindings.findChildViewById(rootView, id);
      if (tvWearableName == null) {
        break missingId;
      }

      return new ItemWearableBinding((CardView) rootView, cardWearable, ivArrownext, ivWearableImg,
          tvWearableName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
