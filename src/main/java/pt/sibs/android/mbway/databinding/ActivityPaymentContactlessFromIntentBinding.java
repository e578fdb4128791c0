/*
 * Binds the children of one inflated view tree to typed final fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the tree and passes it to bind. bind
 * resolves six required children in a fixed order and then calls the constructor; a caller that
 * already holds a tree can call bind directly. If any required child is absent, binding stops with
 * an exception naming that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomSeparatorV;
import pt.sibs.android.mbway.mobileui.components.IconButton;

public final class ActivityPaymentContactlessFromIntentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout acceleratorButtonsContainer;

  /**
   * This holds the same object as rootView, because bind fills both from the cast root instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout activityPaymentContactlessFromIntentRoot;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final IconButton buttonBillSplit;

  @NonNull
  public final IconButton buttonRequestMoney;

  @NonNull
  public final CustomSeparatorV separatorAccelerator;

  /**
   * The constructor stores each reference as given, with no checks. Only bind guarantees that
   * every argument was found and is non-null.
   */
  public ActivityPaymentContactlessFromIntentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceleratorButtonsContainer,
      @NonNull RelativeLayout activityPaymentContactlessFromIntentRoot,
      @NonNull AppCompatButton backButton, @NonNull LinearLayout buttonArea,
      @NonNull IconButton buttonBillSplit, @NonNull IconButton buttonRequestMoney,
      @NonNull CustomSeparatorV separatorAccelerator) {
    this.rootView = rootView;
    this.acceleratorButtonsContainer = acceleratorButtonsContainer;
    this.activityPaymentContactlessFromIntentRoot = activityPaymentContactlessFromIntentRoot;
    this.backButton = backButton;
    this.buttonArea = buttonArea;
    this.buttonBillSplit = buttonBillSplit;
    this.buttonRequestMoney = buttonRequestMoney;
    this.separatorAccelerator = separatorAccelerator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentContactlessFromIntentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and the caller decides where to
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentContactlessFromIntentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attaching is requested; the root is added by hand
    // below. A supplied parent still lets the inflater build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_payment_contactless_from_intent, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentContactlessFromIntentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, with id still set
    // to the view that was not found; full success returns from inside. Lookups run in field
    // order. For example, if both backButton and buttonArea were absent, id would hold
    // backButton's ID, and only that view is reported.
    missingId: {
      id = R.ViewIds.acceleratorButtonsContainer;
      LinearLayout acceleratorButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (acceleratorButtonsContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so rootView must itself be a RelativeLayout or
      // bind throws ClassCastException.
      RelativeLayout activityPaymentContactlessFromIntentRoot = (RelativeLayout) rootView;

      id = R.ViewIds.backButton;
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.ViewIds.buttonArea;
      LinearLayout buttonArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonArea == null) {
        break missingId;
      }

      id = R.ViewIds.buttonBillSplit;
      IconButton buttonBillSplit = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillSplit == null) {
        break missingId;
      }

      id = R.ViewIds.buttonRequestMoney;
      IconButton buttonRequestMoney = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestMoney == null) {
        break missingId;
      }

      id = R.ViewIds.separatorAccelerator;
      CustomSeparatorV separatorAccelerator = ViewBindings.findChildViewById(rootView, id);
      if (separatorAccelerator == null) {
        break missingId;
      }

      return new ActivityPaymentContactlessFromIntentBinding((RelativeLayout) rootView,
          acceleratorButtonsContainer, activityPaymentContactlessFromIntentRoot, backButton,
          buttonArea, buttonBillSplit, buttonRequestMoney, separatorAccelerator);
    }
    // Converts the numeric ID into its resource name, so the message names the missing view
    // instead of giving an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
