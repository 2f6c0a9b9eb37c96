package view;

import com.ww.appcore.bean.OrgUserHomeStatisticsAll;

/** The home statistics screen: it gets the statistics, or null when they could not be had. */
public interface HomeView extends MvpView {
    void onStatisticsLoaded(OrgUserHomeStatisticsAll data);
}
