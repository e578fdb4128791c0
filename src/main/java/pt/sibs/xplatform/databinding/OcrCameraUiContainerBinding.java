/*
 * Binds the ocr_camera_ui_container layout to typed fields for its camera preview, overlay, card
 * images and text, progress bar, buttons, custom drawing views and eight guidelines. The two
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the children one
 * by one in alphabetical field order and only then calls the constructor, so an instance it
 * returns holds no null field. The first lookup that comes back empty stops the whole bind with a
 * NullPointerException carrying that view's resource name. The root ConstraintLayout is exposed
 * both as rootView and as cameraUiContainer, which refer to one object.
 */
package pt.sibs.xplatform.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.xplatform.R;
import pt.sibs.xplatform.sdk.modules.ocr.shared.ui.DrawBoundingBoxView;
import pt.sibs.xplatform.sdk.modules.ocr.shared.ui.DrawLogoCamera;

public final class OcrCameraUiContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomInfoView;

  @NonNull
  public final Guideline bottomLine;

  @NonNull
  public final Guideline bottomLine01;

  @NonNull
  public final ImageButton cameraCloseButton;

  @NonNull
  public final DrawLogoCamera cameraLogo;

  /**
   * Same object as rootView, taken from the root in bind rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout cameraUiContainer;

  @NonNull
  public final ImageView cardBack;

  @NonNull
  public final ImageView cardFront;

  @NonNull
  public final TextView cardMainText;

  @NonNull
  public final DrawBoundingBoxView detectedBoundingBox;

  /**
   * Typed as plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View fieldScanner;

  @NonNull
  public final Guideline leftLine;

  @NonNull
  public final Guideline leftLine01;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SurfaceView overlay;

  @NonNull
  public final ImageButton passcodeButton;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final Guideline rightLine;

  @NonNull
  public final Guideline rightLine01;

  @NonNull
  public final Guideline topLine;

  @NonNull
  public final Guideline topLine01;

  @NonNull
  public final ImageView uploadView;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * All 24 views are positional. Eight parameters are Guidelines, two are ImageButtons and three
   * are ImageViews, so swapping two of the same type still compiles but binds the wrong view. The
   * argument order in bind must match this list exactly.
   */
  public OcrCameraUiContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomInfoView, @NonNull Guideline bottomLine,
      @NonNull Guideline bottomLine01, @NonNull ImageButton cameraCloseButton,
      @NonNull DrawLogoCamera cameraLogo, @NonNull ConstraintLayout cameraUiContainer,
      @NonNull ImageView cardBack, @NonNull ImageView cardFront, @NonNull TextView cardMainText,
      @NonNull DrawBoundingBoxView detectedBoundingBox, @NonNull View fieldScanner,
      @NonNull Guideline leftLine, @NonNull Guideline leftLine01,
      @NonNull LinearLayout linearLayout, @NonNull SurfaceView overlay,
      @NonNull ImageButton passcodeButton, @NonNull ProgressBar progressView,
      @NonNull Guideline rightLine, @NonNull Guideline rightLine01, @NonNull Guideline topLine,
      @NonNull Guideline topLine01, @NonNull ImageView uploadView, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bottomInfoView = bottomInfoView;
    this.bottomLine = bottomLine;
    this.bottomLine01 = bottomLine01;
    this.cameraCloseButton = cameraCloseButton;
    this.cameraLogo = cameraLogo;
    this.cameraUiContainer = cameraUiContainer;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.cardMainText = cardMainText;
    this.detectedBoundingBox = detectedBoundingBox;
    this.fieldScanner = fieldScanner;
    this.leftLine = leftLine;
    this.leftLine01 = leftLine01;
    this.linearLayout = linearLayout;
    this.overlay = overlay;
    this.passcodeButton = passcodeButton;
    this.progressView = progressView;
    this.rightLine = rightLine;
    this.rightLine01 = rightLine01;
    this.topLine = topLine;
    this.topLine01 = topLine01;
    this.uploadView = uploadView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OcrCameraUiContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrCameraUiContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is attached only by the addView
    // below, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.ocr_camera_ui_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OcrCameraUiContainerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Every lookup assigns id before searching, so a break leaves id naming exactly the view that
    // was not found.
    missingId: {
      id = R.id.bottomInfo_view;
      LinearLayout bottomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoView == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      Guideline bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.bottomLine01;
      Guideline bottomLine01 = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine01 == null) {
        break missingId;
      }

      id = R.id.camera_close_button;
      ImageButton cameraCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCloseButton == null) {
        break missingId;
      }

      id = R.id.camera_logo;
      DrawLogoCamera cameraLogo = ViewBindings.findChildViewById(rootView, id);
      if (cameraLogo == null) {
        break missingId;
      }

      // The root itself serves as cameraUiContainer, with no search and no null check. Only the
      // cast can fail here, with a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cameraUiContainer = (ConstraintLayout) rootView;

      id = R.id.card_back;
      ImageView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      ImageView cardFront = ViewBindings.findChildViewById(rootView, id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.card_main_text;
      TextView cardMainText = ViewBindings.findChildViewById(rootView, id);
      if (cardMainText == null) {
        break missingId;
      }

      // Lookups are typed by assignment. If the view found under this ID is not a
      // DrawBoundingBoxView, the failure is a ClassCastException rather than the missing-view
      // message.
      id = R.id.detectedBoundingBox;
      DrawBoundingBoxView detectedBoundingBox = ViewBindings.findChildViewById(rootView, id);
      if (detectedBoundingBox == null) {
        break missingId;
      }

      // field_scanner is accepted as any View, so no subtype is required of it.
      id = R.id.field_scanner;
      View fieldScanner = ViewBindings.findChildViewById(rootView, id);
      if (fieldScanner == null) {
        break missingId;
      }

      id = R.id.leftLine;
      Guideline leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.leftLine01;
      Guideline leftLine01 = ViewBindings.findChildViewById(rootView, id);
      if (leftLine01 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.overlay;
      SurfaceView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.passcode_button;
      ImageButton passcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (passcodeButton == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rightLine;
      Guideline rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.rightLine01;
      Guideline rightLine01 = ViewBindings.findChildViewById(rootView, id);
      if (rightLine01 == null) {
        break missingId;
      }

      id = R.id.topLine;
      Guideline topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.topLine01;
      Guideline topLine01 = ViewBindings.findChildViewById(rootView, id);
      if (topLine01 == null) {
        break missingId;
      }

      id = R.id.upload_view;
      ImageView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // view_finder is the last lookup. For example, if both upload_view and view_finder were
      // absent, the message would name upload_view, since it is checked first.
      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The first argument casts the same root used as
      // cameraUiContainer.
      return new OcrCameraUiContainerBinding((ConstraintLayout) rootView, bottomInfoView,
          bottomLine, bottomLine01, cameraCloseButton, cameraLogo, cameraUiContainer, cardBack,
          cardFront, cardMainText, detectedBoundingBox, fieldScanner, leftLine, leftLine01,
          linearLayout, overlay, passcodeButton, progressView, rightLine, rightLine01, topLine,
          topLine01, uploadView, viewFinder);
    }
    // Runs only after a break. getResourceName turns the int into a name such as package:id/entry,
    // which locates the missing element in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
