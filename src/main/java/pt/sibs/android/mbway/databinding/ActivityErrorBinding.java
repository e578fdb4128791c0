/*
 * Gives typed access to the activity_error layout: the root RelativeLayout plus nine required
 * children, among them an animation, a BalanceInContextView, two buttons, an error image and two
 * texts. Both inflate overloads pass through bind, so a binding always holds every field non-null
 * or is never built at all. bind checks the children in a fixed order and reports only the first
 * ID it cannot find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.BalanceInContextView;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityErrorRoot;

  @NonNull
  public final LottieAnimationView animView;

  /**
   * A BalanceInContextView from the app's own components, so this layout can show a balance next
   * to the error.
   */
  @NonNull
  public final BalanceInContextView availableBalanceView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  public ActivityErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityErrorRoot, @NonNull LottieAnimationView animView,
      @NonNull BalanceInContextView availableBalanceView,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnPrimary, @NonNull LinearLayout contentLayout,
      @NonNull ImageView ivError, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.activityErrorRoot = activityErrorRoot;
    this.animView = animView;
    this.availableBalanceView = availableBalanceView;
    this.bottomContainer = bottomContainer;
    this.btnBack = btnBack;
    this.btnPrimary = btnPrimary;
    this.contentLayout = contentLayout;
    this.ivError = ivError;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the returned view is the layout root and not parent.
    // Attaching is done by hand below, and that step needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a failed lookup leaves it holding the missing view's ID
    // when control jumps past this block.
    missingId: {
      // No lookup is needed because this is the root itself. The cast throws ClassCastException if
      // the view passed in is not a RelativeLayout.
      RelativeLayout activityErrorRoot = (RelativeLayout) rootView;
      id = R.ViewIds.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.ViewIds.availableBalanceView;
      BalanceInContextView availableBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (availableBalanceView == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.ViewIds.btn_primary;
      AppCompatButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.ViewIds.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. rootView is cast again for the rootView
      // field, so it ends up the same object as activityErrorRoot.
      return new ActivityErrorBinding((RelativeLayout) rootView, activityErrorRoot, animView,
          availableBalanceView, bottomContainer, btnBack, btnPrimary, contentLayout, ivError,
          tvDescription, tvTitle);
    }
    // Turns the missing numeric ID into its resource name in package:type/entry form, so the
    // exception names the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
