package com.ww.tracknew.wkactivity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import binding.DrivingBehaviorScoreBinding;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.wkactivity.viewmodel.DrivingBehaviorScoreViewModel;

/** The driving score page: a local web page that draws its charts with script. */
public final class DrivingBehaviorScoreActivity extends ViewModelActivity<DrivingBehaviorScoreBinding, DrivingBehaviorScoreViewModel> {
    @Override
    public DrivingBehaviorScoreViewModel createViewModel() {
        return getModel(DrivingBehaviorScoreViewModel.class);
    }

    /** The page draws with script, which a web view runs only when allowed. */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebview(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
