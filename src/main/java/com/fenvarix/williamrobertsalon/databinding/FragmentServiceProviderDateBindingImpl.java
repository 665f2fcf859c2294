/*
 * Finds the twelve views that FragmentServiceProviderDateBinding declares inside one inflated
 * tree. The static table gives the ids slots 1 to 12, mapBindings fills a thirteen-slot array
 * starting from the root, and the constructor casts each slot and passes the views to the
 * superclass. A dirty flag is the only state: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it because no values are bound.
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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

public class FragmentServiceProviderDateBindingImpl extends FragmentServiceProviderDateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; layout_title takes 1 and so on through btn_next at 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.tv_select_provicer, 2);
        sViewsWithIds.put(R.id.rv_service_providers, 3);
        sViewsWithIds.put(R.id.calender_lyt, 4);
        sViewsWithIds.put(R.id.previous, 5);
        sViewsWithIds.put(R.id.ctitle, 6);
        sViewsWithIds.put(R.id.next, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.gridview, 9);
        sViewsWithIds.put(R.id.rv_available_slots, 10);
        sViewsWithIds.put(R.id.no_appt, 11);
        sViewsWithIds.put(R.id.btn_next, 12);
    }
    private final LinearLayout mboundView0;

    public FragmentServiceProviderDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentServiceProviderDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow alphabetical order of the ids, not slot order: the first is
        // bindings[12] (btn_next), then bindings[4] (calender_lyt), and the last is bindings[2]
        // (tv_select_provicer). Each cast must match the view type placed in that slot.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[6]
            , (GridView) bindings[9]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so a later lookup on that view finds this instance.
        setRootTag(root);
        // Must come last: it replaces the all-ones value from the field initializer with 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps reads and writes of the 64-bit flag whole across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until a pass runs and sets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound by expression, the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
