package presenter;

import android.content.Context;

import callback.VehicleDataCallback;

import com.ww.track.model.VehicleListModel;

import java.util.List;
import java.util.Map;

/** Loads the device list of a group (an account), its groups, and the devices a search finds. */
public class VehicleListPresenter extends MvpPresenter<VehicleDataCallback> {
    private final VehicleListModel model;

    public VehicleListPresenter(Context context) {
        model = new VehicleListModel(context);
    }

    public void requestGroupList(String groupId) {
        model.getGroupList(Integer.parseInt(groupId), groups -> {
            if (getView() != null) {
                getView().onGroupList(groups);
            }
        });
    }

    /** With showProgress (not a pull to refresh) a progress dialog shows while it loads. */
    @SuppressWarnings("unchecked")
    public void requestDeviceList(String groupId, boolean showProgress) {
        model.getVehicleListIchapp(Integer.parseInt(groupId), list -> {
            if (getView() != null) {
                getView().onDeviceList((List<Map<String, String>>) list, null);
            }
        }, showProgress);
    }

    @SuppressWarnings("unchecked")
    public void searchDevices(String keyword, String groupId, boolean showProgress) {
        model.getIchacheSearchList(keyword, Integer.parseInt(groupId), showProgress, list -> {
            if (getView() != null) {
                getView().onSearchResult((List<Map<String, String>>) list);
            }
        });
    }
}
