package com.belrara.tuitui.modules.article.Model.IModel;

import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.article.Model.IUserRecDatailModel;
import com.belrara.tuitui.modules.article.listener.OnUserRecDetailListener;
import com.belrara.tuitui.modules.me.model.IModel.MeModel;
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
 * Every method builds its own parameter map and its own callback objects, so the listener argument
 * of each call decides where that call's result goes, and two requests in flight don't share any
 * per-request data on this object.
 */
public class UserRecDetailModel implements IUserRecDatailModel {
    private static final String TAG = MeModel.class.getName();
    /**
     * Only getCircleList uses this field; every other method fetches CheckToken.getCheckToken()
     * into a local variable of the same name.
     */
    CheckToken checkToken = CheckToken.getCheckToken();
    @Override
    public void getCircleDetail(String recUid, String circleId, String aid, final OnUserRecDetailListener onUserRecDetailListener) {
        // The three ids are sent exactly as given, and a null value is put into the map as null,
        // so the caller decides which of them are filled.
        Map<String, String> params = new HashMap<>();
        params.put("recUid", recUid);
        params.put("circleId", circleId);
        params.put("aid", aid);
        // The base URL is read from preferences on each call rather than cached, so a base stored
        // later is used by the next request.
        this.checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/circleDetail", null, params, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // Calling super first lets the shared JsonCallback handling run before the
                // listener hears about the failure; every callback in this class follows the same
                // order.
                super.onError(call, e, id);
                LogUtil.e("getCircleDetail:" + e.toString() + ",id:" + id);
                onUserRecDetailListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getCircleDetail:" + response.toString());
                // optInt returns 0 when error_code is missing or not a number, so a reply without
                // that key takes the success branch here and in every other method.
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // The data object is turned back into text so Gson can map it onto
                    // ArticleInfo; fields of the reply that ArticleInfo does not declare are left
                    // out.
                    ArticleInfo aInfo = QunApplication.getGson().fromJson(data.toString(), ArticleInfo.class);
                    onUserRecDetailListener.succGetCircleDetail(aInfo);
                } else {
                    String msg = response.optString("error_msg");
                    // Any non-zero code, positive or negative, goes to the listener together with
                    // the server's error_msg text.
                    onUserRecDetailListener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                // Runs in place of the request outcome when checkHttp reports that no network is
                // available.
                onUserRecDetailListener.noNetDealWith();
            }
        });
    }

    @Override
    public void delCircleComments(String circleId, int recUid, final int commentId, final ArticleInfo articleInfo,
                                  final int position, final OnUserRecDetailListener onUserRecDetailListener) {
        // This local variable shadows the field of the same name for the rest of the method.
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        // Appending an empty string turns each value into text; for the int arguments this yields
        // plain decimal digits such as 12.
        params.put("circleId", circleId + "");
        params.put("rec_uid", recUid + "");
        params.put("commentId", commentId + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/delCircleComments", null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("delCircleComments:" + e.toString() + ",id:" + id);
                onUserRecDetailListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("delCircleComments:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    // commentId is sent in the request but not returned here; the listener gets
                    // articleInfo and position instead, so it can find the row to remove from its
                    // own list.
                    onUserRecDetailListener.succDelCircleComment(articleInfo, position);
                } else {
                    String msg = response.optString("error_msg");
                    onUserRecDetailListener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onUserRecDetailListener.noNetDealWith();
            }
        });
    }

    @Override
    public void addCircleComments(final ArticleInfo articleInfo, String aid, final String circle_uid, final String circle_id, final String contents,
                                  final int pid, final int puid1, final String old_comment, final String nickname,
                                  final String pic, int type, final OnUserRecDetailListener onUserRecDetailListener) {
        // The request sends the ids, reply target, content and type; old_comment, nickname and pic
        // never go to the server and are only used to build the local comment after success.
        final CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid + "");
        params.put("circle_id", circle_id + "");
        params.put("rec_uid", circle_uid + "");
        // pid and puid1 are ints sent as decimal text, so a value of 0 is sent as the text 0
        // rather than being left out.
        params.put("pid", pid + "");
        params.put("puid", puid1 + "");
        params.put("contents", contents);
        // The type argument is sent to the server, while the local comment built on success always
        // gets type 1, whatever was sent.
        params.put("type", type + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/addCircleComments", null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addCircleComments:" + e.toString() + ",id:" + id);
                onUserRecDetailListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("addCircleComments:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // The server's id for the new comment becomes the id of the local entry, which
                    // lets later calls such as delCircleComments refer to it.
                    int commentId = data.optInt("id");
                    long time = System.currentTimeMillis();
                    // Builds the new comment on the client instead of reloading the list: the
                    // poster's uid, nickname and pic come from preferences, followed by puid1,
                    // nickname and pic from the arguments; the stored uid must parse as an int, or
                    // Integer.valueOf throws inside this callback.
                    CmtlistInfo cmtInfo = new CmtlistInfo(commentId, contents, 0, Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "")).intValue(), 0,
                            SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""),
                            puid1, nickname, pic, null, 1, 0);
                    // These setters fix the local entry's attention flag and type to 1, whatever
                    // the server stores.
                    cmtInfo.setIs_attn(1);
                    cmtInfo.setType(1);
                    // A fixed label is shown instead of a server timestamp, because the reply
                    // carries no time for the new comment.
                    cmtInfo.setShow_time("刚刚");
                    // The text being replied to is attached, so the listener can show it with the
                    // new reply without another request.
                    cmtInfo.setF_contents(old_comment);
                    onUserRecDetailListener.succAddCircleComments(cmtInfo);
                } else {
                    String msg = response.optString("error_msg");
                    onUserRecDetailListener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onUserRecDetailListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getShareChannel(final int type, final ArticleInfo articleInfo, final CmtlistInfo clongClickBean, final OnUserRecDetailListener onUserRecDetailListener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        // All identifying values come from articleInfo, so it must not be null; circle_id is
        // passed as returned by getCircle_id, while aid and rec_uid go through string
        // concatenation.
        params.put("aid", articleInfo.getAid() + "");
        params.put("type", type + "");
        params.put("circle_id", articleInfo.getCircle_id());
        params.put("rec_uid", articleInfo.getRec_uid() + "");
        // The source value is fixed at 4 for every call made from this model.
        params.put("source", "4");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getShareChannel", null, params, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getShareChannel:" + e.toString() + ",id:" + id);
                onUserRecDetailListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getShareChannel:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    // The whole response goes to the listener, which reads the share data itself;
                    // type, articleInfo and clongClickBean are only echoed back so it knows which
                    // share request this reply answers.
                    onUserRecDetailListener.succGetShareChannel(type, response, articleInfo, clongClickBean);
                } else {
                    String msg = response.optString("error_msg");
                    onUserRecDetailListener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onUserRecDetailListener.noNetDealWith();
            }
        });
    }

    @Override
    public void delCircle(final ArticleInfo articleInfo, final OnUserRecDetailListener onUserRecDetailListener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        // Only the circle id is sent; the rest of articleInfo is kept for the success path.
        params.put("circleId", articleInfo.getCircle_id() + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/delCircle", null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("delCircle:" + e.toString() + ",id:" + id);
                onUserRecDetailListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("delCircle:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    //删除成功后刷新消息列表
                    EventBus.getDefault().postSticky(new RefreshEvent.RefreshMessageList(articleInfo.getAid()));
                    // The sticky refresh event above is posted before succDelCircle, so a message
                    // list that registers with EventBus later still receives it and can drop the
                    // deleted article.
                    onUserRecDetailListener.succDelCircle(articleInfo);
                } else {
                    String msg = response.optString("error_msg");
                    onUserRecDetailListener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onUserRecDetailListener.noNetDealWith();
            }
        });
    }

    @Override
    public void pushReCommend(final String aid, String uid, String circleId, String source, final String channel_content, final int channel, final OnUserRecDetailListener onUserRecDetailListener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid + "");
        // relay_uid is added only when uid is neither null nor empty, so the server sees the key
        // missing rather than blank.
        if (!StringUtils.isNullOrEmpty(uid)) {
            params.put("relay_uid", uid);
        }
        // circle_id follows the same rule, so a recommend with no circle sends just aid, source
        // and channel.
        if (!StringUtils.isNullOrEmpty(circleId)) {
            params.put("circle_id", circleId);
        }
        params.put("source", source + "");
        // channel is sent as text, while the int value stays captured for the check in the success
        // branch.
        params.put("channel", "" + channel);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/rec", null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("推荐失败:" + e.toString() + ",id:" + id);
                onUserRecDetailListener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("推荐成功:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    // Only channel 5 reports success to the listener; a successful reply for any
                    // other channel calls nothing at all.
                    if (channel == 5) {
                        JSONObject data = response.optJSONObject("data");
                        // This circleId comes from the reply and shadows the method parameter, so
                        // the listener gets the server's circle id, not the one that was sent.
                        String circleId = data.optString("circleId");
                        onUserRecDetailListener.succPushReCommend(aid, circleId, channel_content);
                    }
                } else {
                    String msg = response.optString("error_msg");
                    onUserRecDetailListener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                onUserRecDetailListener.noNetDealWith();
            }
        });
    }

    @Override
    public void getArticleStatus(String aid, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getArticleStatus", null, params, null, "get", new JsonCallback() {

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
                int error_code = response.optInt("error_code");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // optJSONObject returns null when shareInfo is absent or not an object, so the
                    // listener must accept a null argument.
                    JSONObject shareInfo = data.optJSONObject("shareInfo");
                    listener.succGetArticleStatus(shareInfo);
                } else {
                    String msg = response.optString("error_msg");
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

    @Override
    public void shareStatistics(String aid, String relayUid, String circleId, final int channel, int type, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid + "");
        // As in pushReCommend, relay_uid and circle_id are sent only when non-empty; channel and
        // type are always sent.
        if (!StringUtils.isNullOrEmpty(relayUid)) {
            params.put("relay_uid", relayUid);
        }
        if (!StringUtils.isNullOrEmpty(circleId)) {
            params.put("circle_id", circleId);
        }
        params.put("channel", channel + "");
        params.put("type", type + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/shareStatistics", null, params, null, "post", new JsonCallback() {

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
                // Success needs no follow-up here, so only a non-zero code reaches the listener.
                if (error_code != 0) {
                    String msg = response.optString("error_msg");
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

    @Override
    public void rewardCoin(String circle_id, String circle_uid, final int rewardnum, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        params.put("circle_id", circle_id);
        params.put("circle_uid", circle_uid);
        // The requested amount is also captured, so a failed reward can report how much was asked
        // for.
        params.put("coin", rewardnum + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/rewardCoin", null, params, null, "post", new JsonCallback() {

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
                // The message is read before branching because the -2 branch and the general error
                // branch both pass it on.
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // The coin value from the reply goes to the listener as it stands; optInt
                    // gives 0 if the key is missing.
                    int coin = data.optInt("coin");
                    listener.succRewardCoin(coin);
                } else if (error_code == -2) {
                    listener.coinsnotenough(rewardnum, msg);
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

    @Override
    public void getUserChannelNum(final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        // The request carries no parameters, so the server answers from the account that checkHttp
        // sends the request for.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getUserChannelNum", null, null, null, "get", new JsonCallback() {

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
                    // channel_content and is_channel are forwarded as they are; a missing key
                    // yields an empty string or 0 from the opt calls.
                    String content = data.optString("channel_content");
                    int is_channel = data.optInt("is_channel");
                    listener.succgetUserChannelNum(content, is_channel);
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

    @Override
    public void redpacketStatus(final ArticleInfo articleInfo, String red_id, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        // red_id is written straight into the query string, not passed through the params map, so
        // the caller must pass a value that can stand in a URL as it is.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/redpacketStatus?red_id=" + red_id, null, null, null, "get", new JsonCallback() {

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
                    // articleInfo is not sent to the server; it is only handed back with the
                    // status and description so the listener knows which article the reply belongs
                    // to.
                    listener.succgetredpacketStatus(articleInfo, status, desc);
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

    @Override
    public void openRedpacket(final ArticleInfo articleInfo, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        // The red packet id and the author's circle id both come from articleInfo, and type is
        // fixed at 2 for requests made here.
        params.put("red_id", articleInfo.getRed_id() + "");
        params.put("group_id", articleInfo.getAuthor_circle_id() + "");
        params.put("type", "2");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/openRedpacket", null, params, null, "post", new JsonCallback() {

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
                // these codes still carry a result the listener shows to the user
                if (error_code == 0 || error_code == -2 || error_code == -3 || error_code == -4 || error_code == -8) {
                    // The raw response is forwarded on all five codes, so the listener must read
                    // error_code itself to tell a normal open from the other results.
                    listener.succopenRedpacket(articleInfo, response);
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

    @Override
    public void lookEasterEgg(int egg_id, int egg_coupons, int relay_uid, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        // All three ints are sent as decimal text, so a relay_uid of 0 is sent as 0 rather than
        // left out.
        params.put("egg_id", egg_id + "");
        params.put("egg_coupons", egg_coupons + "");
        params.put("relay_uid", relay_uid + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/lookEasterEgg", null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("lookEasterEgg:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("lookEasterEgg:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    // Success carries no data; the listener is only told that the request went
                    // through.
                    listener.succlookEasterEgg();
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

    @Override
    public void getEggCoupons(final ArticleInfo articleInfo, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        // Sent with no parameters; articleInfo is kept only to pass back with the coupon count.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getEggCoupons", null, null, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getEggCoupons:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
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
                    // coupons_num falls back to 0 when missing, so the listener cannot tell a
                    // missing count from a real zero.
                    listener.succgetEggCoupons(coupons_num, articleInfo);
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

    @Override
    public void getEditArticle(String id, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        // The method's id is placed in the URL before the callback is built; inside the callback,
        // id names the int request id, which shadows it.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getEditArticle?id=" + id, null, null, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getEditArticle:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getEditArticle:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    // The whole response is forwarded, leaving the parsing of the article's fields
                    // to the listener.
                    listener.succgetEditArticle(response);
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

    @Override
    public void getRedBagDetail(final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        // No parameters are sent; the reply describes the red bag for the current account.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getRedBagDetail", null, null, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getRedBagDetail:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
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
                    // coin, min and max are passed in that order, each defaulting to 0 when absent
                    // from data.
                    listener.succgetRedBagDetail(coin, min, max);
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
     * Paging for the comment list. A refresh sends last_time 0, while a load-more sends the cursor
     * saved by the previous successful reply. The cursor is stored under a preference key per
     * circle_id, so a load-more continues from the last page loaded for that same circle.
     */
    @Override
    public void getCircleList(String circle_id, String circle_uid, final boolean isadapterrefresh, final OnUserRecDetailListener listener) {
        // A refresh keeps 0 and ignores any stored cursor; for example, a load-more for circle 7
        // reads key last_circleList_time7, while a refresh for circle 7 sends 0 whatever that key
        // holds.
        long last_time = 0;
        final String timeKey = "last_circleList_time" + circle_id;
        if (!isadapterrefresh) {
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong(timeKey, 0);
        }
        // Page size comes from Constants.getCount(0), and type is fixed at 1 in this query.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/commentsList?count=" + Constants.getCount(0) + "&circle_id=" + circle_id + "&rec_uid=" + circle_uid + "&type=1&last_time=" + last_time, null, null, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getCircleList:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getCircleList:" + response.toString());
                int errorCode = response.optInt("error_code");
                if (errorCode == 0) {
                    JSONObject dataObject = response.optJSONObject("data");
                    // When data is missing the callback returns without calling the listener at
                    // all, so a loading state started by the caller is not ended here.
                    if (dataObject != null) {
                        int total = dataObject.optInt("total");
                        // Every successful reply overwrites the cursor, refreshes included: after
                        // a refresh returns last_time 5000, the next load-more sends 5000; if the
                        // reply has no last_time, optLong gives 0 and the next load-more starts
                        // from the top.
                        long last_time = dataObject.optLong("last_time");
                        SpUtils.getInstance(QunApplication.getInstance()).putKeyLong(timeKey, last_time);
                        JSONArray dataArray = dataObject.optJSONArray("list");
                        List<CmtlistInfo> cmtInfoList = new ArrayList<CmtlistInfo>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // A JSONException on one element is logged and that element skipped,
                            // so the rest of the page still loads.
                            try {
                                JSONObject jsonObject = (JSONObject) dataArray.get(i);
                                CmtlistInfo cmtInfo = QunApplication.getGson().fromJson(jsonObject.toString(), CmtlistInfo.class);
                                cmtInfoList.add(cmtInfo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // isadapterrefresh is echoed back so the listener knows whether to replace
                        // its list or append to it; total is the server's count, not the size of
                        // this page.
                        listener.succgetCircleList(cmtInfoList, isadapterrefresh, total);
                    }
                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });
    }

    @Override
    public void zan(final ArticleInfo articleInfo, final int newzan, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        // Both ids come from articleInfo, and newzan is sent as type, so the same call serves for
        // either value the caller passes.
        params.put("circle_id", articleInfo.getCircle_id() + "");
        params.put("circle_uid", articleInfo.getRec_uid() + "");
        params.put("type", newzan + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/zan", null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("zan:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("zan:" + response.toString());
                int errorCode = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (errorCode == 0) {
                    // articleInfo and newzan are echoed back, so the listener can update that item
                    // with the value that was actually sent.
                    listener.succzan(articleInfo, newzan);
                } else {
                    listener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });
    }

    @Override
    public void addGift(final TextView tv_report,
                        final View vertical_line, final TextView tv_add_view,
                        final int id, final int position, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> params = new HashMap<>();
        // Only the gift id reaches the server; the three views and the position are held by the
        // callback for the success path.
        params.put("gift_id", id + "");
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/addGift", null, params, null, "post", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addGift:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("addGift:" + response.toString());
                int errorCode = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (errorCode == 0) {
                    // The views are passed back untouched so the listener can update those exact
                    // widgets; inside this callback id names the request id, not the gift id
                    // already put in params.
                    listener.succAddGift(tv_report, vertical_line, tv_add_view, position);
                } else {
                    listener.errorDealCode(errorCode, msg);
                }
            }

        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });
    }

    @Override
    public void giftDetail(int id, final OnUserRecDetailListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();

        // The gift id is written into the query string here, before the callback's own id
        // parameter shadows it.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("user_url", "") + "user/giftDetail?gift_id=" + id, null, null, null, "get", new JsonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("giftDetail:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("giftDetail:" + response.toString());
                int error_code = response.optInt("error_code");
                String msg = response.optString("error_msg");
                if (error_code == 0) {
                    JSONObject data = response.optJSONObject("data");
                    // A success without a data object produces no listener call, so the caller
                    // hears nothing in that case.
                    if (data != null) {
                        listener.succgiftDetail(data);
                    }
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


}
