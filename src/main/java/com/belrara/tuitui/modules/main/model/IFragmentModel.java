/*
 * Requests the main fragments can ask of their model; each takes the listener that hears the
 * outcome later, so none returns a value. In FragmentModel, initState on getSysMsgList and
 * getReplyList asks for the first page instead of continuing from the saved cursor, and position
 * in addAttn and cancelAttn is handed back unchanged with the reply.
 */
package com.belrara.tuitui.modules.main.model;

import com.belrara.tuitui.modules.main.listener.OnFragmenFinishedListenter;

public interface IFragmentModel {
    void getVersion(OnFragmenFinishedListenter onFinishedListenter);

    void report(int aid, int rid, OnFragmenFinishedListenter onFinishedListenter);

    void getUserInfo(String uid, OnFragmenFinishedListenter onFinishedListenter);

    void addAttn(String uid, int position, OnFragmenFinishedListenter onFinishedListenter);

    void cancelAttn(String uid, int position, OnFragmenFinishedListenter onFinishedListenter);

    void getInterestCircleList(OnFragmenFinishedListenter onFinishedListenter);

    void getMessageList(OnFragmenFinishedListenter onFinishedListenter);

    void logout(OnFragmenFinishedListenter onFinishedListenter);

    void shareApp(OnFragmenFinishedListenter onFinishedListenter);

    void getSysMsgList(boolean initState, String type, OnFragmenFinishedListenter onFinishedListenter);

    void getReplyList(boolean initState, OnFragmenFinishedListenter onFinishedListenter);

    void getGroupNewMsg(OnFragmenFinishedListenter onFinishedListenter);
}
