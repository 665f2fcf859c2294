/*
 * Finds the nine views that FinalConfirmAppointmentsBinding declares inside one inflated tree. The
 * static table gives the ids slots 1 to 9, mapBindings fills a ten-slot array from the root, and
 * the constructor passes the typed views to the superclass. A dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it because there are no
 * expressions.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

public class FinalConfirmAppointmentsBindingImpl extends FinalConfirmAppointmentsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; layout_header takes 1 and so on through btn_confirm_appointment at 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.cart, 3);
        sViewsWithIds.put(R.id.cart_no, 4);
        sViewsWithIds.put(R.id.layout_title, 5);
        sViewsWithIds.put(R.id.tv_select_provicer, 6);
        sViewsWithIds.put(R.id.rv_confirm, 7);
        sViewsWithIds.put(R.id.thankyou, 8);
        sViewsWithIds.put(R.id.btn_confirm_appointment, 9);
    }
    private final LinearLayout mboundView0;

    public FinalConfirmAppointmentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FinalConfirmAppointmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in alphabetical order of their ids, so the first argument is
        // bindings[9] (btn_confirm_appointment) and the last is bindings[6] (tv_select_provicer).
        super(bindingComponent, root, 0
            , (Button) bindings[9]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // This call comes last: it replaces the all-ones initial flag with 1 and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of the 64-bit flag go through this lock, so they stay whole across
        // threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true from construction until the first pass clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist, so every id is taken, nothing is kept, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound by expression, so the pass only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
