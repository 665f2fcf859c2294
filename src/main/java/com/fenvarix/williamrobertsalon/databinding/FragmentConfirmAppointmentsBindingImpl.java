/*
 * Fills in the four views that FragmentConfirmAppointmentsBinding declares. A static table maps
 * the ids to slots 1 to 4, and mapBindings fills a five-slot array from the root view. The
 * constructor then hands the views to the superclass and starts with one rebind pending, which
 * only clears a dirty flag because nothing is bound by expression.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

public class FragmentConfirmAppointmentsBindingImpl extends FragmentConfirmAppointmentsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root; layout_title, tv_select_provicer, rv_confirm and btn_confirm_appointment
     * take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.tv_select_provicer, 2);
        sViewsWithIds.put(R.id.rv_confirm, 3);
        sViewsWithIds.put(R.id.btn_confirm_appointment, 4);
    }
    private final LinearLayout mboundView0;

    public FragmentConfirmAppointmentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmAppointmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the superclass in the order button, title layout, list, text, so the button
        // comes from slot 4 and the title layout from slot 1.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so that binding the same view again returns this
        // instance.
        setRootTag(root);
        // Called last, so the all-ones initial flag becomes 1 and the first pass is scheduled.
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
            // Nonzero, as after invalidateAll sets 1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The class holds no variables, so every id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is watched and no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no expressions to run, so it only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
