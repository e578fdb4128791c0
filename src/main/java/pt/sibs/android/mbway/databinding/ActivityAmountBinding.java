/*
 * Binds the views of the activity_amount layout to typed public fields: an amount input, a
 * description input, three text views, a verified banner, a bottom container and a button. The
 * inflate overloads create the layout and pass its root to bind, which can also be called on an
 * already inflated view. bind looks up eight required children in a fixed order and stops at the
 * first one missing, throwing a NullPointerException with that id's resource name. Unlike the root
 * of the other bindings, this root is exposed only through rootView.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent;
import pt.sibs.android.mbway.mobileui.components.genericedittext.GenericEditText;
import pt.sibs.android.mbway.mobileui.components.verifiedbanner.VerifiedBanner;

public final class ActivityAmountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout only when it builds the
   * binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AmountComponent etAmount;

  @NonNull
  public final GenericEditText etDescription;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvDescriptionHint;

  @NonNull
  public final VerifiedBanner verifiedBanner;

  /**
   * Keeps the views exactly as given, without null checks; bind is the path that supplies only
   * views it has found.
   */
  public ActivityAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btn,
      @NonNull AmountComponent etAmount, @NonNull GenericEditText etDescription,
      @NonNull AppCompatTextView tvAmountTitle, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvDescriptionHint, @NonNull VerifiedBanner verifiedBanner) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.etAmount = etAmount;
    this.etDescription = etDescription;
    this.tvAmountTitle = tvAmountTitle;
    this.tvDescription = tvDescription;
    this.tvDescriptionHint = tvDescriptionHint;
    this.verifiedBanner = verifiedBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a parent and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the next step adds the root itself, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Each step assigns id before searching, so after a break id names the missing view and later
    // lookups are skipped.
    missingId: {
      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.ViewIds.etAmount;
      AmountComponent etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.ViewIds.etDescription;
      GenericEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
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

      id = R.ViewIds.tvDescriptionHint;
      AppCompatTextView tvDescriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionHint == null) {
        break missingId;
      }

      // The id is verified_banner while the field is the camelCase verifiedBanner.
      id = R.ViewIds.verified_banner;
      VerifiedBanner verifiedBanner = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBanner == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, so a root of another type throws
      // ClassCastException after all eight lookups have succeeded.
      return new ActivityAmountBinding((RelativeLayout) rootView, bottomContainer, btn, etAmount,
          etDescription, tvAmountTitle, tvDescription, tvDescriptionHint, verifiedBanner);
    }
    // For example, if etDescription is absent, bottomContainer, btn and etAmount were found and
    // the message carries the etDescription id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
