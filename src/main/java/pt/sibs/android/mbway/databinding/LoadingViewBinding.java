/*
 * Exposes the views of the loading_view layout: a RelativeLayout root containing a Lottie
 * animation view and a status message text. inflate creates the tree and passes its root to bind.
 * bind fetches both children by id and throws, naming the first one it cannot find.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pt.sibs.android.mbway.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final AppCompatTextView loadingStatusMessage;

  public LoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull AppCompatTextView loadingStatusMessage) {
    this.rootView = rootView;
    this.animView = animView;
    this.loadingStatusMessage = loadingStatusMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params; whether the root is attached
    // depends solely on attachToParent below.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.animView;
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.loadingStatusMessage;
      AppCompatTextView loadingStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingStatusMessage == null) {
        break missingId;
      }

      // Both children are confirmed non-null at this point. The root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new LoadingViewBinding((RelativeLayout) rootView, animView, loadingStatusMessage);
    }
    // Reached only through a break, with id left at the lookup that failed. For example, it holds
    // R.id.loadingStatusMessage when only the animation view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
