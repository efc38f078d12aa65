/*
 * Sends post, article, comment, share and upload requests to a backend and turns each JSON reply
 * into one callback on an OnPostFinishedListener. Every request goes through CheckToken.checkHttp
 * with a base address read from SpUtils, a path, optional form parameters or a JSON body, and a
 * "get" or "post" method. Each reply follows the same pattern: a transport error goes to
 * errorDealWith, a nonzero error_code goes to errorDealCode with error_msg, and a no-network
 * signal goes to noNetDealWith. Only an error_code of 0 reaches a method-specific success
 * callback, apart from the special codes handled in getTransferUrlStatus and matchWhiteListUrl.
 * The only state kept between calls is the user_article_last_time paging cursor stored by
 * getUserArticleList.
 */
package com.belrara.tuitui.modules.post.model.IModel;

import android.net.Uri;

import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.post.listener.OnPostFinishedListener;
import com.belrara.tuitui.modules.post.model.IPostModel;
import com.hjq.toast.ToastUtils;
import com.toolutil.LogUtil;
import com.toolutil.NetUtil;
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

/**
 * Holds no per-request state, so one instance can issue overlapping requests; every result comes
 * back only through the listener passed to each call.
 */
public class PostModel implements IPostModel {

    /**
     * Fetched once when the model is created and shared by most methods; getArticleStatus,
     * addCircleComments, shareStatistics, getArticleHandleInfo, getUserChannelNum and
     * matchWhiteListUrl fetch their own local instance instead.
     */
    CheckToken checkToken = CheckToken.getCheckToken();

    /**
     * Creates or updates a user article from a JSON body on article/addUserArticle. type1 controls
     * how failure is reported: when it equals "0", the offline check, transport error and server
     * error paths also call failSaveArticle with the original arguments so the caller can keep the
     * draft. type1 must be non-null, because equals is called on it.
     */
    @Override
    public void addUserArticle(final String type, final String type1,final int articleId, final String title, final JSONArray content, final OnPostFinishedListener onPostFinishedListener) {

        JSONObject jsonObject = new JSONObject();
        // If a put throws, the exception is only printed and the request still goes out with
        // whatever keys were added before the failure.
        try {
            jsonObject.put("type",type);
            // The numeric id is sent as a string, so articleId 12 becomes "12" in the body.
            jsonObject.put("id",""+articleId);
            jsonObject.put("title",title);
            jsonObject.put("content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The connectivity pre-check applies only when type1 is "0"; for any other type1 the
        // request is sent and a missing network is left to the NoNetListener below.
        if (type1.equals("0") && !NetUtil.isNetConnected(QunApplication.getInstance())){
            onPostFinishedListener.failSaveArticle(type1,articleId,title,content);
            return;
        }

        // The JSON object is passed as the body argument and the form-parameter argument is null,
        // unlike pushArticle, which sends a map.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/addUserArticle", null, null, jsonObject, "post",
                new JsonCallback() {
            // errorDealWith is called first, and only then failSaveArticle for type1 "0", so the
            // listener sees the error before it is asked to save the draft.
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addUserArticle:" +e.toString() + ",id:" + id);
                onPostFinishedListener.errorDealWith(e);
                if (type1.equals("0")){
                    onPostFinishedListener.failSaveArticle(type1,articleId,title,content);
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response,id);
                LogUtil.e("addUserArticle:"+response.toString());
                // optInt returns 0 when error_code is absent or not numeric, so a reply without
                // that key takes the success branch.
                int one = response.optInt("error_code");
                if (one == 0){
                    JSONObject data = response.optJSONObject("data");
                    int userArticleId = data.optInt("id");
                    String toUrl =  data.optString("to_url");
                    // type1 is passed back together with the server's new id and to_url, so the
                    // listener can tell which mode finished.
                    onPostFinishedListener.succAddUserArticle(type1, userArticleId,toUrl);
                } else {
                    String errorMsg = response.optString("error_msg");
                    onPostFinishedListener.errorDealCode(one,errorMsg);
                    // This mirrors the onError path: for type1 "0", a server-side rejection also
                    // gives the draft back through failSaveArticle after errorDealCode.
                    if (type1.equals("0")){
                        onPostFinishedListener.failSaveArticle(type1,articleId,title,content);
                    }
                }
            }
        }, new NoNetListener() {
            // On this path only noNetDealWith is called; failSaveArticle is not called here, even
            // when type1 is "0".
            @Override
            public void handleMessage() {
                onPostFinishedListener.noNetDealWith();
            }
        });
    }

    /**
     * Confirms publication of an article on article/confirmUserArticle, sending the id and
     * contents as form parameters.
     */
    @Override
    public void pushArticle(final String id, String contents,final OnPostFinishedListener listener) {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("contents",contents);
        // When offline, the method shows a toast and returns without calling the listener at all,
        // so the caller gets no callback in that case.
        if (!NetUtil.isNetConnected(QunApplication.getInstance())){
            ToastUtils.show("文章发布失败，请检查网络");
            return;
        }
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/confirmUserArticle", null, map, null, "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("pushArticle:" +e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("pushArticle:"+response.toString());

                        int one = response.optInt("error_code");
                        // On success, error_msg is read anyway and passed as the second argument
                        // of succPushArticle, with an empty string as the first.
                        if (one == 0){
                            String str = response.optString("error_msg");
                            listener.succPushArticle("",str);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(one,errorMsg);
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
     * Submits an external link as an article: the body always has type "1" plus id, title and
     * source_url. It uses the same article/addUserArticle endpoint as addUserArticle, but reports
     * success through succAddUserUrl.
     */
    @Override
    public void pushUrl(String id, String title, String sourceUrl,final OnPostFinishedListener onPostFinishedListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type","1");
            // Prefixing with "" turns a null id into the text "null" rather than omitting the key.
            jsonObject.put("id",""+id);
            jsonObject.put("title",title);
            jsonObject.put("source_url",sourceUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in pushArticle, having no connection ends in a toast only, with no listener callback
        // and no draft fallback.
        if (!NetUtil.isNetConnected(QunApplication.getInstance())){
            ToastUtils.show("文章发布失败，请检查网络");
            return;
        }
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/addUserArticle", null, null, jsonObject, "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("pushUrl:" +e.toString() + ",id:" + id);
                        onPostFinishedListener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("pushUrl:"+response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0){
                            JSONObject data = response.optJSONObject("data");
                            int userArticleId = data.optInt("id");
                            String toUrl = data.optString("to_url");
                            // The server's new article id and to_url are passed on; on this
                            // success path the id and title sent in the request are not echoed
                            // back.
                            onPostFinishedListener.succAddUserUrl(userArticleId,toUrl);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            onPostFinishedListener.errorDealCode(one,errorMsg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onPostFinishedListener.noNetDealWith();
                    }
                });
    }

    /**
     * Loads one page of the user's articles, using a time-based cursor stored in SpUtils under
     * user_article_last_time.
     */
    @Override
    public void getUserArticleList(final boolean isRefreshing, final OnPostFinishedListener onPostFinishedListener) {
        // A refresh asks from cursor 0 (the first page); a load-more resends the cursor saved by
        // the previous successful reply.
        long last_time = 0;
        if (!isRefreshing) {
            last_time = SpUtils.getInstance(QunApplication.getInstance()).getKeyLong("user_article_last_time", 0L);
        }
        // Page size comes from Constants.getCount(0), and the cursor is appended as a query
        // parameter; the call passes neither a map nor a body.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/userArticleList?count=" + Constants.getCount(0) + "&last_time=" + last_time, null, null, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getUserArticle:" +e.toString() + ",id:" + id);
                        onPostFinishedListener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("getUserArticle:"+response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0){
                            JSONObject data = response.optJSONObject("data");
                            // This last_time is a new local inside the callback, separate from the
                            // request cursor of the same name in the enclosing method.
                            long last_time = data.optLong("last_time");
                            // The cursor is overwritten after every successful page, refresh
                            // included. For example, a refresh sends 0; if the reply holds
                            // last_time 1700, the next load-more sends 1700.
                            SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("user_article_last_time", last_time);
                            JSONArray array = data.optJSONArray("list");
                            List<ManagerInfo> val = new ArrayList<>();
                            // Each list entry is parsed on its own; an entry whose read throws
                            // JSONException is printed and skipped, so the list passed on can be
                            // shorter than the reply's array.
                            for(int i = 0; i < array.length(); i++){
                                try {
                                    JSONObject object = (JSONObject) array.get(i);
                                    // Gson maps each entry's JSON text onto ManagerInfo through
                                    // the shared instance from QunApplication.
                                    ManagerInfo managerInfo = QunApplication.getGson().fromJson(object.toString(), ManagerInfo.class);
                                    LogUtil.e("managerInfo:" + managerInfo.toString());
                                    val.add(managerInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // isRefreshing is echoed so the listener can choose between replacing
                            // and appending its list.
                            onPostFinishedListener.succGetUserArticleList(isRefreshing,val);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            onPostFinishedListener.errorDealCode(one,errorMsg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onPostFinishedListener.noNetDealWith();
                    }
                });
    }

    /**
     * Fetches one article by id from a GET query string and passes its data.info object to the
     * listener unchanged.
     */
    @Override
    public void getUserArticle(int id, final OnPostFinishedListener onPostFinishedListener) {
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/getUserArticle?id="+id, null, null, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getUserArticle:" +e.toString() + ",id:" + id);
                        onPostFinishedListener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("getUserArticle:"+response.toString());

                        int one = response.optInt("error_code");
                        if (one == 0){
                            JSONObject data = response.optJSONObject("data");
                            // optJSONObject returns null when data has no info object, so
                            // succGetUserArticle can receive null.
                            JSONObject info = data.optJSONObject("info");
                            onPostFinishedListener.succGetUserArticle(info);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            onPostFinishedListener.errorDealCode(one,errorMsg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onPostFinishedListener.noNetDealWith();
                    }
                });
    }

    /**
     * Deletes an article on the server by id. position and db_id are never sent; they are only
     * carried through to the success callback so the caller can update its list row and local
     * record.
     */
    @Override
    public void delUserArticle(int id, int position, long db_id, final OnPostFinishedListener onPostFinishedListener) {
        // These are copied into final locals so the anonymous callback can capture them.
        final int positionArticle = position;
        final long dbId = db_id;
        Map<String,String> map = new HashMap<>();
        // The int id is sent as a string form parameter, so 42 becomes "42".
        map.put("id","" + id);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/delUserArticle", null, map, null, "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Inside the callback, id is the callback's own request id parameter,
                        // which hides the article id passed to the method.
                        LogUtil.e("delUserArticle:" +e.toString() + ",id:" + id);
                        onPostFinishedListener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("delUserArticle:"+response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0){
                            // The success callback gets back exactly the position and db_id given
                            // to the call, with nothing taken from the reply.
                            onPostFinishedListener.succDelUserArticle(positionArticle, dbId);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            onPostFinishedListener.errorDealCode(one,errorMsg);
                        }
                    }
                }, new NoNetListener() {
                    @Override
                    public void handleMessage() {
                        onPostFinishedListener.noNetDealWith();
                    }
                });
    }

    /**
     * Queries an article's share status by aid and passes the reply's data.shareInfo object to the
     * listener.
     */
    @Override
    public void getArticleStatus(String aid, final OnPostFinishedListener listener) {
        // This local variable hides the checkToken field for the rest of the method.
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        // The aid map is passed with method "get", so the parameter map is used on a GET request
        // here.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getArticleStatus", null, map, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getArticleStatus:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("getArticleStatus:"+response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0) {
                            JSONObject data = response.optJSONObject("data");
                            JSONObject shareInfo = data.optJSONObject("shareInfo");
                            listener.succGetArticleStatus(shareInfo);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(one, errorMsg);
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
     * Asks the server to create an article from a URL, passing the reply's id, toast_title, num
     * and fail_toast to the listener.
     */
    @Override
    public void addUrlToArticle(String url, final OnPostFinishedListener listener) {
        // The url is appended to the query string as passed, with no encoding in this method,
        // whereas matchWhiteListUrl passes its url through Uri.encode.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/addUrlToArticle?url="+url, null, null, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("addUrlToArticle:" +e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("addUrlToArticle:"+response.toString());
                        int one = response.optInt("error_code");
                        // error_msg is read before the branch so that the success callback also
                        // receives it as its first argument.
                        String errorMsg = response.optString("error_msg");
                        if (one == 0){
                            JSONObject data = response.optJSONObject("data");
                            String id1 = data.optString("id");
                            String toast_title = data.optString("toast_title");
                            int num = data.optInt("num");
                            String fail_toast = data.optString("fail_toast");
                            // optString returns an empty string for each missing text field, and
                            // optInt returns 0 for a missing num.
                            listener.succaddUrlToArticle(errorMsg,toast_title,num,id1,fail_toast);
                        }else {
                            listener.errorDealCode(one,errorMsg);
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
     * Posts a comment on the comment service, whose base address is read from the separate
     * comment_url key. type is converted to a string, and circle_id and contents are echoed back
     * on success.
     */
    @Override
    public void addCircleComments(String aid,final String contents,final String circle_id,String rec_uid,int type,final OnPostFinishedListener listener) {

        CheckToken checkToken  = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);
        // Concatenating with "" turns a null circle_id or rec_uid into the text "null" instead of
        // dropping the parameter.
        map.put("circle_id","" +circle_id);
        map.put("rec_uid","" +rec_uid);
        map.put("contents",contents);
        map.put("type",""+type);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comment_url", "") + "comments/addCircleComments", null, map, null, "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("addCircleComments:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("addCircleComments:"+response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0) {
                            JSONObject data = response.optJSONObject("data");
                            data.optInt("id");
                            // The listener receives the circle_id and contents the caller sent,
                            // not values read from the reply.
                            listener.succAddCircleComments(circle_id,contents);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(one, errorMsg);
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
     * Records a share event for aid with a channel and a type, all sent as strings.
     */
    @Override
    public void shareStatistics(String aid,int channel,int type,final OnPostFinishedListener listener) {
        CheckToken checkToken  = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        map.put("aid", "" + aid);
        map.put("channel","" +channel);
        map.put("type","" +type);
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/shareStatistics", null, map, null, "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("shareStatistics:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("shareStatistics:"+response.toString());
                        int one = response.optInt("error_code");
                        // No callback fires on success; the listener hears from this request only
                        // through the error and no-network paths.
                        if (one != 0) {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(one, errorMsg);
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
     * Requests an upload authorization token from the upload_url service. type picks the endpoint:
     * 1 or 3 use the image endpoint, and 2 uses the video endpoint with video_md5. flag, type,
     * commit_type and video_md5 are passed through to the success callback so the caller can match
     * the token to its pending upload.
     */
    @Override
    public void getQiNiuToken(final int flag,final int type, final int commit_type,final String video_md5,final OnPostFinishedListener listener) {
        String url = "";
        Map<String, String> map = new HashMap<>();
        // Only type 2 adds a form parameter; for types 1 and 3 the map is sent empty.
        if (type ==1 || type == 3){
            url = "uploads/getImgUpLoadsAuth";
        }else if (type ==2){
            url = "uploads/getUpLoadsAuth";
            map.put("video_md5",""+video_md5);
        }

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("upload_url", "") + url, null, map, null, "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getQiNiuToken:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("getQiNiuToken:"+response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0) {
                            JSONObject data = response.optJSONObject("data");
                            // If an otherwise successful reply has no data object, no listener
                            // method is called at all.
                            if (data != null){
                                String token = data.optString("token");
                                String fileName = "";
                                // fileName is read only for video (type 2); for other types an
                                // empty string is passed on.
                                if (type == 2){
                                    fileName = data.optString("fileName");
                                }
                                // Besides token and fileName, the whole data object is handed
                                // over, so the listener can read further fields from it.
                                listener.succGetQiNiuToken(flag,type,token,fileName,commit_type,data,video_md5);
                            }
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(one, errorMsg);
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
     * Publishes a post with optional images, video, link preview, location and a hidden "easter
     * egg" section, all built into one JSON body and sent to article/addTuitui. Success carries no
     * data beyond succAddTuiTui.
     */
    @Override
    public void addTuitui(String content,JSONArray imgs, JSONArray video,String video_encode,long vtime,
                          int easter_egg,String egg_theme, int look_coin,
                          String egg_content,JSONArray egg_imgs,JSONArray egg_video,String egg_video_encode,
                          int is_shot,String link_url,String link_title,JSONArray link_cover_img,
                          String egg_link_url,String egg_link_title,JSONArray egg_link_cover_img,
                          int is_existing_video_url,int is_existing_egg_video_url,JSONObject locationData,final OnPostFinishedListener listener) {
        // Collection and text fields are added only when present: arrays when non-null, strings
        // when not null or empty. content is always put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            if (imgs != null) {
                jsonObject.put("imgs", imgs);
            }
            // video_encode and is_existing_video_url are sent only together with a video array;
            // without one, is_existing_video_url is dropped even if it is nonzero.
            if (video != null){
                jsonObject.put("video",video);
                if(!StringUtils.isNullOrEmpty(video_encode)){
                    jsonObject.put("video_encode",video_encode);
                }
                jsonObject.put("is_existing_video_url",is_existing_video_url);
            }
            if (!StringUtils.isNullOrEmpty(link_url)) {
                jsonObject.put("link_url", link_url);
            }
            if (!StringUtils.isNullOrEmpty(link_title)) {
                jsonObject.put("link_title", link_title);
            }
            if (link_cover_img !=  null) {
                jsonObject.put("link_cover_img", link_cover_img);
            }
            // video_up_time is sent only for a positive vtime, so 0 or a negative value leaves the
            // key out.
            if (vtime > 0){
                jsonObject.put("video_up_time",vtime);
            }
            // These four egg fields are always put. With the org.json library, put of a null value
            // removes the key, so a null egg_theme or egg_content is left out rather than sent as
            // null.
            jsonObject.put("easter_egg",easter_egg);
            jsonObject.put("egg_theme",egg_theme);
            jsonObject.put("look_coin",look_coin);
            jsonObject.put("egg_content",egg_content);
            if (egg_imgs != null){
                jsonObject.put("egg_imgs",egg_imgs);
            }
            // The egg video follows the same rule as the main video: its encode and
            // is_existing_egg_video_url are added only when egg_video is non-null.
            if (egg_video != null){
                jsonObject.put("egg_video",egg_video);
                if(!StringUtils.isNullOrEmpty(egg_video_encode)){
                    jsonObject.put("egg_video_encode",egg_video_encode);
                }
                jsonObject.put("is_existing_egg_video_url",is_existing_egg_video_url);
            }
            if (!StringUtils.isNullOrEmpty(egg_link_url)) {
                jsonObject.put("egg_link_url", egg_link_url);
            }
            if (!StringUtils.isNullOrEmpty(egg_link_title)) {
                jsonObject.put("egg_link_title", egg_link_title);
            }
            if (egg_link_cover_img !=  null) {
                jsonObject.put("egg_link_cover_img", egg_link_cover_img);
            }

            jsonObject.put("is_shot",is_shot);
            // A null locationData likewise removes the location key instead of sending a JSON
            // null.
            jsonObject.put("location",locationData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike pushArticle, there is no connectivity pre-check here, so being offline is
        // reported only through the NoNetListener.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/addTuitui", null, null, jsonObject, "post",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("addTuitui:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(final JSONObject response, int id) {
                        super.onResponse(response, id);
                        LogUtil.e("addTuitui:" + response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0) {
                            listener.succAddTuiTui();
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(one, errorMsg);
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
     * Polls how far a link-transfer job has progressed for the given id and reports an int status.
     */
    @Override
    public void getTransferUrlStatus(String id, final OnPostFinishedListener listener) {
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/getTransferUrlStatus?id="+id, null, null, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getTransferUrlStatus:" +e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("getTransferUrlStatus:"+response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0){
                            JSONObject data = response.optJSONObject("data");
                            int status = data.optInt("status");
                            listener.succGetTransferUrlStatus(status);
                        } else if (one == -1){
                            listener.succGetTransferUrlStatus(-1);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(one,errorMsg);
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
     * Fetches per-article flags for aid and passes data.is_share and data.is_report to the
     * listener as ints.
     */
    @Override
    public void getArticleHandleInfo(String aid, final OnPostFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        Map<String, String> map = new HashMap<>();
        map.put("aid", aid);

        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getArticleHandleInfo", null, map, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getArticleHandleInfo:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("getArticleHandleInfo:"+response.toString());
                        int one = response.optInt("error_code");
                        if (one == 0) {
                            JSONObject data = response.optJSONObject("data");
                            // optInt returns 0 for either flag when the key is missing from the
                            // data object.
                            int is_share = data.optInt("is_share");
                            int is_report = data.optInt("is_report");
                            listener.succGetArticleHandleInfo(is_share, is_report);
                        } else {
                            String errorMsg = response.optString("error_msg");
                            listener.errorDealCode(one, errorMsg);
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
     * Reads the user's channel information: channel_content, an is_channel int and
     * channel_content_desc.
     */
    @Override
    public void getUserChannelNum(final OnPostFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/getUserChannelNum", null, null, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("getUserChannelNum:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("getUserChannelNum:"+response.toString());
                        int one = response.optInt("error_code");
                        // error_msg is read once before the branch and used only on the failure
                        // path.
                        String errorMsg = response.optString("error_msg");
                        if (one == 0) {
                            JSONObject data = response.optJSONObject("data");
                            String channel_content = data.optString("channel_content");
                            int is_channel = data.optInt("is_channel");
                            String channel_content_desc = data.optString("channel_content_desc");
                            listener.succgetUserChannelNum(channel_content, is_channel,channel_content_desc);
                        } else {
                            listener.errorDealCode(one, errorMsg);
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
     * Asks the server whether a URL matches its white list.
     */
    @Override
    public void matchWhiteListUrl(final String url,final OnPostFinishedListener listener) {
        CheckToken checkToken = CheckToken.getCheckToken();
        // Uri.encode percent-escapes the url, so characters such as & or ? in it stay inside the
        // single url query parameter.
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "") + "article/matchWhiteListUrl?url="+Uri.encode(url), null, null, null, "get",
                new JsonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LogUtil.e("matchWhiteListUrl:" + e.toString() + ",id:" + id);
                        listener.errorDealWith(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        super.onResponse(response,id);
                        LogUtil.e("matchWhiteListUrl:"+response.toString());
                        int one = response.optInt("error_code");
                        String errorMsg = response.optString("error_msg");
                        // Both 0 and -2 are passed to succmatchWhiteListUrl along with the code
                        // and message, so the listener has to tell the two apart; every other
                        // nonzero code goes to errorDealCode.
                        if (one == 0 || one == -2) {
                            listener.succmatchWhiteListUrl(one,errorMsg);
                        } else {
                            listener.errorDealCode(one, errorMsg);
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
     * Registers a video's encode value, with an optional video URL array, on
     * article/addVideoMd5Encode.
     */
    @Override
    public void addVideoMd5Encode(final int type,String videoEncode,JSONArray videoUrl,final OnPostFinishedListener listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null videoEncode removes the key, because put with a null value does so in
            // org.json; the video array is added only when non-null.
            jsonObject.put("video_encode", videoEncode);
            if (videoUrl != null){
                jsonObject.put("video", videoUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        checkToken.checkHttp(QunApplication.getInstance(), SpUtils.getInstance(QunApplication.getInstance()).getKeyString("article_url", "")+"article/addVideoMd5Encode", null, null, jsonObject, "post",
                new JsonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.e("addVideoMd5Encode:" +e.toString() + ",id:" + id);
                listener.errorDealWith(e);
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                super.onResponse(response,id);
                LogUtil.e("addVideoMd5Encode:"+response.toString());
                int one = response.optInt("error_code");
                if (one == 0){
                    // The success callback carries only the caller's type, which is echoed
                    // unchanged.
                    listener.succaddVideoMd5Encode(type);
                } else {
                    String errorMsg = response.optString("error_msg");
                    listener.errorDealCode(one,errorMsg);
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
