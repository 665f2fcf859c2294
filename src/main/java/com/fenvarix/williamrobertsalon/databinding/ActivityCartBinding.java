/*
 * Declares the cart layout's view handles as final fields, plus static factories that all end in
 * one inflate or bind call for R.layout.activity_cart. The data binding library picks the concrete
 * subclass from that layout id. Callers therefore get a ready ActivityCartBinding without naming
 * the implementation.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

/**
 * Handles to the cart screen: the rows, the empty-cart text, Close and Next.
 */
public abstract class ActivityCartBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextView close;
    @NonNull
    public final TextView noCart;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected ActivityCartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext
        , TextView close
        , TextView noCart
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.close = close;
        this.noCart = noCart;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component-taking overloads are deprecated, yet the shorter ones call them anyway.
     */
    @NonNull
    @Deprecated
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated cart layout to root; false only uses root for layout
        // parameters.
        return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself, for example with setContentView.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, the detached case of the four-argument form.
        return ViewDataBinding.<ActivityCartBinding>inflateInternal(inflater, R.layout.activity_cart, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityCartBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCartBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a activity_cart layout, because the id passed
        // decides which binding is built.
        return (ActivityCartBinding)bind(bindingComponent, view, R.layout.activity_cart);
    }
}
