/*
 * Connects the item_card_name layout, whose root is a ConstraintLayout, to typed view references.
 * Each inflate overload builds the tree and may add it to a parent, then calls bind. bind resolves
 * three Guideline children and seven image and text children by id. The clMudarnome field is not
 * looked up as a child: bind fills it with the root view itself, so clMudarnome and rootView hold
 * the same object. A missing required child makes bind throw a NullPointerException naming the
 * first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomCardImageView;

public final class ItemCardNameBinding implements ViewBinding {
  /**
   * Holds the root view passed to bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching the children.
   */
  @NonNull
  public final ConstraintLayout clMudarnome;

  /**
   * The three Guideline fields are required like the visible views, so a layout without any of
   * them fails in bind.
   */
  @NonNull
  public final Guideline guidelineIcons;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final CustomCardImageView ivCardname;

  @NonNull
  public final ImageView ivEditar;

  @NonNull
  public final AppCompatImageView ivVerifiedBadge;

  @NonNull
  public final AppCompatTextView tvCardname;

  @NonNull
  public final AppCompatTextView tvExpirationDate;

  @NonNull
  public final AppCompatTextView tvMaskedpan;

  @NonNull
  public final AppCompatTextView tvRenewedIndicator;

  /**
   * Stores the twelve references with no checks; only bind enforces that each one exists.
   */
  public ItemCardNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMudarnome, @NonNull Guideline guidelineIcons,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull CustomCardImageView ivCardname, @NonNull ImageView ivEditar,
      @NonNull AppCompatImageView ivVerifiedBadge, @NonNull AppCompatTextView tvCardname,
      @NonNull AppCompatTextView tvExpirationDate, @NonNull AppCompatTextView tvMaskedpan,
      @NonNull AppCompatTextView tvRenewedIndicator) {
    this.rootView = rootView;
    this.clMudarnome = clMudarnome;
    this.guidelineIcons = guidelineIcons;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivCardname = ivCardname;
    this.ivEditar = ivEditar;
    this.ivVerifiedBadge = ivVerifiedBadge;
    this.tvCardname = tvCardname;
    this.tvExpirationDate = tvExpirationDate;
    this.tvMaskedpan = tvMaskedpan;
    this.tvRenewedIndicator = tvRenewedIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the root ConstraintLayout produce no
   * LayoutParams until a container adds the view.
   */
  @NonNull
  public static ItemCardNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it. Passing the
   * parent with attach false lets the inflater build LayoutParams from it; the explicit addView
   * does the attaching.
   */
  @NonNull
  public static ItemCardNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because clMudarnome is the root itself, its id is never looked up. A ClassCastException is
   * raised before any child lookup if the root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemCardNameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      // The cast runs before id is first assigned, but id is set before every break, so the error
      // path always reads a defined id.
      ConstraintLayout clMudarnome = (ConstraintLayout) rootView;

      // The lookups run from guidelineIcons to tv_renewed_indicator, so if both iv_editar and
      // tv_cardname are missing the error names iv_editar.
      id = R.id.guidelineIcons;
      Guideline guidelineIcons = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIcons == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.iv_cardname;
      CustomCardImageView ivCardname = ViewBindings.findChildViewById(rootView, id);
      if (ivCardname == null) {
        break missingId;
      }

      id = R.id.iv_editar;
      ImageView ivEditar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditar == null) {
        break missingId;
      }

      id = R.id.ivVerifiedBadge;
      AppCompatImageView ivVerifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivVerifiedBadge == null) {
        break missingId;
      }

      id = R.id.tv_cardname;
      AppCompatTextView tvCardname = ViewBindings.findChildViewById(rootView, id);
      if (tvCardname == null) {
        break missingId;
      }

      id = R.id.tv_expiration_date;
      AppCompatTextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tv_maskedpan;
      AppCompatTextView tvMaskedpan = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskedpan == null) {
        break missingId;
      }

      id = R.id.tv_renewed_indicator;
      AppCompatTextView tvRenewedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewedIndicator == null) {
        break missingId;
      }

      return new ItemCardNameBinding((ConstraintLayout) rootView, clMudarnome, guidelineIcons,
          guidelineLeft, guidelineRight, ivCardname, ivEditar, ivVerifiedBadge, tvCardname,
          tvExpirationDate, tvMaskedpan, tvRenewedIndicator);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
