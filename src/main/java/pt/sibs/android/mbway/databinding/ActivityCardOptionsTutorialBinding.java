/*
 * Wraps the activity_card_options_tutorial layout so callers get typed references to its views
 * instead of repeated id lookups. A caller either calls inflate, which inflates the layout and
 * passes the result to bind, or calls bind directly on a view that already holds this layout. bind
 * resolves the twelve child views in a fixed order and returns a binding holding them together
 * with the root. The first child it cannot find stops the lookup and raises a NullPointerException
 * naming that id. The fields are final, so a binding describes one view tree for its whole life.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ActivityCardOptionsTutorialBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the same object here and to
   * activityCardOptionsTutorialRoot, so through bind the two fields always refer to one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityCardOptionsTutorialRoot;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineText;

  @NonNull
  public final Guideline guidelineUpperTextRight;

  @NonNull
  public final AppCompatImageView imgBanner;

  @NonNull
  public final LinearLayout layoutBottomButtons;

  @NonNull
  public final AppCompatTextView tvMcLine1;

  @NonNull
  public final AppCompatTextView tvMcLine2;

  @NonNull
  public final AppCompatTextView tvMcLine3;

  @NonNull
  public final AppCompatTextView tvMcLine4;

  /**
   * Stores each argument as given without checking it; only bind verifies that every child was
   * found before calling this.
   */
  public ActivityCardOptionsTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityCardOptionsTutorialRoot, @NonNull ImageView btnBack,
      @NonNull AppCompatButton btnContinue, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineText,
      @NonNull Guideline guidelineUpperTextRight, @NonNull AppCompatImageView imgBanner,
      @NonNull LinearLayout layoutBottomButtons, @NonNull AppCompatTextView tvMcLine1,
      @NonNull AppCompatTextView tvMcLine2, @NonNull AppCompatTextView tvMcLine3,
      @NonNull AppCompatTextView tvMcLine4) {
    this.rootView = rootView;
    this.activityCardOptionsTutorialRoot = activityCardOptionsTutorialRoot;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineText = guidelineText;
    this.guidelineUpperTextRight = guidelineUpperTextRight;
    this.imgBanner = imgBanner;
    this.layoutBottomButtons = layoutBottomButtons;
    this.tvMcLine1 = tvMcLine1;
    this.tvMcLine2 = tvMcLine2;
    this.tvMcLine3 = tvMcLine3;
    this.tvMcLine4 = tvMcLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardOptionsTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout parameters from a
    // parent and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardOptionsTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root receives layout parameters matching
    // it; attaching is left false here and done below, so the returned view is always the layout's
    // own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_card_options_tutorial, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly and a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardOptionsTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, skipping the
    // constructor; reaching the return inside means all twelve children were found.
    missingId: {
      // The layout root itself is the ConstraintLayout; a view of another type fails here with a
      // ClassCastException before any child is looked up.
      ConstraintLayout activityCardOptionsTutorialRoot = (ConstraintLayout) rootView;

      // id is set before every lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.ViewIds.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.ViewIds.btnContinue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = R.ViewIds.guidelineUpperTextRight;
      Guideline guidelineUpperTextRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineUpperTextRight == null) {
        break missingId;
      }

      id = R.ViewIds.imgBanner;
      AppCompatImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.ViewIds.layoutBottomButtons;
      LinearLayout layoutBottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomButtons == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mc_line1;
      AppCompatTextView tvMcLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMcLine1 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mc_line2;
      AppCompatTextView tvMcLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMcLine2 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mc_line3;
      AppCompatTextView tvMcLine3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMcLine3 == null) {
        break missingId;
      }

      id = R.ViewIds.tv_mc_line4;
      AppCompatTextView tvMcLine4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMcLine4 == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter, which gives rootView and
      // activityCardOptionsTutorialRoot the same object.
      return new ActivityCardOptionsTutorialBinding((ConstraintLayout) rootView,
          activityCardOptionsTutorialRoot, btnBack, btnContinue, guidelineLeft, guidelineRight,
          guidelineText, guidelineUpperTextRight, imgBanner, layoutBottomButtons, tvMcLine1,
          tvMcLine2, tvMcLine3, tvMcLine4);
    }
    // Turns the failing numeric id into its resource name for the message; for example, if
    // btnContinue is absent the lookups stop at the second step and the exception names
    // btnContinue, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
