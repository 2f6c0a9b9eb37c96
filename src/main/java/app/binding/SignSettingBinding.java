package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ww.track.widget.SpecialTextView;

import app.vehicle.select.ContentViewModel;

/**
 * Exposes this layout's views as final fields, plus the current item.
 */
public abstract class SignSettingBinding extends ViewDataBinding {
    /**
     * Not final because setItem replaces it; it stays null until the first call.
     */
    public ContentViewModel mItem;

    public final SpecialTextView itemText;

    public final TextView dataDeviceType;

    public final TextView dataLocationTime;

    public final TextView dataSignTime;

    public final ImageView iconArrow;

    public final LinearLayout mainLayout;

    public final FlexboxLayout settingLayout;

    public SignSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SpecialTextView itemText, TextView dataDeviceType, TextView dataLocationTime,
            TextView dataSignTime, ImageView iconArrow, LinearLayout mainLayout,
            FlexboxLayout settingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemText = itemText;
        this.dataDeviceType = dataDeviceType;
        this.dataLocationTime = dataLocationTime;
        this.dataSignTime = dataSignTime;
        this.iconArrow = iconArrow;
        this.mainLayout = mainLayout;
        this.settingLayout = settingLayout;
    }

    /**
     * Declared here so callers can hand over the item without knowing the concrete binding class.
     */
    public abstract void setItem(ContentViewModel item);

}
