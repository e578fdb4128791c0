/*
 * Holds typed references to the ATM detail screen, whose root is a CustomScrollView. The inflate
 * overloads inflate R.layout.activity_use_atmdetail and pass the root to bind. bind looks up ten
 * children below the root and stores the root itself as both rootView and mainScrollView. The
 * binding has final fields and never searches again, so code that changes the tree after bind
 * still sees the views found at bind time.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomDetailRow;
import pt.sibs.android.mbway.mobileui.components.CustomScrollView;

public final class ActivityUseAtmdetailBinding implements ViewBinding {
  @NonNull
  public final CustomScrollView rootView;

  @NonNull
  public final AppCompatTextView detailHeader;

  @NonNull
  public final RelativeLayout detailSquare;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final LinearLayout layoutDetails;

  /**
   * This is the same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final CustomScrollView mainScrollView;

  @NonNull
  public final CustomDetailRow rowCard;

  @NonNull
  public final CustomDetailRow rowRead;

  @NonNull
  public final CustomDetailRow rowWallet;

  @NonNull
  public final LinearLayout whiteScreen;

  public ActivityUseAtmdetailBinding(@NonNull CustomScrollView rootView,
      @NonNull AppCompatTextView detailHeader, @NonNull RelativeLayout detailSquare,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineText, @NonNull LinearLayout layoutDetails,
      @NonNull CustomScrollView mainScrollView, @NonNull CustomDetailRow rowCard,
      @NonNull CustomDetailRow rowRead, @NonNull CustomDetailRow rowWallet,
      @NonNull LinearLayout whiteScreen) {
    this.rootView = rootView;
    this.detailHeader = detailHeader;
    this.detailSquare = detailSquare;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.layoutDetails = layoutDetails;
    this.mainScrollView = mainScrollView;
    this.rowCard = rowCard;
    this.rowRead = rowRead;
    this.rowWallet = rowWallet;
    this.whiteScreen = whiteScreen;
  }

  @Override
  @NonNull
  public CustomScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseAtmdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseAtmdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root is inflated with layout params that fit it, and attaching is
    // done separately. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_use_atmdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseAtmdetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Each break leaves the block with id still set to the lookup that returned null, so control
    // skips the return and reaches the exception below. Lookups search under rootView, which is
    // why the root is never looked up by ID and is taken by cast instead.
    missingId: {
      id = R.ViewIds.detailHeader;
      AppCompatTextView detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.ViewIds.detailSquare;
      RelativeLayout detailSquare = ViewBindings.findChildViewById(rootView, id);
      if (detailSquare == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.ViewIds.guidelineText;
      Guideline guidelineText = ViewBindings.findChildViewById(rootView, id);
      if (guidelineText == null) {
        break missingId;
      }

      id = R.ViewIds.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a CustomScrollView throws
      // ClassCastException only after the first six children are found. If one of those six is
      // missing, it is reported first.
      CustomScrollView mainScrollView = (CustomScrollView) rootView;

      id = R.ViewIds.rowCard;
      CustomDetailRow rowCard = ViewBindings.findChildViewById(rootView, id);
      if (rowCard == null) {
        break missingId;
      }

      id = R.ViewIds.rowRead;
      CustomDetailRow rowRead = ViewBindings.findChildViewById(rootView, id);
      if (rowRead == null) {
        break missingId;
      }

      id = R.ViewIds.rowWallet;
      CustomDetailRow rowWallet = ViewBindings.findChildViewById(rootView, id);
      if (rowWallet == null) {
        break missingId;
      }

      id = R.ViewIds.whiteScreen;
      LinearLayout whiteScreen = ViewBindings.findChildViewById(rootView, id);
      if (whiteScreen == null) {
        break missingId;
      }

      // The first and eighth arguments are the same object. All ten children must have been found
      // to reach this line.
      return new ActivityUseAtmdetailBinding((CustomScrollView) rootView, detailHeader,
          detailSquare, guidelineLeft, guidelineRight, guidelineText, layoutDetails, mainScrollView,
          rowCard, rowRead, rowWallet, whiteScreen);
    }
    // For example, if detailHeader through rowCard are found but rowRead is not, id still holds
    // R.ViewIds.rowRead. The message then ends with that ID's full resource name, in the
    // package:id/rowRead form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
