/*
 * Binds the layout_button_labeled layout into an existing parent. The layout's views are inflated
 * straight into that parent, which then serves as the binding's root, and bind finds the image and
 * the auto-sizing text inside it. No variant inflates without attaching.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.TextViewAutoSize;

public final class LayoutButtonLabeledBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so any container that holds the two children is accepted
   * as root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imageContent;

  @NonNull
  public final TextViewAutoSize textContent;

  public LayoutButtonLabeledBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imageContent, @NonNull TextViewAutoSize textContent) {
    this.rootView = rootView;
    this.imageContent = imageContent;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate adds the layout's views to parent, and bind then uses parent as the
    // root. A null parent has nowhere to receive them, so it is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_button_labeled, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutButtonLabeledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break the message names imageContent if it is
      // missing, otherwise textContent.
      id = R.ViewIds.imageContent;
      AppCompatImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.ViewIds.textContent;
      TextViewAutoSize textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new LayoutButtonLabeledBinding(rootView, imageContent, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
