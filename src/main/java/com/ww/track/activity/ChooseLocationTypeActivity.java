/*
 * Screen that lists three location modes and returns the one the user picks to the activity that
 * started it. initView sets up the toolbar and reads the current mode from the intent extra
 * "locationCode". It then builds three option maps with the codes 0011, 0111 and 1111. When the
 * language is zh, the labels use the localized satellite-system name; otherwise they use "GPS".
 * bindLocationOption shows each label and marks the option matching the current code with a check
 * drawable. A click on an option finishes the screen with RESULT_OK and that option's label and
 * code.
 */
package com.ww.track.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.CommonUtils;
import com.ww.track.utils.LocaleUtils;

import helper.ToolbarHelper;

import java.util.HashMap;
import java.util.Map;

import statusbar.StatusBarUtils;

public class ChooseLocationTypeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    /**
     * This is null when the caller sent no extra, and then none of the options gets the check
     * mark.
     */
    public String locationCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_location_type;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper helper = new ToolbarHelper(this, mToolbar);
        helper.setBackEnabled(true);
        helper.setTitle(getStringById(R.string.replay_locate_type_title));

        locationCode = getIntent().getStringExtra("locationCode");

        // Only the labels differ between the two branches; both use the same three codes in the
        // same order.
        if ("zh".equals(LocaleUtils.getLanguage())) {
            String navigationSatellite = CommonUtils.getString(getContext(), R.string.navigation_satellite_system);
            Map<String, String> type1 = new HashMap<>();
            type1.put("locationDes", navigationSatellite);
            type1.put("locationCode", "0011");
            Map<String, String> type2 = new HashMap<>();
            type2.put("locationDes", navigationSatellite + "+WIFI");
            type2.put("locationCode", "0111");
            Map<String, String> type3 = new HashMap<>();
            // The third label joins three parts: the satellite name, "+WIFI+" and the localized
            // base-service string.
            type3.put("locationDes", navigationSatellite + "+WIFI+" + CommonUtils.getString(getContext(), R.string.location_base_service));
            type3.put("locationCode", "1111");
            bindLocationOption(R.id.type_1, type1);
            bindLocationOption(R.id.type_2, type2);
            bindLocationOption(R.id.type_3, type3);
        } else {
            Map<String, String> type1 = new HashMap<>();
            type1.put("locationDes", "GPS");
            type1.put("locationCode", "0011");
            Map<String, String> type2 = new HashMap<>();
            type2.put("locationDes", "GPS+WIFI");
            type2.put("locationCode", "0111");
            Map<String, String> type3 = new HashMap<>();
            type3.put("locationDes", "GPS+WIFI+" + CommonUtils.getString(getContext(), R.string.location_base_service));
            type3.put("locationCode", "1111");
            bindLocationOption(R.id.type_1, type1);
            bindLocationOption(R.id.type_2, type2);
            bindLocationOption(R.id.type_3, type3);
        }
    }

    /**
     * Returns the activity itself as the Context used for the string lookups.
     */
    public final Context getContext() {
        return this;
    }

    /**
     * resId must name a TextView in this layout; otherwise findViewById returns null and setText
     * fails.
     */
    public final void bindLocationOption(int resId, Map<String, String> option) {
        TextView tvLocationType = findViewById(resId);
        tvLocationType.setText(option.get("locationDes"));

        Drawable drawable = context.getResources().getDrawable(R.drawable.svg_iter_check_1);
        // setCompoundDrawables draws nothing for a drawable that has no bounds, so the bounds are
        // set to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // For example, locationCode "0111" matches only the second option. A null locationCode
        // matches none, because every option code is non-null.
        if (TextUtils.equals(locationCode, option.get("locationCode"))) {
            tvLocationType.setCompoundDrawables(null, null, drawable, null);
        } else {
            // The drawable is cleared explicitly, so only the matching option shows a mark.
            tvLocationType.setCompoundDrawables(null, null, null, null);
        }

        tvLocationType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("locationDes", option.get("locationDes"));
                intent.putExtra("locationCode", option.get("locationCode"));
                // The caller reads the "locationDes" and "locationCode" extras from this result
                // intent.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
