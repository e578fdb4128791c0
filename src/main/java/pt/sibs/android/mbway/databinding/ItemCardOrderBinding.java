/*
 * Wraps one inflated item_card_order layout and keeps direct references to its root and twelve
 * child views, so callers skip repeated lookups. Both inflate overloads create the view tree and
 * pass it to bind. bind resolves each child by id in a fixed order and calls the constructor only
 * when every one is found. A missing view stops binding with a NullPointerException naming the
 * resource of the first absent id. The root must be a ConstraintLayout because bind casts it
 * before construction.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;

public final class ItemCardOrderBinding implements ViewBinding {
  /**
   * getRoot returns this same object, so callers attach, measure or remove the item through this
   * reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CustomSeparatorH divider;

  @NonNull
  public final CustomCardImageView imgCard;

  @NonNull
  public final AppCompatImageView imgOrderDown;

  @NonNull
  public final AppCompatImageView imgOrderUp;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final CustomSeparatorV separator;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvCardNumber;

  @NonNull
  public final AppCompatTextView tvPosition;

  @NonNull
  public final CardView viewCard;

  /**
   * Stores the given views as they are and does no lookups or null checks; bind is the path that
   * verifies each one exists before calling it.
   */
  public ItemCardOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull CustomSeparatorH divider, @NonNull CustomCardImageView imgCard,
      @NonNull AppCompatImageView imgOrderDown, @NonNull AppCompatImageView imgOrderUp,
      @NonNull ConstraintLayout layoutContent, @NonNull LinearLayout layoutOrder,
      @NonNull CustomSeparatorV separator, @NonNull AppCompatTextView tvCardName,
      @NonNull AppCompatTextView tvCardNumber, @NonNull AppCompatTextView tvPosition,
      @NonNull CardView viewCard) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.imgCard = imgCard;
    this.imgOrderDown = imgOrderDown;
    this.imgOrderUp = imgOrderUp;
    this.layoutContent = layoutContent;
    this.layoutOrder = layoutOrder;
    this.separator = separator;
    this.tvCardName = tvCardName;
    this.tvCardNumber = tvCardNumber;
    this.tvPosition = tvPosition;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root and nothing is attached; the
    // caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params generated by it, and always inflates
    // unattached. With attachToRoot true the inflater would return parent instead of the item
    // root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_card_order, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve children in the order barrier, divider, imgCard and so on through
   * viewCard. For example, if both divider and tvPosition are absent, the barrier lookup passes
   * and divider breaks out first, so the exception names only divider's resource.
   */
  @NonNull
  public static ItemCardOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      CustomSeparatorH divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.imgCard;
      CustomCardImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.ViewIds.imgOrderDown;
      AppCompatImageView imgOrderDown = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderDown == null) {
        break missingId;
      }

      id = R.ViewIds.imgOrderUp;
      AppCompatImageView imgOrderUp = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderUp == null) {
        break missingId;
      }

      id = R.ViewIds.layoutContent;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.ViewIds.layoutOrder;
      LinearLayout layoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.ViewIds.separator;
      CustomSeparatorV separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardName;
      AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.ViewIds.tvCardNumber;
      AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.ViewIds.tvPosition;
      AppCompatTextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.ViewIds.viewCard;
      CardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemCardOrderBinding((ConstraintLayout) rootView, barrier, divider, imgCard,
          imgOrderDown, imgOrderUp, layoutContent, layoutOrder, separator, tvCardName,
          tvCardNumber, tvPosition, viewCard);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName turns
    // that number into the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
