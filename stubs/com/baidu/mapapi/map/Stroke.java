package com.baidu.mapapi.map;

/** Stand-in for Baidu's map SDK: a shape's outline (width in pixels, colour). */
public class Stroke {
    public Stroke(int width, int color) {
    }
}
