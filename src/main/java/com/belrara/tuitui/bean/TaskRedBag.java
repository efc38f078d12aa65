package com.belrara.tuitui.bean;

/**
 * The task red bag of a feed; passed on whole.
 */
public class TaskRedBag {
}
