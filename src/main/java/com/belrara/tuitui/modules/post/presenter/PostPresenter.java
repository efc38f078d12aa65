/*
 * Presenter that sits between a PostView and the post data layer. Public request methods pass
 * their arguments unchanged to the IPostModel built in the constructor and hand over this
 * presenter as the listener. The matching callbacks then forward each result to the inherited
 * mView. Every callback checks mView for null first, so a result or error that arrives while it is
 * null is dropped. No state is kept beyond the model and view references, and no order between
 * requests is enforced here.
 */
package com.belrara.tuitui.modules.post.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.modules.post.listener.OnPostFinishedListener;
import com.belrara.tuitui.modules.post.model.IModel.PostModel;
import com.belrara.tuitui.modules.post.model.IPostModel;
import com.belrara.tuitui.modules.post.view.PostView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostPresenter  extends BasePresenter<PostView> implements OnPostFinishedListener {

    /**
     * Assigned only in the constructor; every request goes through this one instance.
     */
    private IPostModel mPostModel;

    /**
     * Builds the concrete PostModel directly, so each presenter owns its own model and none can be
     * supplied from outside.
     */
    public PostPresenter() {
        this.mPostModel = new PostModel();
    }
    /**
     * Errors pass to the view unchanged; as in every callback here, a null mView means the call is
     * silently discarded, not a NullPointerException.
     */
    @Override
    public void errorDealWith(Exception e) {
        if (mView != null)
            mView.errorDealWith(e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        if (mView != null)
            mView.errorDealCode(code, msg);
    }

    /**
     * The view method is named dealNoNet, not noNetDealWith, so renaming either side means
     * updating this mapping.
     */
    @Override
    public void noNetDealWith() {
        if (mView != null)
            mView.dealNoNet();
    }

    /**
     * These parameter names differ from the interface's (id, type, url), but the values are
     * forwarded to the view in the same positions.
     */
    @Override
    public void succAddUserArticle(String mContent, int mTitle, String ts) {
        if (mView != null)
            mView.succAddUserArticle(mContent, mTitle, ts);
    }

    @Override
    public void succAddUserUrl(int mTitle, String ts) {
        if (mView != null)
            mView.succAddUserUrl(mTitle, ts);
    }

    @Override
    public void succPushArticle(String tweet_id, String mContent) {
        if (mView != null)
            mView.succPushArticle(tweet_id, mContent);
    }

    @Override
    public void succGetUserArticleList(boolean isOnce, List<ManagerInfo> dataList) {
        if (mView != null)
            mView.succGetUserArticleList(isOnce, dataList);
    }

    @Override
    public void succGetUserArticle(JSONObject res) {
        if (mView != null)
            mView.succGetUserArticle(res);
    }

    @Override
    public void succDelUserArticle(int type, long articleId) {
        if (mView != null)
            mView.succDelUserArticle(type, articleId);
    }

    /**
     * Forwards to the view's failSavearticle (lower-case a); the four values keep their order.
     */
    @Override
    public void failSaveArticle(String articleId, int mContent,String aid, JSONArray adjustArray) {
        if (mView != null)
            mView.failSavearticle(articleId, mContent, aid, adjustArray);
    }

    @Override
    public void succGetArticleStatus(JSONObject res) {
        if (mView != null)
            mView.succGetArticleStatus(res);
    }


    @Override
    public void succaddUrlToArticle(String articleId, String basFormurl,int type, String title, String content) {
        if (mView != null)
            mView.succaddUrlToArticle(articleId, basFormurl,type, title, content);
    }


    @Override
    public void succAddCircleComments(String result, String files) {
        if (mView != null)
            mView.succAddCircleComments(result, files);
    }

    /**
     * The six token values and the raw JSON object go to the view untouched; nothing is parsed or
     * checked here.
     */
    @Override
    public void succGetQiNiuToken(int resultCode, int box, String result, String v2003, int mSheCircleCode, JSONObject data, String v2009) {
        if (mView != null)
            mView.succGetQiNiuToken(resultCode, box, result, v2003, mSheCircleCode, data, v2009);
    }

    /**
     * Maps to the view's succAddTuitui, which is spelled differently from this listener method.
     */
    @Override
    public void succAddTuiTui() {
        if (mView != null)
            mView.succAddTuitui();
    }

    @Override
    public void succGetTransferUrlStatus(int code) {
        if (mView != null)
            mView.succGetTransferUrlStatus( code);
    }

    @Override
    public void succGetArticleHandleInfo(int type, int signature) {
        if (mView != null)
            mView.succGetArticleHandleInfo(type, signature);
    }

    @Override
    public void succgetUserChannelNum(String s, int count, String mContent) {
        if (mView != null)
            mView.succgetUserChannelNum(s, count, mContent);
    }

    @Override
    public void succmatchWhiteListUrl(int rst, String content) {
        if (mView != null)
            mView.succmatchWhiteListUrl(rst, content);
    }

    @Override
    public void succaddVideoMd5Encode(int getCurrentPos) {
        if (mView != null)
            mView.succaddVideoMd5Encode(getCurrentPos);
    }


    /**
     * Arguments reach the model by position: the first fills the model's title slot, the second
     * its content slot, then type, cover and the JSON array.
     */
    public void AddUserArticle(String content, String title, int type, String files,
                               JSONArray adjustArray){
        mPostModel.addUserArticle(content,title,type,files,adjustArray, this);
    }

    public void PushArticle(String content, String title){
        mPostModel.pushArticle( content, title, this);
    }

    public void PushUrl(String content, String title, String files){
        mPostModel.pushUrl( content, title, files, this);
    }

    /**
     * The isOnce flag goes to the model; succGetUserArticleList hands a boolean back, which is
     * forwarded to the view as isOnce.
     */
    public void getManagerArticles(boolean isOnce){
        mPostModel.getUserArticleList(isOnce, this);
    }
    public void getUserArticle(int type){
        mPostModel.getUserArticle(type, this);
    }
    /**
     * The id is an int but caid is a long; both go to the model unchanged, along with type.
     */
    public void delUserArticle(int userArticleId, int type, long caid){
        mPostModel.delUserArticle(userArticleId, type, caid, this);
    }
    public void getArticleStatus(String userArticleId){
        mPostModel.getArticleStatus(userArticleId, this);
    }

    public void getArticleHandleInfo(String signature){
        mPostModel.getArticleHandleInfo(signature, this);
    }

    public void addUrlToArticle(String url){
        mPostModel.addUrlToArticle(url, this);
    }

    public void addCircleComments(String fid, String type, String title, String content, int images){
        mPostModel.addCircleComments(fid, type, title, content, images, this);
    }

    public void getTransferUrlStatus(String basgCurl){
        mPostModel.getTransferUrlStatus(basgCurl, this);
    }

    /**
     * Maps by position to the model's user_token, shareid and bussncode. OnPostFinishedListener
     * declares no success callback for this request.
     */
    public void shareStatistics(String content, int shareType, int watermakingCode){
        mPostModel.shareStatistics(content, shareType, watermakingCode, this);
    }
    /**
     * Positional mapping to the model: watermakingCode fills mutiBit, capacitySize fills
     * token_type, status fills bucket_id and cuid fills md5_code.
     */
    public void getQiNiuToken(int watermakingCode, int capacitySize, int status, String cuid){
        mPostModel.getQiNiuToken(watermakingCode, capacitySize, status, cuid, this);
    }

    /**
     * The twenty-two values go to IPostModel.addTuitui in exactly this order. Their names differ
     * from the model's, so the model's signature, not these names, defines what each position
     * means. The listener's succAddTuiTui takes no arguments, so no data comes back.
     */
    public void addTuitui(String title, JSONArray tweet_id, JSONArray info_brief,String title1,long reqSpeed,
                          int class_id,String likenum,int reportId,String reportName,JSONArray sf,JSONArray articleId,
                          String mentioned_feeds,int push_receiver,String createTime,String code,JSONArray content,
                          String sheng_total,String topicr,JSONArray extraArray,int source,int type,JSONObject obj){

        mPostModel.addTuitui(title, tweet_id, info_brief, title1, reqSpeed,
                 class_id, likenum, reportId, reportName, sf,articleId,
                 mentioned_feeds, push_receiver, createTime,code, content,
                 sheng_total, topicr, extraArray, source, type, obj, this);
    }
    public void getUserChannelNum(){
        mPostModel.getUserChannelNum(this);
    }

    public void matchWhiteListUrl(String content){
        mPostModel.matchWhiteListUrl(content, this);
    }

    /**
     * code fills the model's userArticleId, curl its image and array its files.
     */
    public void addVideoMd5Encode(int code, String curl, JSONArray array){
        mPostModel.addVideoMd5Encode(code, curl, array, this);
    }


}
