package com.belrara.tuitui.bean;

/**
 * The advert block of a feed item; the app reads none of its fields.
 */
public class Advert_list {
}
