/*
 * Declares one callback that hands a screen a page of SysMsgInfo items together with a refresh
 * flag.
 */
package com.belrara.tuitui.modules.main.view;

import com.belrara.tuitui.base.activity.BaseView;
import com.belrara.tuitui.bean.SysMsgInfo;

import java.util.List;

public interface SystemMsgFragmentView extends BaseView {
    void succGetSysmsgList(boolean is_refresh, List<SysMsgInfo> infos);
}
