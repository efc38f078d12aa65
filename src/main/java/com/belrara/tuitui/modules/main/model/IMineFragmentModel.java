/*
 * Requests for the profile screen, each taking an OnMineFragmenFinishedListenter last.
 */
package com.belrara.tuitui.modules.main.model;

import com.belrara.tuitui.modules.main.listener.OnMineFragmenFinishedListenter;

public interface IMineFragmentModel{
    void getUserInfo(String num, OnMineFragmenFinishedListenter onMineFragmenFinishedListenter);

    void getMySelfConfigureList(OnMineFragmenFinishedListenter onMineFragmenFinishedListenter);

    /**
     * Both settings are ints, and succPushStatusUpdate declares no arguments, so the values sent
     * here are the only record of them.
     */
    void pushStatusUpdate(int isOpenNotify, int bonus_packet_push, OnMineFragmenFinishedListenter onMineFragmenFinishedListenter);

    /**
     * Takes no input; the listener's succGetShareInfo declares a URL, logo, title and text.
     */
    void shareApp(OnMineFragmenFinishedListenter onMineFragmenFinishedListenter);

    void getuser_wallet(OnMineFragmenFinishedListenter onMineFragmenFinishedListenter);

    void handleInvitation(String inviteStr, OnMineFragmenFinishedListenter onMineFragmenFinishedListenter);


}
