/*
 * Holds typed references to the services screen's Next button and category list and builds them
 * through inflate or bind. Each non-deprecated factory fills in the default binding component and
 * delegates to a deprecated overload. That overload either inflates R.layout.fragment_services_ob
 * or wraps an existing view. The concrete subclass for that layout assigns both final fields in
 * its constructor before the binding is returned.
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

import com.fenvarix.williamrobertsalon.R;

/**
 * Handles to the services screen: the category list and the Next button.
 */
public abstract class FragmentServicesObBinding extends ViewDataBinding {
    /**
     * Assigned from slot 2 of the mapped tree by the concrete binding.
     */
    @NonNull
    public final Button btnNext;
    /**
     * Assigned from slot 1 of the mapped tree.
     */
    @NonNull
    public final RecyclerView rvServices;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected FragmentServicesObBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext
        , RecyclerView rvServices
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.rvServices = rvServices;
    }

    /**
     * In a fragment's onCreateView, pass the container and false, because the fragment manager
     * attaches the view itself and true would add it twice.
     */
    @NonNull
    public static FragmentServicesObBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServicesObBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentServicesObBinding>inflateInternal(inflater, R.layout.fragment_services_ob, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentServicesObBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServicesObBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and no attach, this inflate does not apply the screen root's layout_
        // attributes.
        return ViewDataBinding.<FragmentServicesObBinding>inflateInternal(inflater, R.layout.fragment_services_ob, null, false, bindingComponent);
    }
    /**
     * Use only on a view that was already inflated from fragment_services_ob.
     */
    @NonNull
    public static FragmentServicesObBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentServicesObBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a fragment_services_ob layout, because the id passed
        // decides which binding is built.
        return (FragmentServicesObBinding)bind(bindingComponent, view, R.layout.fragment_services_ob);
    }
}
