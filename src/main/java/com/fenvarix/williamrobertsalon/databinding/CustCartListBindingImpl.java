/*
 * Connects the views of one inflated layout to the Android data binding library. A static table
 * gives seven view ids their slots, and the constructor has mapBindings fill an eight-slot array
 * from the view tree before passing the typed views up to the superclass. Nothing is bound by
 * expression, so the only state is a dirty flag: invalidateAll sets it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class CustCartListBindingImpl extends CustCartListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root view and the ids take slots 1 to 7, so R.id.pencil ends up in
     * bindings[3].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.change, 1);
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.pencil, 3);
        sViewsWithIds.put(R.id.sp_name, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.remove, 7);
    }
    private final LinearLayout mboundView0;

    public CustCartListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus seven id slots, and mapBindings puts each view it finds
        // with a listed id into that id's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CustCartListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in alphabetical order of their ids (change, name, pencil,
        // profile_image, remove, sp_name, time), not in slot order, so each cast must match its
        // slot in sViewsWithIds; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[3]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // This must come last: the field initializer has already set mDirtyFlags to all ones, and
        // this call sets it to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The 64-bit flag is only read and written under this lock, so another thread never sees
        // half of a write.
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
        // The class holds no variable fields, so every id is accepted, nothing is stored, and true
        // is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only marks the binding clean; after it,
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
