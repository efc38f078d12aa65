/*
 * Wraps the app's backend HTTP endpoints for replies, groups, chat rooms, red packets, invitations
 * and follow status behind the IMessageFragmentModel interface. Methods read a service base URL
 * from SpUtils under keys such as msg_url, group_url, user_url, article_url, attn_url and
 * task_url, then build a query string, a parameter map or a JSON body and hand it to
 * CheckToken.checkHttp with a JsonCallback and a NoNetListener. Results arrive asynchronously:
 * most response handlers branch on error_code, turn data.list into bean lists with the application
 * Gson instance, and report through a single listener call, while transport failures go to
 * errorDealWith and a missing network goes to noNetDealWith. State carried between calls lives in
 * SpUtils: paging cursors for replies, the add-user list, chat rooms and chat room friends, plus
 * the LoginState flag that several methods check before sending anything.
 */
package com.belrara.tuitui.modules.main.model.IModel;

import android.net.Uri;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.AddUserConfig;
import com.belrara.tuitui.bean.ChatInfo;
import com.belrara.tuitui.bean.ChatUserInfo;
import com.belrara.tuitui.bean.CommunicationInfo;
import com.belrara.tuitui.bean.FriendMsgInfo;
import com.belrara.tuitui.bean.GroupInfo;
import com.belrara.tuitui.bean.GroupUserInfo;
import com.belrara.tuitui.bean.QyFindPeople;
import com.belrara.tuitui.bean.RedPacketRecordInfo;
import com.belrara.tuitui.bean.ReplyMessageInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.listener.OnMessageFragmenFinishedListenter;
import com.belrara.tuitui.modules.main.model.IMessageFragmentModel;
import com.google.gson.Gson;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class has one field, the CheckToken reference. Every cursor or flag it reads between calls
 * comes from SpUtils, so the results depend on those stored keys and not on which instance of this
 * model is used.
 */
public class MessageFragmentModel implements IMessageFragmentModel{

    /**
     * Set once, when the model is constructed. Several methods declare a local variable of the
     * same name from the same getter, and inside those methods the local shadows this field.
     */
    CheckToken checkToken=CheckToken.getCheckToken();
    /**
     * Loads the reply-message list from the message service and reports the unread total together
     * with the parsed list. As a side effect it advances the stored "replyList_last_time" cursor
     * when the server returns a positive value.
     */
    @Override
    public void getReplyList(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String base_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "");
        // A GET request with no parameter map and no body. Everything the server needs is either
        // implied by the request itself or added by checkHttp.
        checkToken.checkHttp(QunApplication.getInstance(),base_url+"msg/replyList",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getReplyList:"+e.toString()+",id:"+id);
                // Only the exception reaches the listener. The request id passed to the callback
                // is used in the log line only.
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getReplyList:"+response.toString());
                // optInt returns 0 when the key is missing, so a response with no error_code at
                // all takes the success branch.
                int error_code = response.optInt("error_code");
                if(error_code==0) {
                    JSONObject data = response.optJSONObject("data");
                    // optLong yields 0 when last_time is absent or not numeric. That 0 fails the
                    // check below, so the previously stored cursor is kept.
                    long last_time = data.optLong("last_time");
                    int total_unread_num=data.optInt("total_unread_num");
                    // The cursor is written only for a positive value. For example, a response
                    // with last_time 1500 stores 1500, while a later response with last_time 0
                    // leaves 1500 in place.
                    if(last_time>0){
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("replyList_last_time",last_time);
                    }
                    JSONArray jsonArray = data.optJSONArray("list");
                    List<ReplyMessageInfo> list=new ArrayList<>();
                    // Each element is cast to JSONObject, turned back into text and parsed by Gson
                    // into a ReplyMessageInfo. A JSONException from get(i) is caught per element,
                    // so it skips only that index and the loop continues.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            // The Gson instance comes from the application class, so every list in
                            // this model is parsed with the same Gson configuration.
                            Gson gson = QunApplication.getGson();
                            ReplyMessageInfo replyMessageInfo = gson.fromJson(jsonObject.toString(), ReplyMessageInfo.class);
                            LogUtil.e("replyMessageInfo:"+jsonObject.toString());
                            list.add(replyMessageInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // total_unread_num falls back to 0 when absent. The list may be empty, and the
                    // listener receives it in server order.
                    onFragmenFinishedListenter.succGetReplyList(total_unread_num,list);
                }else{
                    String error_msg=response.optString("error_msg");
                    // optString gives an empty string when error_msg is missing, so the listener
                    // always receives a non-null message here.
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                // Every method in this model wires its NoNetListener straight to noNetDealWith on
                // the same listener that gets its other results.
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Fetches a summary for the message screen: follower and following values, the latest like and
     * comment, their is-new flags, a recommendation URL and a recommended-people list. All of it
     * is delivered through one succGetGroupNewMsg call.
     */
    @Override
    public void getGroupNewMsg(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String base_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),base_url+"msg/getGroupNewMsg",null,null,null,"get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getGroupNewMsg:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getGroupNewMsg:"+object.toString());
                int error_code = object.optInt("error_code");
                if(error_code==0){
                    // The fields below are read with optString and optInt. Missing text fields
                    // become empty strings, and the two flags become 0 when absent.
                    JSONObject data=object.optJSONObject("data");
                    String fans=data.optString("fans");
                    String attn=data.optString("attn");
                    String last_zan=data.optString("last_zan");
                    String last_comment=data.optString("last_comment");
                    int zan_is_new=data.optInt("zan_is_new");
                    int comment_is_new=data.optInt("comment_is_new");
                    String rec_url=data.optString("rec_url");
                    JSONArray jsonArray=data.optJSONArray("recommendList");
                    List<QyFindPeople.PeopleInfo> list=new ArrayList<>();
                    // The null and length guard means a missing or empty recommendList still
                    // reaches the listener, as an empty list.
                    if(jsonArray!=null && jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                Gson gson = QunApplication.getGson();
                                QyFindPeople.PeopleInfo peopleInfo = gson.fromJson(jsonObject.toString(), QyFindPeople.PeopleInfo.class);
                                LogUtil.e("peopleInfo:"+jsonObject.toString());
                                list.add(peopleInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The listener receives attn before fans, which is the reverse of the order in
                    // which they were read above.
                    onFragmenFinishedListenter.succGetGroupNewMsg(attn,fans,last_zan,last_comment,zan_is_new,comment_is_new,list,rec_url);
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Deletes one reply message by its numeric id. On success it reports only that the deletion
     * happened, with no payload.
     */
    @Override
    public void removeMsg(long id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String base_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("msg_url", "");
        Map<String, String> params = new HashMap<>();
        // The long id is turned into its decimal text by string concatenation, because the
        // parameter map holds only strings.
        params.put("id",""+id);
        // Unlike the fetch methods, this is a POST, and the id travels in the parameter map rather
        // than in the URL.
        checkToken.checkHttp(QunApplication.getInstance(),base_url+"msg/delReplyMsg",null,params,null,"post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("removeMsg:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("removeMsg:"+object.toString());
                int error_code = object.optInt("error_code");
                if (error_code == 0) {
                    // Carries no data. The caller must remember which message it asked to remove.
                    onFragmenFinishedListenter.succRemoveMsg();
                }else{
                    String error_msg = object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Asks the article service for share channels of a given type, optionally scoped to a chat
     * room. The whole response object goes back to the listener.
     */
    @Override
    public void getShareChannel(int type, String chat_room_id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        // This local shadows the field of the same name and is read from the same getter.
        CheckToken checkToken=CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        params.put("type",""+type);
        // chat_room_id is added only when StringUtils.isNullOrEmpty reports false. Otherwise the
        // request carries type alone.
        if(!StringUtils.isNullOrEmpty(chat_room_id)){
            params.put("chat_room_id",chat_room_id);
        }
        String article_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url","");
        checkToken.checkHttp(QunApplication.getInstance(),article_url+"article/getShareChannel",null,params,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getShareChannel:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getShareChannel:"+object.toString());
                int error_code = object.optInt("error_code");
                if (error_code == 0) {
                    // The raw response is passed through unparsed, so the listener must read data
                    // itself.
                    onFragmenFinishedListenter.succGetShareChannel(object);
                }else{
                    String error_msg = object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Submits an invitation code to the user service as p_code.
     */
    @Override
    public void handleInvitation(String inviteCode, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String base_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "");
        Map<String, String> params = new HashMap<>();
        params.put("p_code",inviteCode);
        checkToken.checkHttp(QunApplication.getInstance(),base_url+"user/inviteUrl",null,params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("handleInvitation:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("handleInvitation:"+object.toString());
                // No error_code branch: whatever JSON arrives goes to succHandleInvitation. The
                // listener therefore sees server-side failures through this success callback and
                // has to check error_code itself.
                onFragmenFinishedListenter.succHandleInvitation(object);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Loads the add-user configuration entries from the service stored under "my_url" and reports
     * them as AddUserConfig beans.
     */
    @Override
    public void getAddUserConfig(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String base_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("my_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),base_url+"myself/getAddUserConfig",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getAddUserConfig:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getAddUserConfig:"+object.toString());
                int error_code = object.optInt("error_code");
                if (error_code == 0) {
                    // The list is taken from data.list in one chained expression.
                    JSONArray jsonArray = object.optJSONObject("data").optJSONArray("list");
                    List<AddUserConfig> list=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Gson gson = QunApplication.getGson();
                            AddUserConfig addUserConfig = gson.fromJson(jsonObject.toString(), AddUserConfig.class);
                            LogUtil.e("addUserConfig:"+jsonObject.toString());
                            list.add(addUserConfig);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Passes the list in the order the server returned it.
                    onFragmenFinishedListenter.succGetAddUserConfigs(list);
                }else{
                    String error_msg = object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Loads a group's name, member list, is_group flag and total count by group id.
     */
    @Override
    public void getGroupInfo(String group_id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String base_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        // group_id is appended to the query string exactly as given, without passing through
        // Uri.encode as findUserList does for its key word.
        checkToken.checkHttp(QunApplication.getInstance(),base_url+"group/groupInfo?group_id="+group_id,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getGroupInfo:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getGroupInfo:"+object.toString());
                int error_code = object.optInt("error_code");
                if(error_code==0){
                    JSONObject data=object.optJSONObject("data");
                    // total and is_group default to -1 instead of 0 when missing. That lets the
                    // listener tell an absent value from a real 0.
                    int total= data.optInt("total",-1);
                    int is_group = data.optInt("is_group",-1);
                    String group_name=data.optString("name");
                    JSONArray jsonArray=data.optJSONArray("list");
                    List<GroupUserInfo> list=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Gson gson = QunApplication.getGson();
                            GroupUserInfo groupUserInfo = gson.fromJson(jsonObject.toString(), GroupUserInfo.class);
                            LogUtil.e("groupUserInfo:"+jsonObject.toString());
                            list.add(groupUserInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // group_id here is the request argument captured by the anonymous callback,
                    // not a value read from the response.
                    onFragmenFinishedListenter.succGetGroupInfo(group_name,list,group_id,is_group,total);
                }else{
                    String error_msg = object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Fetches another user's profile. The uid is sent as show_uid in the parameter map of a GET.
     */
    @Override
    public void getUserInfo(String uid, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String user_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "");
        Map<String, String> params = new HashMap<>();
        params.put("show_uid",uid);
        checkToken.checkHttp(QunApplication.getInstance(),user_url+"user/getInfo",null,params,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserInfo:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getUserInfo:"+object.toString());
                // As with handleInvitation, the raw response goes to the success callback with no
                // error_code check.
                onFragmenFinishedListenter.succGetUserInfo(object);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Pages through a group's user list, using a page number stored in SpUtils under
     * "add_user_list_last_page". reflash is only forwarded to the listener.
     */
    @Override
    public void getUserList(boolean reflash, String group_id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");

        // The page comes from "add_user_list_last_page", defaulting to 1, and the page size from
        // Constants.getCount(0). This method never resets the page, so a caller that wants the
        // first page again has to reset that key before calling.
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/getUserList?group_id="+group_id+"&count="+ Constants.getCount(0)+"&page="+SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("add_user_list_last_page",1),null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserList:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getUserList:"+response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // The page key is read again when the response arrives, not taken from the
                    // value used in the URL. For example, a request sent for page 3 stores 4 on
                    // success. A failed or error-coded response leaves the page unchanged.
                    int last_page=SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("add_user_list_last_page",1);
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyInt("add_user_list_last_page",last_page+1);
                    JSONArray jsonArray = data.optJSONArray("list");
                    List<GroupUserInfo> list=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Gson gson = QunApplication.getGson();
                            GroupUserInfo groupUserInfo = gson.fromJson(jsonObject.toString(), GroupUserInfo.class);
                            LogUtil.e("groupUserInfo:"+jsonObject.toString());
                            list.add(groupUserInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // reflash goes back unchanged, so the listener can decide whether to replace
                    // or append the list.
                    onFragmenFinishedListenter.succGetUserList(list,reflash);
                }else{
                    String error_msg = response.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Loads a group's member list together with its name, QR code field, is_dis flag and
     * response_count.
     */
    @Override
    public void getgroupUserList(String group_id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/groupUserList?group_id="+group_id,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getgroupUserList:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getgroupUserList:"+object.toString());
                int error_code = object.optInt("error_code");
                if(error_code ==0){
                    JSONObject data=object.optJSONObject("data");
                    String name=data.optString("name");
                    // The key is "QRcode" with that exact casing. A different casing from the
                    // server would read as an empty string.
                    String qrcode=data.optString("QRcode");
                    int is_dis=data.optInt("is_dis");
                    int response_count=data.optInt("response_count");
                    JSONArray jsonArray=data.optJSONArray("list");
                    List<GroupUserInfo> list=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Gson gson = QunApplication.getGson();
                            GroupUserInfo groupUserInfo = gson.fromJson(jsonObject.toString(), GroupUserInfo.class);
                            // Every member parsed here gets type 0 before it joins the list.
                            // findUserList does the same, while getGroupInfo and getUserList keep
                            // the type that Gson parsed.
                            groupUserInfo.setType(0);
                            LogUtil.e("groupUserInfo:"+jsonObject.toString());
                            list.add(groupUserInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The full response object travels with the parsed fields, so the listener can
                    // read keys this method does not extract.
                    onFragmenFinishedListenter.succGetGroupUserList(name,qrcode,is_dis,response_count,list,object);
                }else{
                    String error_msg = object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Invites several users to a group. Their uids are sent as a JSON array inside a JSON body.
     */
    @Override
    public void inviteGroupUser(String group_id, JSONArray uidsArray, final OnMessageFragmenFinishedListenter listenter) {
        // If a put fails, the JSONException is printed and the request still goes out with
        // whatever fields were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group_id", group_id);
            jsonObject.put("uids", uidsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        // Here the body goes in the JSON argument and the parameter map is null, the reverse of
        // the map-based POSTs in this model.
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/inviteGroupUser",null,null,jsonObject,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The log tag is "addUserArticle" rather than this method's name, so search for
                // that tag when tracing this call.
                LogUtil.e("addUserArticle:"+e.toString()+",id:"+id);
                listenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("addUserArticle:"+response.toString());
                // error_msg is read before branching. On success it is passed on as the message to
                // show.
                String error_msg=response.optString("error_msg");
                int error_code = response.optInt("error_code");
                if(error_code==0){
                    listenter.succInviteGroupUser(error_msg);
                }else{
                    listenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listenter.noNetDealWith();
            }
        });
    }

    /**
     * Searches users by key word. type chooses the endpoint: 1 uses user/findUserList on the user
     * service, and 2 uses group/searchGroupUser on the group service.
     */
    @Override
    public void findUserList(String key_word,String group_id, int type,final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String url="";
        // Only type values 1 and 2 assign a URL. For any other type the request still goes out,
        // using the value url was initialized with.
        if(type==1){
            String user_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "");
            // The key word is passed through Uri.encode so spaces and non-ASCII text survive in
            // the query, but group_id is appended as given.
            url=user_url+"user/findUserList?key_word="+Uri.encode(key_word)+"&group_id="+group_id;
        }else if(type==2){
            String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
            url=group_url+"group/searchGroupUser?key_word="+Uri.encode(key_word)+"&group_id="+group_id;
        }

        checkToken.checkHttp(QunApplication.getInstance(),url,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("findUserList:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("findUserList:"+response.toString());
                int error_code = response.optInt("error_code");
                if(error_code==0){
                    JSONObject data = response.optJSONObject("data");
                    // If data is missing, no listener method is called for this response at all.
                    if(data!=null){
                        JSONArray jsonArray=data.optJSONArray("list");
                        List<GroupUserInfo> list=new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                Gson gson = QunApplication.getGson();
                                GroupUserInfo groupUserInfo = gson.fromJson(jsonObject.toString(), GroupUserInfo.class);
                                // As in getgroupUserList, search results are marked type 0 before
                                // they are reported.
                                groupUserInfo.setType(0);
                                LogUtil.e("groupUserInfo:"+jsonObject.toString());
                                list.add(groupUserInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        onFragmenFinishedListenter.succFindUserList(list);
                    }
                }else{
                    String error_msg = response.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Renames a group. On success the listener gets the server message and the new name.
     */
    @Override
    public void saveGroupName(String group_id, final String name, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        CheckToken checkToken= CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        // String concatenation turns a null group_id or name into the text "null", so a null
        // argument is still sent as a value.
        params.put("group_id",""+group_id);
        params.put("name",""+name);
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/saveGroupName",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("saveGroupName:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("saveGroupName:"+object.toString());
                int error_code=object.optInt("error_code");
                String msg=object.optString("error_msg");
                if(error_code==0){
                    // name is the caller's value captured by the callback, not a value read from
                    // the response.
                    onFragmenFinishedListenter.succsaveGroupName(msg,name);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Joins a group. group_id, type and pid are sent to the server, while pname is only handed
     * back to the listener on success.
     */
    @Override
    public void addGroup(final String group_id, int type, final String pname, String pid, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        CheckToken checkToken=CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        params.put("group_id",""+group_id);
        params.put("type",""+type);
        // pid also goes through concatenation, so a null pid is sent as "null".
        params.put("pid",""+pid);
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/addGroup",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addGroup:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("addGroup:"+object.toString());
                int error_code=object.optInt("error_code");
                String msg=object.optString("error_msg");
                if(error_code==0){
                    // Success is reported only when data is present. A zero error_code with no
                    // data produces no callback.
                    JSONObject data = object.optJSONObject("data");
                    if(data!=null){
                        String data_msg = data.optString("msg");
                        // Two messages reach the listener: the top-level error_msg and data.msg.
                        onFragmenFinishedListenter.succAddGroup(msg,group_id,pname,data_msg);
                    }
                }else if(error_code==-6){
                    onFragmenFinishedListenter.groupfull(msg);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Joins a chat room. name is sent as the "type" parameter. Several result codes get their own
     * listener paths.
     */
    @Override
    public void joinChatRoom(String crid, String pid, String name, final ChatInfo chatInfo, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        CheckToken checkToken=CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        params.put("crid",""+crid);
        params.put("pid",""+pid);
        // The value of the name argument is stored under the key "type", not "name".
        params.put("type",""+name);
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/addChatRoom",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("joinChatRoom:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("joinChatRoom:"+object.toString());
                int error_code=object.optInt("error_code");
                String msg=object.optString("error_msg");
                if(error_code==0){
                    JSONObject data = object.optJSONObject("data");
                    // The requested crid is the fallback. When data exists it is replaced by
                    // data.crid, and optString makes that an empty string if data has no crid key.
                    // For example, a request with crid 12 and data {} reports an empty group id.
                    String group_id=crid;
                    if(data!=null) {
                        group_id = data.optString("crid");
                    }
                    onFragmenFinishedListenter.succAddChatRoom(msg,group_id,pid,chatInfo);
                }else if(error_code==-2){
                    // -2 sends the requested crid, not any server value, back through hasingroup.
                    onFragmenFinishedListenter.hasingroup(crid,chatInfo);
                }else if(error_code==-7 || error_code==-3 || error_code==-4 || error_code==-5){
                    onFragmenFinishedListenter.groupfull(msg);
                } else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Removes ids from a group. The ids are sent as a JSON array under quit_id inside a JSON body,
     * and the caller's ChatInfo is handed back on success.
     */
    @Override
    public void quitGroup(String group_id, JSONArray quitidArray, final ChatInfo info, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        CheckToken checkToken=CheckToken.getCheckToken();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group_id", group_id);
            // quitidArray is put into the body as given. A put failure is printed, and the request
            // still goes out with whatever fields were added.
            jsonObject.put("quit_id", quitidArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/quitGroup",null,null,jsonObject,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("quitGroup:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("quitGroup:"+object.toString());
                int error_code=object.optInt("error_code");
                String msg=object.optString("error_msg");
                if(error_code==0){
                    // info is the caller's ChatInfo, returned so the listener knows which
                    // conversation the result is about.
                    onFragmenFinishedListenter.succQuitGroup(msg,info);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Leaves or deletes a chat room entry through group/chatRoomDel, using crid and pid as form
     * parameters.
     */
    @Override
    public void quitChatRoom(String crid, String pid, final ChatInfo chatInfo, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        CheckToken checkToken=CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        params.put("crid",""+crid);
        params.put("pid",""+pid);
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/chatRoomDel",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("quitChatRoom:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("quitChatRoom:"+object.toString());
                int error_code=object.optInt("error_code");
                String msg=object.optString("error_msg");
                if(error_code==0){
                    // Success reuses succQuitGroup. The listener cannot tell this result from
                    // quitGroup's by the callback alone, only by the ChatInfo it gets back.
                    onFragmenFinishedListenter.succQuitGroup(msg,chatInfo);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Loads the group news list as FriendMsgInfo beans.
     */
    @Override
    public void groupNewsList(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/groupNewsList",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("groupNewsList:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("groupNewsList:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    // The list is read from data.list in one chained call, as in getAddUserConfig.
                    JSONArray jsonArray = object.optJSONObject("data").optJSONArray("list");
                    List<FriendMsgInfo> list=new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                            Gson gson = QunApplication.getGson();
                            FriendMsgInfo friendMsgInfo = gson.fromJson(jsonObject.toString(), FriendMsgInfo.class);
                            list.add(friendMsgInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list keeps the server's order. Elements that fail get(i) are skipped.
                    onFragmenFinishedListenter.succGetgroupNewsList(list);
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Queries a timed red-packet state from the group service and hands the whole response to the
     * listener.
     */
    @Override
    public void timeTrameRedpacket(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/timeTrameRedpacket",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("timeTrameRedpacket:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("timeTrameRedpacket:"+response.toString());
                int error_code=response.optInt("error_code");
                // Both 0 and -1 go to the success callback with the full response. The listener
                // must read error_code again to tell them apart, and only other codes reach
                // errorDealCode.
                if(error_code==0 || error_code==-1){
                    onFragmenFinishedListenter.succGettimeTrameRedpacket(response);
                }else{
                    String error_msg=response.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Opens a system red packet by its numeric id through a POST.
     */
    @Override
    public void openSysRedpacket(int red_id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        Map<String, String> params = new HashMap<>();
        // red_id is an int here, while getRedpacketList takes it as a String. Both end up as text
        // in the request.
        params.put("red_id",""+red_id);
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/openSysRedpacket",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("openSysRedpacket:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("openSysRedpacket:"+object.toString());
                int error_code=object.optInt("error_code");
                String error_msg=object.optString("error_msg");
                if(error_code==0){
                    // error_msg doubles as the success message, and the full object is passed
                    // along for the listener to read data from.
                    onFragmenFinishedListenter.succopenSysRedpacket(error_msg,object);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Sends a red packet in a group. Only the group id is posted.
     */
    @Override
    public void sendRedpacket(String group_id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        Map<String, String> params = new HashMap<>();
        params.put("group_id",""+group_id);
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/sendRedpacket",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("sendRedpacket:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("sendRedpacket:"+object.toString());
                int error_code=object.optInt("error_code");
                String error_msg=object.optString("error_msg");
                if(error_code==0){
                    // Success hands back error_msg as the message together with the raw response.
                    onFragmenFinishedListenter.succsendRedpacket(error_msg,object);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Loads the claim records for one red packet, along with its coin amount and status.
     */
    @Override
    public void getRedpacketList(String red_id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/redpacketList?red_id="+red_id,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getRedpacketList:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getRedpacketList:"+object.toString());
                int error_code=object.optInt("error_code");
                String error_msg=object.optString("error_msg");
                if(error_code==0){
                    JSONObject data=object.optJSONObject("data");
                    if(data!=null){
                        int coin=data.optInt("coin");
                        // status defaults to -1 when absent and coin defaults to 0, so a missing
                        // status can be told apart from a real 0.
                        int status=data.optInt("status",-1);
                        JSONArray jsonArray=data.optJSONArray("list");
                        List<RedPacketRecordInfo> list=new ArrayList<>();
                        // Each record is parsed into a RedPacketRecordInfo bean. An element that
                        // fails get(i) is skipped.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                Gson gson = QunApplication.getGson();
                                RedPacketRecordInfo redPacketRecordInfo = gson.fromJson(jsonObject.toString(), RedPacketRecordInfo.class);
                                list.add(redPacketRecordInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The listener receives status before coin, the reverse of the order in
                        // which they were read.
                        onFragmenFinishedListenter.succGetredpacketList(status,coin,list);
                    }
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Creates a group with an empty POST: there is no parameter map and no body, and the raw
     * response is reported on success.
     */
    @Override
    public void createGroup(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/createGroup",null,null,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Transport errors are logged and reported to the listener, and the no-network
                // handler below reports a missing network, so a failed createGroup calls back.
                LogUtil.e("createGroup:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("createGroup:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    // The whole response goes back, so the listener reads the new group's data
                    // itself.
                    onFragmenFinishedListenter.succCreateGroup(object);
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Fetches an invite word code for a group and reports it only when it is non-empty.
     */
    @Override
    public void InviteCode(String group_id, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/InviteCode?group_id="+group_id,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Same as createGroup: both a transport error and a missing network reach the
                // listener.
                LogUtil.e("InviteCode:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("InviteCode:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    JSONObject data = object.optJSONObject("data");
                    if(data!=null){
                        // The server key is "word_code", singular, while the local variable is
                        // words_code.
                        String words_code=data.optString("word_code");
                        // An empty or missing code, or a response without data, ends without any
                        // listener call even though error_code was 0.
                        if(!StringUtils.isNullOrEmpty(words_code)){
                            onFragmenFinishedListenter.succInviteCode(words_code);
                        }
                    }
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Loads the user's group list as GroupInfo beans.
     */
    @Override
    public void groupList(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/groupList",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Transport errors and no-network are both reported for groupList, as are success
                // and server error codes.
                LogUtil.e("groupList:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("groupList:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    JSONObject data = object.optJSONObject("data");
                    // Without data, a zero error_code produces no listener call.
                    if(data!=null){
                        JSONArray jsonArray=data.optJSONArray("list");
                        List<GroupInfo> list=new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                Gson gson = QunApplication.getGson();
                                GroupInfo groupInfo = gson.fromJson(jsonObject.toString(), GroupInfo.class);
                                list.add(groupInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The list keeps the server's order, minus any element that failed get(i).
                        onFragmenFinishedListenter.succGetGroupList(list);
                    }
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Fetches red-bag details from the article service. showTip is not sent and is only passed
     * back to the listener.
     */
    @Override
    public void getRedBagDetail(final boolean showTip, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String article_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),article_url+"article/getRedBagDetail",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getRedBagDetail:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getRedBagDetail:"+object.toString());
                int error_code = object.optInt("error_code");
                if (error_code == 0) {
                   // Only a zero error_code reaches this call, so the listener always gets a
                   // successful response here.
                   onFragmenFinishedListenter.succgetRedBagDetail(object,showTip);
                } else {
                    String error_msg = object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code, error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Pages through chat rooms ten at a time by time cursor. init true starts from 0, and init
     * false continues from the cursor stored by the previous response.
     */
    @Override
    public void getChatRoomList(boolean init, final int type, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        // When "LoginState" is false or unset, the method returns without sending a request and
        // without calling the listener.
        if(!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState",false)){
            return;
        }
        // On init the cursor is 0. Otherwise it is the "last_chatroomlist_time" value stored by
        // the last successful response.
        long last_time=0;
        if(!init){
            last_time=SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("last_chatroomlist_time",0);
        }
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        // The page size is fixed at 10 in the URL, and type goes into the query as given.
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/chatRoomList?count=10&last_time="+last_time+"&type="+type,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getChatRoomList:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getChatRoomList:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    JSONObject data=object.optJSONObject("data");
                    // This local belongs to the callback and holds the server's new cursor. It is
                    // separate from the last_time used to build the request URL.
                    long last_time=data.optLong("last_time");
                    // crid defaults to 0 and crpic to an empty string when the server omits them.
                    int crid=data.optInt("crid",0);
                    String crpic=data.optString("crpic","");
                    // Written on every successful response, even when it is 0. A response without
                    // last_time therefore makes the next non-init call start from 0, unlike
                    // getReplyList, which keeps the old cursor.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_chatroomlist_time",last_time);
                    JSONArray jsonArray=data.optJSONArray("list");
                    List<ChatInfo> list=new ArrayList<>();
                    if(jsonArray!=null && jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                Gson gson = QunApplication.getGson();
                                ChatInfo chatInfo = gson.fromJson(jsonObject.toString(), ChatInfo.class);
                                // Gson can return null for an element, so only non-null beans are
                                // added.
                                if(chatInfo!=null){
                                    list.add(chatInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // init goes back unchanged so the listener can decide whether to replace or
                    // append the list.
                    onFragmenFinishedListenter.succgetChatRoomList(init,list,crid,crpic);
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Loads one chat room's details, but only while "LoginState" is true.
     */
    @Override
    public void chatRoomDetail(String crid, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        // A logged-out state returns silently, with no request and no callback.
        if(!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState",false)){
            return;
        }
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/chatRoomDetail?crid="+crid,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("chatRoomDetail:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("chatRoomDetail:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    onFragmenFinishedListenter.succgetchatRoomDetail(object);
                }else{
                    String error_msg=object.optString("error_msg");
                    // Failures here use errorgetDetail rather than errorDealCode, so the listener
                    // can treat a failed detail load differently.
                    onFragmenFinishedListenter.errorgetDetail(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Closes a chat room by crid through a POST with a parameter map.
     */
    @Override
    public void closeChatRoom(String crid, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        CheckToken checkToken=CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        params.put("crid",""+crid);
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/chatRoomClose",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("closeChatRoom:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("closeChatRoom:"+object.toString());
                int error_code=object.optInt("error_code");
                String msg=object.optString("error_msg");
                if(error_code==0){
                    // Only the server message is reported, without the crid.
                    onFragmenFinishedListenter.succCloseChatRoom(msg);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Pages through the friend list of a chat room ten at a time, with its own time cursor
     * "last_chatRoomFriendList_time".
     */
    @Override
    public void getChatRoomFriendList(boolean init, String crid, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        // Like the other login-gated calls, it returns without a callback when "LoginState" is
        // false.
        if(!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState",false)){
            return;
        }
        long last_time=0;
        // One cursor key serves every crid. Only init true restarts from 0 for a given room.
        if(!init){
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("last_chatRoomFriendList_time", 0);
        }
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/chatRoomFriendList?count=10&last_time="+last_time+"&crid="+crid,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getChatRoomFriendList:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getChatRoomFriendList:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    JSONObject data=object.optJSONObject("data");
                    long last_time=data.optLong("last_time");
                    // Stored on every success, including 0 when last_time is absent.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_chatRoomFriendList_time",last_time);
                    JSONArray jsonArray=data.optJSONArray("list");
                    List<ChatUserInfo> list=new ArrayList<>();
                    if(jsonArray!=null && jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                Gson gson = QunApplication.getGson();
                                ChatUserInfo chatUserInfo = gson.fromJson(jsonObject.toString(), ChatUserInfo.class);
                                // Null beans from Gson are skipped.
                                if(chatUserInfo!=null){
                                    list.add(chatUserInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // init is echoed back so the listener knows whether this page starts the list.
                    onFragmenFinishedListenter.succgetChatRoomFriendList(init,list);
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Public entry point: the first request is made with retried false, which allows one retry.
     */
    @Override
    public void getAttnStatus(final String userId, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        getAttnStatus(userId, onFragmenFinishedListenter, false);
    }

    /**
     * Asks the attn service whether the logged-in user, read from the "uid" key, follows userId. A
     * failure whose message parses to 402 is retried once.
     */
    private void getAttnStatus(final String userId, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter, final boolean retried) {
        String base_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "");
        Map<String,String> params = new HashMap<>();
        // base_uid comes from the stored "uid" key and attn_uid from the argument. Both go in the
        // parameter map.
        params.put("base_uid",SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid",""));
        params.put("attn_uid",userId);
        checkToken.checkHttp(QunApplication.getInstance(),base_url+"attn/status",null,params,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getAttnStatus:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
                // retry once the status code in the error message is 402
                try{
                    // Worked traces: a message of "x: 402" gives split[1] " 402", which becomes
                    // "402" after removing spaces and triggers the retry. "x: 404" parses to 404
                    // and does nothing. "x: 500" contains no 4 and goes to the else branch. A
                    // message without a colon throws at split[1], and that exception is caught
                    // below.
                    String[] split = e.getLocalizedMessage().split(":");
                    String code=split[1].replaceAll(" ","");
                    // The contains check only filters for a 4 anywhere in the text. Text such as
                    // "4xx" passes it and then fails in Integer.valueOf, which the catch below
                    // absorbs.
                    if(code.contains("4")){
                        int code_int=Integer.valueOf(code).intValue();
                        if(code_int==402 && !retried){
                            // Re-issues the same request with the same userId and listener.
                            // errorDealWith has already run for this attempt, so the listener sees
                            // one error per failed attempt. Only the first 402 is retried; a 402
                            // to the repeated request ends there.
                            getAttnStatus(userId,onFragmenFinishedListenter,true);
                        }
                    }else{
                        LogUtil.e("失败:"+e.toString());
                    }
                }catch (Exception e1){
                    // Catches an index error, a null message or a number format error from the
                    // parsing above, and only logs it. The listener has already been notified
                    // before this point.
                    LogUtil.e("失败:"+e.toString());
                }

            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getAttnStatus:"+object.toString());
                // No error_code check: the raw response goes straight to succGetAttnStatus.
                onFragmenFinishedListenter.succGetAttnStatus(object);
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Adds or removes a friend from a block list. type 1 posts to group/addFriendBlack and type 2
     * to group/delFriendBlack, and type is also sent as a parameter.
     */
    @Override
    public void blackUser(final int type, String pid, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        String url="";
        // Only types 1 and 2 assign a URL. Any other type posts to the value url was initialized
        // with.
        if(type==1){
            String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
            url=group_url+"group/addFriendBlack";
        }else if(type==2){
            String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
            url=group_url+"group/delFriendBlack";
        }
        CheckToken checkToken= CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        params.put("type",""+type);
        params.put("pid",pid);
        checkToken.checkHttp(QunApplication.getInstance(),url,null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("blackUser:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("blackUser:"+object.toString());
                int error_code=object.optInt("error_code");
                String msg=object.optString("error_msg");
                if(error_code==0){
                    // type is echoed back so the listener knows which of the two operations
                    // succeeded.
                    onFragmenFinishedListenter.succBlackUser(type,msg);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Sets a mute state for pid in chat room crid. type is sent as given and echoed back on
     * success.
     */
    @Override
    public void chatRoomMute(String crid, String pid,final int type, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        CheckToken checkToken= CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        params.put("type",""+type);
        params.put("pid",pid);
        params.put("crid",crid);
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/chatRoomMute",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("chatRoomMute:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("chatRoomMute:"+object.toString());
                int error_code=object.optInt("error_code");
                String msg=object.optString("error_msg");
                if(error_code==0){
                    // succMuteUser receives the same type that was sent, together with the server
                    // message.
                    onFragmenFinishedListenter.succMuteUser(type,msg);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Posts a chat message's content, id and time to the group service so the server records it
     * against the chat room.
     */
    @Override
    public void addChatRoomContent(String crid, String content, String id, String time, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        CheckToken checkToken= CheckToken.getCheckToken();
        Map<String,String> params=new HashMap<>();
        params.put("crid",crid);
        params.put("content",content);
        // The String id and time arguments are sent as msg_id and msg_time.
        params.put("msg_id",id);
        params.put("msg_time",time);
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/addChatRoomContent",null,params,null,"post", new JsonCallback() {
            // Inside this callback, the int id parameter is the request id and shadows the
            // method's String id, which has already gone into params.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addChatRoomContent:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                // The response is only logged. Neither success nor a server error code reaches the
                // listener; only a transport error or a missing network does.
                LogUtil.e("addChatRoomContent:"+object.toString());
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Reads whether the current user is muted, while logged in.
     */
    @Override
    public void muteStatus(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        if(!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState",false)){
            return;
        }
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/muteStatus",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("muteStatus:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("muteStatus:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    JSONObject data=object.optJSONObject("data");
                    if(data!=null){
                        // is_mute falls back to 0 and mute_msg to an empty string when absent.
                        int is_mute=data.optInt("is_mute");
                        String mute_msg=data.optString("mute_msg");
                        // Reported only when data exists. A zero error_code without data produces
                        // no callback.
                        onFragmenFinishedListenter.succmuteStatus(is_mute,mute_msg);
                    }
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Loads chat configuration entries from the task service as CommunicationInfo beans, while
     * logged in.
     */
    @Override
    public void getConfigChat(final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        if(!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState",false)){
            return;
        }
        String task_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("task_url", "");
        checkToken.checkHttp(QunApplication.getInstance(),task_url+"task/getConfigChat",null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getConfigChat:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("getConfigChat:"+object.toString());
                int error_code = object.optInt("error_code");
                if(error_code==0){
                    JSONArray jsonArray=object.optJSONObject("data").optJSONArray("list");
                    List<CommunicationInfo> list=new ArrayList<>();
                    // A missing or empty list still reaches the listener, as an empty list.
                    if(jsonArray!=null && jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                Gson gson = QunApplication.getGson();
                                CommunicationInfo communicationInfo = gson.fromJson(jsonObject.toString(), CommunicationInfo.class);
                                // Null beans from Gson are dropped before the list is reported.
                                if(communicationInfo!=null){
                                    list.add(communicationInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    onFragmenFinishedListenter.succgetConfigChat(list);
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Checks a user's status in a chat room. is_manager and the RongIM UserInfo are not sent; they
     * are handed back with the result.
     */
    @Override
    public void chatRoomUserStatus(final String crid, String pid, final boolean is_manager, final UserInfo userInfo, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        if(!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState",false)){
            return;
        }
        String group_url = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "");
        // crid and pid are appended to the query as given, without encoding.
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/chatRoomUserStatus?crid="+crid+"&pid="+pid,null,null,null,"get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("chatRoomUserStatus:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("chatRoomUserStatus:"+object.toString());
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    JSONObject data=object.optJSONObject("data");
                    // data is forwarded as optJSONObject returned it, which is null when the key
                    // is missing or not an object.
                    onFragmenFinishedListenter.succchatRoomUserStatus(data,is_manager,userInfo);
                }else{
                    String error_msg=object.optString("error_msg");
                    onFragmenFinishedListenter.errorDealCode(error_code,error_msg);
                }

            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });
    }

    /**
     * Renames a chat room while logged in. The new name is posted and echoed back on success.
     */
    @Override
    public void saveChatRoomName(String crid, final String name, final OnMessageFragmenFinishedListenter onFragmenFinishedListenter) {
        if(!SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState",false)){
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("crid",crid);
        // Unlike saveGroupName, crid and name are put in the map without string concatenation, so
        // a null argument is passed through as null.
        params.put("name",name);
        String group_url=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url","");
        checkToken.checkHttp(QunApplication.getInstance(),group_url+"group/saveChatRoomName",null,params,null,"post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("saveChatRoomName:"+e.toString()+",id:"+id);
                onFragmenFinishedListenter.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject object, int id) {
                super.onResponse(object, id);
                LogUtil.e("saveChatRoomName:"+object.toString());
                String msg=object.optString("error_msg");
                int error_code=object.optInt("error_code");
                if(error_code==0){
                    // name is the caller's value captured by the callback, so the listener gets
                    // back exactly what was requested.
                    onFragmenFinishedListenter.succsaveChatRoomName(msg,name);
                }else{
                    onFragmenFinishedListenter.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onFragmenFinishedListenter.noNetDealWith();
            }
        });

    }
}
