/*
 * Declares one request, for the system message list by type_id; its listener type has the single
 * callback succGetSysMsgList.
 */
package com.belrara.tuitui.modules.main.model;

import com.belrara.tuitui.modules.main.listener.OnSystemMsgFragmenFinishedListenter;

public interface ISystemMsgFragmentModel{

    void getSysMsgList(boolean isload, String type_id, OnSystemMsgFragmenFinishedListenter onSystemMsgFragmenFinishedListenter);

}
