/*
 * Wraps the activity_documents_list layout in typed view references. An instance is created either
 * by inflate, which defers to bind, or by calling bind on an existing view tree. bind checks the
 * four required children by id and throws naming the first absent one. The root view itself also
 * fills activityDocumentsListRoot.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldSearch;

public final class ActivityDocumentsListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same view as rootView; bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout activityDocumentsListRoot;

  @NonNull
  public final InputFieldSearch ifSearch;

  @NonNull
  public final LinearLayout llEmptyList;

  @NonNull
  public final CustomRecyclerView rvDocuments;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public ActivityDocumentsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDocumentsListRoot, @NonNull InputFieldSearch ifSearch,
      @NonNull LinearLayout llEmptyList, @NonNull CustomRecyclerView rvDocuments,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.activityDocumentsListRoot = activityDocumentsListRoot;
    this.ifSearch = ifSearch;
    this.llEmptyList = llEmptyList;
    this.rvDocuments = rvDocuments;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the root to
   * parent itself when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityDocumentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_documents_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ifSearch, llEmptyList, rvDocuments and swipeToRefresh in that order. Example: if
   * rvDocuments is absent, the break leaves id at R.ViewIds.rvDocuments, swipeToRefresh is never
   * looked up, and the exception names rvDocuments.
   */
  @NonNull
  public static ActivityDocumentsListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException before any id is
      // checked.
      RelativeLayout activityDocumentsListRoot = (RelativeLayout) rootView;

      id = R.ViewIds.ifSearch;
      InputFieldSearch ifSearch = ViewBindings.findChildViewById(rootView, id);
      if (ifSearch == null) {
        break missingId;
      }

      id = R.ViewIds.llEmptyList;
      LinearLayout llEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyList == null) {
        break missingId;
      }

      id = R.ViewIds.rvDocuments;
      CustomRecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.ViewIds.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new ActivityDocumentsListBinding((RelativeLayout) rootView,
          activityDocumentsListRoot, ifSearch, llEmptyList, rvDocuments, swipeToRefresh);
    }
    // Reached only by a break, so id is the lookup that failed; it is converted to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
