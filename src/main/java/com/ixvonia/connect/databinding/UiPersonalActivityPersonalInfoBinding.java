/*
 * Holds typed references to the views of the personal-info layout. The root is a LinearLayout
 * containing eight rows, and each row is wrapped in its own item binding. Either inflate overload
 * builds the view tree and passes the root to bind. bind looks up the rows by id in a fixed order
 * and throws on the first id it cannot find, so a returned instance never has a null field. After
 * construction every field is final, and callers reach the rows through the public fields and the
 * root through getRoot.
 */
package com.ixvonia.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvonia.connect.R;

public final class UiPersonalActivityPersonalInfoBinding implements ViewBinding {
    /**
     * Same object as uiPersonalInfo; both come from the single cast in bind.
     */
    private final LinearLayout rootView;
    public final UiPersonalActivityPersonalInfoItemBinding uiPersonalAccountNumber;
    public final UiPersonalActivityPersonalInfoItemBinding uiPersonalEmail;
    public final UiPersonalActivityPersonalInfoItemBinding uiPersonalFullName;
    /**
     * Separate from uiPersonalFullName above: this row is bound to the id ui_personal_fullname,
     * that one to ui_personal_full_name, and bind requires both.
     */
    public final UiPersonalActivityPersonalInfoItemBinding uiPersonalFullname;
    /**
     * Holds the root LinearLayout itself, not a child view.
     */
    public final LinearLayout uiPersonalInfo;
    public final UiPersonalActivityPersonalInfoItemBinding uiPersonalNickname;
    public final UiPersonalActivityPersonalInfoItemBinding uiPersonalPermanentArea;
    public final UiPersonalActivityPersonalInfoItemBinding uiPersonalPhoneNumber;
    public final UiPersonalActivityPersonalInfoItemBinding uiPersonalSurname;

    /**
     * With a null parent, LayoutInflater ignores the root's layout_* attributes, and the view is
     * left unattached.
     */
    public static UiPersonalActivityPersonalInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UiPersonalActivityPersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the new root. With true, LayoutInflater returns the
        // parent instead, and bind would search the wrong view. The parent is still passed so the
        // root gets layout params that suit it.
        View root = inflater.inflate(R.layout.ui_personal_activity_personal_info, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UiPersonalActivityPersonalInfoBinding bind(View rootView) {
        // i always holds the id currently being sought, reassigned before each lookup, so the
        // exception after the nesting can name the id that was missing.
        int i = R.id.ui_personal_account_number;
        View uiPersonalAccountNumber = ViewBindings.findChildViewById(rootView, R.id.ui_personal_account_number);
        if (uiPersonalAccountNumber != null) {
            // The item binding's bind can throw on its own if a row lacks content, message or
            // tl_content, and then reports that inner id instead of a row id.
            UiPersonalActivityPersonalInfoItemBinding bindUiPersonalAccountNumber = UiPersonalActivityPersonalInfoItemBinding.bind(uiPersonalAccountNumber);
            i = R.id.ui_personal_email;
            View uiPersonalEmail = ViewBindings.findChildViewById(rootView, R.id.ui_personal_email);
            if (uiPersonalEmail != null) {
                UiPersonalActivityPersonalInfoItemBinding bindUiPersonalEmail = UiPersonalActivityPersonalInfoItemBinding.bind(uiPersonalEmail);
                i = R.id.ui_personal_full_name;
                View uiPersonalFullName = ViewBindings.findChildViewById(rootView, R.id.ui_personal_full_name);
                if (uiPersonalFullName != null) {
                    UiPersonalActivityPersonalInfoItemBinding bindUiPersonalFullName = UiPersonalActivityPersonalInfoItemBinding.bind(uiPersonalFullName);
                    i = R.id.ui_personal_fullname;
                    View uiPersonalFullname = ViewBindings.findChildViewById(rootView, R.id.ui_personal_fullname);
                    if (uiPersonalFullname != null) {
                        UiPersonalActivityPersonalInfoItemBinding bindUiPersonalFullname = UiPersonalActivityPersonalInfoItemBinding.bind(uiPersonalFullname);
                        // The root is cast only after the first four rows are found. A root that
                        // is not a LinearLayout fails with ClassCastException at this point.
                        LinearLayout linearLayout = (LinearLayout) rootView;
                        i = R.id.ui_personal_nickname;
                        View uiPersonalNickname = ViewBindings.findChildViewById(rootView, R.id.ui_personal_nickname);
                        if (uiPersonalNickname != null) {
                            UiPersonalActivityPersonalInfoItemBinding bindUiPersonalNickname = UiPersonalActivityPersonalInfoItemBinding.bind(uiPersonalNickname);
                            i = R.id.ui_personal_permanent_area;
                            View uiPersonalPermanentArea = ViewBindings.findChildViewById(rootView, R.id.ui_personal_permanent_area);
                            if (uiPersonalPermanentArea != null) {
                                UiPersonalActivityPersonalInfoItemBinding bindUiPersonalPermanentArea = UiPersonalActivityPersonalInfoItemBinding.bind(uiPersonalPermanentArea);
                                i = R.id.ui_personal_phone_number;
                                View uiPersonalPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.ui_personal_phone_number);
                                if (uiPersonalPhoneNumber != null) {
                                    UiPersonalActivityPersonalInfoItemBinding bindUiPersonalPhoneNumber = UiPersonalActivityPersonalInfoItemBinding.bind(uiPersonalPhoneNumber);
                                    i = R.id.ui_personal_surname;
                                    View uiPersonalSurname = ViewBindings.findChildViewById(rootView, R.id.ui_personal_surname);
                                    if (uiPersonalSurname != null) {
                                        // The same LinearLayout fills both rootView and
                                        // uiPersonalInfo. The surname row is wrapped inline rather
                                        // than through a local.
                                        return new UiPersonalActivityPersonalInfoBinding(linearLayout, bindUiPersonalAccountNumber, bindUiPersonalEmail, bindUiPersonalFullName, bindUiPersonalFullname, linearLayout, bindUiPersonalNickname, bindUiPersonalPermanentArea, bindUiPersonalPhoneNumber, UiPersonalActivityPersonalInfoItemBinding.bind(uiPersonalSurname));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if ui_personal_email is
        // absent, i still holds R.id.ui_personal_email, and getResourceName gives its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null.
     */
    private UiPersonalActivityPersonalInfoBinding(LinearLayout rootView, UiPersonalActivityPersonalInfoItemBinding uiPersonalAccountNumber, UiPersonalActivityPersonalInfoItemBinding uiPersonalEmail, UiPersonalActivityPersonalInfoItemBinding uiPersonalFullName, UiPersonalActivityPersonalInfoItemBinding uiPersonalFullname, LinearLayout uiPersonalInfo, UiPersonalActivityPersonalInfoItemBinding uiPersonalNickname, UiPersonalActivityPersonalInfoItemBinding uiPersonalPermanentArea, UiPersonalActivityPersonalInfoItemBinding uiPersonalPhoneNumber, UiPersonalActivityPersonalInfoItemBinding uiPersonalSurname) {
        this.rootView = rootView;
        this.uiPersonalAccountNumber = uiPersonalAccountNumber;
        this.uiPersonalEmail = uiPersonalEmail;
        this.uiPersonalFullName = uiPersonalFullName;
        this.uiPersonalFullname = uiPersonalFullname;
        this.uiPersonalInfo = uiPersonalInfo;
        this.uiPersonalNickname = uiPersonalNickname;
        this.uiPersonalPermanentArea = uiPersonalPermanentArea;
        this.uiPersonalPhoneNumber = uiPersonalPhoneNumber;
        this.uiPersonalSurname = uiPersonalSurname;
    }

    /**
     * Narrowing the return type to LinearLayout spares callers a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
