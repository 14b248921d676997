package com.cynotor.zhibaiwei.home;

/**
 * 首页所在 Activity 的标记接口
 */
public interface MarkerInterface {
}
