package com.belrara.tuitui.bean;

/**
 * A chat-list entry; the app reads none of its fields.
 */
public class CommunicationInfo {
}
