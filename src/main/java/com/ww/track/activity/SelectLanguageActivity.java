/*
 * Shows the available languages as a list, with a check mark on the current one, and applies the
 * language the user taps. Opened normally, it stores the choice under "language" and recreates
 * itself. Opened with the isSelectIp extra, it stores the choice under both "language" and
 * "language_ip", returns result code 1001 and closes. initView must resolve isSelectIp and the
 * selected language before calling setupRecyclerView, since the adapter reads both. onBackPressed
 * reports an AspectJ join point to AspectManager after its body.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;

import aspect.AspectManager;

import butterknife.BindView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.LanguageBean;
import com.ww.track.App;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;

import common.PreferenceManager;
import statusbar.StatusBarUtils;

import helper.LanguageUtils;
import helper.TaskHelper;
import helper.ToolbarHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import holder.ViewHolder;

public class SelectLanguageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public boolean isSelectIp = false;
    /**
     * Built once when the activity is constructed. The adapter shows this list, and the divider
     * check uses its size.
     */
    public ArrayList<LanguageBean> languages = LanguageUtils.getLanguageList();
    public LanguageBean selectedLanguage = null;

    public final void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BaseRecyclerAdapter<LanguageBean>(this, R.layout.layout_switch_item, languages) {
            @Override
            public void convert(ViewHolder holder, final LanguageBean item, int position) {
                holder.setText(R.id.title_tv, item.getLanguageName());
                // Rows are matched by language key, not by object identity. A null selection
                // leaves every row unchecked.
                if (selectedLanguage != null && item.getLanguageKey().equals(selectedLanguage.getLanguageKey())) {
                    holder.setVisible(R.id.right_icon, true);
                } else {
                    holder.setVisible(R.id.right_icon, false);
                }
                // The divider is hidden only on the last row. The else branch is needed because
                // recycled holders may still carry the hidden state.
                if (position == languages.size() - 1) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After recreate() the new instance rebuilds selectedLanguage from
                        // preferences in initView, so this assignment matters mainly for the
                        // isSelectIp path.
                        selectedLanguage = item;
                        applyLanguage(selectedLanguage.getLanguageKey(), selectedLanguage.getLocale());
                    }
                });
            }

            @Override
            public void onViewHolderCreated(ViewHolder viewHolder, final View v) {
                super.onViewHolderCreated(viewHolder, v);

            }
        });
    }

    private void recreateActivity() {
        recreate();
    }

    public final synchronized void applyLanguage(String key, Locale locale) {
        MainActivity.refreshTime = 0;
        // Only the language and country of the given locale are passed on; any variant is dropped.
        LocaleUtils.setAppLocale(App.getInstance(), locale.getLanguage(), locale.getCountry());

        if (!isSelectIp) {
            PreferenceManager.getInstance().putString("language", key);
            TaskHelper.run(this, () -> recreateActivity());
        } else {
            PreferenceManager.getInstance().putString("language", key);
            PreferenceManager.getInstance().putString("language_ip", key);
            // 1001 is the result code the caller receives for a language picked in this mode.
            setResult(1001);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBackPressedJoinPoint, this, this);
            try {
                // In isSelectIp mode, back just closes without setting a result. Otherwise it
                // leaves for SplashActivity.
                if (isSelectIp) {
                    finish();
                } else {
                    openPageWithFinish(SplashActivity.class, true);
                }
            } finally {
                AspectManager.aspectOf().afterMethodExecution(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.language_choice));
        toolbarHelper.setOnNavigationClickListener(new ToolbarHelper.NavigationClickListener() {
            @Override
            public void onNavigationClick() {
                openPageWithFinish(SplashActivity.class, true);
            }
        });
        // The stored "language" key is the default selection. isSelectIp mode replaces it with the
        // "language_ip" key.
        selectedLanguage = LanguageUtils.findByKey(PreferenceManager.getInstance().getString("language"));
        if (getIntent() != null) {
            isSelectIp = getIntent().getBooleanExtra("isSelectIp", false);
            if (isSelectIp) {
                selectedLanguage = LanguageUtils.findByKey(PreferenceManager.getInstance().getString("language_ip"));
            }
        }

        setupRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_language;
    }

    public static JoinPoint.StaticPart onBackPressedJoinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("SelectLanguageActivity.java", SelectLanguageActivity.class);
        onBackPressedJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onBackPressed", "com.ww.track.activity.SelectLanguageActivity", "", "", "", "void"), 151);
    }

    /**
     * Throws any Throwable unchanged through the erased cast. The return type only allows the
     * throw rethrow(t) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
