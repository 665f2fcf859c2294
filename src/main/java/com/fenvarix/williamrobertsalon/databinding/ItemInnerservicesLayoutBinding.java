/*
 * Holds typed references to a category row's card, background image, name and nested service list,
 * and builds them through inflate or bind. Each non-deprecated factory adds the default binding
 * component and delegates to a deprecated overload. That overload either inflates
 * R.layout.item_innerservices_layout or wraps an existing view. The concrete subclass for that
 * layout assigns the four final fields in the protected constructor, so callers reach the views
 * without lookups.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

/**
 * Handles to a category row: the card with its background and name, and the nested list of its
 * services.
 */
public abstract class ItemInnerservicesLayoutBinding extends ViewDataBinding {
    /**
     * Taken from slot 1 of the mapped row.
     */
    @NonNull
    public final CardView cardView;
    /**
     * Taken from slot 2 of the mapped row.
     */
    @NonNull
    public final ImageView cardViewBg;
    /**
     * Taken from slot 4, so each category row carries its own nested list.
     */
    @NonNull
    public final RecyclerView rvSubServices;
    /**
     * Taken from slot 3 of the mapped row.
     */
    @NonNull
    public final TextView tvServiceName;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected ItemInnerservicesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , ImageView cardViewBg
        , RecyclerView rvSubServices
        , TextView tvServiceName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.cardViewBg = cardViewBg;
        this.rvSubServices = rvSubServices;
        this.tvServiceName = tvServiceName;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the row to root, and false leaves it detached
     * but sized by root's layout params.
     */
    @NonNull
    public static ItemInnerservicesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInnerservicesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemInnerservicesLayoutBinding>inflateInternal(inflater, R.layout.item_innerservices_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemInnerservicesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInnerservicesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the row root's layout_ attributes are not applied.
        return ViewDataBinding.<ItemInnerservicesLayoutBinding>inflateInternal(inflater, R.layout.item_innerservices_layout, null, false, bindingComponent);
    }
    @NonNull
    public static ItemInnerservicesLayoutBinding bind(@NonNull View view) {
        // Wraps an existing item_innerservices_layout view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemInnerservicesLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a item_innerservices_layout layout, because the id passed
        // decides which binding is built.
        return (ItemInnerservicesLayoutBinding)bind(bindingComponent, view, R.layout.item_innerservices_layout);
    }
}
