/*
 * Holds typed references to the add-on row's icon and name and builds them through inflate or
 * bind. Each non-deprecated factory supplies the default binding component and delegates to a
 * deprecated overload. That overload either inflates R.layout.item_add_on_service or wraps an
 * existing view. The concrete subclass for that layout fills both final fields through the
 * protected constructor, so callers reach the views directly.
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
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

/**
 * Handles to an add-on row: its name and its tick icon.
 */
public abstract class ItemAddOnServiceBinding extends ViewDataBinding {
    /**
     * Taken from slot 2 of the mapped row.
     */
    @NonNull
    public final ImageView ivServiceAddOn;
    /**
     * Taken from slot 1 of the mapped row.
     */
    @NonNull
    public final TextView tvServiceAddName;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected ItemAddOnServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivServiceAddOn
        , TextView tvServiceAddName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivServiceAddOn = ivServiceAddOn;
        this.tvServiceAddName = tvServiceAddName;
    }

    /**
     * Passing true attaches the row to root at once. Passing false keeps it detached while root
     * still supplies its layout params.
     */
    @NonNull
    public static ItemAddOnServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddOnServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemAddOnServiceBinding>inflateInternal(inflater, R.layout.item_add_on_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemAddOnServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddOnServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Without a parent, the row root's layout_ attributes are dropped.
        return ViewDataBinding.<ItemAddOnServiceBinding>inflateInternal(inflater, R.layout.item_add_on_service, null, false, bindingComponent);
    }
    @NonNull
    public static ItemAddOnServiceBinding bind(@NonNull View view) {
        // Wraps an existing item_add_on_service view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddOnServiceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a item_add_on_service layout, because the id passed
        // decides which binding is built.
        return (ItemAddOnServiceBinding)bind(bindingComponent, view, R.layout.item_add_on_service);
    }
}
