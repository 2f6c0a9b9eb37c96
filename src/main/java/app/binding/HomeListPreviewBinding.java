/*
 * Abstract binding for the home list preview; the subclass finds the views and passes them in, and
 * the constructor keeps each one in a public final field. Views come in pairs of an item label and
 * its value for the main, sub, bottom, sensor and travel lines. The status line has a label, a tip
 * and a switch, and there are the sample card, the refresh layout and the toolbar. The
 * constructor's parameter order is not the order of the field declarations: toolbar comes after
 * the item labels, and statusTip comes last. A subclass must therefore pass its views in parameter
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.track.widget.SwitchButton;

/** The home list preview's views: each line's name and the fields it shows, the status switch and the sample card. */
public abstract class HomeListPreviewBinding extends ViewDataBinding {
    public final TextView bottomTitleValue, mainTitleValue, sensorValue, subTitleValue, travelValue;
    public final View previewItem, toolbar;
    public final TextView bottomTitleItem, mainTitleItem, sensorItem, statusItem, subTitleItem, travelItem, statusTip;
    public final SmartRefreshLayout contentView;
    public final SwitchButton statusSwitch;

    public HomeListPreviewBinding(Object component, View root, int localFieldCount, TextView bottomTitleValue,
            TextView mainTitleValue, TextView sensorValue, TextView subTitleValue, TextView travelValue, View previewItem,
            TextView bottomTitleItem, TextView mainTitleItem, TextView sensorItem, TextView statusItem, TextView subTitleItem,
            TextView travelItem, View toolbar, SmartRefreshLayout contentView, SwitchButton statusSwitch, TextView statusTip) {
        // localFieldCount is handed to ViewDataBinding unchanged; no model variable is declared
        // here.
        super(component, root, localFieldCount);
        this.bottomTitleValue = bottomTitleValue;
        this.mainTitleValue = mainTitleValue;
        this.sensorValue = sensorValue;
        this.subTitleValue = subTitleValue;
        this.travelValue = travelValue;
        this.previewItem = previewItem;
        this.bottomTitleItem = bottomTitleItem;
        this.mainTitleItem = mainTitleItem;
        this.sensorItem = sensorItem;
        this.statusItem = statusItem;
        this.subTitleItem = subTitleItem;
        this.travelItem = travelItem;
        this.toolbar = toolbar;
        this.contentView = contentView;
        this.statusSwitch = statusSwitch;
        this.statusTip = statusTip;
    }
}
