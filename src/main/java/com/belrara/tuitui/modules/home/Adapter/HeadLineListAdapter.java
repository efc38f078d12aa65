/*
 * Binds a home feed of ArticleInfo rows into four row layouts: plain articles, one-image articles,
 * a horizontal strip of hot items, and videos. getItemViewType picks the layout from each row's
 * type and item_type. getView inflates or reuses a view, keeps its holder under a per-type tag,
 * then fills text and images and wires click handlers. Clicks on article and video rows pass a
 * shared two-second isFastClick gate, record the article id in the "article_map" kept through
 * SpUtils, and hand off to WebCheckToken. The class is also its own HomeAdapterView, and only its
 * two error callbacks do any work, passing failures to CodeUtil.
 */
package com.belrara.tuitui.modules.home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseMVPAdapter;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.http.WebCheckToken;
import com.belrara.tuitui.modules.home.activity.FindActivity;
import com.belrara.tuitui.modules.home.presenter.HomeAdapterPresent;
import com.belrara.tuitui.modules.home.util.HomeUtil;
import com.belrara.tuitui.modules.home.view.HomeAdapterView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.GallerySnapHelper;
import com.belrara.tuitui.view.TouchEventLinearLayout;
import com.belrara.tuitui.view.TouchEventRelativeLayout;
import com.belrara.tuitui.view.refreshhorizontal.SmartRefreshHorizontal;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Typed both as the list adapter over ArticleInfo and as the HomeAdapterView paired with
 * HomeAdapterPresent, so the presenter-facing callbacks are the overrides at the end of the class.
 */
public class HeadLineListAdapter extends BaseMVPAdapter<HomeAdapterView, HomeAdapterPresent, ArticleInfo> implements HomeAdapterView {
    /**
     * Used wherever an Activity is needed: starting FindActivity, SpUtils reads and writes of
     * article_map, WebCheckToken calls and CodeUtil error handling. mContext holds the same object
     * and is used for inflation and image loading.
     */
    Activity mActivity;
    Context mContext;
    /**
     * getItemViewType reads this field, while getView reads rows through the base getItem; both
     * start as the same list passed to the constructor.
     */
    List<ArticleInfo> articleList;
    /**
     * View-type ids must stay within 0 to getViewTypeCount()-1, because the list keeps a recycle
     * pool per type id; TYPE_3 is the highest.
     */
    private static final int TYPE_0 = 0;
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    /**
     * Time in milliseconds of the last click that isFastClick accepted. It starts at 0, so the
     * first click passes, and one instance covers every row of this adapter.
     */
    private long lastClickTime;
    /**
     * Returns true and leaves lastClickTime alone when under 2000 ms have passed since the last
     * accepted click; otherwise it records now and returns false. Rejected clicks don't move the
     * stamp, so clicks at 0, 1500 and 2100 ms give false, true, false. Being synchronized, the
     * check and the update happen as one step.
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
     * Image sizes in pixels, set once in the constructor from the screen width.
     */
    private int small_height = 0;
    private int small_width =0;
    private int big_width = 0;
    private int big_height = 0;
    /**
     * Scales the small thumbnail from a 115 by 76 shape on a 375-wide base. For a 1080 px screen,
     * small_width = 115*1080/375 = 331 and small_height = 76*331/115 = 218, both by integer
     * division. big_width is the screen width less 20 dp, and big_height divides by 3 before
     * doubling, so a big_width of 1021 gives 340*2 = 680.
     */
    public HeadLineListAdapter(Activity mActivity, int res, List<ArticleInfo> articleList) {
        super(mActivity, res, articleList);
        this.mActivity = mActivity;
        mContext = this.mActivity;
        int wd = StringUtils.getScreenWidth(mContext);
        int top = ImageUtil.dip2px(mContext,27);
        small_width = 115*wd/375;
        small_height = 76*small_width/115;
        big_width = wd - ImageUtil.dip2px(mContext,20);
        big_height = big_width/3*2;
        this.articleList = articleList;
    }

    public List<ArticleInfo> getArticleList() {
        return articleList;
    }

    /**
     * Replaces only this field, which getItemViewType reads; rows bound in getView come from
     * getItem, so if the two lists differ, a position's type and contents can disagree.
     */
    public void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

    /**
     * Must equal the number of distinct values getItemViewType returns (0 through 3), or the list
     * cannot keep a separate recycle pool for each layout.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }
    /**
     * type 4 is tested first, so a video row is TYPE_3 whatever its item_type. Otherwise item_type
     * 1 gives TYPE_1, 2 gives TYPE_2, and any other value gives TYPE_0. Example: type 4 with
     * item_type 2 yields TYPE_3.
     */
    @Override
    public int getItemViewType(int position) {
        if (articleList.get(position).getType() == 4){
            return TYPE_3;
        }else {
            if (articleList.get(position).getItem_type() == 1){
                return TYPE_1;
            }else if(articleList.get(position).getItem_type() == 2){
                return TYPE_2;
            }else{
                return TYPE_0;
            }
        }
    }

    /**
     * Each case follows one pattern. On a null view it inflates the layout, looks up child views
     * once into a holder and stores it under a per-type tag key; on a reused view it reads that
     * holder back, which works because the list only returns views of the same type. Every field
     * is then set again from the current row, since a reused view still shows its previous row.
     */
    @Override
    @NonNull
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        final ViewHolder holder;
        final  ViewHolder_headtype_1 holder_headtype_1;
        final  ViewHolder_headtype_2 holder_headtype_2;
        final  ViewHolder_headtype_3 holder_headtype_3;
        final int type = getItemViewType(position);
        switch (type) {
            case TYPE_0:  //文章
                if (view == null) {
                    holder = new ViewHolder();
                    view = View.inflate(mContext, R.layout.item_headline_article, null);
                    holder.article_people_num = (TextView) view.findViewById(R.id.article_people_num);
                    holder.article_title = (TextView) view.findViewById(R.id.article_title);
                    holder.article_time = (TextView) view.findViewById(R.id.article_time);
                    holder.article_source = (TextView) view.findViewById(R.id.article_source);
                    holder.article_pic_one_grid = (RelativeLayout) view.findViewById(R.id.article_pic_one_grid);
                    holder.article_pic_one = (ImageView) view.findViewById(R.id.article_pic_one);
                    holder.ll_click = (TouchEventLinearLayout) view.findViewById(R.id.ll_click);
                    holder.article_pull_re = (RelativeLayout) view.findViewById(R.id.article_pull_re);
                    holder.top = view.findViewById(R.id.top);
                    view.setTag(R.id.headline_type_0,holder);
                }else {
                    holder = (ViewHolder) view.getTag(R.id.headline_type_0);
                }
                // The listeners below capture this object and position as final values, which is
                // why the handler is set again on every bind instead of only at inflate time.
                final ArticleInfo articleInfo = getItem(position);
                // Both branches hide the top view, so it is hidden on every row whatever the
                // position.
                if (position == 0) {
                    holder.top.setVisibility(View.GONE);
                }else {
                    holder.top.setVisibility(View.GONE);
                }
                // The title comes from HomeUtil.SetTopStr. The first flag is true only when
                // article_top is not 1, and the second is true when article_map already holds this
                // aid as a string key. A null map, as before any click is saved, counts as not
                // holding it.
                if (articleInfo.getArticle_top() == 1){  //置顶
                    FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                    if (map != null && map.containsKey(articleInfo.getAid()+"")){
                        holder.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo, articleInfo.getTitle(),false,true,false));
                    }else{
                        holder.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo,articleInfo.getTitle(),false,false,false));
                    }
                }else {
                    FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                    if (map != null && map.containsKey(articleInfo.getAid()+"")){
                        holder.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo,articleInfo.getTitle(),true,true,false));
                    }else{
                        holder.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo,articleInfo.getTitle(),true,false,false));
                    }
                }
                final  ViewHolder finalHolder = holder;
                // Set on each bind so the handler refers to this row's article and position, not
                // the ones a reused view showed before.
                holder.ll_click.setOnCusClickListener(new TouchEventLinearLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (isFastClick()) return;
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        // cover stays empty unless the article has at least one image, in which
                        // case it is the first image's thumb url.
                        String cover = "";
                        if (articleInfo.getArticle_imgs().size()>0){
                            cover = ((CommentPicInfo) articleInfo.getArticle_imgs().get(0)).getThumb_url();
                        }
                        // Reads the saved map, or starts a new one when none is saved. It then
                        // adds aid mapped to "1" and writes the whole map back under the same key,
                        // so later binds see the mark.
                        FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                        if (map != null){
                            map.put(articleInfo.getAid()+"","1");
                        }else {
                            map = new FixedSizeLinkedHashMap();
                            map.put(articleInfo.getAid()+"","1");
                        }
                        SpUtils.putMap(mActivity,"article_map",map);
                        // Sets the title again at once with the second flag true, matching what
                        // the bind branches produce for a marked aid, so the row changes without
                        // waiting for a rebind.
                        if (articleInfo.getArticle_top() == 1){
                            finalHolder.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo,articleInfo.getTitle(),false,true,false));
                        }else {
                            finalHolder.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo,articleInfo.getTitle(),true,true,false));
                        }
                        // Hands off with the touch coordinates; the fixed "3", "0" and ""
                        // arguments are passed as given.
                        webCheckToken.checkHttp(mActivity, "3",position,
                                articleInfo.getAid(),"0","",articleInfo.getEn_code(),articleInfo.getTo_url(),articleInfo.getTitle(),cover,x,y);
                    }
                });
                holder.article_time.setText(articleInfo.getShow_time());
                // Source names over 10 characters are cut to the first 10 plus "...", so a
                // 12-character name shows as 13 characters. A null or empty name shows two spaces
                // instead of leaving a reused view's old text.
                if (!StringUtils.isNullOrEmpty(articleInfo.getSource_name())) {
                    if (articleInfo.getSource_name().length() <= 10) {
                        holder.article_source.setText(articleInfo.getSource_name());
                    } else {
                        String strNewSource = articleInfo.getSource_name().substring(0, 10) + "...";
                        holder.article_source.setText(strNewSource);
                    }
                }else{
                    holder.article_source.setText("  ");
                }
                // Only this layout forces the image view to small_width by small_height before
                // loading the first image's show url.
                if (articleInfo.getArticle_imgs() != null && articleInfo.getArticle_imgs().size() > 0) {
                    ViewGroup.LayoutParams lp_content = holder.article_pic_one.getLayoutParams();
                    lp_content.width = small_width;
                    lp_content.height = small_height;
                    holder.article_pic_one.setLayoutParams(lp_content);
                    GlideUtil.setImage(mContext, ((CommentPicInfo) articleInfo.getArticle_imgs().get(0)).getShow_url(),holder.article_pic_one,((CommentPicInfo) articleInfo.getArticle_imgs().get(0)).getSize().getF());
                }
                // Both branches set visibility so a reused view never keeps a count from its
                // previous row; a count of 5 shows "5推".
                if (articleInfo.getRec_d_times()>0) {
                    holder.article_people_num.setText(articleInfo.getRec_d_times() + "推");
                    holder.article_people_num.setVisibility(View.VISIBLE);
                }else{
                    holder.article_people_num.setVisibility(View.GONE);
                }
                break;
            // Same holder pattern as TYPE_0, but the click target is a TouchEventRelativeLayout
            // and the image keeps the size from its layout file.
            case TYPE_1: //一张图
                if (view == null) {
                    holder_headtype_1 = new ViewHolder_headtype_1();
                    view = View.inflate(mContext, R.layout.item_headline_article_type1, null);
                    holder_headtype_1.article_people_num = (TextView) view.findViewById(R.id.article_people_num);
                    holder_headtype_1.article_title = (TextView) view.findViewById(R.id.article_title);
                    holder_headtype_1.article_time = (TextView) view.findViewById(R.id.article_time);
                    holder_headtype_1.article_source = (TextView) view.findViewById(R.id.article_source);
                    holder_headtype_1.article_pic_one_grid = (RelativeLayout) view.findViewById(R.id.article_pic_one_grid);
                    holder_headtype_1.article_pic_one = (ImageView) view.findViewById(R.id.article_pic_one);
                    holder_headtype_1.ll_click = (TouchEventRelativeLayout) view.findViewById(R.id.ll_click);
                    holder_headtype_1.article_pull_re = (RelativeLayout) view.findViewById(R.id.article_pull_re);
                    holder_headtype_1.top = view.findViewById(R.id.top);
                    view.setTag(R.id.headline_type_1,holder_headtype_1);
                }else {
                    holder_headtype_1 = (ViewHolder_headtype_1) view.getTag(R.id.headline_type_1);
                }
                final ArticleInfo articleInfo1 = getItem(position);
                if (position == 0) {
                    holder_headtype_1.top.setVisibility(View.GONE);
                }else {
                    holder_headtype_1.top.setVisibility(View.GONE);
                }
                // Here the second flag is false and the third true in every branch, so the
                // article_map lookup does not change the title; only article_top sets the first
                // flag.
                if (articleInfo1.getArticle_top() == 1){  //置顶
                    FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                    if (map != null && map.containsKey(articleInfo1.getAid()+"")){
                        holder_headtype_1.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo1, articleInfo1.getTitle(),false,false,true));
                    }else{
                        holder_headtype_1.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo1,articleInfo1.getTitle(),false,false,true));
                    }
                }else {
                    FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                    if (map != null && map.containsKey(articleInfo1.getAid()+"")){
                        holder_headtype_1.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo1,articleInfo1.getTitle(),true,false,true));
                    }else{
                        holder_headtype_1.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo1,articleInfo1.getTitle(),true,false,true));
                    }
                }
                // Same click steps as TYPE_0, except the title is not redrawn after the aid is
                // marked.
                holder_headtype_1.ll_click.setOnCusClickListener(new TouchEventRelativeLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (isFastClick()) return;
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String cover = "";
                        if (articleInfo1.getArticle_imgs().size()>0){
                            cover = ((CommentPicInfo) articleInfo1.getArticle_imgs().get(0)).getThumb_url();
                        }
                        FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                        if (map != null){
                            map.put(articleInfo1.getAid()+"","1");
                        }else {
                            map = new FixedSizeLinkedHashMap();
                            map.put(articleInfo1.getAid()+"","1");
                        }
                        SpUtils.putMap(mActivity,"article_map",map);
                        webCheckToken.checkHttp(mActivity, "3",position,
                                articleInfo1.getAid(),"0","",articleInfo1.getEn_code(),articleInfo1.getTo_url(),articleInfo1.getTitle(),cover,x,y);
                    }
                });
                holder_headtype_1.article_time.setText(articleInfo1.getShow_time());
                if (!StringUtils.isNullOrEmpty(articleInfo1.getSource_name())) {
                    if (articleInfo1.getSource_name().length() <= 10) {
                        holder_headtype_1.article_source.setText(articleInfo1.getSource_name());
                    } else {
                        String strNewSource = articleInfo1.getSource_name().substring(0, 10) + "...";
                        holder_headtype_1.article_source.setText(strNewSource);
                    }
                }else{
                    holder_headtype_1.article_source.setText("  ");
                }
                // Loads the first image without applying a size, so the image view keeps the
                // dimensions from its layout.
                if (articleInfo1.getArticle_imgs() != null && articleInfo1.getArticle_imgs().size() > 0) {
                    ViewGroup.LayoutParams lp_content = holder_headtype_1.article_pic_one.getLayoutParams();
                    GlideUtil.setImage(mContext, ((CommentPicInfo) articleInfo1.getArticle_imgs().get(0)).getShow_url(),holder_headtype_1.article_pic_one,((CommentPicInfo) articleInfo1.getArticle_imgs().get(0)).getSize().getF());
                }
                if (articleInfo1.getRec_d_times()>0) {
                    holder_headtype_1.article_people_num.setText(articleInfo1.getRec_d_times() + "推");
                    holder_headtype_1.article_people_num.setVisibility(View.VISIBLE);
                }else{
                    holder_headtype_1.article_people_num.setVisibility(View.GONE);
                }
                break;
            // Holds only a horizontal RecyclerView inside a SmartRefreshHorizontal, with no title,
            // source or click row.
            case TYPE_2: //热点
                if (view == null) {
                    holder_headtype_2 = new ViewHolder_headtype_2();
                    view = View.inflate(mContext, R.layout.item_headline_article_type2, null);
                    holder_headtype_2.recycler_articles = (RecyclerView) view.findViewById(R.id.recycler_articles);
                    holder_headtype_2.refreshLayout = (SmartRefreshHorizontal) view.findViewById(R.id.refreshLayout);
                    view.setTag(R.id.headline_type_2,holder_headtype_2);
                }else {
                    holder_headtype_2 = (ViewHolder_headtype_2) view.getTag(R.id.headline_type_2);
                }
                final ArticleInfo articleInfo2 = getItem(position);
                // Pull-to-refresh is turned off and load-more on, and this is set again on every
                // bind.
                holder_headtype_2.refreshLayout.setEnableRefresh(false);
                holder_headtype_2.refreshLayout.setEnableLoadMore(true);
                // A new layout manager, HeadLineHotAdapter, footer and snap helper are built on
                // every bind, even for a reused view, so the strip always shows this row's
                // hot_list.
                LinearLayoutManager manager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL,false);
                holder_headtype_2.recycler_articles.setLayoutManager(manager);
                final HeadLineHotAdapter headLineHotAdapter = new HeadLineHotAdapter(mActivity);
                holder_headtype_2.recycler_articles.setAdapter(headLineHotAdapter);
                headLineHotAdapter.setNewData(articleInfo2.getHot_list());
                View footerView = View.inflate(mContext,R.layout.headline_footerview,null);
                TextView tv_seemore = (TextView) footerView.findViewById(R.id.tv_seemore);
                // One character per line, so the label stacks down the footer at the end of the
                // horizontal strip.
                tv_seemore.setText("查\n看\n更\n多");
                tv_seemore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) return;
                        // Opens FindActivity with fixed category extras and an empty to_url; it
                        // shares the fast-click gate with the article rows.
                        Intent intent = new Intent(mContext, FindActivity.class);
                        intent.putExtra("cate_id","10002");
                        intent.putExtra("cate_name","热推");
                        intent.putExtra("cate_type","1");
                        intent.putExtra("to_url","");
                        mActivity.startActivity(intent);
                    }
                });
                // Adds the footer in HORIZONTAL orientation; index -1 appends it after the hot
                // items.
                headLineHotAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
                GallerySnapHelper gallerySnapHelper = new GallerySnapHelper();
                //不可忽略，貼附helper與recyclerView
                holder_headtype_2.recycler_articles.setOnFlingListener(null);
                gallerySnapHelper.attachToRecyclerView(holder_headtype_2.recycler_articles );
                break;
            // Video rows use the same holder fields as articles but load a video cover and open
            // through UrlJumpVideo.
            case TYPE_3: //视频
                if (view == null) {
                    holder_headtype_3 = new ViewHolder_headtype_3();
                    view = View.inflate(mContext, R.layout.item_headline_article_type3, null);
                    holder_headtype_3.article_people_num = (TextView) view.findViewById(R.id.article_people_num);
                    holder_headtype_3.article_title = (TextView) view.findViewById(R.id.article_title);
                    holder_headtype_3.article_time = (TextView) view.findViewById(R.id.article_time);
                    holder_headtype_3.article_source = (TextView) view.findViewById(R.id.article_source);
                    holder_headtype_3.article_pic_one_grid = (RelativeLayout) view.findViewById(R.id.article_pic_one_grid);
                    holder_headtype_3.article_pic_one = (ImageView) view.findViewById(R.id.article_pic_one);
                    holder_headtype_3.ll_click = (TouchEventRelativeLayout) view.findViewById(R.id.ll_click);
                    holder_headtype_3.article_pull_re = (RelativeLayout) view.findViewById(R.id.article_pull_re);
                    holder_headtype_3.top = view.findViewById(R.id.top);
                    view.setTag(R.id.headline_type_3,holder_headtype_3);
                }else {
                    holder_headtype_3 = (ViewHolder_headtype_3) view.getTag(R.id.headline_type_3);
                }
                final ArticleInfo articleInfo3 = getItem(position);
                if (position == 0) {
                    holder_headtype_3.top.setVisibility(View.GONE);
                }else {
                    holder_headtype_3.top.setVisibility(View.GONE);
                }
                // As in TYPE_1, the second flag is false and the third true in every branch, so
                // only article_top changes the title.
                if (articleInfo3.getArticle_top() == 1){  //置顶
                    FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                    if (map != null && map.containsKey(articleInfo3.getAid()+"")){
                        holder_headtype_3.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo3, articleInfo3.getTitle(),false,false,true));
                    }else{
                        holder_headtype_3.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo3,articleInfo3.getTitle(),false,false,true));
                    }
                }else {
                    FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                    if (map != null && map.containsKey(articleInfo3.getAid()+"")){
                        holder_headtype_3.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo3,articleInfo3.getTitle(),true,false,true));
                    }else{
                        holder_headtype_3.article_title.setText(HomeUtil.getHomeUtil().SetTopStr(articleInfo3,articleInfo3.getTitle(),true,false,true));
                    }
                }
                holder_headtype_3.ll_click.setOnCusClickListener(new TouchEventRelativeLayout.OnCusClickListener() {
                    @Override
                    public void onClick(float x, float y) {
                        if (isFastClick()) return;
                        WebCheckToken webCheckToken = WebCheckToken.getWebCheckToken();
                        String cover = "";
                        if (articleInfo3.getArticle_imgs().size()>0){
                            cover = ((CommentPicInfo) articleInfo3.getArticle_imgs().get(0)).getThumb_url();
                        }
                        FixedSizeLinkedHashMap map = SpUtils.getMap(mActivity,"article_map");
                        if (map != null){
                            map.put(articleInfo3.getAid()+"","1");
                        }else {
                            map = new FixedSizeLinkedHashMap();
                            map.put(articleInfo3.getAid()+"","1");
                        }
                        SpUtils.putMap(mActivity,"article_map",map);
                        // Unlike the article rows, this hands off to UrlJumpVideo with the aid and
                        // en_code but no url, title or cover.
                        webCheckToken.UrlJumpVideo(mActivity, "3",position,
                                articleInfo3.getAid(),"0","",articleInfo3.getEn_code(),x,y);
                    }
                });
                holder_headtype_3.article_time.setText(articleInfo3.getShow_time());
                if (!StringUtils.isNullOrEmpty(articleInfo3.getSource_name())) {
                    if (articleInfo3.getSource_name().length() <= 10) {
                        holder_headtype_3.article_source.setText(articleInfo3.getSource_name());
                    } else {
                        String strNewSource = articleInfo3.getSource_name().substring(0, 10) + "...";
                        holder_headtype_3.article_source.setText(strNewSource);
                    }
                }else{
                    holder_headtype_3.article_source.setText("  ");
                }
                // The cover comes from the video image url and its info, and is loaded only when
                // that url is non-empty.
                if (!StringUtils.isNullOrEmpty(articleInfo3.getVideo_img_show_url())) {
                    ViewGroup.LayoutParams lp_content = holder_headtype_3.article_pic_one.getLayoutParams();
                    GlideUtil.setImage(mContext, articleInfo3.getVideo_img_show_url(),holder_headtype_3.article_pic_one,articleInfo3.getVideo_img_info().getF());
                }
                if (articleInfo3.getRec_d_times()>0) {
                    holder_headtype_3.article_people_num.setText(articleInfo3.getRec_d_times() + "推");
                    holder_headtype_3.article_people_num.setVisibility(View.VISIBLE);
                }else{
                    holder_headtype_3.article_people_num.setVisibility(View.GONE);
                }
                break;
        }
        // getItemViewType returns only 0 to 3, and each case inflates when given null, so view is
        // never null here.
        return view;

    }

    @Override
    public HomeAdapterPresent initPresenter() {
        return new HomeAdapterPresent();
    }

    /**
     * This and the other success callbacks in this class have empty bodies, so presenter results
     * delivered here leave the list unchanged.
     */
    @Override
    public void succGetShareChannel(int sharechannel, JSONObject jsonObject, ArticleInfo articleInfo, CmtlistInfo cmtlistInfo, int pos) {

    }

    @Override
    public void succgetredpacketStatus(ArticleInfo articleInfo, int position, int rewardType,String en_code) {

    }

    @Override
    public void succopenRedpacket(ArticleInfo articleInfo, int position, JSONObject data) {

    }

    @Override
    public void succgetRedBagDetail(ArticleInfo articleInfo, int operation, int num_p, int num_t, int type) {

    }

    @Override
    public void succzan(ArticleInfo articleInfo, int position, int type,ImageView ivAppreciate) {

    }

    @Override
    public void succgetEggCoupons(int operation, ArticleInfo articleInfo, int num_t) {

    }

    @Override
    public void succaddGift(TextView tv_gift, View flgift, final TextView tv_num, ArticleInfo articleInfo, int gift_id, int gift_num) {

    }

    @Override
    public void delOneCircle(int position, String msg) {

    }

    @Override
    public void dealNoNet() {

    }

    /**
     * Stamps HomeUtil's own lastClickTime, a gate separate from this adapter's, with the current
     * time. It then passes every code, 401 or any other, to CodeUtil.dealCode.
     */
    @Override
    public void errorDealCode(int code, String msg) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        if (code == 401) {
            CodeUtil.dealCode(mActivity, code,msg);
        }else{
            CodeUtil.dealCode(mActivity, code,msg);
        }
    }

    @Override
    public void onError(int position) {

    }

    @Override
    public void coinnotenough(int operation, String tips) {
    }

    @Override
    public void succDelCircle(int position, ArticleInfo circleInfo) {

    }

    @Override
    public void succCommitcommentsInter(int operation, ArticleInfo cmtlistInfo) {

    }

    @Override
    public void succPushReCommend(ArticleInfo articleInfo, String to_url, int is_rec) {

    }

    @Override
    public void succRewardCoin(int pos, int num_t) {

    }

    @Override
    public void succlookEasterEgg(int pos) {

    }

    @Override
    public void succgetUserChannelNum(String view_type, int pos, ArticleInfo articleInfo, int showNum) {

    }

    @Override
    public void succGetArticleStatus(JSONObject jsonObject) {

    }

    /**
     * Makes the same stamp on HomeUtil.lastClickTime as errorDealCode, then passes the exception
     * to CodeUtil.dealErrcode.
     */
    @Override
    public void errorDealWith(Exception exception) {
        HomeUtil.getHomeUtil().lastClickTime = System.currentTimeMillis();
        CodeUtil.dealErrcode(mActivity, exception);
    }

    @Override
    public void succDelCircleComment(int cmtlistInfo, ArticleInfo articleInfo, int index) {

    }

    @Override
    public void succbeInterestedCommit(int operation, int likeStatus, String tips) {

    }

    @Override
    public void succAddCircleComments(int operation, ArticleInfo articleInfo) {

    }

    /**
     * Empty like the other success callbacks; the View and ArticleInfo passed in are left
     * untouched.
     */
    @Override
    public void succGetIsZan(boolean isZan, CmtlistInfo cmtlistInfo, View view, ArticleInfo articleInfo, int operation, int operation_type) {

    }
}
