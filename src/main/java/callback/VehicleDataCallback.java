package callback;

import com.ww.appcore.bean.DevListCount;
import com.ww.appcore.bean.GroupBean;

import java.util.List;
import java.util.Map;

import view.MvpView;

/** What the device list's presenter reports: counts, the devices (all, or a search's) and the groups. */
public interface VehicleDataCallback extends MvpView {
    void onDeviceCount(DevListCount devListCount);

    void onSearchResult(List<Map<String, String>> devList);

    void onDeviceList(List<Map<String, String>> devList, String msg);

    void onGroupList(List<GroupBean> groupList);
}
