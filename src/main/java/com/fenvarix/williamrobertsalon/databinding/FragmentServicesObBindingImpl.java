/*
 * Maps the services screen's three views into the slots its abstract parent reads, and keeps the
 * rebind state. The public constructor lets mapBindings collect the root and the two id-tagged
 * views into a three-slot array. The private constructor then casts slots 2 and 1 into btnNext and
 * rvServices. With no variables and no includes, a rebind only resets mDirtyFlags, so this binding
 * serves for its view handles.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fenvarix.williamrobertsalon.R;

/**
 * Binding for the services screen: slot 0 is the root LinearLayout, and slots 1 and 2 are
 * rv_services and btn_next.
 */
public class FragmentServicesObBindingImpl extends FragmentServicesObBinding {

    /**
     * There are no include tags, so mapBindings receives null and works from ids alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_services, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
    }
    private final LinearLayout mboundView0;

    public FragmentServicesObBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is root slot 0 plus two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentServicesObBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not the slot numbers: the button comes from
        // slot 2 and the list from slot 1.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind. Because nothing is bound to data, that pass
        // only clears the flag.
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
            // Any nonzero flag counts as pending, including the all-ones start value.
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
