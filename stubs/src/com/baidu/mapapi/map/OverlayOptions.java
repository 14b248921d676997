package com.baidu.mapapi.map;

/** Stand-in for something drawn on Baidu's map. */
public abstract class OverlayOptions {
}
