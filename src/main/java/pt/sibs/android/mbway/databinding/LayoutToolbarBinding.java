/*
 * Binds the toolbar layout's three image views and title text to typed fields. The layout is
 * inflated straight into the given parent, and that parent, not a view from the layout, becomes
 * the binding's root. bind therefore searches the host container for the four toolbar views in a
 * fixed order.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView toolbarBack;

  @NonNull
  public final AppCompatImageView toolbarFaq;

  @NonNull
  public final AppCompatImageView toolbarOptions;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  public LayoutToolbarBinding(@NonNull View rootView, @NonNull AppCompatImageView toolbarBack,
      @NonNull AppCompatImageView toolbarFaq, @NonNull AppCompatImageView toolbarOptions,
      @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarBack = toolbarBack;
    this.toolbarFaq = toolbarFaq;
    this.toolbarOptions = toolbarOptions;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added to it and it becomes the root; a null
    // parent fails here with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_toolbar, parent);
    // parent is bound because the two-argument inflate already added the toolbar views to it.
    return bind(parent);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id holding its ID. With toolbarFaq absent, for instance,
    // toolbarOptions and toolbarTitle are skipped and the error names toolbarFaq.
    missingId: {
      id = R.id.toolbarBack;
      AppCompatImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarFaq;
      AppCompatImageView toolbarFaq = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFaq == null) {
        break missingId;
      }

      id = R.id.toolbarOptions;
      AppCompatImageView toolbarOptions = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOptions == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new LayoutToolbarBinding(rootView, toolbarBack, toolbarFaq, toolbarOptions,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
