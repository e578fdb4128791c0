/*
 * Binds the views of the verified_banner layout into one object of typed references. The inflate
 * methods inflate the layout, optionally attach it to a parent, and pass the root to bind. bind
 * looks up six required children in order, except that the root is reused as one of the fields,
 * and it throws a NullPointerException naming the first id it cannot find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class VerifiedBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeBanner;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final LinearLayoutCompat proceedButton;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView txtHyper;

  /**
   * The same object as rootView. bind casts the root instead of looking it up, so this field and
   * getRoot always refer to one view.
   */
  @NonNull
  public final ConstraintLayout verifiedBannerLayout;

  @NonNull
  public final AppCompatImageView verifiedIc;

  public VerifiedBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBanner, @NonNull LinearLayoutCompat content,
      @NonNull LinearLayoutCompat proceedButton, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView txtHyper, @NonNull ConstraintLayout verifiedBannerLayout,
      @NonNull AppCompatImageView verifiedIc) {
    this.rootView = rootView;
    this.closeBanner = closeBanner;
    this.content = content;
    this.proceedButton = proceedButton;
    this.textDescription = textDescription;
    this.txtHyper = txtHyper;
    this.verifiedBannerLayout = verifiedBannerLayout;
    this.verifiedIc = verifiedIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifiedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that root is the layout's own top view; attaching is
    // then done by hand below, and it fails on a null parent.
    View root = inflater.inflate(R.layout.verified_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedBannerBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with that child's id in "id".
    int id;
    // Ids are checked in field order. For example, if close_banner and content exist but
    // proceed_button does not, id is left as R.ViewIds.proceed_button when the block is left.
    missingId: {
      id = R.ViewIds.close_banner;
      ImageButton closeBanner = ViewBindings.findChildViewById(rootView, id);
      if (closeBanner == null) {
        break missingId;
      }

      id = R.ViewIds.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.ViewIds.proceed_button;
      LinearLayoutCompat proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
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

      // This cast sits between the lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException before verified_ic is checked. Moving the cast would change which error
      // is raised when both problems occur.
      ConstraintLayout verifiedBannerLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.verified_ic;
      AppCompatImageView verifiedIc = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIc == null) {
        break missingId;
      }

      return new VerifiedBannerBinding((ConstraintLayout) rootView, closeBanner, content,
          proceedButton, textDescription, txtHyper, verifiedBannerLayout, verifiedIc);
    }
    // Runs only after a break; the resource name of the failed id becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
