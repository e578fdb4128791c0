/*
 * Gives typed access to the views of the activity_email_confirmation_success layout. It can
 * inflate that layout or wrap a view that is already inflated. Both inflate overloads end in bind,
 * which finds each required child by ID in a fixed order and throws a NullPointerException naming
 * the first ID it cannot find. The root RelativeLayout is kept twice, as rootView and as
 * activityEmailConfirmationSuccessRoot, and both fields point to the same object.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;

public final class ActivityEmailConfirmationSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityEmailConfirmationSuccessRoot;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final AppCompatButton btClose;

  /**
   * Has the same LottieAnimationView type as animView, so it is driven through the animation API
   * and not as a plain image.
   */
  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final AppCompatTextView tvEmailConfirmationSuccessTitle;

  public ActivityEmailConfirmationSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityEmailConfirmationSuccessRoot,
      @NonNull LottieAnimationView animView, @NonNull AppCompatButton btClose,
      @NonNull LottieAnimationView ivIcon,
      @NonNull AppCompatTextView tvEmailConfirmationSuccessTitle) {
    this.rootView = rootView;
    this.activityEmailConfirmationSuccessRoot = activityEmailConfirmationSuccessRoot;
    this.animView = animView;
    this.btClose = btClose;
    this.ivIcon = ivIcon;
    this.tvEmailConfirmationSuccessTitle = tvEmailConfirmationSuccessTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailConfirmationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailConfirmationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false, so the result is the layout's own root and not
    // the parent, while parent still supplies the layout params. The view is added to parent
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email_confirmation_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailConfirmationSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. A null result breaks out of this block with
    // id still naming the missing view. For example, if both bt_close and ivIcon are absent, only
    // bt_close is reported.
    missingId: {
      // The root is the layout itself, so it needs no lookup and cannot be missing. A root that is
      // not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout activityEmailConfirmationSuccessRoot = (RelativeLayout) rootView;
      id = R.ViewIds.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.ViewIds.bt_close;
      AppCompatButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.ViewIds.ivIcon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.ViewIds.tvEmailConfirmationSuccessTitle;
      AppCompatTextView tvEmailConfirmationSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailConfirmationSuccessTitle == null) {
        break missingId;
      }

      return new ActivityEmailConfirmationSuccessBinding((RelativeLayout) rootView,
          activityEmailConfirmationSuccessRoot, animView, btClose, ivIcon,
          tvEmailConfirmationSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
