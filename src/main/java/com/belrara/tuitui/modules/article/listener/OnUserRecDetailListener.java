/*
 * Declares callbacks for a single item's detail view, using the BaseListener error hooks. Compared
 * with OnArticleFinishedListener, most methods that appear in both drop the list position and
 * widget arguments, so results are scoped to one ArticleInfo. It adds detail-only results such as
 * gift details, the circle comment list, the editable article and the circle detail.
 */
package com.belrara.tuitui.modules.article.listener;

import android.view.View;
import android.widget.TextView;

import com.belrara.tuitui.base.activity.BaseListener;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;

import java.util.List;

import org.json.JSONObject;

public interface OnUserRecDetailListener extends BaseListener {

    /**
     * Unlike the list listener's version, this takes only strings for the user, the dynamic and
     * the status, with no ArticleInfo.
     */
    void succPushReCommend(String userId, String dynamicId, String status);
    void succRewardCoin(int status);
    void succDelCircleComment(ArticleInfo item, int position);
    void succlookEasterEgg();
    void succopenRedpacket(ArticleInfo item, JSONObject ob);
    void coinsnotenough(int status, String statusDes);
    void succgetUserChannelNum(String s1, int position);
    void succgetredpacketStatus(ArticleInfo item, int code, String info);
    void succgetEggCoupons(int price, ArticleInfo item);
    /**
     * Returns status, index and recid, with no item, so the receiver must already know which item
     * is being shown.
     */
    void succgetRedBagDetail(int status, int index, int recid);
    void succzan(ArticleInfo item, int p);
    void succGetShareChannel(int flag, JSONObject ob, ArticleInfo item, CmtlistInfo item1);
    void succgiftDetail(JSONObject ob);
    /**
     * isRef and p travel with the comment list so the receiver can choose between replacing and
     * appending a page.
     */
    void succgetCircleList(List<CmtlistInfo> list, boolean isRef, int p);
    /**
     * The widgets passed back are those supplied to the request, so they can be updated in place.
     */
    void succAddGift(TextView s, View s1, TextView s2, int flag);
    void succDelCircle(ArticleInfo item);
    void succgetEditArticle(JSONObject ob);
    void succGetCircleDetail(ArticleInfo item);
    void succAddCircleComments(CmtlistInfo item);
    void succGetArticleStatus(JSONObject ob);

}
