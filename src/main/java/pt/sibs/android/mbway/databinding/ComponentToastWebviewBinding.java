/*
 * Holds the inflated toast layout, a CardView root holding a click-filter FrameLayout, a close
 * ImageButton and a WebView. inflate builds the tree and calls bind, which finds the three
 * children by id. bind then fills the binding's final fields, with the root CardView given twice.
 * A missing child makes bind throw NullPointerException naming its id.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class ComponentToastWebviewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout clickFilter;

  @NonNull
  public final ImageButton toastCloseButton;

  @NonNull
  public final WebView toastWebView;

  @NonNull
  public final CardView toastWebViewLayout;

  public ComponentToastWebviewBinding(@NonNull CardView rootView,
      @NonNull FrameLayout clickFilter, @NonNull ImageButton toastCloseButton,
      @NonNull WebView toastWebView, @NonNull CardView toastWebViewLayout) {
    this.rootView = rootView;
    this.clickFilter = clickFilter;
    this.toastCloseButton = toastCloseButton;
    this.toastWebView = toastWebView;
    this.toastWebViewLayout = toastWebViewLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentToastWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentToastWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params here; attaching happens below if attachToParent is true.
    View root = inflater.inflate(R.layout.component_toast_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentToastWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first child not found. The break carries the current id to the throw
    // after this block.
    missingId: {
      id = R.ViewIds.clickFilter;
      FrameLayout clickFilter = ViewBindings.findChildViewById(rootView, id);
      if (clickFilter == null) {
        break missingId;
      }

      id = R.ViewIds.toastCloseButton;
      ImageButton toastCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (toastCloseButton == null) {
        break missingId;
      }

      id = R.ViewIds.toastWebView;
      WebView toastWebView = ViewBindings.findChildViewById(rootView, id);
      if (toastWebView == null) {
        break missingId;
      }

      // The toastWebViewLayout field is the root itself, not a looked-up child. rootView and
      // toastWebViewLayout therefore refer to one CardView, and changes through either affect the
      // same view.
      CardView toastWebViewLayout = (CardView) rootView;

      return new ComponentToastWebviewBinding((CardView) rootView, clickFilter, toastCloseButton,
          toastWebView, toastWebViewLayout);
    }
    // The message is built from the resource name of the failing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
