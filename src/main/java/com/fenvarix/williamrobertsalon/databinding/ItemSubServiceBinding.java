/*
 * Exposes a service row's views as typed fields, together with the static ways to obtain a binding
 * for them. Every inflate overload ends in inflateInternal with the item_sub_service layout id,
 * and every bind overload ends in the library's bind with that id, so the layout id alone chooses
 * which concrete binding is built. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated forms.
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
 * Handles to a service row: its name, its price and its tick icon.
 */
public abstract class ItemSubServiceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivServiceAdd;
    @NonNull
    public final TextView tvServiceCost;
    @NonNull
    public final TextView tvServiceName;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected ItemSubServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivServiceAdd
        , TextView tvServiceCost
        , TextView tvServiceName
        ) {
        // _localFieldCount sizes the base class's table of watched observables; the subclass
        // passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivServiceAdd = ivServiceAdd;
        this.tvServiceCost = tvServiceCost;
        this.tvServiceName = tvServiceName;
    }

    @NonNull
    public static ItemSubServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // row itself, as a RecyclerView adapter has to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemSubServiceBinding>inflateInternal(inflater, R.layout.item_sub_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSubServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so layout_ attributes on the layout's root view are not applied to
        // the row.
        return ViewDataBinding.<ItemSubServiceBinding>inflateInternal(inflater, R.layout.item_sub_service, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSubServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSubServiceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a item_sub_service layout, because the id passed
        // decides which binding is built.
        return (ItemSubServiceBinding)bind(bindingComponent, view, R.layout.item_sub_service);
    }
}
