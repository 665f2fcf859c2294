/*
 * Fills in the four views that CustConfirmListBinding declares. A static table maps the ids to
 * slots 1 to 4, and mapBindings fills a five-slot array from the root view. The constructor then
 * passes the typed views to the superclass and starts with one pending rebind. No expressions are
 * bound, so rebinding only sets and clears a dirty flag.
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

public class CustConfirmListBindingImpl extends CustConfirmListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root view; profile_image, name, sp_name and time take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.sp_name, 3);
        sViewsWithIds.put(R.id.time, 4);
    }
    private final LinearLayout mboundView0;

    public CustConfirmListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustConfirmListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order name, profileImage, spName, time, so name
        // reads slot 2 while profileImage reads slot 1.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (CircleImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view, so that binding the same view again finds this
        // instance.
        setRootTag(root);
        // Runs after the field initializer has set the flag to all ones; it sets the flag to 1 and
        // requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the 64-bit flag consistent between threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a pass is still due, for example the 1 left by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields here, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is nothing to
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, the pass only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
