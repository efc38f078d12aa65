/*
 * Shows article categories in a three-column grid that the presenter loads, with a header holding
 * a search entry and a row of recently opened channels. init builds the views and requests the
 * categories, and succGetArticleCateList fills the grid when they arrive. Tapping a channel, in
 * either the grid or the recent row, saves it in the "recently_channel" map kept by SpUtils and
 * opens FindActivity with the channel's id, name, type and URL. onResume rebuilds the recent row
 * from that stored map, so taps made before leaving the screen show up on return.
 */
package com.belrara.tuitui.modules.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.home.activity.FindActivity;
import com.belrara.tuitui.modules.main.Adapter.MoreChannelAdapter;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.ImageUtil;
import com.toolutil.ScreenUtils;
import com.toolutil.SpUtils;

import java.util.List;
import java.util.Set;

/**
 * Acts as its own ReadView, so presenter results come back through the callbacks below; only the
 * category-list callback changes the screen.
 */
public class MoreChannelActivity extends NewBaseActivity<ReadView, ReadFragmentPresent>implements View.OnClickListener,ReadView{

    private RecyclerView recycler_channel;
    private MoreChannelAdapter adapter;
    private View channel_head;
    private LinearLayout nav_ll_search;
    private TextView tv_empty;
    private Activity activity;
    private TextView tv_recently;
    private LinearLayout ll_recently;

    @Override
    protected void init() {
        super.init();
        activity = this;
        recycler_channel = findViewById(R.id.recycler_channel);
        // Inflated without a parent; its search and recent-row views are looked up before the
        // adapter attaches it as the header.
        channel_head = View.inflate(activity, R.layout.view_channel_head, null);
        tv_empty = findViewById(R.id.tv_empty);
        // Three columns; the recent-row cells built in setRecentlyData are sized to a third of the
        // screen width to match.
        recycler_channel.setLayoutManager(new GridLayoutManager(this,3));
        adapter = new MoreChannelAdapter();
        recycler_channel.setAdapter(adapter);
        tv_recently = channel_head.findViewById(R.id.tv_recently);
        //最近频道
        ll_recently = channel_head.findViewById(R.id.ll_recently);
        nav_ll_search = channel_head.findViewById(R.id.nav_ll_search);
        nav_ll_search.setOnClickListener(this);
        adapter.addHeaderView(channel_head);

        // The reply arrives in succGetArticleCateList.
        presenter.getArticleCateList("2");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CateArticleInfo item = (CateArticleInfo) adapter.getData().get(position);
                //记录最近的(3个)频道
                FixedSizeLinkedHashMap<Integer, CateArticleInfo> map = SpUtils.getMap(activity, "recently_channel");
                // A stored map has the tapped id removed before the put, so the entry is added
                // fresh rather than overwritten in place; with no stored map, a new one is started
                // that holds only this item.
                if (map != null){
                    if (map.containsKey(item.getCate_id())){
                        map.remove(item.getCate_id());
                    }
                    map.put(item.getCate_id(),item);
                }else {
                     map = new FixedSizeLinkedHashMap<>();
                    map.put(item.getCate_id(),item);
                }

                // Saved before FindActivity starts, so the row rebuilt in onResume on return
                // already includes this channel.
                SpUtils.putMap(activity,"recently_channel",map);
                Intent intent = new Intent(activity, FindActivity.class);
                // String concatenation sends every extra as a String; a null name or URL would
                // arrive as the text "null".
                intent.putExtra("cate_id",""+item.getCate_id());
                intent.putExtra("cate_name",""+item.getCate_name());
                intent.putExtra("cate_type",""+item.getCate_type());
                intent.putExtra("to_url",""+item.getTo_url());
                startActivity(intent);
            }
        });
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so channels tapped on this screen appear when the user comes
        // back.
        setRecentlyData();
    }

    private void setRecentlyData() {
        // Returns quietly if the header views have not been looked up yet.
        if (ll_recently == null || tv_recently == null){
            return;
        }
        // Cleared first so that repeated resumes do not stack duplicate cells.
        ll_recently.removeAllViews();
        FixedSizeLinkedHashMap<Integer, CateArticleInfo> recently_channel = SpUtils.getMap(activity, "recently_channel");
        // Sets the FixedSizeLinkedHashMap limit to 3 through a static call, after the stored map
        // has already been read.
        FixedSizeLinkedHashMap.setMAX_ENTRIES(3);
        // A missing or empty map hides both the "recent" label and the row.
        if (recently_channel != null && recently_channel.size()>0){
            tv_recently.setVisibility(View.VISIBLE);
            ll_recently.setVisibility(View.VISIBLE);
            Set<Integer> integers = recently_channel.keySet();
            for (final Integer integer : integers) {
                final CateArticleInfo cateArticleInfo = recently_channel.get(integer);
                if (cateArticleInfo != null){
                    View view = View.inflate(activity, R.layout.item_morechannel, null);
                    int screenWidth = ScreenUtils.getScreenWidth(activity);
                    TextView tv_channelname = view.findViewById(R.id.tv_channelname);
                    tv_channelname.setText(cateArticleInfo.getCate_name());
                    ViewGroup.LayoutParams layoutParams = tv_channelname.getLayoutParams();
                    // Example: if dip2px gives 120 for 40 on a 1080-pixel-wide screen, each cell
                    // is (1080 - 120) / 3 = 320 pixels wide.
                    layoutParams.width = (screenWidth - ImageUtil.dip2px(activity, 40)) / 3;
                    layoutParams.height = ImageUtil.dip2px(activity, 50);
                    tv_channelname.setLayoutParams(layoutParams);
                    // Repeats the grid's tap handling: the channel is recorded again and
                    // FindActivity opens with the same four extras.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //记录最近的(3个)频道
                            FixedSizeLinkedHashMap<Integer, CateArticleInfo> map = SpUtils.getMap(activity, "recently_channel");
                            if (map != null){
                                if (map.containsKey(cateArticleInfo.getCate_id())){
                                    map.remove(cateArticleInfo.getCate_id());
                                }
                                map.put(cateArticleInfo.getCate_id(),cateArticleInfo);
                            }else {
                                map = new FixedSizeLinkedHashMap<>();
                                map.put(cateArticleInfo.getCate_id(),cateArticleInfo);
                            }

                            SpUtils.putMap(activity,"recently_channel",map);
                            Intent intent = new Intent(activity, FindActivity.class);
                            intent.putExtra("cate_id",""+cateArticleInfo.getCate_id());
                            intent.putExtra("cate_name",""+cateArticleInfo.getCate_name());
                            intent.putExtra("cate_type",""+cateArticleInfo.getCate_type());
                            intent.putExtra("to_url",""+cateArticleInfo.getTo_url());
                            startActivity(intent);
                        }
                    });
                    // Each cell is inserted at index 0, which reverses the order on screen: keys
                    // visited as A, B, C appear as C, B, A.
                    ll_recently.addView(view,0);
                }
            }
        }else {
            tv_recently.setVisibility(View.GONE);
            ll_recently.setVisibility(View.GONE);
        }
    }

    @Override
    protected int setLayoutRes() {
        return R.layout.activity_morechannel;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the header's search entry is handled here.
        if (view.getId() == R.id.nav_ll_search) {
            Intent intent = new Intent(activity, SearchArticleActivity.class);
            startActivity(intent);
        }
    }

    /**
     * This callback and the error callbacks below are empty, so a failed category request leaves
     * the grid as it was.
     */
    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void succAddCircleComments() {

    }

    @Override
    public void succGetcmtReplyDetail(boolean isDelected, String aid, String text, String pic, List<RecArticle> recs, List<ReplyMsgDetailInfo> infos, String cid, int comment) {

    }

    @Override
    public void succGetcircleCommentTips(boolean auth, List<MessageInfo> messageInfos) {

    }

    @Override
    public void succSearchArticleList(boolean isEmpty, List<ArticleInfo> infos) {

    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> cateArticleInfos) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo info) {

    }

    @Override
    public void succbeInterestedCommit(int type, String st) {

    }

    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> reclist, boolean isEmpty) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> list,String selected_icon) {
        // A null or empty list shows tv_empty but keeps whatever data the adapter already holds.
        if (list != null && list.size() > 0){
            tv_empty.setVisibility(View.GONE);
            adapter.setNewData(list);
        }else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorDealCode(int errcode, String message) {

    }
}
