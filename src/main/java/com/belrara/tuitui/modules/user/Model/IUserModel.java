/*
 * Declares the four user-list requests; each returns nothing and reports its outcome through the
 * OnUserFinishedListener it is given.
 */
package com.belrara.tuitui.modules.user.Model;

import com.belrara.tuitui.modules.user.listener.OnUserFinishedListener;

public interface IUserModel{
    void getUserList(String aid, OnUserFinishedListener listener);
    void getUserAttnList(String aid,OnUserFinishedListener listener);
    void getInterestCircleList(OnUserFinishedListener listener);
    void findUserList(boolean initState,String keyWord,OnUserFinishedListener listener);
}
