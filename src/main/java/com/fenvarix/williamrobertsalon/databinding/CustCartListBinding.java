/*
 * Holds typed references to the seven views of the cart row layout and creates them through the
 * inflate and bind factories. Each non-deprecated factory passes the default binding component to
 * its deprecated twin. That twin either inflates R.layout.cust_cart_list or wraps a view that
 * already exists. The subclass the library picks for that layout then fills the final fields
 * through the protected constructor, so callers read the row's views without findViewById.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Handles to the views of cust_cart_list, the cart row. Each is assigned once in the constructor
 * and is never null.
 */
public abstract class CustCartListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout change;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView pencil;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final ImageView remove;
    @NonNull
    public final TextView spName;
    @NonNull
    public final TextView time;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected CustCartListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout change
        , TextView name
        , ImageView pencil
        , CircleImageView profileImage
        , ImageView remove
        , TextView spName
        , TextView time
        ) {
        // _localFieldCount is the number of observable fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.change = change;
        this.name = name;
        this.pencil = pencil;
        this.profileImage = profileImage;
        this.remove = remove;
        this.spName = spName;
        this.time = time;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the row to root at once, and false keeps it
     * detached while root still supplies its layout params.
     */
    @NonNull
    public static CustCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding that the library builds for
        // it.
        return ViewDataBinding.<CustCartListBinding>inflateInternal(inflater, R.layout.cust_cart_list, root, attachToRoot, bindingComponent);
    }
    /**
     * This form inflates with no parent, so the row root's layout_ attributes have nothing to
     * resolve against. Use the three-argument form with the parent and false to keep them.
     */
    @NonNull
    public static CustCartListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustCartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CustCartListBinding>inflateInternal(inflater, R.layout.cust_cart_list, null, false, bindingComponent);
    }
    /**
     * Wraps a view that is already inflated, using the default component.
     */
    @NonNull
    public static CustCartListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustCartListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a cust_cart_list layout, because the id passed
        // decides which binding is built.
        return (CustCartListBinding)bind(bindingComponent, view, R.layout.cust_cart_list);
    }
}
