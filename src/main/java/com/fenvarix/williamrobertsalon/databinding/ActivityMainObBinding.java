/*
 * Declares the booking screen's view handles and static factories for R.layout.activity_main_ob.
 * Each factory ends in one inflateInternal or bind call, so the library can choose the concrete
 * subclass from the layout id. The steps field is not a view but a nested LayoutStepsBinding. The
 * step boxes are therefore reached through steps rather than directly.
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

/**
 * Handles to the booking screen: the header views and the step boxes, which come from the
 * layout_steps include as their own binding.
 */
public abstract class ActivityMainObBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionSwitch;
    @NonNull
    public final RelativeLayout cart;
    @NonNull
    public final TextView cartNo;
    @NonNull
    public final ImageView ivLogo;
    /**
     * Holds the include's binding object; the step views live on it, not on this class.
     */
    @NonNull
    public final LayoutStepsBinding steps;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected ActivityMainObBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionSwitch
        , RelativeLayout cart
        , TextView cartNo
        , ImageView ivLogo
        , LayoutStepsBinding steps
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionSwitch = actionSwitch;
        this.cart = cart;
        this.cartNo = cartNo;
        this.ivLogo = ivLogo;
        this.steps = steps;
    }

    @NonNull
    public static ActivityMainObBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil and otherwise behaves like the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainObBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root or only sized by it.
        return ViewDataBinding.<ActivityMainObBinding>inflateInternal(inflater, R.layout.activity_main_ob, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainObBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, so the caller adds the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainObBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null parent and false flag make this the detached case.
        return ViewDataBinding.<ActivityMainObBinding>inflateInternal(inflater, R.layout.activity_main_ob, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityMainObBinding bind(@NonNull View view) {
        // Wraps an existing view tree instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainObBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a activity_main_ob layout, because the id passed
        // decides which binding is built.
        return (ActivityMainObBinding)bind(bindingComponent, view, R.layout.activity_main_ob);
    }
}
