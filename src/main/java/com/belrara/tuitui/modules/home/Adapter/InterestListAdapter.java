/*
 * Renders the logged-in user's interest feed as a list of article cards and handles the actions on
 * each card: open the article, recommend or un-recommend it, post a comment, and like, reply to or
 * delete a comment. getView binds each card and wires its click listeners, and those listeners
 * call the presenter. The presenter's results come back to the succ* and error methods of this
 * same object. Those methods edit the ArticleInfo objects held in articleList by position and then
 * call notifyDataSetChanged, so getView draws the new counts and states. Login state, the current
 * uid, the pending comment text and the liked-comment keys are all read from and written to
 * SpUtils storage that is shared across the app.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPAdapter;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.RefreshEvent;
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
import com.hjq.toast.ToastUtils;
import com.mcxtzhang.nestlistview.NestFullListViewAdapter;
import com.mcxtzhang.nestlistview.NestFullViewHolder;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter is also its own HomeAdapterView. The presenter built in initPresenter therefore
 * reports back to the methods below, and every result path mutates the shared article list rather
 * than asking for fresh data.
 */
public class InterestListAdapter extends BaseMVPAdapter<HomeAdapterView, HomeAdapterPresent, ArticleInfo> implements HomeAdapterView {
    /**
     * mActivity and mContext hold the same MainActivity. mActivity is used where activity-only
     * features are needed, such as the fragment manager and dealCode.
     */
    MainActivity mActivity;
    Context mContext;
    /**
     * This is the same list object handed to the superclass constructor. The success callbacks
     * replace entries in it by position before calling notifyDataSetChanged.
     */
    List<ArticleInfo> articleList;
    private int type = 0;

    List<CmtlistInfo> commentInfos = new ArrayList<>();
    /**
     * These are the pixel size of each image cell in the three-column picture grid. The
     * constructor computes them once, and getView passes them to HomeUtil.initAdapterImg.
     */
    private int width = 0, height = 0;

    public InterestListAdapter(MainActivity mContext, int type, List<ArticleInfo> articleList, CommentClick commentClick) {
        super(mContext, type, articleList);
        this.mActivity = mContext;
        this.mContext = mContext;
        this.articleList = articleList;
        this.type = type;
        // Three cells share the screen width minus 79dp of margins, and the height keeps a 98:70
        // ratio. For example, on a 1080px-wide screen where 79dp is 237px: (1080 - 237) / 3 = 281
        // wide, and 281 * 70 / 98 = 200 high after integer truncation.
        width = (StringUtils.getScreenWidth(mContext) - ImageUtil.dip2px(mContext, 79)) / 3;
        height = width * 70 / 98;
        this.commentClick = commentClick;

    }


    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Uses the standard holder pattern. The layout is inflated and its children looked up only
        // when no recycled view is supplied, and the holder is kept in the view's tag for reuse.
        // The same holder is handed to HomeUtil to fill the picture and avatar grids, so every
        // field it reads must be assigned here.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_interest_article, null);
            viewHolder.article_people_num = convertView.findViewById(R.id.article_people_num);
            viewHolder.article_title = convertView.findViewById(R.id.article_title);
            viewHolder.article_time = convertView.findViewById(R.id.article_time);
            viewHolder.article_source = convertView.findViewById(R.id.article_source);
            viewHolder.article_push_re = convertView.findViewById(R.id.article_push_re);
            viewHolder.tv_tuiorcancletui = convertView.findViewById(R.id.tv_tuiorcancletui);
            viewHolder.tv_comment_num = convertView.findViewById(R.id.article_comment_num);
            viewHolder.tv_tuiorcomment = convertView.findViewById(R.id.tv_tuiorcomment);
            viewHolder.tv_cancle_tui = convertView.findViewById(R.id.tv_cancle_tui);
            viewHolder.article_pic_one_grid = convertView.findViewById(R.id.article_pic_one_grid);
            viewHolder.article_pic_nine_grid = convertView.findViewById(R.id.article_pic_nine_grid);
            viewHolder.line_1 = convertView.findViewById(R.id.line_1);
            viewHolder.line_2 = convertView.findViewById(R.id.line_2);
            viewHolder.line_3 = convertView.findViewById(R.id.line_3);

            viewHolder.article_pic_nine_one = convertView.findViewById(R.id.article_pic_nine_one);
            viewHolder.article_pic_nine_two = convertView.findViewById(R.id.article_pic_nine_two);
            viewHolder.article_pic_nine_three = convertView.findViewById(R.id.article_pic_nine_three);
            viewHolder.article_pic_nine_four = convertView.findViewById(R.id.article_pic_nine_four);
            viewHolder.article_pic_nine_five = convertView.findViewById(R.id.article_pic_nine_five);
            viewHolder.article_pic_nine_six = convertView.findViewById(R.id.article_pic_nine_six);
            viewHolder.article_pic_nine_seven = convertView.findViewById(R.id.article_pic_nine_seven);
            viewHolder.article_pic_nine_eight = convertView.findViewById(R.id.article_pic_nine_eight);
            viewHolder.article_pic_nine_nine = convertView.findViewById(R.id.article_pic_nine_nine);
            viewHolder.article_pic_one = convertView.findViewById(R.id.article_pic_one);
            //头像
            viewHolder.line_avatar_1 = convertView.findViewById(R.id.line_avatar_1);
            viewHolder.line_avatar_2 = convertView.findViewById(R.id.line_avatar_2);
            viewHolder.line_avatar_3 = convertView.findViewById(R.id.line_avatar_3);

            viewHolder.article_avatar_nine_one = convertView.findViewById(R.id.article_avatar_nine_one);
            viewHolder.article_avatar_nine_two = convertView.findViewById(R.id.article_avatar_nine_two);
            viewHolder.article_avatar_nine_three = convertView.findViewById(R.id.article_avatar_nine_three);
            viewHolder.article_avatar_nine_four = convertView.findViewById(R.id.article_avatar_nine_four);
            viewHolder.article_avatar_nine_five = convertView.findViewById(R.id.article_avatar_nine_five);
            viewHolder.article_avatar_nine_six = convertView.findViewById(R.id.article_avatar_nine_six);
            viewHolder.article_avatar_nine_seven = convertView.findViewById(R.id.article_avatar_nine_seven);
            viewHolder.article_avatar_nine_eight = convertView.findViewById(R.id.article_avatar_nine_eight);
            viewHolder.article_avatar_nine_nine = convertView.findViewById(R.id.article_avatar_nine_nine);


            viewHolder.push_text = convertView.findViewById(R.id.push_text);
            viewHolder.article_avatar_nine = convertView.findViewById(R.id.article_avatar_nine);


            viewHolder.top = convertView.findViewById(R.id.top);

            viewHolder.article_avatar_four = convertView.findViewById(R.id.article_avatar_four);
            viewHolder.article_pull_re = convertView.findViewById(R.id.article_pull_re);

            viewHolder.line_avatar_four_1 = convertView.findViewById(R.id.line_avatar_four_1);
            viewHolder.line_avatar_four_2 = convertView.findViewById(R.id.line_avatar_four_2);
            viewHolder.article_avatar_four_one = convertView.findViewById(R.id.article_avatar_four_one);
            viewHolder.article_avatar_four_two = convertView.findViewById(R.id.article_avatar_four_two);
            viewHolder.article_avatar_four_three = convertView.findViewById(R.id.article_avatar_four_three);
            viewHolder.article_avatar_four_four = convertView.findViewById(R.id.article_avatar_four_four);
            //没有内容
            viewHolder.no_content = convertView.findViewById(R.id.no_content);
            //有内容
            viewHolder.re_item = convertView.findViewById(R.id.re_item);
            viewHolder.ll_click = convertView.findViewById(R.id.ll_click);
            viewHolder.list_comments = convertView.findViewById(R.id.list_comment);
            viewHolder.comment_btn = convertView.findViewById(R.id.comment_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A recycled row may still be in the empty-feed state from position 0. So the content area
        // is made visible again before any branch runs.
        viewHolder.no_content.setVisibility(View.GONE);
        viewHolder.re_item.setVisibility(View.VISIBLE);

        // A first item with an empty title stands for "no interest content". The row shows the
        // placeholder and returns early, so no data is bound and no listeners are attached to it.
        if (position == 0) {
            ArticleInfo info1 = getItem(position);
            if (info1 != null && TextUtils.isEmpty(info1.getTitle())) {
                viewHolder.top.setVisibility(View.GONE);
                //没有兴趣以内容
                viewHolder.no_content.setVisibility(View.VISIBLE);
                viewHolder.re_item.setVisibility(View.GONE);
                return convertView;
            } else {
                viewHolder.top.setVisibility(View.GONE);
            }
        } else {
            viewHolder.top.setVisibility(View.GONE);

        }
        final ArticleInfo articleInfo = getItem(position);
        // The title is passed through StringUtils.ToDBC before display. The picture grid and
        // recommender avatars are then filled by HomeUtil from the same ArticleInfo.
        viewHolder.article_title.setText(StringUtils.ToDBC(articleInfo.getTitle()));
        HomeUtil.getHomeUtil().initAdapterImg(width, height, mContext, viewHolder, articleInfo);
        HomeUtil.getHomeUtil().initAdapterAvatar(mContext, viewHolder, articleInfo);

        viewHolder.ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the adapter's own 2-second debounce, not the HomeUtil one used by the
                // other buttons.
                if (isFastClick()) {
                    return;
                }
                // When the article has no thumbnails, an empty string is passed as the image.
                // Otherwise the first thumbnail is passed along with the aid, URL and title.
                WebCheckToken.getWebCheckToken().checkHttp(mActivity, 1, position, articleInfo.getAid(), articleInfo.getTo_url(), articleInfo.getTitle(), articleInfo.getImgs_thumb().size() > 0 ? articleInfo.getImgs_thumb().get(0) : "");

            }
        });
        if (position != 0 && articleInfo.getAid() == SpUtils.getInstance(QunApplication.getInstance()).getKeyInt("aid", 0)) {
            viewHolder.article_pull_re.setVisibility(View.GONE);
        } else {
            viewHolder.article_pull_re.setVisibility(View.GONE);
        }

        // The event is posted as sticky, so an EventBus subscriber that registers after the click
        // still receives the refresh-or-scroll request.
        viewHolder.article_pull_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new RefreshEvent.RefreshOrScroll("10001", 0));
            }
        });
        String publishTime = StringUtils.longTimeToDate(articleInfo.getRec_time());
        viewHolder.article_time.setText(publishTime);
        // The comment count is shown only when positive. For example, 3 is displayed as "3评". Zero
        // hides the label.
        if (articleInfo.getCmt_num() > 0) {
            viewHolder.tv_comment_num.setVisibility(View.VISIBLE);
            viewHolder.tv_comment_num.setText(articleInfo.getCmt_num() + "评");
        } else {
            viewHolder.tv_comment_num.setVisibility(View.GONE);
        }
        // Visibility depends on whether rec_list has entries, but the number shown comes from
        // rec_d_times. For example, rec_d_times 7 gives "7推".
        if (articleInfo.getRec_list().size() > 0) {
            viewHolder.article_people_num.setText(articleInfo.getRec_d_times() + "推");
            viewHolder.article_people_num.setVisibility(View.VISIBLE);
        } else {
            viewHolder.article_people_num.setVisibility(View.GONE);
        }

        // Both avatar groups open the same recommender list. They pass the count as the screen
        // title and the aid converted to a string.
        viewHolder.article_avatar_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecUserListActivity.class);
                intent.putExtra("title", articleInfo.getRec_d_times() + "推");
                intent.putExtra("aid",articleInfo.getAid()+"");
                LogUtil.e("articleInfo.getAid():"+articleInfo.getAid());
                mContext.startActivity(intent);
            }
        });
        viewHolder.article_avatar_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RecUserListActivity.class);
                intent.putExtra("title", articleInfo.getRec_d_times() + "推");
                intent.putExtra("aid",articleInfo.getAid()+"");
                LogUtil.e("articleInfo.getAid():"+articleInfo.getAid());
                mContext.startActivity(intent);
            }
        });
        // A new nested adapter is built on every bind over the article's current cmt_list. Edits
        // made to that list by the callbacks below therefore show up after notifyDataSetChanged.
        viewHolder.list_comments.setAdapter(new NestFullListViewAdapter<CmtlistInfo>(R.layout.item_comment, articleInfo.getCmt_list()) {
            @Override
            public void onBind(final int commentIndex, final CmtlistInfo info, NestFullViewHolder holder) {
                final View spaceView = holder.getView(R.id.space_view);
                View spaceTop = holder.getView(R.id.space_top);
                View spaceBottom = holder.getView(R.id.space_bottom);
                // Only the first comment gets the top spacing. This separates the comment block
                // from the card above it.
                if (commentIndex == 0) {
                    spaceTop.setVisibility(View.VISIBLE);
                    spaceView.setVisibility(View.VISIBLE);
                } else {
                    spaceTop.setVisibility(View.GONE);
                    spaceView.setVisibility(View.GONE);
                }
                // Only the last comment gets the bottom spacing. For example, with 3 comments only
                // index 2 shows space_bottom. The size check keeps an empty list from matching
                // index -1.
                if (articleInfo.getCmt_list().size() > 0 && commentIndex == articleInfo.getCmt_list().size() - 1) {
                    spaceBottom.setVisibility(View.VISIBLE);
                } else {
                    spaceBottom.setVisibility(View.GONE);

                }
                TextView contentView = (TextView) holder.getView(R.id.tv_leave_content);
                final LinearLayout ll_parent = (LinearLayout) holder.getView(R.id.ll_parent);
                //处理评论转换
                if (!StringUtils.isEmpty(info.getF_nickname()) && !StringUtils.isNullOrEmpty(info.getF_uid() + "")) {
                    contentView.setText(HomeUtil.getHomeUtil().reviewPeople(mActivity, info.getNickname() + "@回复#" + info.getF_nickname() + "#" + info.getContents(), info.getUid(), info.getF_uid(), info.getContents(), info.getZan_times()));
                } else {
                    contentView.setText(HomeUtil.getHomeUtil().reviewArticle(mActivity, info.getNickname() + ": " + info.getContents(), info.getUid(), info.getContents(), info.getZan_times()));
                }
                // The link highlight is made transparent and the custom movement method is set.
                // Together these let the clickable spans inside the text respond to taps without a
                // coloured flash.
                contentView.setHighlightColor(Color.TRANSPARENT);
                contentView.setMovementMethod(CustomLinkMovementMethod.getInstance());
                /**
                 * 点赞评论,回复
                 */
                ll_parent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (HomeUtil.getHomeUtil().isFastClick()) {
                            return;
                        }
                        // The comment is read again from the article's list at click time, by the
                        // captured index. The action therefore uses the list as it stands after
                        // any earlier callback edits.
                        CmtlistInfo infoLast = articleInfo.getCmt_list().get(commentIndex);
                        if (infoLast == null)
                            return;
                        // The presenter checks whether this comment is already liked. Its answer
                        // arrives in succGetIsZan, which opens the action menu.
                        presenter.getIsZan(infoLast.getId(),articleInfo.getAid(), infoLast, ll_parent, articleInfo, position, commentIndex);

                    }
                });
            }
        });
        // own_is_rec 1 means the current user has recommended the article, so the button becomes
        // "说一句" and cancel is offered. A value of 0 restores "推一下". Any other value leaves the
        // recycled view's previous state.
        if (articleInfo.getOwn_is_rec()==1){
            viewHolder.tv_tuiorcomment.setText("说一句");
            viewHolder.tv_cancle_tui.setVisibility(View.VISIBLE);
            viewHolder.tv_tuiorcomment.setTextColor(mContext.getResources().getColor(R.color.color_B0B0B0));

        }else if (articleInfo.getOwn_is_rec()==0){
            viewHolder.tv_tuiorcomment.setText("推一下");
            viewHolder.tv_cancle_tui.setVisibility(View.GONE);
            viewHolder.tv_tuiorcomment.setTextColor(mContext.getResources().getColor(R.color.color_5181BD));

        }
        viewHolder.tv_cancle_tui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消推单
                if (HomeUtil.getHomeUtil().isFastClick()) {
                    return;
                }
                // The stored LoginState flag gates the action. When it is false, CodeUtil.dealCode
                // is called with 601 instead of contacting the server.
                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    LogUtil.e("取推推荐aid:"+articleInfo.getAid());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("type", "cancel_recommend_interested");
                    MobclickAgent.onEvent(QunApplication.getInstance(), "cancel_recommend", map);
                    // The analytics event is recorded before the request. The outcome comes back
                    // in succCancleRecommend.
                    presenter.cancleRecommend(articleInfo,position,"1");
                } else {
                    CodeUtil.dealCode(mActivity, 601, "");
                }
            }
        });


        // This is a final copy so the listener can read the button's current text when clicked,
        // rather than the text at bind time.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.tv_tuiorcomment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按钮为“推一下”且未推过时推荐，为“说一句”且已推过时打开留言框
                if (HomeUtil.getHomeUtil().isFastClick()) {
                    return;
                }
                if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                    boolean isrec = false;
                    // Checks whether the stored uid appears among the article's recommenders. The
                    // loop keeps scanning after a match, but the result is the same.
                    for (int i = 0; i < articleInfo.getRec_list().size(); i++) {
                        RecArticle recArticle = articleInfo.getRec_list().get(i);
                        if (SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid", "").equals(String.valueOf(recArticle.getUid()))) {
                            isrec = true;
                        }
                    }

                    // The action is chosen only when the button text and the membership check
                    // agree. Text "推一下" with no match recommends, and text "说一句" with a match
                    // opens the comment box. Any mismatch does nothing.
                    if (finalViewHolder.tv_tuiorcomment.getText().toString().equals("推一下") && !isrec) {
                        LogUtil.e("推荐aid:"+articleInfo.getAid());
                        HashMap<String, String> map = new HashMap<>();
                        map.put("type", "push_it_interested");
                        MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
                        presenter.pushRecommend(articleInfo,position,"1");

                    } else if (finalViewHolder.tv_tuiorcomment.getText().toString().equals("说一句") && isrec) {
                        // The dialog leaves the typed text in SpUtils under "comments". The
                        // handler reads it, rejects empty text with a toast, and clears the key
                        // before submitting, so a later handler does not pick up the same text.
                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, false, "", articleInfo.getAid() + "", new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comments)) {
                                    ToastUtils.show("留言不能为空");
                                    return;
                                }
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                // Zero ids and empty strings for the reply fields submit a
                                // top-level comment on the article, not a reply.
                                commitcomments(articleInfo, position,comments,0,0,"","");
                            }
                        });
                    }
                } else {
                    CodeUtil.dealCode(mActivity, 601, "");
                }
            }
        });

        return convertView;
    }

    /**
     * Shared by new comments and replies. It records the "say" analytics event and sends the
     * comment. The result is delivered to succCommitcommentsInter, which bumps the comment count.
     */
    private void commitcomments(ArticleInfo articleInfo, int position, String comments, int f_cid, int f_uid, String f_nickname,String f_pic) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "say_interested");
        MobclickAgent.onEvent(QunApplication.getInstance(), "say", map);
        presenter.commitcommentsInter(articleInfo,position,comments,f_cid,f_uid,f_nickname,f_pic);

    }


    /***
     * 判断是否是快速点击
     */
    private long lastClickTime;

    /**
     * Returns true when called within 2000 ms of the last accepted click. The timestamp only moves
     * on an accepted click. For example, with clicks at 1000, 2500 and 3000 ms, the one at 2500 is
     * rejected (1500 < 2000) and the one at 3000 passes (2000 is not < 2000). The initial value of
     * 0 lets the first click through.
     */
    public synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * Supplies the presenter that the superclass attaches. Every presenter call in this class goes
     * through it.
     */
    @Override
    public HomeAdapterPresent initPresenter() {
        return new HomeAdapterPresent();
    }

    @Override
    public void onError(int what) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Stamps the shared HomeUtil click time to now before handing the exception to CodeUtil.
        // The other result callbacks do the same.
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        CodeUtil.dealErrcode(mActivity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();

        // Code 401 is delegated to the activity's own dealCode. All other codes go through
        // CodeUtil.dealCode.
        if (code == 401) {
            mActivity.dealCode(msg);
            return;
        }
        CodeUtil.dealCode(mActivity, code, msg);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succCommitcomments(int position, ArticleInfo articleInfo) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();

        // Raises the local count by one without reloading. For example, 4 becomes 5, so the label
        // then reads "5评".
        articleInfo.setCmt_num(articleInfo.getCmt_num()+1);
        articleList.set(position,articleInfo);
        setArticleList(articleList);
        notifyDataSetChanged();
    }

    @Override
    public void succCancleRecommend(int position, ArticleInfo articleInfo) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();

        articleList.set(position,articleInfo);
        setArticleList(articleList);
        notifyDataSetChanged();
    }

    @Override
    public void succPushReCommend(int position, ArticleInfo articleInfo) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();

        // The same object is stored first and then mutated, so the list entry sees the change.
        // rec_d_times goes up by one, for example 7 to 8, and own_is_rec becomes 1, so the next
        // bind shows "说一句" and the cancel button.
        articleList.set(position,articleInfo);
        articleInfo.setRec_d_times(articleInfo.getRec_d_times()+1);
        articleInfo.setOwn_is_rec(1);
        setArticleList(articleList);
        notifyDataSetChanged();
    }

    @Override
    public void succCommitcommentsInter(int position, ArticleInfo articleInfo) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();

        // Guards against the list having shrunk since the click captured the position. If it has,
        // the update is dropped.
        if (articleList!=null&&articleList.size()>position){
            articleList.set(position,articleInfo);
            articleInfo.setCmt_num(articleInfo.getCmt_num()+1);
            setArticleList(articleList);
            notifyDataSetChanged();
        }
    }

    /***
     * 删除评论后更新列表
     */
    @Override
    public void succDelComment(int position, ArticleInfo info, int commentIndex) {
        List<CmtlistInfo> cmtlist = info.getCmt_list();
        if (cmtlist!=null&&cmtlist.size()>commentIndex){
            cmtlist.remove(commentIndex);
            info.setCmt_list(cmtlist);
            info.setCmt_num(info.getCmt_num()-1);
            if (articleList!=null&&articleList.size()>position){
                articleList.set(position,info);
                setArticleList(articleList);
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public void succMakePriase(ArticleInfo info, int position, int commentIndex, String aid, String id) {

        List<CmtlistInfo> cmtlist = info.getCmt_list();
        // Marks the comment as liked and adds one to its like count in place. The card is redrawn
        // only when the position is still within the list.
        if (cmtlist!=null&&cmtlist.size()>commentIndex){
            CmtlistInfo myInfo = cmtlist.get(commentIndex);
            myInfo.setIshasPriased(true);
            myInfo.setZan_times(myInfo.getZan_times()+1);
            cmtlist.set(commentIndex,myInfo);

            info.setCmt_list(cmtlist);


            if (articleList!=null&&articleList.size()>position){
                articleList.set(position,info);
                setArticleList(articleList);
                notifyDataSetChanged();
            }


            // Records the like in the persisted "zan_comms" map under the key "aid_commentId". For
            // example, aid 12 and comment 34 give "12_34". A new map is created when none is
            // stored.
            FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity, "zan_comms");
            if (map!=null){
                map.put(info.getAid()+"_"+myInfo.getId(),"");

            }else {
                map = new FixedSizeLinkedHashMap<String, String>();
                map.put(info.getAid()+"_"+myInfo.getId(),"");

            }
            SpUtils.putMap(mActivity, "zan_comms",map);

        }
    }

    @Override
    public void succGetIsZan(final boolean isZan, final CmtlistInfo info, final View ll_parent, final ArticleInfo articleInfo, final int position, final int commentIndex) {
        // A comment whose uid matches the stored uid belongs to the current user. That user gets a
        // menu with like, reply and delete. Other users' comments get only like and reply.
        if (SpUtils.getInstance(mActivity).getKeyString("uid","").equals(""+info.getUid())){
            DialogHelper.showPriaseCommentandDel(mActivity, ll_parent, isZan, new DialogListener() {
                @Override
                public void handleMessage() {
                    //是否已点过赞
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        // isZan comes from the presenter's check. An already-liked comment is
                        // un-liked (result in succCancleZan), otherwise it is liked (result in
                        // succMakePriase).
                        if (isZan) {
                            presenter.cancel_zan("" + articleInfo.getAid(), "" + info.getId(), articleInfo, position, commentIndex);

                        } else {
                            presenter.makepriase("" + articleInfo.getAid(), "" + info.getId(), articleInfo, position, commentIndex);

                        }
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        // Opens the comment box in reply mode with the target's nickname. The aid
                        // and comment id are joined without a separator as the key, for example
                        // aid 12 and id 34 give "1234".
                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, true, info.getNickname(), "" + articleInfo.getAid() + info.getId(), new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comments)) {
                                    ToastUtils.show("留言不能为空");
                                    return;
                                }
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                // The reply carries the target comment's id, uid, nickname and
                                // picture, which commitcomments forwards as the reply fields.
                                commitcomments(articleInfo, position,comments,info.getId(),info.getUid(),info.getNickname(),info.getPic());

                            }
                        });
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    //删除这条评论
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        // The deletion result arrives in succDelComment, which removes the entry
                        // at commentIndex.
                        presenter.delcomment(articleInfo.getAid(),info.getId(),position,articleInfo,commentIndex);
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            });

        }else {
            //赞跟评论
            DialogHelper.showPriaseAndComment(mActivity, ll_parent, isZan, new DialogListener() {
                @Override
                public void handleMessage() {
                    //是否已点过赞
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        if (isZan) {
                            presenter.cancel_zan("" + articleInfo.getAid(), "" + info.getId(), articleInfo, position, commentIndex);

                        } else {
                            presenter.makepriase("" + articleInfo.getAid(), "" + info.getId(), articleInfo, position, commentIndex);

                        }
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            }, new DialogListener() {
                @Override
                public void handleMessage() {
                    if (SpUtils.getInstance(QunApplication.getInstance()).getKeyBoolean("LoginState", false)) {
                        /**
                         * 显示弹框 去评论
                         */
                        DialogShowCommentHelper.showComments(mActivity.getSupportFragmentManager(), mActivity, true, info.getNickname(), "" + articleInfo.getAid() + info.getId(), new DialogListener() {
                            @Override
                            public void handleMessage() {
                                String comments = SpUtils.getInstance(QunApplication.getInstance()).getKeyString("comments", "");
                                if (StringUtils.isEmpty(comments)) {
                                    ToastUtils.show("留言不能为空");
                                    return;
                                }
                                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("comments", "");
                                commitcomments(articleInfo, position,comments,info.getId(),info.getUid(),info.getNickname(),info.getPic());

                            }
                        });
                    } else {
                        CodeUtil.dealCode(mActivity, 601, "");
                    }
                }
            });
        }
    }

    @Override
    public void succCancleZan(ArticleInfo info, int position, int commentIndex, String aid, String id) {
        List<CmtlistInfo> cmtlist = info.getCmt_list();
        // Reverses succMakePriase. The liked flag is cleared and the like count lowered by one,
        // for example 5 to 4.
        if (cmtlist!=null&&cmtlist.size()>commentIndex){
            CmtlistInfo myInfo = cmtlist.get(commentIndex);
            myInfo.setIshasPriased(false);
            myInfo.setZan_times(myInfo.getZan_times()-1);
            cmtlist.set(commentIndex,myInfo);
            info.setCmt_list(cmtlist);
            if (articleList!=null&&articleList.size()>position){
                articleList.set(position,info);
                setArticleList(articleList);
                notifyDataSetChanged();
            }
            FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity, "zan_comms");
            // The "aid_commentId" key is removed only when present. The map is then written back
            // to storage.
            if (map!=null&&map.containsKey(info.getAid()+"_"+myInfo.getId())){
                map.remove(info.getAid()+"_"+myInfo.getId());
            }
            SpUtils.putMap(mActivity, "zan_comms",map);

        }
    }


    /**
     * Set from the constructor argument and exposed publicly.
     */
    public CommentClick commentClick;

    /**
     * Callback for comment requests. It carries whether a comment is wanted and the article's aid
     * as a string.
     */
    public interface CommentClick {
        void makecomment(boolean isComment, String aid);
    }
}
