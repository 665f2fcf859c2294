/*
 * Holds typed references to a slot cell's card and its date text, and builds them through inflate
 * or bind. Each non-deprecated factory supplies the default binding component and delegates to a
 * deprecated overload. That overload either inflates R.layout.item_sp_name_pic or wraps an
 * existing view. The concrete subclass for that layout fills both final fields through the
 * protected constructor.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

/**
 * Handles to an available slot cell: the card and the date and time text inside it.
 */
public abstract class ItemSpNamePicBinding extends ViewDataBinding {
    /**
     * The card, taken from slot 1 of the mapped cell.
     */
    @NonNull
    public final CardView card;
    /**
     * Taken from slot 2 of the mapped cell.
     */
    @NonNull
    public final TextView date;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected ItemSpNamePicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card
        , TextView date
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.date = date;
    }

    /**
     * Passing true attaches the cell to root at once. Passing false keeps it detached while root
     * still supplies its layout params.
     */
    @NonNull
    public static ItemSpNamePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSpNamePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ItemSpNamePicBinding>inflateInternal(inflater, R.layout.item_sp_name_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSpNamePicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSpNamePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the cell root's layout_ attributes are dropped.
        return ViewDataBinding.<ItemSpNamePicBinding>inflateInternal(inflater, R.layout.item_sp_name_pic, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSpNamePicBinding bind(@NonNull View view) {
        // Wraps an existing item_sp_name_pic view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSpNamePicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a item_sp_name_pic layout, because the id passed
        // decides which binding is built.
        return (ItemSpNamePicBinding)bind(bindingComponent, view, R.layout.item_sp_name_pic);
    }
}
