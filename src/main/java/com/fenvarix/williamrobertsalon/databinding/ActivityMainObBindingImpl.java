/*
 * Connects the booking screen's inflated view tree to typed handles and runs the included steps
 * layout along with it. The public constructor has mapBindings walk the tree into a six-slot
 * array, placing views by id through sViewsWithIds and binding slot 5 as a LayoutStepsBinding
 * through sIncludes. The private constructor then casts each slot into the parent's fields. No
 * variables or observables are held, so a rebind only clears mDirtyFlags and forwards to steps,
 * and the pending state covers both this binding and the include.
 */
package com.fenvarix.williamrobertsalon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvarix.williamrobertsalon.R;

/**
 * Binding for the booking screen: slot 0 is the root LinearLayout, slots 1 to 4 are the header
 * views and slot 5 is the steps include.
 */
public class ActivityMainObBindingImpl extends ActivityMainObBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include's root is found by its id like any view, then replaced by the binding of
        // layout_steps.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Index 0 means the include sits inside the root view, and its binding lands in slot 5.
        sIncludes.setIncludes(0,
            new String[] {"layout_steps"},
            new int[] {5},
            new int[] {R.layout.layout_steps});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.action_switch, 2);
        sViewsWithIds.put(R.id.cart, 3);
        sViewsWithIds.put(R.id.cart_no, 4);
        sViewsWithIds.put(R.id.steps, 5);
    }
    private final LinearLayout mboundView0;

    public ActivityMainObBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is root slot 0 plus five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainObBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (LayoutStepsBinding) bindings[5]
            );
        // Slot 0 is the root view, so this cast needs the layout's root to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root, so a later lookup from the view returns this instance
        // instead of building another.
        setRootTag(root);
        // Runs after field initializers, so it replaces the all-ones start value with 1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include is invalidated with its parent, so one rebind refreshes both.
        steps.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the include still counts, so a caller that checks before
        // executePendingBindings sees changes made to steps.
        if (steps.hasPendingBindings()) {
            return true;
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
        // The local field count is 0, so no observable is registered and no change ever arrives
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The include's bindings run inside this pass, after this binding's flag has been cleared.
        steps.executePendingBindings();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
