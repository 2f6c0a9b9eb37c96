package base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ViewModel;

import app.dialog.LoadingDialog;

import com.blankj.utilcode.util.ClipboardUtils;
import com.ww.baselibrary.widget.MineToolBar;
import com.ww.baselibrary.widget.toolbar.ToolBarConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.tracknew.baseviewmodel.resouce.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtils;

/**
 * Base of a screen's view model: names the screen's layout, gets the screen once its views exist
 * (attachView, then onViewCreated) and follows its lifecycle.
 */
public abstract class BaseActivity2<H extends ViewBindingHolder<?>> extends ViewModel {
    private H viewHolder;
    private boolean active;
    private LoadingDialog loading;
    private final RefreshLayoutHelper pages = new RefreshLayoutHelper();

    public abstract int getLayoutId();

    /**
     * Inflates the screen's layout through its binding and hands the root to onViewCreated once the
     * screen is made (it has passed its arguments on), before it starts.
     */
    public void attachView(H holder) {
        viewHolder = holder;
        loading = null;
        View root = holder.binding().getRoot();
        holder.activity().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_CREATE) {
                onViewCreated(root);
            }
        });
    }

    public void onViewCreated(View view) {
    }

    public H getViewHolder() {
        return viewHolder;
    }

    public Context getContext() {
        return viewHolder.context();
    }

    /** Told whether the screen is in the foreground. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public AppCompatActivity getActivity() {
        return viewHolder.activity();
    }

    /** Opens a screen with these extras, closing this one when finish is set. */
    public void openActivity(Class<?> page, boolean finish, Bundle extras) {
        Intent intent = new Intent(getContext(), page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        getContext().startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }

    public void openActivity(Class<?> page, boolean finish) {
        openActivity(page, finish, null);
    }

    /** Styles the screen's title bar as the config says; its back icon closes the screen. */
    public MineToolBar setTitleBarStyle(ToolBarConfig config, MineToolBar toolbar) {
        if (config.finishVisible) {
            toolbar.setNavigationIcon(config.finishIcon);
            toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        }
        toolbar.setFitsSystemWindows(config.fitsSystemWindows);
        if (config.statusBarColorChange) {
            StatusBarUtils.setStatusBarColor(getActivity(), getContext().getResources().getColor(config.statusBarColor));
            StatusBarUtils.setStatusBarDarkTheme(getActivity(), !config.statusBarWordColorChange);
        }
        return toolbar;
    }

    public void showLoading() {
        if (loading == null) {
            loading = new LoadingDialog(getContext());
        }
        loading.showDefaultLoading();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismissDialog();
        }
    }

    public void copyText(String text) {
        ClipboardUtils.copyText(text);
    }

    // Paging of the screen's list: page 1 replaces the rows, later pages add to them.
    public void nextPage() {
        pages.setAddPageNo();
    }

    public void setPage(int page) {
        pages.setPageNo(page);
    }

    public int getCurrentPage() {
        return pages.getPageNo();
    }

    public int getPageSize() {
        return pages.getPageSize();
    }

    public <T> void setPageData(List<T> data, ArrayList<T> rows) {
        pages.adapterProcessData(data, rows);
    }

    public void finishRefresh(List<?> data, SmartRefreshLayout refreshLayout) {
        pages.finishRefresh(data, refreshLayout);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDestroyView() {
    }
}
