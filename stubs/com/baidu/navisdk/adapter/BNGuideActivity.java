package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for Baidu's navigation SDK: its turn-by-turn guidance screen. It draws no map, only the planned route's end. */
public class BNGuideActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getDoubleExtra("defaultLat", 0) + ", " + getIntent().getDoubleExtra("defaultLng", 0));
        setContentView(text);
    }
}
