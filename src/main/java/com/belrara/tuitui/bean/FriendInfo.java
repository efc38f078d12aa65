package com.belrara.tuitui.bean;

/**
 * 朋友相关信息
 */

public class FriendInfo {
}
