package com.baidu.mapapi.map;

/** Stand-in for a labelled point on Baidu's map; the stand-in map has none to tap. */
public class MapPoi {
}
