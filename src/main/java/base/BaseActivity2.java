package base;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModel;

import app.dialog.LoadingDialog;

/**
 * Base of a screen's view model: names the screen's layout, gets the screen once its views exist
 * (attachView, then onViewCreated) and follows its lifecycle.
 */
public abstract class BaseActivity2<H extends ViewBindingHolder<?>> extends ViewModel {
    private H viewHolder;
    private boolean active;
    private LoadingDialog loading;

    public abstract int getLayoutId();

    /** Inflates the screen's layout through its binding and hands the root to onViewCreated. */
    public void attachView(H holder) {
        viewHolder = holder;
        onViewCreated(holder.binding().getRoot());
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

    /** Shows the loading spinner over the screen until hideLoading. */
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

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
