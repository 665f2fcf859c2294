/*
 * Builds the provider card's binding from an inflated view tree. The public constructor has
 * mapBindings walk the root and drop each view into the slot that sViewsWithIds gives its id. The
 * private constructor then casts those slots to the types the base class fields expect. Nothing is
 * bound to variables or observed fields, so the dirty flag only records whether the first rebind
 * has run: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the provider card: slot 0 is the outer LinearLayout, and slots 1 to 8 are the ids
 * below.
 */
public class ItemSpPicBindingImpl extends ItemSpPicBinding {

    /**
     * Null because the card includes no other layouts, so mapBindings has nothing to resolve
     * beyond the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index cast in the private constructor for that
        // view; a slot cast to the wrong type stops construction.
        sViewsWithIds.put(R.id.main_ly, 1);
        sViewsWithIds.put(R.id.sr_name, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.sp_name, 4);
        sViewsWithIds.put(R.id.any_s, 5);
        sViewsWithIds.put(R.id.any_s_l, 6);
        sViewsWithIds.put(R.id.sp_s, 7);
        sViewsWithIds.put(R.id.sp_s_l, 8);
    }
    private final LinearLayout mboundView0;

    public ItemSpPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is root slot 0 plus eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSpPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, not slot order: slot 5
        // goes first and slot 1 fourth. Zero local fields means no observable is watched, which is
        // why onFieldChange always answers false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (CircleImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held here. Any id reports success and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
