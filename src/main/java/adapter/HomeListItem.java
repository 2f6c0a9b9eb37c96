/*
 * Binds a HomeDevTjBean into a cell whose layout id is given at construction.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.HomeDevTjBean;

/** A home statistics cell: an alarm type's icon, or a count's legend colour, with its name and count. */
public class HomeListItem implements AdapterItem<HomeDevTjBean> {
    private final int layoutId;

    public HomeListItem(int position, int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public int getLayoutResId() {
        return layoutId;
    }

    @Override
    public void bind(View view, HomeDevTjBean item) {
        ((TextView) view.findViewById(R.id.name)).setText(item.name);
        ((TextView) view.findViewById(R.id.count)).setText(String.valueOf(item.alarmCount));
        View mark = view.findViewById(R.id.icon);
        // One item type serves two layouts. Where the icon view is an ImageView it shows the
        // item's icon resource; otherwise the item's colour fills that view's background.
        if (mark instanceof ImageView) {
            ((ImageView) mark).setImageResource(item.icon);
        } else {
            mark.setBackgroundColor(item.color);
        }
    }
}
