/*
 * Declares four views of the fragment_confirm_appointments layout: a confirm button, a title
 * RelativeLayout, a RecyclerView and a title text. These are public final fields. Static factories
 * either inflate the layout or bind to a view already inflated from it, passing
 * R.layout.fragment_confirm_appointments to ViewDataBinding. The overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them
 * to the protected constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

public abstract class FragmentConfirmAppointmentsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirmAppointment;
    @NonNull
    public final RelativeLayout layoutTitle;
    /**
     * rvConfirm is given no layout manager or adapter here, so it stays empty until the code
     * holding the binding sets both.
     */
    @NonNull
    public final RecyclerView rvConfirm;
    /**
     * No expression sets this text, so it shows whatever the layout or the calling code gives it.
     */
    @NonNull
    public final TextView tvSelectProvicer;

    /**
     * _localFieldCount goes to the base class as the number of observable fields to track; the
     * views must come from the inflated layout.
     */
    protected FragmentConfirmAppointmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirmAppointment
        , RelativeLayout layoutTitle
        , RecyclerView rvConfirm
        , TextView tvSelectProvicer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmAppointment = btnConfirmAppointment;
        this.layoutTitle = layoutTitle;
        this.rvConfirm = rvConfirm;
        this.tvSelectProvicer = tvSelectProvicer;
    }

    @NonNull
    public static FragmentConfirmAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentConfirmAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; with false, root only provides layout
        // parameters.
        return ViewDataBinding.<FragmentConfirmAppointmentsBinding>inflateInternal(inflater, R.layout.fragment_confirm_appointments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentConfirmAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentConfirmAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root
        // view.
        return ViewDataBinding.<FragmentConfirmAppointmentsBinding>inflateInternal(inflater, R.layout.fragment_confirm_appointments, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentConfirmAppointmentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentConfirmAppointmentsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_confirm_appointments layout for the lookup and
        // this cast to succeed.
        return (FragmentConfirmAppointmentsBinding)bind(bindingComponent, view, R.layout.fragment_confirm_appointments);
    }
}
