/*
 * Turns actions on home-feed items (deleting, resharing, commenting, liking, sharing, rewarding,
 * red packets, eggs, gifts, ad clicks) into HTTP calls and reports each outcome to an
 * OnHomeAdapterFinishedListener. Each method builds its parameters from the ArticleInfo or
 * arguments it is given, gets the CheckToken singleton and calls checkHttp with a URL made from a
 * base URL stored in SpUtils plus a fixed path. That call takes a JsonCallback and a
 * NoNetListener. In most methods, exceptions go to errorDealWith, error_code 0 goes to a
 * method-specific success callback, other codes go to errorDealCode, and the no-network case goes
 * to noNetDealWith. The class keeps no fields. In a few success paths xq_data is changed in place,
 * or a new ArticleInfo is built before the listener hears of it.
 */
package com.belrara.tuitui.modules.home.model.IModel;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.RelaydataInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.home.listener.OnHomeAdapterFinishedListener;
import com.belrara.tuitui.modules.home.model.IHomeAdapterModel;
import com.belrara.tuitui.util.CommonUtils;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Because every method creates its own parameter map and holds no shared fields, requests can
 * overlap freely; the only link back to the caller is the listener passed into each call.
 */
public class HomeAdapterModel implements IHomeAdapterModel{
    /**
     * Deletes a whole circle by xq_data's circle id and the caller's source value. On error_code 0
     * it first posts a sticky RefreshMessageList event carrying the article aid, then calls
     * succDelCircle with the unchanged position and item. Any other code goes to errorDealCode
     * with error_msg.
     */
    @Override
    public void delCircle(final ArticleInfo xq_data, final int position,String source,final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken class_clazz = CheckToken.getCheckToken();
        Map<String, String> calss_params = new HashMap<>();
        // Appending "" turns the id into a String, which the String-to-String map requires
        // whatever type the getter returns.
        calss_params.put("circleId", xq_data.getCircle_id() + "");
        calss_params.put("source", source);

        // The base URL is read from SpUtils on every call, so a changed stored "article_url" takes
        // effect from the next request onward.
        class_clazz.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/delCircle", null, calss_params, null, "post", new JsonCallback() {
            // Exceptions raised by the request arrive here. After logging, they are passed on
            // unchanged to errorDealWith.
            @Override
            public void onError(Call call, Exception e, int id) {
                // Each handler calls super first, so whatever JsonCallback does itself runs before
                // this class notifies the listener.
                super.onError(call, e, id);
                LogUtil.e("delCircle:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("delCircle:" + response.toString());
                // org.json's optInt gives 0 when "error_code" is missing or not numeric, so a
                // response without the field takes the success branch.
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    //发送消息给首页列表，列表收到消息后，列表刷新
                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshMessageList(xq_data.getAid()));
                    onHomeAdapterFinishedListener.succDelCircle(position,xq_data);
                } else{
                    String msg = response.optString("error_msg");
                    onHomeAdapterFinishedListener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            // The second callback object covers the no-network case and sends it to noNetDealWith
            // instead of errorDealWith.
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });
    }
    /**
     * Reshares or recommends an item with the given comment on a channel. It sends aid, a fixed
     * source of "1", circle_id, relay_uid, channel and contents to article/rec. Only channel 5
     * turns a successful response into a locally built feed item for succPushReCommend. Error
     * codes and the no-network case are reported as in the other methods.
     */
    @Override
    public void pushReCommend(final ArticleInfo xq_data, String source, final String comment, final int channel , final int pos, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken claclazz = CheckToken.getCheckToken();
        Map<String, String> calss_params = new HashMap<>();
        calss_params.put("aid", xq_data.getAid() + "");
        calss_params.put("source", "1");
        calss_params.put("circle_id", xq_data.getCircle_id() + "");
        // relay_uid comes from the item's rec_uid, not from any stored user id.
        calss_params.put("relay_uid", xq_data.getRec_uid() + "");
        calss_params.put("channel", channel + "");
        calss_params.put("contents", comment);
        claclazz.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/rec", null, calss_params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("推荐失败:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("推荐成功:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    // For any channel other than 5, a successful response ends here with no
                    // listener call, so callers using other channels get no success callback.
                    if (channel == 5) {
                        // The circle id the server assigns to the new post is read from data.
                        // optString yields "" if the key is absent.
                        JSONObject data = response.optJSONObject("data");
                        String circleId = data.optString("circleId");
                        // t is the ArticleInfo returned by modelAconvertoB. The setters below
                        // reset it to look like a brand-new post: new circle id, current time, a
                        // fixed show-time text, and empty reward list, reward, comment count and
                        // relay count.
                        ArticleInfo t = CommonUtils.modelAconvertoB(xq_data, ArticleInfo.class);
                        t.setCircle_id(circleId);
                        t.setRec_time(System.currentTimeMillis());
                        t.setShow_time("刚刚");
                        t.setReward_user_list(new ArrayList<>());
                        t.setReward(0);
                        t.setCmt_num(0);
                        t.setRelay_num(0);
                        // The item type decides how the comment is shown. Types 1 and 4 only take
                        // it as circle_title. Types 5 to 8 also set is_relay to 1 and attach relay
                        // data. Any other type leaves the title as converted.
                        if (xq_data.getType() == 1 || xq_data.getType() == 4) {
                            t.setCircle_title(comment);
                        } else if (xq_data.getType() == 5 || xq_data.getType() == 6 || xq_data.getType() == 7 || xq_data.getType() == 8) {
                            t.setCircle_title(comment);

                            //转发的时候
                            t.setIs_relay(1);
                            RelaydataInfo relaydataInfo = new RelaydataInfo();
                            // If the source item is already a relay (is_relay 1), its existing
                            // relay_data is carried over field by field. For example, resharing a
                            // type 6 relay keeps the nickname, title, en_code, uid and circle id
                            // of the post it already pointed to. A type 6 item with is_relay 0
                            // fills these from its own rec_name, t_content, en_code, rec_uid and
                            // circle id instead.
                            if (xq_data.getIs_relay() == 1) {
                                RelaydataInfo relay_data = xq_data.getRelay_data();
                                relaydataInfo.setNickname(relay_data.getNickname());
                                relaydataInfo.setCircle_title(relay_data.getCircle_title());
                                relaydataInfo.setEn_code(relay_data.getEn_code());
                                relaydataInfo.setUid(relay_data.getUid());
                                relaydataInfo.setCircle_id(relay_data.getCircle_id());
                            } else {
                                relaydataInfo.setNickname(xq_data.getRec_name());
                                relaydataInfo.setCircle_title(xq_data.getT_content());
                                relaydataInfo.setEn_code(xq_data.getEn_code());
                                relaydataInfo.setUid(xq_data.getRec_uid());
                                relaydataInfo.setCircle_id(xq_data.getCircle_id());
                            }
                            t.setRelay_data(relaydataInfo);

                        }
                        // The new post starts with an empty comment list, and own_is_rec is set to
                        // 1 on this copy.
                        t.setCmt_list(new ArrayList<CmtlistInfo>());
                        t.setOwn_is_rec(1);
                        //HOME当前用户信息
                        if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", ""))) {
                            t.setRec_uid(Integer.parseInt(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")));
                        }
                        t.setIs_shot(0);
                        // Picture and name come from the stored "big_pic" and "nickname" values.
                        // Note that this uses "big_pic", while the comment methods below read
                        // "pic".
                        t.setRec_pic(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("big_pic", ""));
                        t.setRec_name(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""));
                        // The listener receives the new item along with the original comment text
                        // and the caller's position, and can insert it into the list itself.
                        onHomeAdapterFinishedListener.succPushReCommend(t,comment,pos);
                    }
                } else {
                    String msg = response.optString("error_msg");
                    onHomeAdapterFinishedListener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });

    }

    /**
     * Posts a comment on an article through comments/add, sending only aid, pid and contents. On
     * success it builds a local CmtlistInfo, appends it to xq_data's comment list in place, and
     * calls succCommitcommentsInter with the position and the same item. The uid, nickname, pic
     * and old_comment arguments are not sent; they only fill the local entry.
     */
    @Override
    public void commitcommentsInter(final ArticleInfo xq_data, final int adapterPosition, final String comment, int pid, int uid, final String old_comment, final String nickname, final String pic, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken classliZhizhu = CheckToken.getCheckToken();
        Map<String, String> classCmmParams = new HashMap<>();
        classCmmParams.put("aid", xq_data.getAid() + "");
        classCmmParams.put("pid", pid + "");
        classCmmParams.put("contents", comment);
        classliZhizhu.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/add", null, classCmmParams, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("commitcommentsInter:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("commitcommentsInter:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    // The new comment's id is the "id" inside data. The timestamp taken on the
                    // next line is not passed anywhere.
                    JSONObject data = response.optJSONObject("data");
                    int cid = data.optInt("id");
                    long commtime = System.currentTimeMillis();
                    // The entry combines the server id, the comment text, the stored "uid",
                    // "nickname" and "pic" values, and the uid, nickname and pic arguments.
                    // Integer.valueOf requires the stored uid to be a numeric string.
                    CmtlistInfo cmtlistInfo = new CmtlistInfo(cid, comment, 0, Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")), 0, SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""), uid, nickname, pic, null, 1, 0);
                    cmtlistInfo.setIs_attn(1);
                    // old_comment is stored as f_contents on the new entry.
                    cmtlistInfo.setF_contents(old_comment);
                    List<CmtlistInfo> cmt_list = xq_data.getCmt_list();
                    // A null list is replaced by a fresh one, so the first comment on an item
                    // still has somewhere to go. setCmt_list then attaches whichever list was
                    // used.
                    if (cmt_list != null) {
                        cmt_list.add(cmtlistInfo);
                    } else {
                        cmt_list = new ArrayList<CmtlistInfo>();
                        cmt_list.add(cmtlistInfo);
                    }
                    // Unlike addCircleComments, this path does not increment cmt_num; only the
                    // list grows.
                    xq_data.setCmt_list(cmt_list);
                    onHomeAdapterFinishedListener.succCommitcommentsInter(adapterPosition, xq_data);
                } else {
                    String msg = response.optString("error_msg");
                    onHomeAdapterFinishedListener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });
    }


    /**
     * Deletes one comment from a circle by sending circleId, rec_uid and commentId. On success it
     * only calls succDelCircleComment with the adapter position, item and child position. xq_data
     * is not modified here, so removing the entry from the list is up to the listener.
     */
    @Override
    public void delCircleComments(String cricleid, int recuid, int commentid, final int adapterPosition, final ArticleInfo xq_data, final int childPos, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken clazz_del = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("circleId", "" + cricleid);
        params.put("rec_uid", "" + recuid);
        params.put("commentId", "" + commentid);
        clazz_del.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") +
                "comments/delCircleComments", null, params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("delCircleComments:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("delCircleComments:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    onHomeAdapterFinishedListener.succDelCircleComment(adapterPosition, xq_data, childPos);
                } else {
                    String msg = response.optString("error_msg");
                    onHomeAdapterFinishedListener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });
    }

    /**
     * Makes no request and answers at once, before returning. A non-null cmtlistInfo whose is_zan
     * is 1 gives true; a null entry or any other value gives false. For example, is_zan 0 gives
     * false. The result goes to succGetIsZan together with the view, item and both positions.
     */
    @Override
    public void getIsZan(int path, final int type, final CmtlistInfo cmtlistInfo, final View view, final ArticleInfo xq_data, final int adapterPosition, final int childPosition, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        final boolean bool = cmtlistInfo != null && cmtlistInfo.getIs_zan() == 1;
        onHomeAdapterFinishedListener.succGetIsZan(bool, cmtlistInfo, view, xq_data, adapterPosition, childPosition);
    }

    /**
     * Marks interest in a user through attn/beInterestedCommit. If the user id is null or empty,
     * or the data array is null, it returns at once and the listener is never called. Otherwise it
     * sends a JSONObject with attn_uid, type 1 and, when non-empty, the data array. On success it
     * calls succbeInterestedCommit with the positions and the caller's type string.
     */
    @Override
    public void beInterestedCommit(final int adapterPosition, String mInterestedUserId, JSONArray mInterestedDatas, final int childPosition, final String type, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        if (StringUtils.isNullOrEmpty(mInterestedUserId) || mInterestedDatas == null) {
            return;
        }
        CheckToken claiInterstentzqu = CheckToken.getCheckToken();
        JSONObject classlkParams = new JSONObject();
        try {
            classlkParams.put("attn_uid", mInterestedUserId);
            classlkParams.put("type", 1);
            // An empty array passes the guard above but is left out here, so the request then
            // carries only attn_uid and type.
            if (mInterestedDatas != null && mInterestedDatas.length() > 0) {
                classlkParams.put("data", mInterestedDatas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the other methods, the map argument is null and the JSONObject fills the slot
        // that the others leave null.
        claiInterstentzqu.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("attn_url", "") + "attn/beInterestedCommit", null, null, classlkParams, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("beInterestedCommit:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("beInterestedCommit:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    Log.e("感兴趣", "onResponse: 感兴趣操作成功");
                    // The type string passed in is returned unchanged, so the listener can tell
                    // which interest action finished.
                    onHomeAdapterFinishedListener.succbeInterestedCommit(adapterPosition,childPosition,type);
                } else {
                    String msg = response.optString("error_msg");
                    onHomeAdapterFinishedListener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });
    }

    /**
     * Adds a comment to a circle through comments/addCircleComments. The type argument decides
     * both what is sent and how xq_data is updated in place before succAddCircleComments is called
     * with the position and the same item.
     */
    @Override
    public void addCircleComments(final ArticleInfo xq_data, final int adapterPosition, final String comment, int pid, int uid, final String old_comment, final String nickname, final String pic, final int type, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken clazzT_opic = CheckToken.getCheckToken();
        Map<String, String> classT_params = new HashMap<>();
        classT_params.put("aid", xq_data.getAid() + "");
        classT_params.put("circle_id", xq_data.getCircle_id() + "");
        classT_params.put("rec_uid", xq_data.getRec_uid() + "");
        // pid and puid are sent only when positive. For example, pid 0 and uid 0 give a request
        // carrying just aid, circle_id, rec_uid, contents and type.
        if (pid >0){
            classT_params.put("pid", pid + "");
        }
        if (uid > 0){
            classT_params.put("puid", uid + "");
        }
        classT_params.put("contents", comment);
        classT_params.put("type", type + "");
        clazzT_opic.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/addCircleComments", null, classT_params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addCircleComments:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("addCircleComments:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    int cid = data.optInt("id");
                    long commtime = System.currentTimeMillis();

                    // Type 1 appends a new comment entry; type 3 rewrites the item's own text and
                    // clears its comments. Any other type changes nothing locally but still
                    // reaches succAddCircleComments.
                    if (type == 1) {
                        // The entry is built in the same way as in commitcommentsInter, from the
                        // server id, text, stored uid/nickname/pic and the uid, nickname and pic
                        // arguments, with its type set to 1.
                        CmtlistInfo cmtlistInfo = new CmtlistInfo(cid, comment, 0, Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")), 0, SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""), uid, nickname, pic, null, 1, 0);
                        cmtlistInfo.setIs_attn(1);
                        cmtlistInfo.setType(1);
                        cmtlistInfo.setF_contents(old_comment);
                        // This branch appends to the existing list without creating one, so the
                        // item must already hold a non-null comment list.
                        List<CmtlistInfo> cmt_list2 = xq_data.getCmt_list();
                        cmt_list2.add(cmtlistInfo);
                        // The count grows with the list. For example, cmt_num 4 becomes 5 after
                        // this entry is added.
                        xq_data.setCmt_num(xq_data.getCmt_num() + 1);
                        xq_data.setCmt_list(cmt_list2);
                    } else if (type == 3) {
                        // For type 3, item types 1 and 4 take the comment as circle_title, and
                        // types 5 to 8 take it as t_content. Other item types keep their text but
                        // still have their comments reset.
                        if (xq_data.getType() == 1 || xq_data.getType() == 4) {
                            xq_data.setCircle_title(comment);
                        } else if (xq_data.getType() == 5 || xq_data.getType() == 6 || xq_data.getType() == 7 || xq_data.getType() == 8) {
                            xq_data.setT_content(comment);
                        }
                        // After the text is replaced, the count drops to 0 and the list is swapped
                        // for an empty one, whatever it held before.
                        xq_data.setCmt_num(0);
                        xq_data.setCmt_list(new ArrayList<CmtlistInfo>());
                    }
                    onHomeAdapterFinishedListener.succAddCircleComments(adapterPosition,xq_data);

                } else {
                    String msg = response.optString("error_msg");
                    onHomeAdapterFinishedListener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });
    }

    /**
     * Asks article/getShareChannel, using "get", which share channels apply to an item. It always
     * sends type and aid. On success the whole response object, not only data, goes to
     * succGetShareChannel together with the type, item, comment entry and position, so the
     * listener parses the channels itself.
     */
    @Override
    public void getShareChannel(final int type, final ArticleInfo xq_data, final CmtlistInfo xq_data_CmtListInfo ,final int adapterPosition, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken clazzLogin = CheckToken.getCheckToken();
        Map<String, String> logParams = new HashMap<>();
        logParams.put("type", type + "");
        logParams.put("aid", xq_data.getAid() + "");
        // Only type 8 adds circle_id, rec_uid and a fixed source of "1". Every other type sends
        // just type and aid.
        if (type == 8) {
            // getCircle_id is put here without + "", which compiles only because it returns a
            // String.
            logParams.put("circle_id", xq_data.getCircle_id());
            logParams.put("rec_uid", xq_data.getRec_uid() + "");
            logParams.put("source", "1");
        }
        clazzLogin.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getShareChannel", null, logParams, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getShareChannel:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getShareChannel:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    onHomeAdapterFinishedListener.succGetShareChannel(type,response,xq_data,xq_data_CmtListInfo,adapterPosition);
                } else {
                    String msg = response.optString("error_msg");
                    onHomeAdapterFinishedListener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });
    }

    /**
     * Reports a share to article/shareStatistics using aid, relay_uid, circle_id, channel and
     * type. Success produces no callback at all. Only exceptions, non-zero error codes and the
     * no-network case reach the listener.
     */
    @Override
    public void shareStatistics(String aid, String relay_uid, String circle_id, final int channel, int type, final OnHomeAdapterFinishedListener listener) {
        CheckToken claziLogin = CheckToken.getCheckToken();
        Map<String, String> iLogParams = new HashMap<>();
        iLogParams.put("aid", aid + "");
        iLogParams.put("relay_uid", relay_uid);
        iLogParams.put("circle_id", circle_id);
        iLogParams.put("channel", channel + "");
        iLogParams.put("type", type + "");
        claziLogin.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/shareStatistics", null, iLogParams, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("shareStatistics:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("shareStatistics:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code != 0) {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });

    }

    /**
     * Fetches an article's status by aid with a GET. On success it passes only the "shareInfo"
     * object from data to succGetArticleStatus.
     */
    @Override
    public void getArticleStatus(String aid, final OnHomeAdapterFinishedListener listener) {
        CheckToken checkToken_Article = CheckToken.getCheckToken();
        Map<String, String> classArticleInfoParams = new HashMap<>();
        classArticleInfoParams.put("aid", aid);
        checkToken_Article.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getArticleStatus", null, classArticleInfoParams, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getArticleStatus:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getArticleStatus:" + response.toString());
                final int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    //文章信息加载成功
                    JSONObject data = response.optJSONObject("data");
                    // optJSONObject returns null when shareInfo is missing or is not an object, so
                    // the listener may receive null.
                    JSONObject shareInfo = data.optJSONObject("shareInfo");
                    listener.succGetArticleStatus(shareInfo);
                }else{
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });
    }

    /**
     * Rewards a circle's author with coins through user/rewardCoin. Success, error_code -2 and all
     * other codes each go to a different callback.
     */
    @Override
    public void rewardCoin(String circle_id, String circleUid, final int position, final int coin, final OnHomeAdapterFinishedListener listener) {
        CheckToken clazzLogin = CheckToken.getCheckToken();
        Map<String, String> clazzLoginParams = new HashMap<>();
        clazzLoginParams.put("circle_id", circle_id);
        clazzLoginParams.put("circle_uid", circleUid);
        clazzLoginParams.put("coin", coin + "");
        clazzLogin.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).
                getKeyString("user_url", "") + "user/rewardCoin", null, clazzLoginParams, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("rewardCoin:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }
            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("rewardCoin:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // The coin value read from data is what the listener gets as user_coin. The
                    // requested amount is not passed on success.
                    int user_coin = data.optInt("coin");
                    listener.succRewardCoin(user_coin,position);
                } else if (error_code == -2) {
                    String msg = response.optString("error_msg");
                    listener.coinsnotenough(coin,msg);
                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(error_code,msg);
                }
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });

    }

    /**
     * Deletes a single circle by sending circle_id and rec_uid taken from the aiduid string.
     */
    @Override
    public void delOneCircle(final int adapterPosition, String circleId, String aiduid, final OnHomeAdapterFinishedListener listener) {
        CheckToken class_clazz2 = CheckToken.getCheckToken();
        Map<String, String> calss_params2 = new HashMap<>();
        calss_params2.put("circle_id", circleId);
        calss_params2.put("rec_uid", aiduid + "");
        class_clazz2.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/delOneCircle", null, calss_params2, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("delOneCircle:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("delOneCircle:" + response.toString());
                final int error_code = response.optInt("error_code");
                // error_msg is read before the branch, so on success the server's message text
                // goes to succdelOneCircle as well.
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    listener.succdelOneCircle(adapterPosition,msg);
                } else {
                    listener.errorDealCode(error_code, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });

    }



    /**
     * Requests article/getUserChannelNum with a GET and no parameters. On success it passes
     * channel_content and is_channel from data, plus the item and position, to
     * succgetUserChannelNum. Missing keys arrive as "" and 0.
     */
    @Override
    public void getUserChannelNum(final ArticleInfo xq_data, final int adapterPosition, final OnHomeAdapterFinishedListener listener) {
        CheckToken clazz_user = CheckToken.getCheckToken();

        clazz_user.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getUserChannelNum", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getUserChannelNum:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getUserChannelNum:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    String channel_content = data.optString("channel_content");
                    int is_channel = data.optInt("is_channel");
                    listener.succgetUserChannelNum(channel_content,is_channel,xq_data,adapterPosition);
                } else {
                    listener.errorDealCode(error_code, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });

    }

    /**
     * Checks a red packet's state. On success it reads status and desc from data and passes them
     * with the item and position to succgetredpacketStatus.
     */
    @Override
    public void redpacketStatus(final ArticleInfo xq_data, final int adapterPosition, final String red_id, final OnHomeAdapterFinishedListener listener) {
        CheckToken clazz_redpacket = CheckToken.getCheckToken();

        // red_id is concatenated straight into the query string and the parameter map is null.
        // This is the only request here whose parameters are written into the URL by this class.
        clazz_redpacket.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/redpacketStatus?red_id=" + red_id, null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("redpacketStatus:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("redpacketStatus:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    int status = data.optInt("status");
                    String desc = data.optString("desc");
                    listener.succgetredpacketStatus(xq_data,adapterPosition, status, desc);
                } else {
                    listener.errorDealCode(error_code, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });

    }

    /**
     * Opens a red packet by sending red_id, group_id and a fixed type of "2" to
     * group/openRedpacket.
     */
    @Override
    public void openRedpacket(final ArticleInfo xq_data, final int adapterPosition, String red_id, String group_id, final OnHomeAdapterFinishedListener listener) {
        CheckToken clazz_red = CheckToken.getCheckToken();
        Map<String, String> class_redparams = new HashMap<>();
        class_redparams.put("red_id", red_id + "");
        class_redparams.put("group_id", group_id + "");
        class_redparams.put("type", "2");
        clazz_red.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/openRedpacket", null, class_redparams, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("openRedpacket:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("openRedpacket:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                // Codes 0, -2, -3, -4 and -8 all go to succopenRedpacket with the full response,
                // so that callback must read error_code itself to tell these outcomes apart. For
                // example, -3 arrives there, while -1 or -5 go to errorDealCode.
                if (error_code == 0 || error_code == -2 || error_code == -3 || error_code == -4 || error_code == -8) {
                    listener.succopenRedpacket(xq_data,adapterPosition,response);
                } else {
                    listener.errorDealCode(error_code, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });

    }

    /**
     * Views an easter egg by sending egg_id, egg_coupons and relay_uid (taken from uid). On
     * success only the adapter position is handed back, through succlookEasterEgg.
     */
    @Override
    public void lookEasterEgg(int egg_id, final int egg_coupons, int uid, final int adapterPosition, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken clazz_lookegg = CheckToken.getCheckToken();
        Map<String, String> egg_params = new HashMap<>();
        egg_params.put("egg_id", egg_id + "");
        egg_params.put("egg_coupons", egg_coupons + "");
        egg_params.put("relay_uid", uid + "");
        clazz_lookegg.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/lookEasterEgg", null, egg_params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("lookEasterEgg:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("lookEasterEgg:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    onHomeAdapterFinishedListener.succlookEasterEgg(adapterPosition);
                } else {
                    onHomeAdapterFinishedListener.errorDealCode(error_code, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });

    }

    /**
     * Requests article/getEggCoupons with a GET and no parameters. On success it passes
     * coupons_num from data, read as 0 if absent, to succgetEggCoupons with the item and position.
     */
    @Override
    public void getEggCoupons(final ArticleInfo xq_data, final int adapterPosition, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken clazz_getr = CheckToken.getCheckToken();
        clazz_getr.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getEggCoupons", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getEggCoupons:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getEggCoupons:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    int coupons_num = data.optInt("coupons_num");
                    onHomeAdapterFinishedListener.succgetEggCoupons(coupons_num,xq_data,adapterPosition);
                } else {
                    onHomeAdapterFinishedListener.errorDealCode(error_code, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });

    }

    /**
     * Requests article/getRedBagDetail with a GET and no parameters. On success it reads coin, min
     * and max from data, each 0 if missing, and passes them with the item and position to
     * succgetRedBagDetail.
     */
    @Override
    public void getRedBagDetail(final ArticleInfo xq_data, final int adapterPosition, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken clazz_getred = CheckToken.getCheckToken();
        clazz_getred.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getRedBagDetail", null, null, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getRedBagDetail:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getRedBagDetail:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    int coin = data.optInt("coin");
                    int min = data.optInt("min");
                    int max = data.optInt("max");
                    onHomeAdapterFinishedListener.succgetRedBagDetail(xq_data,adapterPosition,coin,min,max);
                } else {
                    onHomeAdapterFinishedListener.errorDealCode(error_code, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });

    }

    /**
     * Sends a like action for a circle: circle_id, circle_uid taken from rec_uid, and the caller's
     * type. This method does not change xq_data. On success the item, position, type and the
     * ImageView are handed back unchanged to succzan.
     */
    @Override
    public void zan(final ArticleInfo xq_data, final int adapterPosition, final int type, final ImageView dian_iv, final OnHomeAdapterFinishedListener onHomeAdapterFinishedListener) {
        CheckToken clazz_zan = CheckToken.getCheckToken();
        Map<String, String> zan_params = new HashMap<>();
        zan_params.put("circle_id", xq_data.getCircle_id() + "");
        zan_params.put("circle_uid", xq_data.getRec_uid() + "");
        zan_params.put("type", type + "");

        clazz_zan.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/zan", null, zan_params, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("zan:" + e.toString() + ",id:" + id);
                onHomeAdapterFinishedListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("zan:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    onHomeAdapterFinishedListener.succzan(xq_data,adapterPosition,type,dian_iv);
                } else {
                    onHomeAdapterFinishedListener.errorDealCode(error_code, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onHomeAdapterFinishedListener.noNetDealWith();
            }
        });

    }

    /**
     * Sends only gift_id to user/addGift. The two text views, the divider view, the item and the
     * positions are not sent; they are only carried to succaddGift on success. Non-zero codes go
     * to errorDealCode.
     */
    @Override
    public void addGift(final TextView tv_report_gift, final View vertical_line, final TextView tv_add_gift, final int giftId, final ArticleInfo xq_data, final int position, final int childPosition, final OnHomeAdapterFinishedListener listener) {
        CheckToken clazzAddGift = CheckToken.getCheckToken();
        Map<String, String> giftParams = new HashMap<>();
        giftParams.put("gift_id", giftId + "");
        clazzAddGift.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/addGift", null, giftParams, null, "post", new JsonCallback() {
            // Here an exception is only logged and the listener is not told, unlike most methods
            // in this class.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addGift:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("addGift:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    listener.succaddGift(tv_report_gift,vertical_line,tv_add_gift,xq_data,position,childPosition);
                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            // This handler is empty, so when there is no network the listener receives no callback
            // for this request.
            @Override
            public void handleMessage() {

            }
        });

    }

    /**
     * Records an ad click by sending type and advert_id to article/advClickStatistics. As with
     * shareStatistics, success is silent. Unlike shareStatistics, exceptions are only logged and
     * the no-network handler is empty. Only a non-zero error_code reaches the listener, through
     * errorDealCode.
     */
    @Override
    public void advClickStatistics(int type, int advert_id, final OnHomeAdapterFinishedListener listener) {
        CheckToken clazzavClick = CheckToken.getCheckToken();
        Map<String, String> avClickParams = new HashMap<>();
        avClickParams.put("type", type + "");
        avClickParams.put("advert_id", advert_id + "");
        clazzavClick.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/advClickStatistics", null, avClickParams, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("advClickStatistics:" + e.toString() + ",id:" + id);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("advClickStatistics:" + response.toString());
                int error_code = response.optInt("error_code");
                if (error_code != 0) {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(error_code,msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {

            }
        });

    }


}
