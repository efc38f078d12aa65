package com.belrara.tuitui.bean;

/**
 * A recommended-users block; the app reads none of its fields.
 */
public class RedUserList {
}
