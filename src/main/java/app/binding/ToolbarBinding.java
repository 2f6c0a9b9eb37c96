/*
 * Abstract binding base for a map screen. It holds the map-control ImageButtons, several layouts
 * and dividers, and three included-layout bindings. The constructor takes all nineteen views in
 * one fixed order and assigns each to its matching final field. viewModel is the only field that
 * is not final, and nothing here assigns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ww.tracknew.wkfragement.viewmodel.IterFragmentVehicleViewModel;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final ImageButton fence;
    public final ImageButton lastBtn;
    public final ImageButton wx;
    public final ImageButton poiBtn;
    public final ImageButton nextBtn;
    public final ImageButton pop;
    public final ImageButton refresh;
    public final ImageButton street;
    public final ImageButton lk;
    public final ImageButton location;
    public final LinearLayout layoutMap;
    /**
     * layoutBase, layoutCommon and layoutOperate are the child bindings of included layouts, not
     * plain views.
     */
    public final DeviceDetailBinding layoutBase;
    public final SignSettingBinding layoutCommon;
    public IterFragmentVehicleViewModel viewModel;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomSheet
        , ImageButton fence
        , ImageButton lastBtn
        , DeviceDetailBinding layoutBase
        , LinearLayout layoutBtn
        , SignSettingBinding layoutCommon
        , LinearLayout layoutMap
        , RelativeLayout mapOverlayLayout
        , ListItemBinding layoutOperate
        , View layerLeftDivider
        , View layerRightDivider
        , ImageButton lk
        , ImageButton location
        , ImageButton nextBtn
        , ImageButton poiBtn
        , ImageButton pop
        , ImageButton refresh
        , ImageButton street
        , ImageButton wx
    ) {
        // Each parameter is assigned to the field of the same name. Adding or reordering a view
        // means changing this signature and every subclass call to match.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.fence = fence;
        this.lastBtn = lastBtn;
        this.layoutBase = layoutBase;
        this.layoutBtn = layoutBtn;
        this.layoutCommon = layoutCommon;
        this.layoutMap = layoutMap;
        this.mapOverlayLayout = mapOverlayLayout;
        this.layoutOperate = layoutOperate;
        this.layerLeftDivider = layerLeftDivider;
        this.layerRightDivider = layerRightDivider;
        this.lk = lk;
        this.location = location;
        this.nextBtn = nextBtn;
        this.poiBtn = poiBtn;
        this.pop = pop;
        this.refresh = refresh;
        this.street = street;
        this.wx = wx;
    }

    /**
     * These fields are declared after the constructor, which Java allows. They are still final and
     * are assigned in the constructor above.
     */
    public final LinearLayout bottomSheet;
    public final LinearLayout layoutBtn;
    public final View layerLeftDivider;
    public final View layerRightDivider;
    public final ListItemBinding layoutOperate;
    public final RelativeLayout mapOverlayLayout;
}
