package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

import com.ww.track.DataBinderMapperImpl;

/**
 * Stands in for the data binding runtime (androidx.databinding:databinding-runtime, not served
 * here): sets a layout as a screen's content and returns the binding that the project's mapper
 * (com.ww.track.DataBinderMapperImpl) gives for that layout.
 */
public class DataBindingUtil {
    private static final DataBinderMapperImpl MAPPER = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewDataBinding binding = MAPPER.getDataBinder(null, content.getChildAt(0), layoutId);
        if (binding == null) {
            throw new IllegalArgumentException("No binding for layout " + activity.getResources().getResourceName(layoutId));
        }
        return (T) binding;
    }
}
