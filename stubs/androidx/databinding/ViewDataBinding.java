package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime, not served
 * here): the base of the project's binding classes. mapBindings finds a layout's views by slot:
 * the root is slot 0, a view tagged "binding_N" slot N, a view with an id the slot the binding
 * gives that id, an included layout's root (tagged "layout/<name>_0") the slot of its binding.
 * A rebind runs at once on the main thread and is posted there from others; a contained binding
 * rebinds through the binding that includes it.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final View root;
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] callbacks;
    private ViewDataBinding containing;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new Observable[localFieldCount];
        this.callbacks = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Applies the pending changes to the views now. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (containing != null) {
            containing.requestRebind();
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            MAIN.post(this::executePendingBindings);
        }
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        binding.containing = this;
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /**
     * Observes the value behind a local field, in place of the one observed before; a change
     * rebinds when onFieldChange says it matters. Returns whether the value was a new one.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observed[localFieldId] == observable) {
            return false;
        }
        if (observed[localFieldId] != null) {
            observed[localFieldId].removeOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        observed[localFieldId] = observable;
        if (observable != null) {
            // Weakly held: a long-lived value does not keep the screen's binding alive.
            WeakReference<ViewDataBinding> binding = new WeakReference<>(this);
            callbacks[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    ViewDataBinding target = binding.get();
                    if (target == null) {
                        sender.removeOnPropertyChangedCallback(this);
                    } else if (target.onFieldChange(localFieldId, sender, propertyId)) {
                        target.requestRebind();
                    }
                }
            };
            observable.addOnPropertyChangedCallback(callbacks[localFieldId]);
        }
        return true;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapViews(root, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("layout/") && view != bindings[0]) {
            // An included layout binds its own views.
            String name = ((String) tag).substring(7, ((String) tag).lastIndexOf('_'));
            int i = includes.layouts.indexOf(name);
            bindings[includes.indexes.get(i)] = DataBindingUtil.bind(name, view, includes.layoutIds.get(i));
            return;
        }
        if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring("binding_".length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), bindings, includes, viewsWithIds);
            }
        }
    }

    /** The layouts a layout includes: each one's name, binding slot and layout id. */
    public static class IncludedLayouts {
        final java.util.List<String> layouts = new java.util.ArrayList<>();
        final java.util.List<Integer> indexes = new java.util.ArrayList<>();
        final java.util.List<Integer> layoutIds = new java.util.ArrayList<>();

        public IncludedLayouts(int bindingCount) {
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            for (int i = 0; i < layouts.length; i++) {
                this.layouts.add(layouts[i]);
                this.indexes.add(indexes[i]);
                this.layoutIds.add(layoutIds[i]);
            }
        }
    }
}
