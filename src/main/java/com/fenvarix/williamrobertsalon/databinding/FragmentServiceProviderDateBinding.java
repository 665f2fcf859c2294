/*
 * Declares twelve views of the fragment_service_provider_date layout: a title row, a list of
 * providers, a calendar block with previous and next controls, a month title, a header, a grid, a
 * list of available slots, a no-appointment text and a next button. These are public final fields.
 * Static inflate and bind factories pass R.layout.fragment_service_provider_date to
 * ViewDataBinding, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass finds each view in the inflated tree and
 * passes it to the protected constructor in a fixed order.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

public abstract class FragmentServiceProviderDateBinding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final LinearLayout calenderLyt;
    @NonNull
    public final TextView ctitle;
    /**
     * A GridView shows no cells until an adapter is set, and this class never sets one.
     */
    @NonNull
    public final GridView gridview;
    @NonNull
    public final RelativeLayout header;
    /**
     * In this layout layoutTitle is a LinearLayout, while the confirm-appointment bindings type
     * their layoutTitle as a RelativeLayout.
     */
    @NonNull
    public final LinearLayout layoutTitle;
    /**
     * next and previous are RelativeLayouts, not buttons, so any click handling has to be attached
     * to them by the code that holds the binding.
     */
    @NonNull
    public final RelativeLayout next;
    /**
     * No expression controls noAppt, so its text and visibility are left to the code that holds
     * the binding.
     */
    @NonNull
    public final TextView noAppt;
    @NonNull
    public final RelativeLayout previous;
    @NonNull
    public final RecyclerView rvAvailableSlots;
    /**
     * Neither RecyclerView gets a layout manager or an adapter here; both stay empty until the
     * caller supplies them.
     */
    @NonNull
    public final RecyclerView rvServiceProviders;
    @NonNull
    public final TextView tvSelectProvicer;

    /**
     * _localFieldCount goes to the base class; the twelve views follow alphabetical order of their
     * ids, from btnNext through tvSelectProvicer.
     */
    protected FragmentServiceProviderDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext
        , LinearLayout calenderLyt
        , TextView ctitle
        , GridView gridview
        , RelativeLayout header
        , LinearLayout layoutTitle
        , RelativeLayout next
        , TextView noAppt
        , RelativeLayout previous
        , RecyclerView rvAvailableSlots
        , RecyclerView rvServiceProviders
        , TextView tvSelectProvicer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.calenderLyt = calenderLyt;
        this.ctitle = ctitle;
        this.gridview = gridview;
        this.header = header;
        this.layoutTitle = layoutTitle;
        this.next = next;
        this.noAppt = noAppt;
        this.previous = previous;
        this.rvAvailableSlots = rvAvailableSlots;
        this.rvServiceProviders = rvServiceProviders;
        this.tvSelectProvicer = tvSelectProvicer;
    }

    @NonNull
    public static FragmentServiceProviderDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set in DataBindingUtil, or null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServiceProviderDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the tree is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<FragmentServiceProviderDateBinding>inflateInternal(inflater, R.layout.fragment_service_provider_date, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentServiceProviderDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServiceProviderDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller adds the returned root view.
        return ViewDataBinding.<FragmentServiceProviderDateBinding>inflateInternal(inflater, R.layout.fragment_service_provider_date, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentServiceProviderDateBinding bind(@NonNull View view) {
        // Attaches to a view that was already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServiceProviderDateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_service_provider_date layout for the lookup and
        // this cast to succeed.
        return (FragmentServiceProviderDateBinding)bind(bindingComponent, view, R.layout.fragment_service_provider_date);
    }
}
