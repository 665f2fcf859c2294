/*
 * Holds typed references to the eight views of the provider card and builds them through inflate
 * or bind. Each non-deprecated factory fills in the default binding component and delegates to a
 * deprecated overload. That overload either inflates R.layout.item_sp_pic or wraps an existing
 * view. The subclass the library picks for that layout assigns every final field through the
 * protected constructor, in the parameter order shown there.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Handles to a provider card: the service name, the photo, the provider name and the "Any" and
 * "Select provider" choices (any_s and sp_s, with their labels any_s_l and sp_s_l).
 */
public abstract class ItemSpPicBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout anyS;
    @NonNull
    public final TextView anySL;
    @NonNull
    public final CircleImageView image;
    @NonNull
    public final LinearLayout mainLy;
    @NonNull
    public final TextView spName;
    @NonNull
    public final LinearLayout spS;
    @NonNull
    public final TextView spSL;
    @NonNull
    public final TextView srName;

    /**
     * Views arrive in field order. The subclass must cast its slots to match, or construction
     * fails with a ClassCastException.
     */
    protected ItemSpPicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout anyS
        , TextView anySL
        , CircleImageView image
        , LinearLayout mainLy
        , TextView spName
        , LinearLayout spS
        , TextView spSL
        , TextView srName
        ) {
        // _localFieldCount is the number of observable fields the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.anyS = anyS;
        this.anySL = anySL;
        this.image = image;
        this.mainLy = mainLy;
        this.spName = spName;
        this.spS = spS;
        this.spSL = spSL;
        this.srName = srName;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the card to root, and false leaves it
     * detached while root still supplies its layout params.
     */
    @NonNull
    public static ItemSpPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSpPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates item_sp_pic and returns the binding the library builds for it.
        return ViewDataBinding.<ItemSpPicBinding>inflateInternal(inflater, R.layout.item_sp_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSpPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSpPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the card root's layout_ attributes are not applied.
        return ViewDataBinding.<ItemSpPicBinding>inflateInternal(inflater, R.layout.item_sp_pic, null, false, bindingComponent);
    }
    @NonNull
    public static ItemSpPicBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_sp_pic, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSpPicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of a item_sp_pic layout, because the id passed
        // decides which binding is built.
        return (ItemSpPicBinding)bind(bindingComponent, view, R.layout.item_sp_pic);
    }
}
