package com.ww.appcore.bean.homelist;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The account's device card settings: every field a line can show, and the fields each line
 * (mainTitleLine, subTitleLine, travelLine, sensorLine, bottomTitleLine, statusLine) shows.
 */
public class ServerHomeListBean {
    public ArrayList<HomeListSetting> fields;
    public HashMap<String, ArrayList<HomeListSetting>> lines;
}
