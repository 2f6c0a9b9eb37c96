package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ww.track.DataBinderMapperImpl;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime, not served
 * here): sets a layout as a screen's content, or inflates it, and returns the binding that the
 * project's mapper (com.ww.track.DataBinderMapperImpl) gives for that layout.
 */
public class DataBindingUtil {
    private static final DataBinderMapperImpl MAPPER = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(activity.getResources().getResourceName(layoutId), content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // Attached to its parent, the layout's root is the parent's last child.
        root = attachToParent && parent != null ? parent.getChildAt(parent.getChildCount() - 1) : root;
        return bind(inflater.getContext().getResources().getResourceName(layoutId), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(String name, View root, int layoutId) {
        ViewDataBinding binding = MAPPER.getDataBinder(null, root, layoutId);
        if (binding == null) {
            throw new IllegalArgumentException("No binding for layout " + name);
        }
        return (T) binding;
    }
}
