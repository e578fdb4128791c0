/*
 * Binds the fragment_contacts layout: nineteen descendant views are found by id, and the root
 * RelativeLayout is exposed twice, as rootView and as fragmentContactsLayout. inflate builds the
 * tree and defers to bind. bind either returns a fully populated binding or throws, naming the
 * first id it could not find. The root is taken by casting rather than by lookup, and that cast
 * happens partway through the sequence, so its position decides which failure a root of the wrong
 * type produces.
 */
package pt.sibs.android.mbway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.sibs.android.mbway.R;
import pt.sibs.android.mbway.mobileui.components.CustomRecyclerView;
import pt.sibs.android.mbway.mobileui.components.inputfield.InputFieldSearch;

public final class FragmentContactsBinding implements ViewBinding {
  /**
   * The root handed to bind. It is cast, not searched for.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView addContactActionDesc;

  @NonNull
  public final AppCompatButton addContactButton;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final ConstraintLayout contactsNoPermissionContainer;

  @NonNull
  public final AppCompatButton contactsPermissionButton;

  @NonNull
  public final AppCompatTextView contactsPermissionText;

  @NonNull
  public final AppCompatTextView contactsPermissionTitle;

  @NonNull
  public final CustomRecyclerView contactsRecyclerView;

  @NonNull
  public final LinearLayout emptyListInSearch;

  @NonNull
  public final ConstraintLayout emptyListLayout;

  @NonNull
  public final AppCompatTextView emptyListNoContactsInStorage;

  /**
   * Always the same object as rootView, because bind assigns both from the single view it
   * receives.
   */
  @NonNull
  public final RelativeLayout fragmentContactsLayout;

  @NonNull
  public final InputFieldSearch ifSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout noPermissionInfo;

  /**
   * Bound from the id rv_selectedContacts. The field name drops the underscore and the prefix's
   * lower-case join.
   */
  @NonNull
  public final RecyclerView rvSelectedContacts;

  @NonNull
  public final ConstraintLayout selectedContactsRow;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Does not require fragmentContactsLayout to equal rootView. Only bind establishes that, so a
   * caller constructing directly could pass two different layouts and break what the other fields
   * assume.
   */
  public FragmentContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView addContactActionDesc, @NonNull AppCompatButton addContactButton,
      @NonNull LinearLayout bottomContainer, @NonNull AppCompatButton btn,
      @NonNull ConstraintLayout contactsNoPermissionContainer,
      @NonNull AppCompatButton contactsPermissionButton,
      @NonNull AppCompatTextView contactsPermissionText,
      @NonNull AppCompatTextView contactsPermissionTitle,
      @NonNull CustomRecyclerView contactsRecyclerView, @NonNull LinearLayout emptyListInSearch,
      @NonNull ConstraintLayout emptyListLayout,
      @NonNull AppCompatTextView emptyListNoContactsInStorage,
      @NonNull RelativeLayout fragmentContactsLayout, @NonNull InputFieldSearch ifSearch,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutSearch,
      @NonNull LinearLayout noPermissionInfo, @NonNull RecyclerView rvSelectedContacts,
      @NonNull ConstraintLayout selectedContactsRow, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addContactActionDesc = addContactActionDesc;
    this.addContactButton = addContactButton;
    this.bottomContainer = bottomContainer;
    this.btn = btn;
    this.contactsNoPermissionContainer = contactsNoPermissionContainer;
    this.contactsPermissionButton = contactsPermissionButton;
    this.contactsPermissionText = contactsPermissionText;
    this.contactsPermissionTitle = contactsPermissionTitle;
    this.contactsRecyclerView = contactsRecyclerView;
    this.emptyListInSearch = emptyListInSearch;
    this.emptyListLayout = emptyListLayout;
    this.emptyListNoContactsInStorage = emptyListNoContactsInStorage;
    this.fragmentContactsLayout = fragmentContactsLayout;
    this.ifSearch = ifSearch;
    this.ivBack = ivBack;
    this.layoutSearch = layoutSearch;
    this.noPermissionInfo = noPermissionInfo;
    this.rvSelectedContacts = rvSelectedContacts;
    this.selectedContactsRow = selectedContactsRow;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the returned view stays the layout root, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding. A missing view therefore throws with the root already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the return, and reaches the error path
    // below with id set to that lookup.
    missingId: {
      id = R.ViewIds.addContactActionDesc;
      AppCompatTextView addContactActionDesc = ViewBindings.findChildViewById(rootView, id);
      if (addContactActionDesc == null) {
        break missingId;
      }

      id = R.ViewIds.addContactButton;
      AppCompatButton addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.ViewIds.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.ViewIds.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Lookups run in constructor order, so only the earliest missing id in this sequence is ever
      // reported.
      id = R.ViewIds.contactsNoPermissionContainer;
      ConstraintLayout contactsNoPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactsNoPermissionContainer == null) {
        break missingId;
      }

      id = R.ViewIds.contactsPermissionButton;
      AppCompatButton contactsPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (contactsPermissionButton == null) {
        break missingId;
      }

      id = R.ViewIds.contactsPermissionText;
      AppCompatTextView contactsPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (contactsPermissionText == null) {
        break missingId;
      }

      id = R.ViewIds.contactsPermissionTitle;
      AppCompatTextView contactsPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactsPermissionTitle == null) {
        break missingId;
      }

      id = R.ViewIds.contactsRecyclerView;
      CustomRecyclerView contactsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.emptyListInSearch;
      LinearLayout emptyListInSearch = ViewBindings.findChildViewById(rootView, id);
      if (emptyListInSearch == null) {
        break missingId;
      }

      id = R.ViewIds.emptyListLayout;
      ConstraintLayout emptyListLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLayout == null) {
        break missingId;
      }

      id = R.ViewIds.emptyListNoContactsInStorage;
      AppCompatTextView emptyListNoContactsInStorage = ViewBindings.findChildViewById(rootView, id);
      if (emptyListNoContactsInStorage == null) {
        break missingId;
      }

      // The root is not searched for among its own descendants but cast directly, so this step has
      // no null check and no id to report. Because the cast sits here, a root of another type
      // passes the first twelve lookups and fails with a ClassCastException before ifSearch is
      // looked up.
      RelativeLayout fragmentContactsLayout = (RelativeLayout) rootView;

      id = R.ViewIds.ifSearch;
      InputFieldSearch ifSearch = ViewBindings.findChildViewById(rootView, id);
      if (ifSearch == null) {
        break missingId;
      }

      id = R.ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.ViewIds.layoutSearch;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.ViewIds.noPermissionInfo;
      LinearLayout noPermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionInfo == null) {
        break missingId;
      }

      // The only underscored id in this bind. Its local and field use the camel-case name
      // rvSelectedContacts.
      id = R.ViewIds.rv_selectedContacts;
      RecyclerView rvSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedContacts == null) {
        break missingId;
      }

      id = R.ViewIds.selectedContactsRow;
      ConstraintLayout selectedContactsRow = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactsRow == null) {
        break missingId;
      }

      // Example: if only swipeRefresh were missing, all eighteen earlier lookups and the cast
      // would run. id would be R.ViewIds.swipeRefresh, and the message would name that entry.
      id = R.ViewIds.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside fragmentContactsLayout, so both fields
      // end up holding one instance.
      return new FragmentContactsBinding((RelativeLayout) rootView, addContactActionDesc,
          addContactButton, bottomContainer, btn, contactsNoPermissionContainer,
          contactsPermissionButton, contactsPermissionText, contactsPermissionTitle,
          contactsRecyclerView, emptyListInSearch, emptyListLayout, emptyListNoContactsInStorage,
          fragmentContactsLayout, ifSearch, ivBack, layoutSearch, noPermissionInfo,
          rvSelectedContacts, selectedContactsRow, swipeRefresh);
    }
    // Reached only through a break. id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name, and no binding
    // object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
