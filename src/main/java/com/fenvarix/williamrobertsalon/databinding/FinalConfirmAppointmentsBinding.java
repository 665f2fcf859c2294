/*
 * Declares nine views of the final_confirm_appointments layout: a header with a logo and a cart
 * block holding a count text, a title area, a RecyclerView, a thank-you text and a confirm button.
 * These are public final fields for code that inflates the layout. Static inflate and bind
 * factories route through ViewDataBinding with R.layout.final_confirm_appointments, and the
 * overloads without a component use DataBindingUtil.getDefaultComponent(). A subclass finds the
 * views in the inflated tree and hands them to the protected constructor, which stores each one
 * once.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

public abstract class FinalConfirmAppointmentsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConfirmAppointment;
    /**
     * cart is a RelativeLayout, not a button, so any tap handling has to be attached to it by the
     * code holding the binding.
     */
    @NonNull
    public final RelativeLayout cart;
    /**
     * No expression writes to cartNo, so the code holding the binding must set its text.
     */
    @NonNull
    public final TextView cartNo;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final RelativeLayout layoutHeader;
    @NonNull
    public final RelativeLayout layoutTitle;
    /**
     * A RecyclerView shows nothing until it has a layout manager and an adapter, and this class
     * sets neither.
     */
    @NonNull
    public final RecyclerView rvConfirm;
    @NonNull
    public final TextView thankyou;
    @NonNull
    public final TextView tvSelectProvicer;

    /**
     * _localFieldCount is the number of observable fields the base class tracks; the nine views
     * follow in alphabetical order of their ids.
     */
    protected FinalConfirmAppointmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirmAppointment
        , RelativeLayout cart
        , TextView cartNo
        , ImageView ivLogo
        , RelativeLayout layoutHeader
        , RelativeLayout layoutTitle
        , RecyclerView rvConfirm
        , TextView thankyou
        , TextView tvSelectProvicer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirmAppointment = btnConfirmAppointment;
        this.cart = cart;
        this.cartNo = cartNo;
        this.ivLogo = ivLogo;
        this.layoutHeader = layoutHeader;
        this.layoutTitle = layoutTitle;
        this.rvConfirm = rvConfirm;
        this.thankyou = thankyou;
        this.tvSelectProvicer = tvSelectProvicer;
    }

    @NonNull
    public static FinalConfirmAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set in DataBindingUtil, or null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FinalConfirmAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<FinalConfirmAppointmentsBinding>inflateInternal(inflater, R.layout.final_confirm_appointments, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FinalConfirmAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FinalConfirmAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller places the returned root view.
        return ViewDataBinding.<FinalConfirmAppointmentsBinding>inflateInternal(inflater, R.layout.final_confirm_appointments, null, false, bindingComponent);
    }
    @NonNull
    public static FinalConfirmAppointmentsBinding bind(@NonNull View view) {
        // Attaches to a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FinalConfirmAppointmentsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a final_confirm_appointments layout for the lookup and this
        // cast to succeed.
        return (FinalConfirmAppointmentsBinding)bind(bindingComponent, view, R.layout.final_confirm_appointments);
    }
}
