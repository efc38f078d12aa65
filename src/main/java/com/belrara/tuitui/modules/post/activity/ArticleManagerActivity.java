/*
 * Shows the signed-in user's posts as one list that merges rows saved locally in the greenDAO
 * Articles table with pages of articles fetched through PostPresenter. Each load rebuilds the
 * local rows and then asks the presenter for server items. succGetUserArticleList puts local rows
 * first and drops server items whose id matches one of them. The http flag, shared by the load
 * path, the result callbacks and the load-more listener, keeps load-more from starting while a
 * request is outstanding or after an empty page. Deletes go through the presenter first, then the
 * local row is removed and the list reloaded.
 */
package com.belrara.tuitui.modules.post.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.PostInfo;
import com.belrara.tuitui.bean.SerializableCommentPicInfo;
import com.belrara.tuitui.db.Articles;
import com.belrara.tuitui.greendao.greendao.ArticlesDao;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.post.adapter.ArticleManagerAdapter;
import com.belrara.tuitui.modules.post.presenter.PostPresenter;
import com.belrara.tuitui.modules.post.view.PostView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.view.ClassicsFooter;
import com.belrara.tuitui.view.ClassicsTuiHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleManagerActivity extends NewBaseActivity<PostView,PostPresenter> implements PostView,View.OnClickListener{
    private Activity activity;
    private RefreshLayout refreshLayout;
    private RecyclerView recycler_posts;
    private TextView tv_empty;

    private ArticleManagerAdapter managerAdapter;
    /**
     * Local rows from the most recent getdbData call, rebuilt there each time;
     * succGetUserArticleList uses their ids to skip server duplicates and puts them at the top of
     * a fresh list.
     */
    private List<ManagerInfo> db_managerInfos=new ArrayList<>();
    private ArticlesDao articlesDao;
    /**
     * True from the moment a request is sent until a non-empty page or an error comes back, and
     * also after an empty page; load-more does nothing while it is true.
     */
    private boolean http=false;

    @Override
    public PostPresenter initPresenter() {
        return new PostPresenter();
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_articlemanager;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("发表");
    }

    @Override
    protected void init() {
        super.init();
        activity=ArticleManagerActivity.this;
        articlesDao = QunApplication.getInstance().getArticlesDao();
        tv_empty=findViewById(R.id.tv_empty);
        recycler_posts=findViewById(R.id.recycler_post);
        recycler_posts.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter's delete callback passes the row position as id; the bounds check keeps a
        // stale position from reaching the presenter, which receives the server id, the position
        // and the local row id.
        managerAdapter=new ArticleManagerAdapter(new ArticleManagerAdapter.Del_article() {
            @Override
            public void del_article(int id, ManagerInfo managerInfo) {
                if (managerInfo!=null) {
                    if (managerAdapter.getData().size() > id) {
                        presenter.delUserArticle(managerInfo.getId(), id,managerInfo.getDb_id());
                    }
                }
            }
        });
        recycler_posts.setAdapter(managerAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsTuiHeader(activity));
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        refreshLayout.setFooterHeight(50);

        // Initial load: local rows are rebuilt, then the first server page is requested with
        // isclean true.
        getdbData(true);
        initRefreshLayout();

        managerAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ManagerInfo managerInfo= (ManagerInfo) adapter.getData().get(position);
                if (managerInfo!=null) {
                    // Only types 0, 2, 5, 6 and 7 get the edit/delete dialog; any other type
                    // ignores the long press, though returning true still consumes it.
                    if (managerInfo.getType() == 0 || managerInfo.getType() == 2|| managerInfo.getType()==5|| managerInfo.getType()==6|| managerInfo.getType()==7) {
                        showListDialog(managerInfo.getIs_t(),managerInfo.getId(),managerInfo.getType(),position,managerInfo.getDb_id());
                    }
                }
                return true;
            }
        });

        managerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ManagerInfo managerInfo= (ManagerInfo) adapter.getData().get(position);
                // Types outside 0, 2, 5, 6 and 7 do nothing on tap.
                if (managerInfo.getType() == 0 || managerInfo.getType() == 2|| managerInfo.getType()==5|| managerInfo.getType()==6|| managerInfo.getType()==7) {
                    boolean isrec=false;
                    if (managerInfo.getType()==5||managerInfo.getType()==6||managerInfo.getType()==7)
                        isrec=true;
                    //类型5、6、7打开推荐详情
                    if (isrec){
                        // The whole ManagerInfo is passed as an extra, so it has to remain
                        // Serializable or Parcelable for the intent to carry it.
                        Intent intent=new Intent(activity, UserRecDetailActivity.class);
                        intent.putExtra("managerInfo", managerInfo);
                        startActivity(intent);
                    }else {
                        // is_t 0 or 3 opens the editor; 1 and 2 open a read-only preview of the
                        // published URL.
                        if (managerInfo.getIs_t()==0||managerInfo.getIs_t()==3) {
                            if (managerInfo.getType() == 0||managerInfo.getType()==2) {
                                Intent intent = new Intent(activity, EditPostActivity.class);
                                // A zero id marks a row with no server id, so the editor is opened
                                // by local primary key instead; for example a local row with id 0
                                // and db_id 4 sends dbId "4" and no id.
                                if (StringUtils.isNullOrEmpty(managerInfo.getId() + "") || managerInfo.getId() == 0) {
                                    intent.putExtra("dbId",managerInfo.getDb_id() + "");
                                } else {
                                    intent.putExtra("id", managerInfo.getId() + "");
                                }
                                intent.putExtra("article_type", managerInfo.getType() + "");
                                startActivity(intent);
                            } else {
                                if (managerInfo.getType() == 1) {
                                    Intent intent = new Intent(activity, EditUrlActivity.class);
                                    intent.putExtra("id", managerInfo.getId() + "");
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // Both preview branches require a non-empty to_url and send isshowbtn
                            // 0 so the preview shows no action button.
                            if (managerInfo.getIs_t() == 1) {
                                if (!StringUtils.isNullOrEmpty(managerInfo.getTo_url()) && !StringUtils.isNullOrEmpty(managerInfo.getId() + "")) {
                                    Intent intent = new Intent(activity, PreviewActivity.class);
                                    intent.putExtra("urlString", managerInfo.getTo_url());
                                    intent.putExtra("id", managerInfo.getId() + "");
                                    intent.putExtra("isshowbtn", "0");
                                    startActivity(intent);

                                }
                            } else if (managerInfo.getIs_t() == 2) {
                                if (!StringUtils.isNullOrEmpty(managerInfo.getTo_url()) && !StringUtils.isNullOrEmpty(managerInfo.getId() + "")) {
                                    Intent intent = new Intent(activity, PreviewActivity.class);
                                    intent.putExtra("urlString", managerInfo.getTo_url());
                                    intent.putExtra("id", managerInfo.getId() + "");
                                    intent.putExtra("isshowbtn", "0");
                                    intent.putExtra("isshowshare", "1");
                                    intent.putExtra("aid", managerInfo.getAid()+"");
                                    startActivity(intent);
                                }

                            }

                        }
                    }
                }
            }
        });
    }

    /***
     * 获取本地保存的发表数据
     */
    public void getdbData(boolean isclean){
        // Rebuilds the local list from scratch for the uid saved in preferences, oldest row first;
        // every local row is shown as type 0 with is_t 0, so tapping it always opens the editor.
        db_managerInfos.clear();
        List<Articles> managers = articlesDao.queryBuilder()
                .where(ArticlesDao.Properties.UserId.eq(SpUtils.getInstance(activity).getKeyString("uid", "")))
                .orderAsc(ArticlesDao.Properties.Id)
                .build()
                .list();
        if (managers!=null&&managers.size() > 0) {
            for (int i=0;i<managers.size();i++){
                ManagerInfo managerInfo=new ManagerInfo();
                managerInfo.setId(managers.get(i).getArticlesId());
                managerInfo.setTitle(managers.get(i).getArticlesTitleName());
                List<SerializableCommentPicInfo> article_imgs=new ArrayList<>();
                List<PostInfo> posts =new ArrayList<>();
                ArrayList<String> images = new ArrayList<>();
                // jsoncontent is a JSON array of blocks, each with img, content and img_show;
                // img_show becomes the row's thumbnail list. A malformed string is logged and the
                // row still appears, keeping the thumbnails parsed before the failure.
                if (!StringUtils.isNullOrEmpty(managers.get(i).getJsoncontent())){
                    try {
                        JSONArray jsonArray = new JSONArray(managers.get(i).getJsoncontent());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            String img = jsonObject.getString("img");
                            String content = jsonObject.getString("content");
                            String img_show = jsonObject.getString("img_show");
                            SerializableCommentPicInfo serializableCommentPicInfo=new SerializableCommentPicInfo();
                            serializableCommentPicInfo.setThumb_url(img_show);
                            article_imgs.add(serializableCommentPicInfo);

                            images.add(img_show);

                            PostInfo postInfo = new PostInfo();
                            postInfo.setImg(img);
                            postInfo.setContent(content);
                            postInfo.setImg_show(img_show);
                            posts.add(postInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // db_id is the local primary key, kept apart from the server id set above so edits
                // and deletes can address either one.
                managerInfo.setDb_id(managers.get(i).getId());
                managerInfo.setType(0);
                managerInfo.setIs_t(0);
                managerInfo.setArticle_imgs(article_imgs);
                managerInfo.setRec_time(managers.get(i).getRec_time());
                db_managerInfos.add(managerInfo);
            }
        }

        // Mark a request in flight before calling the presenter so a pending load-more cannot
        // start a second one; each success and error callback sets the flag again.
        http=true;
        // succGetUserArticleList replaces the adapter data when isclean is true and appends to it
        // when false.
        presenter.getManagerArticles(isclean);
    }

    @Override
    public void onError(int code) { }

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are cleared before reloading, so each recorded add or delete triggers at most
        // one reload, and a resume with neither flag set keeps the current list as it is.
        boolean ishasnewarticle = SpUtils.getInstance(activity).getKeyBoolean("ishasnewarticle", false);
        boolean IshasDeleteArticle = SpUtils.getInstance(activity).getKeyBoolean("ishasDeleteArticle", false);
        SpUtils.getInstance(activity).putKeyBoolean("ishasDeleteArticle", false);
        SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", false);
        if (ishasnewarticle||IshasDeleteArticle){
           getdbData(true);
        }
    }

    /**
     * 长按弹出编辑或删除
     */
    private void showListDialog(int is_t, int id, int type, int position,long db_id) {
        // Builds the dialog items from is_t: edit and delete for 0 or 3, delete alone for 1 or 2,
        // and no items for any other value.
        String[]  ss = {};
        if (is_t==0||is_t==3){
            ss=new String[]{"编辑", "删除"};
        }else {
            if (is_t==1||is_t==2) {
                ss = new String[]{"删除"};
            }
        }

        AlertDialog.Builder listDialog = new AlertDialog.Builder(activity);
        listDialog.setItems(ss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 depends on is_t: it is edit when two items are shown and delete when
                // only one is; index 1 exists only in the two-item case and is always delete.
                switch (which) {
                    case 0:
                        if (is_t==0||is_t==3){
                            if (type==0||type==2) {
                                Intent intent = new Intent(activity, EditPostActivity.class);
                                // Same routing as a tap: id 0 means only a local row exists, so
                                // the editor gets dbId instead of id.
                                if (StringUtils.isNullOrEmpty(id + "")||id==0) {
                                    intent.putExtra("dbId",db_id + "");
                                } else {
                                    intent.putExtra("id", id + "");
                                }
                                intent.putExtra("article_type", type + "");
                                startActivity(intent);
                            }else {
                                if (type==1){
                                    Intent intent=new Intent(activity, EditUrlActivity.class);
                                    intent.putExtra("id",id+"");
                                    startActivity(intent);
                                }
                            }
                        }else {
                            if (is_t==1||is_t==2) {
                                presenter.delUserArticle(id, position,db_id);
                            }
                        }

                        break;
                    case 1:
                        presenter.delUserArticle(id, position, db_id);
                        break;
                }
            }
        });
        listDialog.show();
    }

    //按本地id删除
    private void dbdelete(long db_id){
        // Restricted to the current uid as well as the local key; an empty result leaves the table
        // untouched, and with a match only the first row is deleted.
        List<Articles> articlesList=articlesDao.queryBuilder()
                .where(ArticlesDao.Properties.UserId.eq(SpUtils.getInstance(activity).getKeyString("uid","")), ArticlesDao.Properties.Id.eq(db_id))
                .list();
        if (articlesList.size()>0){
            articlesDao.delete(articlesList.get(0));
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both pulls wait 800 ms before loading; load-more is skipped while http is true,
                // which covers both an outstanding request and the end of data after an empty
                // page.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!http) {
                            getdbData(false);
                        }
                    }
                }, 800);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh is not gated by http, so it always reloads local rows and the first
                // page, even after the end of data was reached.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getdbData(true);
                    }
                }, 800);
            }
        });

    }

    @Override
    public void succGetUserArticleList(boolean isclean, List<ManagerInfo> managerInfos) {
        LogUtil.e("succGetUserArticle managerInfos:" + managerInfos.toString());
        // Clears the new-post flag here so the next onResume does not reload again for the same
        // change.
        SpUtils.getInstance(activity).putKeyBoolean("ishasnewarticle", false);
        List<ManagerInfo> result=new ArrayList<>();
        // Fresh load: local rows come first, then server items whose id is not among the local
        // ids. For example local ids [0, 12] and server ids [12, 15] give local 0, local 12,
        // server 15; the server copy of 12 is dropped.
        if (isclean){
            List<Integer> db_id=new ArrayList<>();
            if (db_managerInfos.size()>0){
                result.addAll(db_managerInfos);
                for (int i=0;i<db_managerInfos.size();i++){
                    if (!StringUtils.isNullOrEmpty(db_managerInfos.get(i).getId()+"")) {
                        db_id.add(db_managerInfos.get(i).getId());
                    }
                }
            }
            if (db_id.size()>0){
                if (managerInfos!=null&&managerInfos.size()>0){
                    for (int i=0;i<managerInfos.size();i++){
                        if (!db_id.contains(managerInfos.get(i).getId())) {
                            result.add(managerInfos.get(i));

                        }
                    }
                }
            }else {
                // With no local rows every server item is shown as is.
                result.addAll(managerInfos);
            }
            // The empty label follows the merged result, so local rows alone are enough to keep it
            // hidden.
            if (result.size()>0){
                tv_empty.setVisibility(View.GONE);
            }else {
                tv_empty.setVisibility(View.VISIBLE);
            }
            managerAdapter.setNewData(result);
        }else {
            // Next page: the same id filter is applied, but items are appended to what the adapter
            // already holds and local rows are not added again.
            List<Integer> db_id=new ArrayList<>();
            if (db_managerInfos.size()>0){
                for (int i=0;i<db_managerInfos.size();i++){
                    if (!StringUtils.isNullOrEmpty(db_managerInfos.get(i).getId()+"")){
                        db_id.add(db_managerInfos.get(i).getId());
                    }
                }
            }
            if (db_id.size()>0){
                if (managerInfos!=null&&managerInfos.size()>0){
                    for (int i=0;i<managerInfos.size();i++){
                        if (db_id.contains(managerInfos.get(i).getId())) {
                            continue;
                        }else {
                            managerAdapter.addData(managerInfos.get(i));
                        }
                    }
                }
            }else {
                managerAdapter.addData(managerInfos);
            }
        }
        // Both indicators are stopped whichever pull started this load.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setNoMoreData(false);
        // An empty page ends paging and keeps http true, so load-more is ignored until a refresh
        // or reload brings a non-empty response. The size is taken before filtering, so a page
        // made only of duplicates still counts as non-empty.
        if (managerInfos.size() < 1) {
            http=true;
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            http=false;
            refreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        // Each failure clears http so the user can pull again, and stops both indicators; CodeUtil
        // handles the error itself.
        http=false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealErrcode(activity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        http=false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        CodeUtil.dealCode(activity,code,msg);
    }

    @Override
    public void dealNoNet() {
        http=false;
        // finishLoadMore(false) ends the load-more as failed rather than successful.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh();
    }

    /**
     * Of the remaining PostView callbacks below, only succDelUserArticle does anything; this
     * screen acts on the article list and delete results alone.
     */
    @Override
    public void succGetQiNiuToken(int imgid, int imgtype, String index, String url1, int channelId, JSONObject ext, String url) {

    }

    @Override
    public void succUploadPic(String key, String token, String iv, String uu, int codeType, int imgid) {

    }

    @Override
    public void succAddTuitui() {

    }

    @Override
    public void failSavearticle(String content, int actionId, String addr, JSONArray list) {

    }

    @Override
    public void succPushArticle(String article_category, String imgs) {

    }

    @Override
    public void succaddVideoMd5Encode(int ffmpegHandleSecondTime) {

    }

    @Override
    public void succgetUserChannelNum(String channel_app, int num, String url) {

    }

    @Override
    public void succAddUserArticle(String error, int actionId, String msg) {

    }

    @Override
    public void succmatchWhiteListUrl(int code, String url) {

    }

    @Override
    public void succaddUrlToArticle(String title, String content, int type, String cover_img, String link_website) {

    }

    /**
     * After the server confirms, the matching local row is removed by db_id and the whole list is
     * rebuilt from the first page instead of removing one adapter position.
     */
    @Override
    public void succDelUserArticle(int code, long db_id) {
        ToastUtils.show("删除成功");
        if (!StringUtils.isNullOrEmpty(db_id+"")){
            dbdelete(db_id);
        }
        getdbData(true);
    }

    @Override
    public void succAddUserUrl(int code, String msg) {

    }

    @Override
    public void succGetUserArticle(JSONObject data) {

    }

    @Override
    public void succGetTransferUrlStatus(int code) {

    }

    @Override
    public void succGetArticleStatus(JSONObject data) {

    }

    @Override
    public void succAddCircleComments(String cid, String category_name) {

    }

    @Override
    public void succGetArticleHandleInfo(int actionId, int code) {

    }
}
