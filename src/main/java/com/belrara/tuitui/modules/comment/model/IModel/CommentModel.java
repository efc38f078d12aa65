/*
 * Implements each ICommentModel request the same way: it fills a parameter map, appends an
 * endpoint path to a base URL stored in SpUtils under "article_url" or "comment_url", and passes
 * both to CheckToken.checkHttp together with a JsonCallback and a NoNetListener. Transport errors
 * go to the listener's errorDealWith, and a missing network goes to noNetDealWith. In most methods
 * a nonzero error_code goes to errorDealCode with error_msg, and zero leads to the matching succ*
 * callback. The class holds no fields; each request's inputs reach the anonymous callbacks through
 * final parameters.
 */
package com.belrara.tuitui.modules.comment.model.IModel;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.CommentInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.comment.listener.OnCommentFinishedListener;
import com.belrara.tuitui.modules.comment.model.ICommentModel;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentModel implements ICommentModel {
    @Override
    public void getArticleStatus(String aid, String relUid, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("aid", aid);
        map.put("rec_uid", relUid);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getArticleStatus", null, map, null, "get", new JsonCallback() {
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
                // optInt gives 0 when error_code is absent, so a response without that key is
                // handled as a success.
                int status = response.optInt("error_code");
                if (status == 0) {
                    JSONObject data=response.optJSONObject("data");
                    // Only the shareInfo object inside data is reported, and optJSONObject gives
                    // null when data lacks that key.
                    JSONObject shareInfo=data.optJSONObject("shareInfo");
                    listener.succGetArticleStatus(shareInfo);
                }else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void getVideoInfo(String aid,final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("aid", aid);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getVideoInfo", null, map, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getVideoInfo:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getVideoInfo:" + response.toString());
                int status = response.optInt("error_code");
                if (status == 0) {
                    JSONObject data=response.optJSONObject("data");
                    listener.succGetVideoInfo(data);
                }else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void pushReCommend(final String isHasPosition, String aid, String relUid, String circleId, final int position, String source, final String content, final boolean needShowShare, final int channel, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("aid", "" + aid);
        map.put("relay_uid", relUid);
        map.put("circle_id", circleId);
        map.put("source", "" + source);
        // The int channel is sent as its decimal string, for example 5 becomes "5".
        map.put("channel", "" + channel);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/rec", null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("推荐失败:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("推荐成功:" + response.toString());
                int status = response.optInt("error_code");
                if (status == 0) {
                    // A success is reported only for channel 5; for any other channel, error_code
                    // 0 ends with nothing but the log line.
                    if(channel==5){
                        JSONObject data=response.optJSONObject("data");
                        // This local variable shadows the method parameter, so the circleId passed
                        // on is the one the server returned, not the one sent.
                        String circleId=data.optString("circleId");
                        listener.succPushReCommend(isHasPosition,position,circleId,content,needShowShare);
                    }

                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void shareStatistics(String aid, String relUid, String circleId, int channel,int type, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("aid", "" + aid);
        map.put("relay_uid", relUid);
        map.put("circle_id", circleId);
        map.put("channel", "" + channel);
        map.put("type", "" + type);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/shareStatistics", null, map, null, "post", new JsonCallback() {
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
                int status = response.optInt("error_code");
                // error_code 0 falls through silently.
                if (status != 0) {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void addCircleComments(String aid, final String contents, final String circle_id, String recUid,final int type, int pid, final int uid, final String nickname, final String pic, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("aid", aid);
        map.put("circle_id", "" + circle_id);
        map.put("rec_uid", "" + recUid);
        map.put("contents", contents);
        // pid and puid are added only when greater than zero, so 0 or a negative value leaves
        // those keys out of the request.
        if (pid > 0) {
            map.put("pid", "" + pid);
        }
        if (uid > 0) {
            map.put("puid", "" + uid);
        }
        map.put("type", "" + type);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/addCircleComments", null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addCircleComments:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("addCircleComments:" + response.toString());
                int status = response.optInt("error_code");
                if (status == 0) {
                    JSONObject data=response.optJSONObject("data");
                    int insertId=data.optInt("id");
                    long time=System.currentTimeMillis();
                    // Builds the new comment locally from the server's insert id, the current time
                    // and the stored uid, nickname and pic. The caller's uid, nickname and pic
                    // fill later constructor slots. Integer.valueOf throws NumberFormatException
                    // when the stored uid is empty or not numeric.
                    CommentInfo commentInfo=new CommentInfo(insertId,contents,0,time,Integer.valueOf(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid","")),
                            SpUtils.getInstance(QunApplication.getInstance()).getKeyString("nickname", ""),SpUtils.getInstance(QunApplication.getInstance()).getKeyString("pic", ""),0,"",1,uid,nickname,"",pic,null);
                    // Gives back the circle_id and contents that were sent, together with the
                    // built comment and the request type.
                    listener.succAddCircleComments(circle_id,contents,commentInfo,type);
                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void getShareChannel(int type,String aid,String circleId,String recUid, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("type", "" + type);
        map.put("aid", "" + aid);
        if (!StringUtils.isNullOrEmpty(circleId)) {
            map.put("circle_id", circleId);
        }
        if (!StringUtils.isNullOrEmpty(recUid)) {
            map.put("rec_uid", recUid);
        }
        map.put("source", "3");
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getShareChannel", null, map, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getShareChannel:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getShareChannel:" + response.toString());
                int status = response.optInt("error_code");
                if (status == 0) {
                    // The full response is passed on, not its data object.
                    listener.succGetShareChannel(response);
                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void getDetailcircleCmtList(String circleId, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("circle_id", "" + circleId);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/circleList", null, map, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getDetailcircleCmtList:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getDetailcircleCmtList:" + response.toString());
                int status = response.optInt("error_code");
                if (status == 0) {
                    JSONArray jsonArray=response.optJSONObject("data").optJSONArray("list");
                    List<CommentInfo> commentList=new ArrayList<>();
                    // Elements are converted in order. An element whose get throws JSONException
                    // is printed and skipped, so the reported list can be shorter than the JSON
                    // array, and an empty array gives an empty list.
                    for(int i=0;i<jsonArray.length();i++){
                        try {
                            JSONObject object= (JSONObject) jsonArray.get(i);
                            CommentInfo commentInfo = QunApplication.getGson().fromJson(object.toString(), CommentInfo.class);
                            LogUtil.e("commentinfo:"+commentInfo.toString());
                            commentList.add(commentInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    listener.succGetDetailcircleCmtList(commentList);
                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void getArticleHandleInfo(String aid, String relUid,String circleId, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("aid", aid);
        map.put("recUid", relUid);
        map.put("circleId", circleId);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getArticleHandleInfo", null, map, null, "get", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("getArticleHandleInfo:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("getArticleHandleInfo:" + response.toString());
                int status = response.optInt("error_code");
                if (status == 0) {
                    JSONObject data=response.optJSONObject("data");
                    // optInt gives 0 for either flag when it is missing from data.
                    int is_share=data.optInt("is_share");
                    int is_report=data.optInt("is_report");
                    listener.succGetArticleHandleInfo(is_share,is_report);
                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void delCircleComments(String circleId, final String recUid, final int commentId,final int position, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        // Like getArticleHandleInfo, this sends circleId in camelCase but uses rec_uid in snake
        // case, and null arguments are sent as the text "null" because of the "" + concatenation.
        map.put("circleId", "" + circleId);
        map.put("rec_uid", "" + recUid);
        map.put("commentId", "" + commentId);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/delCircleComments", null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("delCircleComments:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response, id);
                LogUtil.e("delCircleComments:" + response.toString());
                int status = response.optInt("error_code");
                if (status == 0) {
                    listener.succDelCircleComments(position);
                } else {
                    String msg = response.optString("error_msg");
                    listener.errorDealCode(status, msg);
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
    public void getUserChannelNum( final OnCommentFinishedListener listener) {
        // Sends no parameters: the map argument is null.
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getUserChannelNum", null, null, null, "get", new JsonCallback() {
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
                int status = response.optInt("error_code");
                // error_msg is read before the branch but used only when error_code is nonzero.
                String msg = response.optString("error_msg");
                if (status == 0) {
                    JSONObject data=response.optJSONObject("data");
                    String channel_content=data.optString("channel_content");
                    // is_channel is 0 and channel_content is empty when data lacks them.
                    int is_channel=data.optInt("is_channel");
                    listener.succgetUserChannelNum(channel_content,is_channel);
                } else {
                    listener.errorDealCode(status, msg);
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
    public void outLineRecord(String url, final OnCommentFinishedListener listener) {
        Map map = new HashMap<>();
        map.put("url", "" + url);
        CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/outLineRecord", null, map, null, "post", new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("outLineRecord:" + e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // The response is only logged: neither error_code nor any success reaches the
                // listener, which is called only on a transport error or no network.
                super.onResponse(response, id);
                LogUtil.e("outLineRecord:" + response.toString());
            }
        }, new NoNetListener() {
            @Override
            public void handleMessage() {
                listener.noNetDealWith();
            }
        });
    }
}
