/*
 * Gives typed access to the views of the card-choosing layout. Both inflate overloads funnel into
 * bind. bind checks every required child by id in a fixed order and only then builds the binding,
 * so an instance created on that path never holds a null field. The root serves both as rootView
 * and as activityChooseCardRoot, and the first absent child aborts binding with a
 * NullPointerException carrying that id's resource name.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityChooseCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityChooseCardRoot;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btnChooseCard;

  /**
   * Only referenced here; nothing in this binding places content inside this container.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutMerchantInfo;

  @NonNull
  public final AppCompatImageView merchantLogo;

  @NonNull
  public final AppCompatTextView merchantName;

  /**
   * Backed by the id tv_instructions, whose snake-case spelling differs from this field's name.
   */
  @NonNull
  public final AppCompatTextView tvInstructions;

  public ActivityChooseCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityChooseCardRoot, @NonNull LinearLayout bottomContainer,
      @NonNull AppCompatButton btnChooseCard, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutMerchantInfo,
      @NonNull AppCompatImageView merchantLogo, @NonNull AppCompatTextView merchantName,
      @NonNull AppCompatTextView tvInstructions) {
    // Only assigns fields; the null checks happen in bind before this constructor is called.
    this.rootView = rootView;
    this.activityChooseCardRoot = activityChooseCardRoot;
    this.bottomContainer = bottomContainer;
    this.btnChooseCard = btnChooseCard;
    this.fragmentContainer = fragmentContainer;
    this.layoutInfo = layoutInfo;
    this.layoutMerchantInfo = layoutMerchantInfo;
    this.merchantLogo = merchantLogo;
    this.merchantName = merchantName;
    this.tvInstructions = tvInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false: parent is used only for layout params, and any attach happens
    // through the addView call below.
    View root = inflater.inflate(R.layout.activity_choose_card, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    missingId: {
      // The root is cast first, so a root of any other type fails with ClassCastException before
      // any child lookup.
      RelativeLayout activityChooseCardRoot = (RelativeLayout) rootView;

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnChooseCard;
      AppCompatButton btnChooseCard = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseCard == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMerchantInfo;
      LinearLayout layoutMerchantInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMerchantInfo == null) {
        break missingId;
      }

      id = R.id.merchantLogo;
      AppCompatImageView merchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (merchantLogo == null) {
        break missingId;
      }

      id = R.id.merchantName;
      AppCompatTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      // The lookup uses R.id.tv_instructions, so if this view is missing the error names
      // tv_instructions, not tvInstructions.
      id = R.id.tv_instructions;
      AppCompatTextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      // Runs only after all eight child lookups succeed.
      return new ActivityChooseCardBinding((RelativeLayout) rootView, activityChooseCardRoot,
          bottomContainer, btnChooseCard, fragmentContainer, layoutInfo, layoutMerchantInfo,
          merchantLogo, merchantName, tvInstructions);
    }
    // Example: if merchantLogo is the first absent view, id still holds R.id.merchantLogo here and
    // the exception message ends in id/merchantLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
