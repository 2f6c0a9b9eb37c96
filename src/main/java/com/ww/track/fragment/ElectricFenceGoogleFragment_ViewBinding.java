/*
 * Butter Knife binding for ElectricFenceGoogleFragment: it looks up the toolbar, seek bar, radius
 * text, circle controls, polygon hint and undo icon by id, and fills the fragment's fields with
 * them. Undo, check-fence and save all send clicks to handleEvent, which tells them apart by view
 * id. unbind clears the fields and the listeners again.
 */
package com.ww.track.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ElectricFenceGoogleFragment_ViewBinding implements Unbinder {

    private ElectricFenceGoogleFragment target;

    private View recallView;
    private View checkFenceView;
    private View saveView;

    /**
     * The required lookups throw if the layout lacks any of these ids, so the layout and the
     * fields have to stay in step.
     */
    public ElectricFenceGoogleFragment_ViewBinding(final ElectricFenceGoogleFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
        target.radiusTv = Utils.findRequiredViewAsType(source, R.id.radius_tv, "field 'radiusTv'", TextView.class);
        target.circleTopLl = Utils.findRequiredViewAsType(source, R.id.circle_top_ll, "field 'circleTopLl'", LinearLayout.class);
        target.polygonTv = Utils.findRequiredViewAsType(source, R.id.polygon_tv, "field 'polygonTv'", TextView.class);
        View view;
        // The undo icon is both a bound field and a click source, so it is looked up once and cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.recall_iv, "field 'recallIv' and method 'handleEvent'");
        target.recallIv = Utils.castView(view, R.id.recall_iv, "field 'recallIv'", ImageView.class);
        recallView = view;
        // Debounced listeners forward to handleEvent with the clicked view, whose id picks the
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_fence_btn, "method 'handleEvent'");
        checkFenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleEvent(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_btn, "method 'handleEvent'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleEvent(clickedView);
            }
        });
    }

    /**
     * Can be called only once; a second call finds target already null and throws.
     */
    @Override
    public void unbind() {
        ElectricFenceGoogleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mSeekBar = null;
        target.radiusTv = null;
        target.circleTopLl = null;
        target.polygonTv = null;
        target.recallIv = null;

        // The view references kept in the constructor exist so their listeners can be detached
        // here.
        recallView.setOnClickListener(null);
        recallView = null;
        checkFenceView.setOnClickListener(null);
        checkFenceView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
