/*
 * Has a single callback that pairs the SysMsgInfo list with an isload flag, matching the flag that
 * ISystemMsgFragmentModel.getSysMsgList takes.
 */
package com.belrara.tuitui.modules.main.listener;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.SysMsgInfo;

import java.util.List;

public interface OnSystemMsgFragmenFinishedListenter extends BaseListener{

    void succGetSysMsgList(boolean isload, List<SysMsgInfo> sysmsgList);

}
