package activitymodel;

import android.view.View;

import androidx.databinding.ObservableField;

import base.BaseActivity2;
import base.ViewBindingHolder;

import binding.UnitSelectBinding;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.constans.Cache;

import common.PreferenceManager;

import helper.ToolbarHelper;

/**
 * The distance-unit screen: offers kilometres and miles, marks the stored unit and stores the one
 * tapped.
 */
public class UnitSelectModel extends BaseActivity2<ViewBindingHolder<UnitSelectBinding>> {
    public static final int UNIT_KM = 0;
    public static final int UNIT_MILE = 1;

    /** The unit marked on the screen. */
    public final ObservableField<Integer> unitType = new ObservableField<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_select;
    }

    @Override
    public void onViewCreated(View view) {
        UnitSelectBinding binding = getViewHolder().binding();
        ToolbarHelper toolbarHelper = new ToolbarHelper(getViewHolder().activity(), binding.toolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getContext().getString(R.string.unit_select_title));
        // Anything but miles, including no choice yet, shows as kilometres.
        unitType.set(PreferenceManager.getInstance().getInt(Cache.UNIT_TYPE) == UNIT_MILE ? UNIT_MILE : UNIT_KM);
        binding.setModel(this);
    }

    /** A tap on a unit's row (UNIT_KM or UNIT_MILE): stores that unit and marks it. */
    public void onViewClick(View view, int type) {
        PreferenceManager.getInstance().put(Cache.UNIT_TYPE, type);
        unitType.set(type);
    }
}
