/*
 * Binds the mb_challenge_fragment layout, a FrameLayout root with a single WebView, so callers
 * reach the web view without their own findViewById. inflate builds the layout and hands its root
 * to bind, which requires the WebView to be present.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class MbChallengeFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView wvMBChallenge;

  public MbChallengeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull WebView wvMBChallenge) {
    this.rootView = rootView;
    this.wvMBChallenge = wvMBChallenge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbChallengeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbChallengeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mb_challenge_fragment, parent, false);
    // With attachToParent true, root is added to parent after inflating, and parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbChallengeFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.wvMBChallenge;
      WebView wvMBChallenge = ViewBindings.findChildViewById(rootView, id);
      if (wvMBChallenge == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new MbChallengeFragmentBinding((FrameLayout) rootView, wvMBChallenge);
    }
    // The WebView lookup is the only possible failure, so id here is always R.id.wvMBChallenge;
    // its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
