/*
 * Shows the article-reading screen as a tabbed pager. Its channels come from a channel list the
 * presenter fetches and from a JSON copy cached in SpUtils under "channel_choosed".
 * initViewFragment binds the views and asks the presenter for the list with code "1" or "2".
 * succGetArticleCateList either stores the fresh list and calls refreshData, or merges it with the
 * cache in setData. Both routes rebuild three parallel lists, cate_idList, cate_nameList and
 * fragments, where index i is the same channel in each, and hand them to the pager and tab strip.
 * Sticky EventBus events later reload the cached channels or switch tabs, and a quick second
 * reselect of the current tab asks its page fragment to reposition its list.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseFragment;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.bean.UnknownMsgInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.bean.ZanInfo;
import com.belrara.tuitui.modules.home.activity.FindFragment;
import com.belrara.tuitui.modules.home.activity.HeadLineFragment;
import com.belrara.tuitui.modules.home.activity.HotSpotFragment;
import com.belrara.tuitui.modules.home.activity.InterestFragment;
import com.belrara.tuitui.modules.home.activity.NBCommentsFragment;
import com.belrara.tuitui.modules.main.Adapter.FSPagerAdapter;
import com.belrara.tuitui.modules.main.activity.ChannelManagerActivity;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.belrara.tuitui.util.CodeUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own ReadView, so presenter results come back to the callbacks below, and as the
 * click listener for rl_edit.
 */
public class ReadFragment extends BaseFragment<ReadView, ReadFragmentPresent>
        implements View.OnClickListener, ReadView {


    /**
     * Channel names in tab order, and the tab titles are built from this list. Index i matches
     * cate_idList and fragments at the same index.
     */
    private List<String> cate_nameList = new ArrayList<String>();
    /**
     * Channel ids kept as strings, such as "10002". The reselect handler reads the id at a
     * position to choose which fragment class to cast that page to.
     */
    private List<String> cate_idList = new ArrayList<String>();
    private LinearLayout rl_edit;
    private SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Replaced by a new adapter each time a non-empty channel set is built, and null until the
     * first one.
     */
    private FSPagerAdapter viewPagerAapter;
    private ArrayList<Fragment> fragments;

    Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_activity_home, container, false);
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        initViewFragment();
        // Registered only after the views are bound. Both subscribers are sticky, so a stored
        // event is delivered during registration, and its handlers use viewPager and tabLayout.
        EventBus.getDefault().register(this);
    }

    private void initViewFragment() {
        // Views are looked up through the host activity, so these ids must be in the activity's
        // window when initView runs.
        rl_edit = mActivity.findViewById(R.id.rl_edit);
        tabLayout = mActivity.findViewById(R.id.tabLayout);
        // Selecting a different tab resets the double-tap state. Only reselecting the tab already
        // shown counts toward a double tap.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                isClickOnce = false;
                mSelectedPage = position;
            }

            @Override
            public void onTabReselect(int position) {
                // Resyncs with the pager in case the page changed without onTabSelect recording
                // it, and drops any half-finished double tap.
                if (mSelectedPage != viewPager.getCurrentItem()) {
                    isClickOnce = false;
                    mSelectedPage = viewPager.getCurrentItem();
                }
                if (mSelectedPage == position) {
                    long currentTime = System.currentTimeMillis();
                    // Fires on a second reselect within 1000 ms of the first. For example, a first
                    // reselect at t=0 stores mLastPressTime=0, and a second at t=800 gives 800 <=
                    // 1000, so it fires. A second at t=1500 instead restarts the count with
                    // mLastPressTime=1500.
                    if (isClickOnce && currentTime - mLastPressTime <= 1000) {
                        // The channel id at the tapped position picks the cast: ids 10001 to 10004
                        // each map to their own fragment class and every other id to FindFragment.
                        // This matches how refreshData and setData create the pages.
                        if (cate_idList.get(position).equals("10001")) {
                            InterestFragment fragment = (InterestFragment) viewPagerAapter.getItem(mSelectedPage);
                            if (fragment != null) {
                                fragment.setListViewPos();
                            }
                        } else if (cate_idList.get(position).equals("10002")) {
                            HotSpotFragment fragment2 = (HotSpotFragment) viewPagerAapter.getItem(mSelectedPage);
                            if (fragment2 != null) {
                                fragment2.setListViewPos();
                            }
                        } else if (cate_idList.get(position).equals("10003")) {
                            NBCommentsFragment fragment3 = (NBCommentsFragment) viewPagerAapter.getItem(mSelectedPage);
                            if (fragment3 != null) {
                                fragment3.setListViewPos();
                            }
                        } else if (cate_idList.get(position).equals("10004")) {
                            HeadLineFragment fragment4 = (HeadLineFragment) viewPagerAapter.getItem(mSelectedPage);
                            if (fragment4 != null) {
                                fragment4.setListViewPos();
                            }
                        } else {
                            FindFragment fragment5 = (FindFragment) viewPagerAapter.getItem(mSelectedPage);
                            if (fragment5 != null) {
                                fragment5.setListViewPos();
                            }
                        }
                        // Consumes the pair, so a third quick reselect starts a new one.
                        isClickOnce = false;
                    } else {
                        mLastPressTime = currentTime;
                        isClickOnce = true;
                    }
                }
            }
        });
        viewPager = mActivity.findViewById(R.id.id_viewpager);
        rl_edit.setOnClickListener(this);
        fragments = new ArrayList<>();
        // Sends code "2" when the channel cache is saved and non-empty and the ishasedit flag is
        // set, so the result is merged with the cache in setData. Otherwise it sends "1", and
        // succGetArticleCateList replaces the cache with the result.
        boolean ishasedit = SpUtils.getInstance(mActivity).getKeyBoolean("ishasedit", false);
        if (!StringUtils.isNullOrEmpty(SpUtils.getInstance(mActivity).getKeyString("channel_choosed", "")) && ishasedit) {
            presenter.getArticleCateList("2");
        } else {
            presenter.getArticleCateList("1");
        }

    }

    /**
     * Double-tap state: isClickOnce marks that one reselect is pending, and mLastPressTime holds
     * its time in milliseconds.
     */
    private boolean isClickOnce = false;
    private long mLastPressTime;
    /**
     * Page index that the double-tap logic treats as current. It is set from onTabSelect and
     * resynced from the pager on reselect.
     */
    public int mSelectedPage = 0;


    /**
     * 双击标签时定位当前频道的列表
     */
    public void doubleClick(int position) {
        if (cate_idList.get(position).equals("10001")) {
            InterestFragment fragment = (InterestFragment) viewPagerAapter.getItem(mSelectedPage);
            if (fragment != null) {
                fragment.setListViewPos();
            }
        } else if (cate_idList.get(position).equals("10002")) {
            HotSpotFragment fragment2 = (HotSpotFragment) viewPagerAapter.getItem(mSelectedPage);
            if (fragment2 != null) {
                fragment2.setListViewPos();
            }
        } else if (cate_idList.get(position).equals("10003")) {
            NBCommentsFragment fragment3 = (NBCommentsFragment) viewPagerAapter.getItem(mSelectedPage);
            if (fragment3 != null) {
                fragment3.setListViewPos();
            }
        } else if (cate_idList.get(position).equals("10004")) {
            HeadLineFragment fragment4 = (HeadLineFragment) viewPagerAapter.getItem(mSelectedPage);
            if (fragment4 != null) {
                fragment4.setListViewPos();
            }
        } else {
            FindFragment fragment5 = (FindFragment) viewPagerAapter.getItem(mSelectedPage);
            if (fragment5 != null) {
                fragment5.setListViewPos();
            }
        }
    }


    /**
     * Sticky, so a type "4" event posted before this fragment registered is still delivered. It
     * returns both the pager and the tab strip to the first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent.RefreshReadAndFunList t) {
        if (t.getType().equals("4")) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RefreshEvent.RefreshChannel t) {
        // Type "1" rebuilds the tabs from the cached channel JSON. If the cached string is not a
        // JSON array, the current tabs stay as they are.
        if (t.getType().equals("1")) {//用户已自定义频道
            String channel_choosed = SpUtils.getInstance(mActivity).getKeyString("channel_choosed", "");
            if (!StringUtils.isNullOrEmpty(channel_choosed)) {
                JSONArray mJSONArray = null;
                try {
                    mJSONArray = new JSONArray(channel_choosed);
                    List<CateArticleInfo> cateArticleInfos = new ArrayList<>();
                    for (int i = 0; i < mJSONArray.length(); i++) {
                        try {
                            JSONObject mJSONObject = (JSONObject) mJSONArray.get(i);
                            CateArticleInfo gsonBean = QunApplication.getGson().fromJson(mJSONObject.toString(), CateArticleInfo.class);
                            LogUtil.e("CateArticleInfo:" + gsonBean.toString());
                            cateArticleInfos.add(gsonBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    refreshData(cateArticleInfos);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        } else if (t.getType().equals("2")) {//用户选中某一频道
            // Type "2" moves to the tab whose id and name both match the event. With duplicate
            // matches the last one wins, with no match nothing changes, and with no tabs loaded it
            // falls back to index 0.
            String selectedChannelId = t.getSelectedChannelId();
            String selectedChannelName = t.getSelectedChannelName();
            if (cate_idList.size() > 0 && cate_nameList.size() > 0){
                for (int i = 0; i < cate_idList.size(); i++) {
                    if (cate_idList.get(i).equals(selectedChannelId)&&cate_nameList.get(i).equals(selectedChannelName)) {
                        viewPager.setCurrentItem(i);
                        tabLayout.setCurrentTab(i);
                    }
                }
            }else{
                viewPager.setCurrentItem(0);
                tabLayout.setCurrentTab(0);
            }
        }
    }


    /**
     * Rebuilds all channel state from scratch. Status 1 with id 10001 to 10004 gives that id's
     * fragment. Status 1 with another id gives a FindFragment only when cate_type is 2 and to_url
     * is non-empty. Status 2 always gives a FindFragment that also receives the id, and any other
     * status is dropped. Each kept entry adds to all three lists together, so their indices stay
     * aligned.
     */
    private void refreshData(List<CateArticleInfo> cateArticleInfos) {
        cate_idList.clear();
        cate_nameList.clear();
        fragments.clear();
        if (cateArticleInfos != null && cateArticleInfos.size() > 0) {
            for (int i = 0; i < cateArticleInfos.size(); i++) {
                CateArticleInfo articleInfo = cateArticleInfos.get(i);
                int cate_id = articleInfo.getCate_id();
                String cate_name = articleInfo.getCate_name();
                if (articleInfo.getCate_status() == 1) {
                    if (articleInfo.getCate_id() == 10001) {
                        cate_idList.add(cate_id + "");
                        cate_nameList.add(cate_name);
                        fragments.add(InterestFragment.getInstance(articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                    } else if (articleInfo.getCate_id() == 10002) {
                        cate_idList.add(cate_id + "");
                        cate_nameList.add(cate_name);
                        fragments.add(HotSpotFragment.getInstance(articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                    } else if (articleInfo.getCate_id() == 10003) {
                        cate_idList.add(cate_id + "");
                        cate_nameList.add(cate_name);
                        fragments.add(NBCommentsFragment.getInstance(articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                    } else if (articleInfo.getCate_id() == 10004) {
                        cate_idList.add(cate_id + "");
                        cate_nameList.add(cate_name);
                        fragments.add(HeadLineFragment.getInstance(articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                    } else {
                        if (articleInfo.getCate_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(articleInfo.getTo_url())) {
                                cate_idList.add(cate_id + "");
                                cate_nameList.add(cate_name);
                                fragments.add(FindFragment.getInstance("", articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                            }
                        }
                    }
                } else if (articleInfo.getCate_status() == 2) {
                    cate_idList.add(cate_id + "");
                    cate_nameList.add(cate_name);
                    fragments.add(FindFragment.getInstance(articleInfo.getCate_id() + "", articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                }
            }
        }
        // Example: entries {10002, status 1}, {20, status 1, type 1} and {21, status 2} yield two
        // tabs, a HotSpotFragment and then a FindFragment for 21. Entry 20 gets no tab because its
        // type is 1.
        String[] tabs = new String[cate_nameList.size()];
        cate_nameList.toArray(tabs);

        // With no tabs, the previous adapter and tab titles are left in place.
        if (tabs.length > 0) {
            viewPagerAapter = new FSPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(viewPagerAapter);
            tabLayout.setViewPager(viewPager, tabs);
        }
        viewPager.setCurrentItem(0);
        // Keeps every channel page alive off-screen instead of the default of one page on each
        // side.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in initView. The check avoids calling unregister on a
        // fragment that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        // Only rl_edit is wired to this listener, and it opens ChannelManagerActivity.
        switch (v.getId()) {
            case R.id.rl_edit:
                startActivity(new Intent(mActivity, ChannelManagerActivity.class));
                break;
        }
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent();
    }


    @Override
    public void succGetArticleCateList(List<CateArticleInfo> cateArticleInfos, String type) {
        // Code "1": each channel's cate_id, cate_name, cate_status, cate_type and to_url are
        // written as one JSON object. The array replaces "channel_choosed", and the tabs are
        // rebuilt from the fresh list. An empty list stores an empty JSON array.
        if (type.equals("1")) { //获取频道列表数据，并保存缓存
            LogUtil.e("--cateArticleInfos---" + cateArticleInfos.toString());
            JSONArray mArray = new JSONArray();
            if (cateArticleInfos != null && cateArticleInfos.size() > 0) {
                for (int j = 0; j < cateArticleInfos.size(); j++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("cate_id", cateArticleInfos.get(j).getCate_id());
                        jsonObject.put("cate_name", cateArticleInfos.get(j).getCate_name());
                        jsonObject.put("cate_status", cateArticleInfos.get(j).getCate_status());
                        jsonObject.put("cate_type", cateArticleInfos.get(j).getCate_type());
                        jsonObject.put("to_url", cateArticleInfos.get(j).getTo_url());
                        mArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            SpUtils.getInstance(mActivity).putKeyString("channel_choosed", mArray.toString());
            refreshData(cateArticleInfos);
        } else if (type.equals("2")) {//获取频道列表数据，对比缓存并更新数据
            String channel_choosed = SpUtils.getInstance(mActivity).getKeyString("channel_choosed", "");
            JSONArray mJSONArray;
            try {
                mJSONArray = new JSONArray(channel_choosed);
                List<CateArticleInfo> cateArticleInfos1 = new ArrayList<>();
                for (int j = 0; j < mJSONArray.length(); j++) {
                    try {
                        JSONObject mJSONObject = (JSONObject) mJSONArray.get(j);
                        CateArticleInfo gsonBean = QunApplication.getGson().fromJson(mJSONObject.toString(), CateArticleInfo.class);
                        LogUtil.e("CateArticleInfo:" + gsonBean.toString());
                        cateArticleInfos1.add(gsonBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                setData(cateArticleInfos1, cateArticleInfos);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Merges the fresh list (cateArticleInfos) with the cached one (cateArticleInfos1). Fresh
     * channels with status 1 come first, in server order. Cached channels are then appended only
     * when the server lists their id with a status other than 1, and they keep their cached
     * fields. Example: server [A:1, B:2, C:0] and cache [B, D] give [A, cached B]. C is dropped
     * because it is not cached, and D because the server did not report it with a non-1 status.
     */
    private void setData(List<CateArticleInfo> cateArticleInfos1, List<CateArticleInfo> cateArticleInfos) {
        List<CateArticleInfo> mCateList = new ArrayList<>();
        List<String> valueIDList = new ArrayList<>();
        if (cateArticleInfos != null && cateArticleInfos.size() > 0) {
            for (int i = 0; i < cateArticleInfos.size(); i++) {
                if (cateArticleInfos.get(i).getCate_status() == 1) {//该频道要显示
                    mCateList.add(cateArticleInfos.get(i));
                } else {
                    valueIDList.add(cateArticleInfos.get(i).getCate_id() + "");
                }
            }
            if (cateArticleInfos1 != null && cateArticleInfos1.size() > 0) {//缓存中的频道
                for (int k = 0; k < cateArticleInfos1.size(); k++) {
                    if (valueIDList.contains(cateArticleInfos1.get(k).getCate_id() + "")) {//缓存频道的 id 在接口中状态不为 1 时加入
                        mCateList.add(cateArticleInfos1.get(k));
                    }
                }
            }
        }
        // Uses the same fragment rules as refreshData. Each merged entry is also written to the
        // new cache, including entries that get no tab, such as status 1 entries with an unlisted
        // id and no to_url.
        JSONArray mArray = new JSONArray();
        // An empty merge, which includes an empty or null server list, leaves the tabs, lists and
        // cache untouched.
        if (mCateList.size() > 0) {
            cate_idList.clear();
            cate_nameList.clear();
            fragments.clear();
            for (int i = 0; i < mCateList.size(); i++) {
                CateArticleInfo articleInfo = mCateList.get(i);
                int cate_id = articleInfo.getCate_id();
                String cate_name = articleInfo.getCate_name();
                if (articleInfo.getCate_status() == 1) {
                    if (articleInfo.getCate_id() == 10001) {
                        cate_idList.add(cate_id + "");
                        cate_nameList.add(cate_name);
                        fragments.add(InterestFragment.getInstance(articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                    } else if (articleInfo.getCate_id() == 10002) {
                        cate_idList.add(cate_id + "");
                        cate_nameList.add(cate_name);
                        fragments.add(HotSpotFragment.getInstance(articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                    } else if (articleInfo.getCate_id() == 10003) {
                        cate_idList.add(cate_id + "");
                        cate_nameList.add(cate_name);
                        fragments.add(NBCommentsFragment.getInstance(articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                    } else if (articleInfo.getCate_id() == 10004) {
                        cate_idList.add(cate_id + "");
                        cate_nameList.add(cate_name);
                        fragments.add(HeadLineFragment.getInstance(articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                    } else {
                        if (articleInfo.getCate_type() == 2) {
                            if (!StringUtils.isNullOrEmpty(articleInfo.getTo_url())) {
                                cate_idList.add(cate_id + "");
                                cate_nameList.add(cate_name);
                                fragments.add(FindFragment.getInstance("", articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                            }
                        }
                    }
                } else if (articleInfo.getCate_status() == 2) {
                    cate_idList.add(cate_id + "");
                    cate_nameList.add(cate_name);
                    fragments.add(FindFragment.getInstance(articleInfo.getCate_id() + "", articleInfo.getCate_type() + "", articleInfo.getTo_url()));
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cate_id", articleInfo.getCate_id());
                    jsonObject.put("cate_name", articleInfo.getCate_name());
                    jsonObject.put("cate_status", articleInfo.getCate_status());
                    jsonObject.put("cate_type", articleInfo.getCate_type());
                    jsonObject.put("to_url", articleInfo.getTo_url());
                    mArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SpUtils.getInstance(mActivity).putKeyString("channel_choosed", mArray.toString());
            String[] tabs = new String[cate_nameList.size()];
            cate_nameList.toArray(tabs);
            if (tabs.length > 0) {
                viewPagerAapter = new FSPagerAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(viewPagerAapter);
                tabLayout.setViewPager(viewPager, tabs);
            }
            viewPager.setCurrentItem(0);
            viewPager.setOffscreenPageLimit(fragments.size());
            tabLayout.setCurrentTab(0);
        }

    }


    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void errorDealWith(Exception e) {
        // Passes request exceptions to CodeUtil.dealErrcode, with the host activity as context.
        CodeUtil.dealErrcode(mActivity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        // Passes server error codes and messages to CodeUtil.dealCode, with the host activity as
        // context.
        CodeUtil.dealCode(mActivity, code, msg);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void succGetVersion(JSONObject result) {

    }


    @Override
    public void succGetZanListUserDetail(boolean isfresh, List<UserInfo> listZanUserInfo, int num) {

    }

    @Override
    public void succGetZanMsgList(boolean isfresh, List<ZanInfo> listZanMsgInfo) {

    }

    @Override
    public void succGetUnInsMsgList(boolean isfresh, List<UnknownMsgInfo> listUnInsMsgInfo) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo commentInfo) {

    }

    @Override
    public void succGetNewMsgNum(int newMsgNum) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean isFresh, String oldMsgId, String is_self, String msgId, List<RecArticle> list, List<ReplyMsgDetailInfo> cmtList) {

    }

    @Override
    public void succSaveArticle(int type, String appName) {

    }

    @Override
    public void failSavearticle(int code, int type, String errMsg, JSONArray param) {

    }

    @Override
    public void succGetAllCateList(List<CateArticleInfo> cateArticleInfos) {

    }

    @Override
    public void succGetIsNewMsg(JSONObject result) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> cateArticleInfos, JSONArray param) {

    }
}
