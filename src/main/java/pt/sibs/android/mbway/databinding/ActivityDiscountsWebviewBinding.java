/*
 * Wraps the layout R.layout.activity_discounts_webview, whose root is a ConstraintLayout holding
 * one WebView, in a typed object. inflate builds the tree detached, optionally adds it to a
 * parent, and passes it to bind. bind looks up the WebView by ID and throws a NullPointerException
 * naming that ID if it is absent.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import pt.sibs.android.mbway.R;

public final class ActivityDiscountsWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityDiscountsWebviewRoot;

  @NonNull
  public final WebView webView;

  /**
   * Reachable only through bind, so webView is never null once an instance exists.
   */
  private ActivityDiscountsWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDiscountsWebviewRoot, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityDiscountsWebviewRoot = activityDiscountsWebviewRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root instead of the parent, which bind
    // relies on.
    View root = inflater.inflate(R.layout.activity_discounts_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountsWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as activityDiscountsWebviewRoot. A root that is not a ConstraintLayout
      // fails here with a ClassCastException before any lookup runs.
      ConstraintLayout activityDiscountsWebviewRoot = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityDiscountsWebviewBinding((ConstraintLayout) rootView,
          activityDiscountsWebviewRoot, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
