/*
 * Exposes the five step boxes of the booking screen's step row as fields, together with the static
 * ways to get a binding for layout_steps. All inflate overloads go through inflateInternal with
 * that layout id, and bind hands the same id to the library so the matching concrete class is
 * built for an existing view. BookingFlowTest reads these boxes to find the current step, which is
 * the box drawn with black text.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

/**
 * Handles to the five step boxes of layout_steps, the include of activity_main_ob.
 */
public abstract class LayoutStepsBinding extends ViewDataBinding {
    @NonNull
    public final TextView box1;
    @NonNull
    public final TextView box2;
    @NonNull
    public final TextView box3;
    @NonNull
    public final TextView box4;
    @NonNull
    public final TextView box5;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected LayoutStepsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView box1
        , TextView box2
        , TextView box3
        , TextView box4
        , TextView box5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.box4 = box4;
        this.box5 = box5;
    }

    @NonNull
    public static LayoutStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A parent with attachToRoot true gets the step row added at once; with false the parent
        // only supplies layout parameters.
        return ViewDataBinding.<LayoutStepsBinding>inflateInternal(inflater, R.layout.layout_steps, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutStepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutStepsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the layout_ attributes of the root LinearLayout are not applied, so the
        // caller sizes the row when adding it.
        return ViewDataBinding.<LayoutStepsBinding>inflateInternal(inflater, R.layout.layout_steps, null, false, bindingComponent);
    }
    @NonNull
    public static LayoutStepsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutStepsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a layout_steps layout, because the id passed
        // decides which binding is built.
        return (LayoutStepsBinding)bind(bindingComponent, view, R.layout.layout_steps);
    }
}
