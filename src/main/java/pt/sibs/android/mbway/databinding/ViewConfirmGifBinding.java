/*
 * Binds the views of the view_confirm_gif layout, whose children are inflated straight into a
 * container that the caller supplies. inflate requires that container, adds the layout's views to
 * it and then binds the container itself. The binding's root is therefore the caller's parent
 * view, not a new view. bind needs all twelve children and throws a NullPointerException naming
 * the first id it cannot find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorH;

public final class ViewConfirmGifBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; through inflate that is the caller's parent, so
   * getRoot returns the container rather than a view made by this class.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatButton btContinue;

  @NonNull
  public final CardView cvBackground;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivGif;

  @NonNull
  public final LinearLayout ltUnavailable;

  @NonNull
  public final CustomSeparatorH separatorTo;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvDestination;

  /**
   * Keeps the given references without checking them; only bind guarantees that every field is
   * non-null.
   */
  public ViewConfirmGifBinding(@NonNull View rootView, @NonNull AppCompatButton btContinue,
      @NonNull CardView cvBackground, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatImageView ivGif, @NonNull LinearLayout ltUnavailable,
      @NonNull CustomSeparatorH separatorTo, @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvAmountTitle, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvDestination) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.cvBackground = cvBackground;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivError = ivError;
    this.ivGif = ivGif;
    this.ltUnavailable = ltUnavailable;
    this.separatorTo = separatorTo;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvDescription = tvDescription;
    this.tvDestination = tvDestination;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here, because the layout's views must be placed into an existing parent.
   */
  @NonNull
  public static ViewConfirmGifBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so
    // they end up as descendants of parent.
    inflater.inflate(R.layout.view_confirm_gif, parent);
    // Binds parent, the view that now holds the inflated children, rather than the value returned
    // by the inflater.
    return bind(parent);
  }

  @NonNull
  public static ViewConfirmGifBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with that child's id in "id".
    int id;
    // Lookups run in field order and each one records its id first. If btContinue through
    // ltUnavailable are found but separatorTo is not, id ends as R.ViewIds.separatorTo and the
    // message names it.
    missingId: {
      id = R.ViewIds.btContinue;
      AppCompatButton btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.ViewIds.cvBackground;
      CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvBackground == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.ivGif;
      AppCompatImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.ViewIds.ltUnavailable;
      LinearLayout ltUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ltUnavailable == null) {
        break missingId;
      }

      id = R.ViewIds.separatorTo;
      CustomSeparatorH separatorTo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTo == null) {
        break missingId;
      }

      id = R.ViewIds.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.ViewIds.tvAmountTitle;
      AppCompatTextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvDestination;
      AppCompatTextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      // rootView is stored without a cast, so unlike bindings with a typed root, any View with the
      // required children can be bound.
      return new ViewConfirmGifBinding(rootView, btContinue, cvBackground, ivBack, ivBackground,
          ivError, ivGif, ltUnavailable, separatorTo, tvAmount, tvAmountTitle, tvDescription,
          tvDestination);
    }
    // Reached only after a break; getResourceName converts the recorded id into the name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
