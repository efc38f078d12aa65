/*
 * Renders a list of ArticleInfo items as feed rows built from item_hot_article. Each row shows the
 * title, source, time and thumbnails, a grid of recommender avatars and a nested list of comments.
 * Taps on comments, the comment button and the recommend or cancel labels go to the
 * HomeAdapterPresent presenter. The presenter answers through the HomeAdapterView callbacks below,
 * which change articleList in place and call notifyDataSetChanged to rebind. State outside the
 * list lives in SpUtils: the "article_map" and "zan_comms" maps, the "LoginState" and "uid" keys,
 * and the "comments" key that a comment dialog fills before its listener runs.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.http.WebCheckToken;
import com.belrara.tuitui.modules.home.presenter.HomeAdapterPresent;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.user.activity.RecUserListActivity;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.CustomLinkMovementMethod;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogShowCommentHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.view.ExpandGridView;
import com.hjq.toast.ToastUtils;
import com.mcxtzhang.nestlistview.NestFullListView;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.toolutil.TextUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotListAdapter extends BaseMVPAdapter<HomeAdapterView,HomeAdapterPresent, ArticleInfo> implements HomeAdapterView{
    private long lastClickTime;
    /**
     * Returns true when fewer than 2000 ms have passed since the last accepted click. Only an
     * accepted click moves lastClickTime, so rapid tapping does not stretch the window. Example: a
     * click at 10000 is accepted, one at 11500 is rejected, and one at 12100 is accepted because
     * 12100 - 10000 = 2100. Only the row click uses this; the other handlers use HomeUtil's
     * separate isFastClick.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * Thumbnail cell size in pixels, computed once in the constructor and handed to
     * HomeUtil.initAdapterImg on every bind.
     */
    private int width=0;
    private int height=0;
    MainActivity mActivity;
    
    Context mContext;
    /**
     * The list given to the constructor, which is also passed to super; every success callback
     * edits it by position.
     */
    List<ArticleInfo> articleList;
    public HotListAdapter(MainActivity mActivity, int layoutId, List<ArticleInfo> data) {
        super(mActivity, layoutId, data);
        this.mActivity=mActivity;
        this.mContext= mActivity;
        this.articleList = data;

        // Splits the screen width, minus 26 dp, into three cells and sets the height to 70/98 of
        // the width, using integer division. Example: a 1080 px screen where 26 dp is 78 px gives
        // (1080 - 78) / 3 = 334 wide and 334 * 70 / 98 = 238 high, with the fraction dropped.
        width =  (StringUtils.getScreenWidth(mContext) - ImageUtil
                .dip2px(mContext, 26))/3;
        height = (width * 70 / 98);
    }

    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

    @NonNull
    @Override
    public View getView(final int position1, @Nullable View convertView, @NonNull ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_hot_article, null);
            holder = new ViewHolder();

            holder.article_people_num = (TextView)convertView.findViewById(R.id.article_people_num);
            holder.tv_comment_num=(TextView)convertView.findViewById(R.id.article_comment_num);
            holder.article_title = (TextView) convertView.findViewById(R.id.article_title);
            holder.pic_grid = (ExpandGridView) convertView.findViewById(R.id.avatar_grid);
            holder.article_time = (TextView) convertView.findViewById(R.id.article_time);
            holder.article_source = (TextView) convertView.findViewById(R.id.article_source);
            holder.article_push_re = (RelativeLayout) convertView.findViewById(R.id.article_push_re);
            holder.tv_tuiorcancletui = (TextView) convertView.findViewById(R.id.tv_tuiorcancletui);
            holder.tv_tuiorcomment = (TextView) convertView.findViewById(R.id.tv_tuiorcomment);
            holder.tv_cancle_tui = (TextView) convertView.findViewById(R.id.tv_cancle_tui);//取消推荐

            holder.article_pic_one_grid=(RelativeLayout)convertView.findViewById(R.id.article_pic_one_grid);
            holder.article_pic_nine_grid=(RelativeLayout)convertView.findViewById(R.id.article_pic_nine_grid);
            holder.line_1=(LinearLayout)convertView.findViewById(R.id.line_1);
            holder.line_2=(LinearLayout)convertView.findViewById(R.id.line_2);
            holder.line_3=(LinearLayout)convertView.findViewById(R.id.line_3);
            holder.article_pic_nine_one = (ImageView) convertView.findViewById(R.id.article_pic_nine_one);
            holder.article_pic_nine_two = (ImageView) convertView.findViewById(R.id.article_pic_nine_two);
            holder.article_pic_nine_three = (ImageView) convertView.findViewById(R.id.article_pic_nine_three);
            holder.article_pic_nine_four = (ImageView) convertView.findViewById(R.id.article_pic_nine_four);
            holder.article_pic_nine_five = (ImageView) convertView.findViewById(R.id.article_pic_nine_five);
            holder.article_pic_nine_six = (ImageView) convertView.findViewById(R.id.article_pic_nine_six);
            holder.article_pic_nine_seven = (ImageView) convertView.findViewById(R.id.article_pic_nine_seven);
            holder.article_pic_nine_eight = (ImageView) convertView.findViewById(R.id.article_pic_nine_eight);
            holder.article_pic_nine_nine = (ImageView) convertView.findViewById(R.id.article_pic_nine_nine);
            holder.article_pic_one = (ImageView) convertView.findViewById(R.id.article_pic_one);
            holder.avatar_line = (LinearLayout) convertView.findViewById(R.id.avatar_line);
            holder.list_comments=(NestFullListView)convertView.findViewById(R.id.list_comment);
            holder.ll_click=(LinearLayout)convertView.findViewById(R.id.ll_click);
            holder.push_text=(TextView)convertView.findViewById(R.id.push_text);
            holder.article_pull_re=(RelativeLayout)convertView.findViewById(R.id.article_pull_re);
            holder.comment_btn=(TextView)convertView.findViewById(R.id.comment_btn);
            holder.top=convertView.findViewById(R.id.top);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        if(position1==0){
            holder.top.setVisibility(View.GONE);
        }else{
            holder.top.setVisibility(View.GONE);
        }


        // position1 is the row index of the article. Inside the nested comment adapter, position
        // is the comment index, and both are passed to the presenter.
        final ArticleInfo articleInfo = getItem(position1);
        //评论
        holder.list_comments.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_user_article_comment, articleInfo.getCmt_list()) {
            @Override
            public void onBind(final int position, final CmtlistInfo cmtInfo, NestFullViewHolder viewunit) {
                final View space_view=viewunit.getView(R.id.space_view);
                final View space_top=viewunit.getView(R.id.space_top);
                final View space_bottom=viewunit.getView(R.id.space_bottom);
                // Top spacers appear only above the first comment, and the bottom spacer only
                // below the last one. Example: with 3 comments, index 0 gets the top spacers,
                // index 2 gets the bottom spacer and index 1 gets neither.
                if(position==0){
                    space_top.setVisibility(View.VISIBLE);
                    space_view.setVisibility(View.VISIBLE);
                }else{
                    space_top.setVisibility(View.GONE);
                    space_view.setVisibility(View.GONE);
                }
                if(articleInfo.getCmt_list().size()>0){
                    int size=articleInfo.getCmt_list().size()-1;
                    if(position==size){
                        space_bottom.setVisibility(View.VISIBLE);
                    }else{
                        space_bottom.setVisibility(View.GONE);
                    }
                }else{
                    space_bottom.setVisibility(View.GONE);
                }


                final TextView article_content = ((TextView) viewunit.getView(R.id.tv_leave_content));
                final LinearLayout ll_parent=((LinearLayout) viewunit.getView(R.id.ll_parent));
                // A comment with no reply target, meaning an empty f_nickname or an empty f_uid
                // string, is drawn as "nickname: contents" by reviewArticle. Otherwise
                // reviewPeople draws it from the "nickname@回复#target#contents" pattern together
                // with both uids.
                if(StringUtils.isEmpty(cmtInfo.getF_nickname())||StringUtils.isNullOrEmpty(""+cmtInfo.getF_uid())){

                    //评论
                    article_content.setText(HomeUtil.getHomeUtil().reviewArticle(mActivity,cmtInfo.getNickname()+": "+cmtInfo.getContents(),cmtInfo.getUid(),cmtInfo.getContents(),cmtInfo.getZan_times()));

                }else{
                    //回复
                    article_content.setText(HomeUtil.getHomeUtil().reviewPeople(mActivity,cmtInfo.getNickname()+"@回复#"+cmtInfo.getF_nickname()+"#"+cmtInfo.getContents(),cmtInfo.getUid(),cmtInfo.getF_uid(),cmtInfo.getContents(),cmtInfo.getZan_times()));

                }
                // A transparent highlight stops tapped spans from flashing a background. The link
                // movement method is what lets clickable spans in the text receive taps.
                article_content.setHighlightColor(Color.TRANSPARENT);
                article_content.setMovementMethod(CustomLinkMovementMethod.getInstance());



                ll_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounced by HomeUtil's shared click timer. The error and success
                        // callbacks reset that timer after each request.
                        if(HomeUtil.getHomeUtil().isFastClick()){
                            return;
                        }

                        // Reads the comment from the list again at click time instead of using the
                        // bound cmtInfo, and stops if that slot holds null.
                        final CmtlistInfo cmtInfo1 = articleInfo.getCmt_list().get(position);

                        if(cmtInfo1 == null){
                            return;
                        }

                        // Asks the presenter whether this comment is already liked. The answer
                        // comes back in succGetIsZan with ll_parent as the anchor for the popup
                        // and both indexes.
                        presenter.getIsZan(cmtInfo1.getId(),articleInfo.getAid(),cmtInfo1,ll_parent,articleInfo,position1,position);
                    }
                });
            }
        });




        // The title is greyed (999999) when the article's aid is a key in the persisted
        // "article_map" of opened articles, and dark (333333) otherwise. Both branches set the
        // color, so recycled rows are reset.
        FixedSizeLinkedHashMap map=
                (FixedSizeLinkedHashMap)SpUtils.getMap(mActivity,"article_map");
        if(map!=null){
            if(map.containsKey(""+articleInfo.getAid())){
                holder.article_title.setTextColor(mActivity
                        .getResources().getColor(R.color.color_999999));
            }else{
                holder.article_title.setTextColor(mActivity
                        .getResources().getColor(R.color.color_333333));
            }
        }else{
            holder.article_title.setTextColor(mActivity
                    .getResources().getColor(R.color.color_333333));
        }


        // ToDBC converts the title's characters. An empty title sets "" so a recycled row does not
        // keep the old text.
        if (!StringUtils.isNullOrEmpty(articleInfo.getTitle())) {
            holder.article_title.setText(TextUtil.ToDBC(articleInfo.getTitle()));
        } else {
            holder.article_title.setText("");
        }
       // The comment count label, "N评", is hidden when the count is zero or below.
       if(articleInfo.getCmt_num()>0){
            holder.tv_comment_num.setVisibility(View.VISIBLE);
            holder.tv_comment_num.setText(articleInfo.getCmt_num()+"评");
        }else{
            holder.tv_comment_num.setVisibility(View.GONE);
        }
        holder.comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comment actions need the "LoginState" preference to be true. Otherwise
                // CodeUtil.dealCode is called with 601 and an empty message.
                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    // The dialog saves the typed text under the "comments" preference and then
                    // calls handleMessage.
                    DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity,false,"",""+articleInfo.getAid(),new DialogListener() {
                        @Override
                        public void handleMessage() {
                            // Empty text is refused with a toast. The preference is cleared before
                            // the submit, so a later dialog does not start from stale text.
                            String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                            if (StringUtils.isEmpty(comments)) {
                                ToastUtils.show("留言不能为空");
                                return;
                            }

                            SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                            // A top-level comment passes 0, 0, "" and "" for the replied-to
                            // comment's id, uid, nickname and picture.
                            commitcomments(articleInfo, position1, comments,0,0,"","");
                        }
                    });
                }else {
                    CodeUtil.dealCode(mActivity,601,"");
                }
            }
        });

        holder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses this adapter's own 2-second timer, separate from HomeUtil's.
                if(isFastClick()){
                    return;
                }
                WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                String img_url = "";
                // The first thumbnail, if there is one, is passed on as the image URL; otherwise
                // it stays empty.
                if(articleInfo.getImgs_thumb().size()>0) {
                    img_url = articleInfo.getImgs_thumb().get(0);
                }

                // Marks the article as opened by adding its aid to "article_map", creating the map
                // if none is stored, and saves it back.
                FixedSizeLinkedHashMap map=
                        (FixedSizeLinkedHashMap)SpUtils.getMap(mActivity,"article_map");
                if(map==null){
                    map=new FixedSizeLinkedHashMap();
                }
                map.put(""+articleInfo.getAid(),"1");
                SpUtils.putMap(mActivity,"article_map",map);
                // Greys the title at once, without waiting for a rebind.
                holder.article_title.setTextColor(mActivity
                        .getResources().getColor(R.color.color_999999));

                // Hands the row index, aid, target URL, title and image to
                // WebCheckToken.checkHttp, which handles the opening.
                webCheckToken.checkHttp(mActivity,2,position1,articleInfo.getAid(),articleInfo.getTo_url(),articleInfo.getTitle(),img_url);


            }
        });


        String date = StringUtils.longTimeToDate(articleInfo.getT_time());
        holder.article_time.setText(date);

        // Source names longer than 10 characters are cut to their first 10 plus "...". A
        // 12-character name shows 10 characters and "...", a 10-character name shows in full, and
        // an empty name shows two spaces.
        if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
            if (articleInfo.getSource_name().length() <= 10) {
                holder.article_source.setText("" + articleInfo.getSource_name());
            } else {
                String sorc_name = articleInfo.getSource_name().substring(0, 10) + "...";
                holder.article_source.setText(sorc_name);
            }
        } else {
            holder.article_source.setText("  ");
        }
        // Lays out the single-image or nine-image area of the holder using the cached cell size.
        HomeUtil.getHomeUtil().initAdapterImg(width, height, mContext,holder,articleInfo);
        final ArticleInfo info=articleInfo;


        // Shows the recommend count, rec_d_times followed by "推", when there is at least one
        // recommender.
        if(info.getRec_list().size()>0){
            holder.article_people_num.setText(info.getRec_d_times() + "推");
            holder.article_people_num.setVisibility(View.VISIBLE);
        }else {
            holder.article_people_num.setVisibility(View.GONE);
        }

        // The avatar grid gets a new GridViewAdapter each bind. A ColorDrawable(0) selector
        // removes the press highlight.
        if(info.getRec_list()!=null&&info.getRec_list().size()>0){
            holder.avatar_line.setVisibility(View.VISIBLE);
            GridViewAdapter adapter = new GridViewAdapter(mActivity, (ArrayList) info.getRec_list());
            holder.pic_grid.setAdapter(adapter);
            // 设置GridView的选择器颜色
            holder.pic_grid.setSelector(new ColorDrawable(0));
            // Any avatar tap, whichever index i it is, opens RecUserListActivity for this article
            // with the title and the aid as string extras.
            holder.pic_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(mContext, RecUserListActivity.class);
                    intent.putExtra("title",info.getRec_d_times() + "推");
                    intent.putExtra("aid",""+info.getAid());
                    LogUtil.e("articleInfo.getAid():"+info.getAid());
                    mContext.startActivity(intent);
                }
            });
        }else {
            holder.avatar_line.setVisibility(View.GONE);
        }
        // 1 shows "说一句" in grey with the cancel label visible. 0 shows "推一下" in blue with the
        // cancel label hidden. Other values change neither label.
        if (info.getOwn_is_rec()==1){
            holder.tv_tuiorcomment.setText("说一句");
            holder.tv_cancle_tui.setVisibility(View.VISIBLE);
            holder.tv_tuiorcomment.setTextColor(mContext.getResources().getColor(R.color.color_B0B0B0));
        }else if (info.getOwn_is_rec()==0){
            holder.tv_tuiorcomment.setText("推一下");
            holder.tv_cancle_tui.setVisibility(View.GONE);
            holder.tv_tuiorcomment.setTextColor(mContext.getResources().getColor(R.color.color_5181BD));
        }

        //取消推荐
        holder.tv_cancle_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels this user's recommendation after a debounce and a login check, and logs
                // a cancel_recommend analytics event of type cancel_recommend_hot. The result
                // arrives in succCancleRecommend.
                if(HomeUtil.getHomeUtil().isFastClick()){
                    return;
                }
                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    LogUtil.e("取推推荐aid:"+info.getAid());
                    HashMap<String,String> hashMap=new HashMap<>();
                    hashMap.put("type","cancel_recommend_hot");
                    MobclickAgent.onEvent(QunApplication.getInstance(),"cancel_recommend",hashMap);
                    presenter.cancleRecommend(info,position1,"1");

                }else {
                    CodeUtil.dealCode(mActivity,601,"");
                }

            }
        });
        //推评论
        holder.tv_tuiorcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HomeUtil.getHomeUtil().isFastClick()){
                    return;
                }
                // The action depends on both the current label text and whether the stored "uid"
                // is among the recommenders.
                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    boolean isPull = false;
                    // Compares the stored uid string with each recommender uid turned into a
                    // string. The loop keeps going after a match, which leaves the result
                    // unchanged.
                    for (int i=0;i<info.getRec_list().size();i++){
                        RecArticle recArticle = info.getRec_list().get(i);
                        if (SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "").equals((recArticle.getUid())+"")){
                            isPull=true;
                        }
                    }
                    // "推一下" with the user not yet a recommender sends a recommend request, whose
                    // result arrives in succPushReCommend. Any mismatch between the label and the
                    // list, such as "说一句" without the user in rec_list, does nothing.
                    if (holder.tv_tuiorcomment.getText().toString().equals("推一下") && isPull==false){
                        LogUtil.e("推荐aid:"+info.getAid());
                        HashMap<String,String> hashMap=new HashMap<>();
                        hashMap.put("type","push_it_hot");
                        MobclickAgent.onEvent(QunApplication.getInstance(),"push_it",hashMap);

                        presenter.pushRecommend(info,position1,"1");

                    }else if (holder.tv_tuiorcomment.getText().toString().equals("说一句") && isPull!=false){
                        // "说一句" with the user already a recommender opens the same top-level
                        // comment dialog as the comment button.
                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity,false,"",""+info.getAid(),new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comments)) {
                                    ToastUtils.show("留言不能为空");
                                    return;
                                }

                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                commitcomments(info, position1, comments,0,0,"","");
                            }
                        });
                    }
                }else {
                    CodeUtil.dealCode(mActivity,601,"");
                }



            }
        });

        return convertView;
    }

    /**
     * Logs a "say" analytics event of type say_hot, then submits the comment through the
     * presenter. id, uid, nickname and pic describe the comment being replied to, with zeros and
     * empty strings for a top-level comment. The result arrives in succCommitcommentsInter.
     */
    private void commitcomments(ArticleInfo info,int position,String comments,int id,int uid,String nickname,String pic) {
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("type","say_hot");
        MobclickAgent.onEvent(QunApplication.getInstance(),"say",hashMap);

        presenter.commitcommentsInter(info,position,comments,id,uid,nickname,pic);
    }

    @Override
    public HomeAdapterPresent initPresenter() {
        // Supplies a new HomeAdapterPresent to the base adapter.
        return new HomeAdapterPresent();
    }

    @Override
    public void onError(int code) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Restarts HomeUtil's click timer when a request fails, then passes the exception to
        // CodeUtil.
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        CodeUtil.dealErrcode(mActivity,e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        // Code 401 goes to the activity's own dealCode with the message; all other codes go to
        // CodeUtil.dealCode.
        if(code==401){
            mActivity.dealCode(msg);
        }else{
            CodeUtil.dealCode(mActivity, code, msg);
        }
    }

    @Override
    public void succPushReCommend(int position, ArticleInfo info) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        // Stores the returned info at the row, adds one to rec_d_times and sets own_is_rec to 1.
        // The rebind then shows "说一句" and the cancel label for this row. rec_list is not changed
        // here.
        articleList.set(position,info);
        info.setRec_d_times(info.getRec_d_times()+1);
        info.setOwn_is_rec(1);
        setArticleList(articleList);
        notifyDataSetChanged();
    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo info) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        // Stores the info object as the presenter passed it. No counters or flags are changed
        // here.
        articleList.set(position,info);
        setArticleList(articleList);
        notifyDataSetChanged();
    }

    @Override
    public void succCommitcomments(int position, ArticleInfo info) {

    }

    @Override
    public void succCommitcommentsInter(int position, ArticleInfo info) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        // Adds one to the comment count shown as "N评". The new comment itself is not added to
        // cmt_list here.
        info.setCmt_num(info.getCmt_num()+1);
        articleList.set(position,info);
        setArticleList(articleList);
        notifyDataSetChanged();
    }

    @Override
    public void succCancleZan(ArticleInfo info, int position, int commentPosition, String aid, String comm_id) {

        // commentPosition must be below the list size, or nothing happens. Unliking clears the
        // flag and takes one from zan_times before the rebind.
        List<CmtlistInfo> cmt_list=info.getCmt_list();
        if(cmt_list!=null&&cmt_list.size()>commentPosition){
            CmtlistInfo cmtInfo=cmt_list.get(commentPosition);
            cmtInfo.setIshasPriased(false);
            cmtInfo.setZan_times(cmtInfo.getZan_times()-1);
            cmt_list.set(commentPosition,cmtInfo);
            info.setCmt_list(cmt_list);
            articleList.set(position,info);
            setArticleList(articleList);
            notifyDataSetChanged();

            // Drops the "aid_commentId" key from the persisted "zan_comms" map. Example: aid 42
            // and comment id 7 give the key "42_7".
            FixedSizeLinkedHashMap map=
                    (FixedSizeLinkedHashMap)SpUtils.getMap(mActivity,"zan_comms");
            if(map!=null){
                if(map.containsKey(info.getAid()+"_"+cmtInfo.getId())){
                    map.remove(info.getAid()+"_"+cmtInfo.getId());
                }
            }
            SpUtils.putMap(mActivity,"zan_comms",map);
        }
    }

    @Override
    public void succMakePriase(ArticleInfo info, int position, int commentPosition, String aid, String comm_id) {

        List<CmtlistInfo> cmt_list=info.getCmt_list();
        // Mirrors succCancleZan: the same bounds check, then it sets the flag and adds one to
        // zan_times.
        if(cmt_list!=null&&cmt_list.size()>commentPosition){
            CmtlistInfo cmtInfo=cmt_list.get(commentPosition);
            cmtInfo.setIshasPriased(true);
            cmtInfo.setZan_times(cmtInfo.getZan_times()+1);
            cmt_list.set(commentPosition,cmtInfo);
            info.setCmt_list(cmt_list);
            articleList.set(position,info);
            setArticleList(articleList);
            notifyDataSetChanged();


            // Adds the "aid_commentId" key with an empty value, creating the map if none is
            // stored, and saves it.
            FixedSizeLinkedHashMap map=
                    (FixedSizeLinkedHashMap)SpUtils.getMap(mActivity,"zan_comms");
            if(map!=null){
                map.put(info.getAid()+"_"+cmtInfo.getId(),"");
            }else{
                map=new FixedSizeLinkedHashMap();
                map.put(info.getAid()+"_"+cmtInfo.getId(),"");
            }
            SpUtils.putMap(mActivity,"zan_comms",map);
        }
    }

    @Override
    public void succDelComment(int position, ArticleInfo info, int commentPosition) {

        List<CmtlistInfo> cmt_list=info.getCmt_list();
        // Removes the comment by index and takes one from cmt_num. Later comments shift down one
        // index, and the nested adapter rebuilt on rebind captures the new indexes.
        if(cmt_list!=null&&cmt_list.size()>commentPosition){
            cmt_list.remove(commentPosition);
            info.setCmt_list(cmt_list);
            info.setCmt_num(info.getCmt_num()-1);
            articleList.set(position,info);
            setArticleList(articleList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void succGetIsZan(boolean ishasPriased, final CmtlistInfo cmtInfo1, View parent, final ArticleInfo articleInfo, final int position, final int commentPosition) {

        // When the comment's author uid matches the stored "uid", the popup has like, reply and
        // delete actions; otherwise it has like and reply only.
        if(SpUtils.getInstance(mActivity).getKeyString("uid","").equals(""+cmtInfo1.getUid())){

            DialogHelper.showPriaseCommentandDel(mActivity, parent, ishasPriased, new DialogListener() {
                @Override
                public void handleMessage() {

                    if(SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {


                        // Liking or unliking follows the ishasPriased value from the query, not a
                        // fresh check.
                        if(ishasPriased){
                            //取消赞
                            presenter.cancel_zan(""+articleInfo.getAid(),""+cmtInfo1.getId(),articleInfo,position,commentPosition);
                        }else{
                            presenter.makepriase(""+articleInfo.getAid(),""+cmtInfo1.getId(),articleInfo,position,commentPosition);
                        }
                    }else {
                        CodeUtil.dealCode(mActivity,601,"");
                    }


                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {

                        // A reply dialog gets true, the target's nickname, and a key made of the
                        // aid followed directly by the comment id. Example: aid 42 and id 7 give
                        // "427".
                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity,true,cmtInfo1.getNickname(),""+articleInfo.getAid()+cmtInfo1.getId(),new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments","");
                                if(StringUtils.isEmpty(comments)){
                                    ToastUtils.show("留言不能为空");
                                    return;
                                }
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments","");
                                // The reply passes the target comment's id, uid, nickname and
                                // picture, so the presenter can attach it to that comment.
                                commitcomments(articleInfo,position,comments,cmtInfo1.getId(),cmtInfo1.getUid(),cmtInfo1.getNickname(),cmtInfo1.getPic());
                            }
                        });

                    }else {
                        CodeUtil.dealCode(mActivity,601,"");
                    }

                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {

                    // Deleting needs a login. The result arrives in succDelComment with the row
                    // and comment indexes.
                    if(SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {


                        //删除
                        presenter.delcomment(articleInfo.getAid(),cmtInfo1.getId(),position,articleInfo,commentPosition);

                    }else {
                        CodeUtil.dealCode(mActivity,601,"");
                    }

                }
            });
        }else{
            // This is the same flow for another user's comment, without the delete action.
            DialogHelper.showPriaseAndComment(mActivity, parent, ishasPriased, new DialogListener() {
                @Override
                public void handleMessage() {

                    if(SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {


                        if(ishasPriased){
                            //取消赞
                            presenter.cancel_zan(""+articleInfo.getAid(),""+cmtInfo1.getId(),articleInfo,position,commentPosition);
                        }else{
                            presenter.makepriase(""+articleInfo.getAid(),""+cmtInfo1.getId(),articleInfo,position,commentPosition);
                        }
                    }else {
                        CodeUtil.dealCode(mActivity,601,"");
                    }


                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {

                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity,true,cmtInfo1.getNickname(),""+articleInfo.getAid()+cmtInfo1.getId(),new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments","");
                                if(StringUtils.isEmpty(comments)){
                                    ToastUtils.show("留言不能为空");
                                    return;
                                }
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments","");
                                commitcomments(articleInfo,position,comments,cmtInfo1.getId(),cmtInfo1.getUid(),cmtInfo1.getNickname(),cmtInfo1.getPic());
                            }
                        });
                    }else {
                        CodeUtil.dealCode(mActivity,601,"");
                    }
                }
            });
        }
    }


}
