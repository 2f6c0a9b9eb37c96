package presenter;

import android.content.Context;

import com.ww.appcore.bean.OrgUserHomeStatisticsAll;
import com.ww.track.model.HomeModel;

import view.HomeView;

/** Loads the home statistics (device counts and the last week's alarms) for its view. */
public class HomePresenter extends MvpPresenter<HomeView> {
    private final HomeModel model;

    public HomePresenter(Context context) {
        model = new HomeModel(context);
    }

    public void loadHomeStatistics() {
        model.getAlarmStatisticsAll(result -> {
            if (getView() != null) {
                getView().onStatisticsLoaded((OrgUserHomeStatisticsAll) result);
            }
        });
    }
}
