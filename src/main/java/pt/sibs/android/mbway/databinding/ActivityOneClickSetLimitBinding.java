/*
 * Gives typed access to the views of the activity_one_click_set_limit layout. The inflate
 * overloads build the tree and pass its root to bind, which resolves seven child views by ID,
 * takes the root itself as the eighth reference, and constructs the holder. If any child is
 * absent, bind throws before an object exists, so every field of a returned instance is set.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.amount.AmountComponent;

public final class ActivityOneClickSetLimitBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. oneClickSetLimitLayout refers to the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AmountComponent etAmount;

  @NonNull
  public final LinearLayout layoutMerchantInfo;

  @NonNull
  public final AppCompatImageView merchantLogo;

  @NonNull
  public final AppCompatTextView merchantName;

  @NonNull
  public final RelativeLayout oneClickSetLimitLayout;

  @NonNull
  public final AppCompatTextView tvAmountTitle;

  /**
   * Stores the given views without checking them; bind is the path that guarantees they exist.
   */
  public ActivityOneClickSetLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btnSave,
      @NonNull AmountComponent etAmount, @NonNull LinearLayout layoutMerchantInfo,
      @NonNull AppCompatImageView merchantLogo, @NonNull AppCompatTextView merchantName,
      @NonNull RelativeLayout oneClickSetLimitLayout, @NonNull AppCompatTextView tvAmountTitle) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnSave = btnSave;
    this.etAmount = etAmount;
    this.layoutMerchantInfo = layoutMerchantInfo;
    this.merchantLogo = merchantLogo;
    this.merchantName = merchantName;
    this.oneClickSetLimitLayout = oneClickSetLimitLayout;
    this.tvAmountTitle = tvAmountTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickSetLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_ attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneClickSetLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root, not the parent, as the returned view that bind
    // receives.
    View root = inflater.inflate(R.layout.activity_one_click_set_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickSetLimitBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still naming the view that was not
    // found.
    missingId: {
      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.ViewIds.etAmount;
      // AmountComponent is a project view class. A view of a different class under this ID would
      // fail with ClassCastException rather than reach the null check.
      AmountComponent etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.ViewIds.layoutMerchantInfo;
      LinearLayout layoutMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMerchantInfo == null) {
        break missingId;
      }

      id = R.ViewIds.merchantLogo;
      AppCompatImageView merchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (merchantLogo == null) {
        break missingId;
      }

      id = R.ViewIds.merchantName;
      AppCompatTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can only fail with ClassCastException, and
      // only after the five lookups before it succeed.
      RelativeLayout oneClickSetLimitLayout = (RelativeLayout) rootView;

      id = R.ViewIds.tvAmountTitle;
      AppCompatTextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      return new ActivityOneClickSetLimitBinding((RelativeLayout) rootView, bottomContainer,
          btnSave, etAmount, layoutMerchantInfo, merchantLogo, merchantName,
          oneClickSetLimitLayout, tvAmountTitle);
    }
    // Example: with merchantLogo absent, four lookups pass and the fifth breaks. The message
    // carries merchantLogo's resolved name, and merchantName and tvAmountTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
