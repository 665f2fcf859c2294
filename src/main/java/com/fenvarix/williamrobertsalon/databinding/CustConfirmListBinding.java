/*
 * Declares four views of the cust_confirm_list layout as public final fields: a name text, a round
 * profile image, a second text and a time text. Its static factories either inflate that layout or
 * attach to a view already inflated from it. Every factory ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.cust_confirm_list. The overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(), and a concrete subclass supplies the views through
 * the protected constructor.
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

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CustConfirmListBinding extends ViewDataBinding {
    /**
     * Each field is set exactly once, in the constructor, and is annotated non-null because the
     * subclass takes it from the mapped layout.
     */
    @NonNull
    public final TextView name;
    @NonNull
    public final CircleImageView profileImage;
    @NonNull
    public final TextView spName;
    @NonNull
    public final TextView time;

    /**
     * _localFieldCount tells the base class how many observable fields to track, and the view
     * arguments must be the ones found in the inflated layout.
     */
    protected CustConfirmListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView name
        , CircleImageView profileImage
        , TextView spName
        , TextView time
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.profileImage = profileImage;
        this.spName = spName;
        this.time = time;
    }

    @NonNull
    public static CustConfirmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set as the app-wide default, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustConfirmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<CustConfirmListBinding>inflateInternal(inflater, R.layout.cust_confirm_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CustConfirmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustConfirmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a container itself.
        return ViewDataBinding.<CustConfirmListBinding>inflateInternal(inflater, R.layout.cust_confirm_list, null, false, bindingComponent);
    }
    @NonNull
    public static CustConfirmListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustConfirmListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a cust_confirm_list layout for the lookup and this cast to
        // succeed.
        return (CustConfirmListBinding)bind(bindingComponent, view, R.layout.cust_confirm_list);
    }
}
