/*
 * Holds the inflated custom banner layout: a ConstraintLayout root, an activation
 * LinearLayoutCompat, a background image and two text views. inflate inflates the layout and
 * passes the root to bind. bind finds the children one by one and then builds the binding. The
 * root is stored twice, as rootView and as customBannerLayout, so both fields point to the same
 * ConstraintLayout.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class CustomBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat activateLayout;

  @NonNull
  public final ConstraintLayout customBannerLayout;

  @NonNull
  public final AppCompatImageView ivIcBg;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView txtHyper;

  public CustomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat activateLayout,
      @NonNull ConstraintLayout customBannerLayout, @NonNull AppCompatImageView ivIcBg,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView txtHyper) {
    this.rootView = rootView;
    this.activateLayout = activateLayout;
    this.customBannerLayout = customBannerLayout;
    this.ivIcBg = ivIcBg;
    this.textDescription = textDescription;
    this.txtHyper = txtHyper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first; the parent, if given, only provides layout params until addView
    // below.
    View root = inflater.inflate(R.layout.custom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves the id of the view just found
    // missing.
    missingId: {
      id = R.ViewIds.activateLayout;
      LinearLayoutCompat activateLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateLayout == null) {
        break missingId;
      }

      // No lookup is made here: customBannerLayout is the root cast to ConstraintLayout. If the
      // root is not a ConstraintLayout, this throws ClassCastException before the later lookups
      // run.
      ConstraintLayout customBannerLayout = (ConstraintLayout) rootView;

      // The resource id iv_ic_bg backs the field ivIcBg; the lookup uses the id as declared in the
      // layout.
      id = R.ViewIds.iv_ic_bg;
      AppCompatImageView ivIcBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIcBg == null) {
        break missingId;
      }

      id = R.ViewIds.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.ViewIds.txtHyper;
      AppCompatTextView txtHyper = ViewBindings.findChildViewById(rootView, id);
      if (txtHyper == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field, giving the same object as
      // customBannerLayout.
      return new CustomBannerBinding((ConstraintLayout) rootView, activateLayout,
          customBannerLayout, ivIcBg, textDescription, txtHyper);
    }
    // Only reached by a break. getResourceName supplies the readable name of the missing id for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
