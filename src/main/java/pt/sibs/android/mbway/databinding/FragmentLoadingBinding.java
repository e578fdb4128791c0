/*
 * Wraps the loading screen's layout in typed fields. inflate builds the tree and calls bind. bind
 * finds the animation view and the text by id and returns them with the ConstraintLayout root.
 * loadingRootLayout is not looked up: it is the root itself, so loadingRootLayout and rootView
 * refer to the same object.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingAnimationView;

  @NonNull
  public final ConstraintLayout loadingRootLayout;

  @NonNull
  public final AppCompatTextView loadingText;

  public FragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingAnimationView,
      @NonNull ConstraintLayout loadingRootLayout, @NonNull AppCompatTextView loadingText) {
    this.rootView = rootView;
    this.loadingAnimationView = loadingAnimationView;
    this.loadingRootLayout = loadingRootLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand below. A true attachToParent with a
    // null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.ViewIds.loadingAnimationView;
      // The first lookup. If it fails, id keeps this view's id for the error message.
      LottieAnimationView loadingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimationView == null) {
        break missingId;
      }

      // No lookup or null check here. The root is cast directly, and that cast runs before
      // loadingText is searched, so a root that is not a ConstraintLayout throws
      // ClassCastException even when loadingText is also missing.
      ConstraintLayout loadingRootLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.loadingText;
      AppCompatTextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as loadingRootLayout.
      return new FragmentLoadingBinding((ConstraintLayout) rootView, loadingAnimationView,
          loadingRootLayout, loadingText);
    }
    // Reached only by a break. id then names loadingAnimationView or loadingText, whichever failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
