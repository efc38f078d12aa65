/*
 * Connects the home view to its model: getVersion and getIsNewMsg pass this presenter to the model
 * as the listener, and the model answers through the OnHomeFinishedListenter callbacks. The
 * version, new-message, no-network and error callbacks are passed on to mView when a view is set.
 * The list-related callbacks are empty, so this presenter drops those results.
 */
package com.belrara.tuitui.modules.home.presenter;

import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.NbCommInfo;
import com.belrara.tuitui.bean.TasteCateInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.home.listener.OnHomeFinishedListenter;
import com.belrara.tuitui.modules.home.model.IHomeModel;
import com.belrara.tuitui.modules.home.model.IModel.HomeModel;
import com.belrara.tuitui.modules.home.view.HomeView;

import java.util.List;

import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeView> implements OnHomeFinishedListenter {

    /**
     * Created in the constructor, so every presenter has its own HomeModel for its whole lifetime.
     */
    private IHomeModel mHomeModel;//用于管理本Model
    public HomePresenter(){
        mHomeModel = new HomeModel();
    }

    public void getVersion() {
        // Asynchronous: nothing is returned here, and the result comes back through the listener
        // methods of this object.
        mHomeModel.getVersion(this);
    }

    @Override
    public void succGetVersion(JSONObject jsObject) {
        // The null check drops a result that arrives while mView is null instead of throwing.
        if (mView != null) {
            mView.succGetVersion(jsObject);
        }
    }

    /**
     * These list and category callbacks from the listener interface do nothing here, so their data
     * is discarded.
     */
    @Override
    public void succGetFindList(List<ArticleInfo> list, boolean haveLocalNum) {

    }

    @Override
    public void succGetRecList(int isRefresh, List<ArticleInfo> list, boolean haveLocalNum, String localNum) {

    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> list, boolean haveLocalNum) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> list, boolean haveLocalNum) {

    }

    @Override
    public void succGetTasteCateList(List<TasteCateInfo> list) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> list) {

    }

    @Override
    public void succGetIsNewMsg(JSONObject jsObject) {
        if (mView != null) {
            mView.succGetIsNewMsg(jsObject);
        }
    }

    @Override
    public void succAddTasteCate() {
    }

    @Override
    public void hasAddTasteCate() {

    }

    @Override
    public void LocNumSizeNotEnough(boolean haveLocalNum) {

    }

    @Override
    public void succInterestCircleList(List<UserInfo> list) {

    }

    @Override
    public void succGetCateArticleNum(boolean haveLocalNum, List<CateArticleInfo> list) {

    }

    @Override
    public void succGetgodCommentLis(List<NbCommInfo> list, boolean haveLocalNum, String localNum, String order_type, String
            label_id) {

    }

    /**
     * A no-network result from the model becomes the view's dealNoNet call.
     */
    @Override
    public void noNetDealWith() {
        if (mView != null) {
            mView.dealNoNet();
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        // The exception is passed to the view unchanged; no error handling or logging happens in
        // the presenter.
        if (mView != null) {
            mView.errorDealWith(e);
        }
    }

    @Override
    public void errorDealCode(int code, String msg) {
        if (mView != null) {
            mView.errorDealCode(code,msg);
        }
    }


    /**
     * Same pattern as getVersion: the answer comes back through succGetIsNewMsg or the error
     * callbacks.
     */
    public void getIsNewMsg(){
        mHomeModel.getIsNewMsg(this);
    }
}
