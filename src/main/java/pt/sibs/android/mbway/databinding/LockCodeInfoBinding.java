/*
 * Wraps the lock_code_info layout, a RelativeLayout holding a back button, an image and a title
 * text, in a binding with one non-null field per view. Construction goes through bind, either
 * directly on an existing view or via inflate, which creates the tree first. bind checks btnBack,
 * iv_lock_code and tv_title_lock_code in that order and throws on the first one that is missing.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;

public final class LockCodeInfoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final ImageView ivLockCode;

  @NonNull
  public final AppCompatTextView tvTitleLockCode;

  public LockCodeInfoBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnBack,
      @NonNull ImageView ivLockCode, @NonNull AppCompatTextView tvTitleLockCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivLockCode = ivLockCode;
    this.tvTitleLockCode = tvTitleLockCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockCodeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockCodeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lock_code_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockCodeInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The layout id uses underscores while the field is camel case; the lookup depends only on
      // the id, not on the field name.
      id = R.id.iv_lock_code;
      ImageView ivLockCode = ViewBindings.findChildViewById(rootView, id);
      if (ivLockCode == null) {
        break missingId;
      }

      id = R.id.tv_title_lock_code;
      AppCompatTextView tvTitleLockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLockCode == null) {
        break missingId;
      }

      // All three lookups succeeded. A root that is not a RelativeLayout makes this cast throw
      // ClassCastException.
      return new LockCodeInfoBinding((RelativeLayout) rootView, btnBack, ivLockCode,
          tvTitleLockCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
