package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: a point of interest of the base map that was touched. */
public class MapPoi {
}
