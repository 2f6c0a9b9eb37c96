/*
 * Sorts devices into six filter lists and into per-group lists, then builds the flat list a screen
 * shows. setDeviceList and setGroupList supply the input. parseData rebuilds every stored list
 * from the devices and ends by calling applyFilter. applyFilter rebuilds only the shown list, from
 * the stored lists, the current type and search mode. So after setType or setSearchMode,
 * applyFilter must run before the shown list changes, and after new devices, parseData must run.
 */
package manager;

import android.content.Context;

import com.ww.appcore.bean.GroupBean;
import com.ww.appcore.bean.GroupDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shapes the device list: the devices of each filter (1101 all, 1102 online, 1103 offline, 1104
 * offline up to a day, 1105 up to a week, 1106 longer), kept under the filter's code and, per
 * group, under "groupId_code"; the list shown is the chosen filter's groups (headers) and the
 * devices in no group, or in search mode its devices alone.
 */
public class VehicleDataManager {
    private static final long DAY = 24 * 3600 * 1000L;
    private final Map<String, List<GroupDataBean>> lists = new HashMap<>();
    private List<Map<String, String>> devices = new ArrayList<>();
    private List<GroupBean> groups = new ArrayList<>();
    private final List<GroupDataBean> dataList = new ArrayList<>();
    private boolean searchMode;
    private int type = 1101;

    public VehicleDataManager(Context context) {
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDeviceList(List<Map<String, String>> devices) {
        this.devices = devices;
    }

    public void setGroupList(List<GroupBean> groups) {
        this.groups = groups;
    }

    /**
     * Compares group ids in order, so the same groups in a new order count as changed.
     */
    public boolean isGroupChanged(List<GroupBean> list) {
        List<String> ids = new ArrayList<>();
        for (GroupBean group : list) {
            ids.add(group.getGroupId());
        }
        List<String> now = new ArrayList<>();
        for (GroupBean group : groups) {
            now.add(group.getGroupId());
        }
        return !ids.equals(now);
    }

    public void parseData() {
        lists.clear();
        for (int i = 0; i < 6; i++) {
            lists.put(String.valueOf(1101 + i), new ArrayList<>());
        }
        long now = System.currentTimeMillis();
        for (Map<String, String> device : devices) {
            // Only a status of "10" counts as offline; any other status, or none, counts as
            // online.
            boolean offline = "10".equals(device.get("status"));
            // A missing statusTime reads as 0, so away spans the whole time since the epoch and
            // the device lands in the longer-than-a-week list; a non-numeric statusTime throws
            // NumberFormatException.
            long away = now - Long.parseLong(device.getOrDefault("statusTime", "0"));
            // Entry i says whether the device joins list 1101 + i. Example: offline for two days
            // gives true, false, true, false, true, false, so the device goes into 1101, 1103 and
            // 1105; an online device goes into 1101 and 1102 only.
            boolean[] takes = {true, !offline, offline, offline && away <= DAY, offline && away <= 7 * DAY, offline && away > 7 * DAY};
            for (int i = 0; i < takes.length; i++) {
                if (takes[i]) {
                    // One row object is shared by the filter list and its "groupId_code" list; a
                    // device without groupId goes under "null_code".
                    GroupDataBean row = new GroupDataBean(GroupDataBean.Companion.getTYPE_DEVICE(), null, device);
                    lists.get(String.valueOf(1101 + i)).add(row);
                    lists.computeIfAbsent(device.get("groupId") + "_" + (1101 + i), k -> new ArrayList<>()).add(row);
                }
            }
        }
        applyFilter();
    }

    public void applyFilter() {
        dataList.clear();
        List<String> grouped = new ArrayList<>();
        // Search mode adds no header rows; every rebuild collapses each header.
        for (GroupBean group : searchMode ? new ArrayList<GroupBean>() : groups) {
            group.setExpand(false);
            dataList.add(new GroupDataBean(GroupDataBean.Companion.getTYPE_GROUP(), group, null));
            grouped.add(group.getGroupId());
        }
        // Before parseData no list exists, so no rows are added; rows whose groupId matches a
        // header are left out.
        for (GroupDataBean row : lists.getOrDefault(String.valueOf(type), new ArrayList<>())) {
            if (!grouped.contains(row.getMap().get("groupId"))) {
                dataList.add(row);
            }
        }
    }

    /**
     * Returns the same list object each time, which applyFilter clears and refills.
     */
    public List<GroupDataBean> getDataList() {
        return dataList;
    }

    /**
     * Returns null for a key that has no list, such as a group with no device in that filter.
     */
    public List<GroupDataBean> getListByKey(String key) {
        return lists.get(key);
    }
}
