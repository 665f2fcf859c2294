package android.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's base class (the runtime at the version the committed
 * bindings call is not served): only the members the bindings call. It finds the views of an
 * inflated layout by their ids and builds the bindings of included layouts.
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * The library keeps the component and sets up listeners for localFieldCount observed fields;
     * this stub ignores both arguments.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Bindings have no expressions, so a rebind runs at once. */
    protected void requestRebind() {
        // The library posts the rebind to the next frame instead of running it here.
        executeBindings();
    }

    public void executePendingBindings() {
        executeBindings();
    }

    /**
     * The library stores the binding under its own tag id on current platforms; this stub uses the
     * plain tag, replacing any tag the view had.
     */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Slot 0 is the root; every view below it whose id is in viewsWithIds goes to that id's slot.
     * A slot named in includes holds the root of an included layout and gets that layout's binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        collect(root, bindings, viewsWithIds);
        if (includes != null) {
            for (int i = 0; i < includes.layoutIds.length; i++) {
                if (includes.layoutIds[i] != null) {
                    for (int j = 0; j < includes.indexes[i].length; j++) {
                        int slot = includes.indexes[i][j];
                        bindings[slot] = bind(bindingComponent, (View) bindings[slot], includes.layoutIds[i][j]);
                    }
                }
            }
        }
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot > 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                   boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** The layouts included into a binding's layout, by binding index. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
