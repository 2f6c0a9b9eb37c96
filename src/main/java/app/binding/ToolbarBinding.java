package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.vehicle.select.ContentViewModel;

/**
 * Holds the views of a map toolbar layout. The constructor parameters follow the order in which
 * subclasses pass bindings, not the field order, so reordering them needs matching changes in
 * every caller.
 */
public abstract class ToolbarBinding extends ViewDataBinding {

    public final ImageButton btnBack;
    public final ImageButton btnForward;
    public final ImageButton btnHistory;
    public final ImageButton btnLayer;
    public final ImageButton btnLocate;
    public final ImageButton btnRefresh;
    public final ImageButton btnSettings;
    public final ImageButton btnShare;
    public final ImageButton btnZoomIn;
    public final ImageButton btnZoomOut;
    public final LinearLayout controlPanel;
    /**
     * includeBar, includePanel and includeFooter are the child bindings of included layouts, not
     * plain views.
     */
    public final IncludedBarBinding includeBar;
    public final IncludedPanelBinding includePanel;
    /**
     * Layout variable. It is not final, so a subclass setter can replace it after construction.
     */
    public ContentViewModel viewModel;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout accountContainer
        , ImageButton btnBack
        , ImageButton btnForward
        , IncludedBarBinding includeBar
        , LinearLayout controlGroup
        , IncludedPanelBinding includePanel
        , LinearLayout controlPanel
        , RelativeLayout mapOverlayLayout
        , IncludedFooterBinding includeFooter
        , View layerLeftDivider
        , View layerRightDivider
        , ImageButton btnZoomIn
        , ImageButton btnZoomOut
        , ImageButton btnLocate
        , ImageButton btnLayer
        , ImageButton btnRefresh
        , ImageButton btnSettings
        , ImageButton btnShare
        , ImageButton btnHistory
    ) {
        // Each view is assigned once here. Final fields declared below the constructor still have
        // to be set in it.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountContainer = accountContainer;
        this.btnBack = btnBack;
        this.btnForward = btnForward;
        this.includeBar = includeBar;
        this.controlGroup = controlGroup;
        this.includePanel = includePanel;
        this.controlPanel = controlPanel;
        this.mapOverlayLayout = mapOverlayLayout;
        this.includeFooter = includeFooter;
        this.layerLeftDivider = layerLeftDivider;
        this.layerRightDivider = layerRightDivider;
        this.btnZoomIn = btnZoomIn;
        this.btnZoomOut = btnZoomOut;
        this.btnLocate = btnLocate;
        this.btnLayer = btnLayer;
        this.btnRefresh = btnRefresh;
        this.btnSettings = btnSettings;
        this.btnShare = btnShare;
        this.btnHistory = btnHistory;
    }

    public final LinearLayout accountContainer;
    public final LinearLayout controlGroup;
    public final View layerLeftDivider;
    public final View layerRightDivider;
    public final IncludedFooterBinding includeFooter;
    public final RelativeLayout mapOverlayLayout;
}
