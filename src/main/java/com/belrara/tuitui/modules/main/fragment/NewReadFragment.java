/*
 * Builds a tab strip and view pager for reading channels, with three fixed pages first and then
 * one FindFragment per category. The category list is read from the channel_choosed preference as
 * a JSON array. When that preference is empty, the list is requested through the presenter, and
 * the result that arrives in succGetCateList is saved back with three leading placeholder entries.
 * setData and succGetCateList both rebuild the title list, id list and fragment list so that index
 * i in each matches pager page i. Sticky EventBus events reload the channels or jump to a tab, and
 * reselecting the current tab twice within a second asks that page to reposition its list.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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

public class NewReadFragment extends BaseFragment<ReadView, ReadFragmentPresent> implements View.OnClickListener, ReadView {
    private SlidingTabLayout tabLayout;
    public ViewPager viewPager;
    private LinearLayout rl_edit;
    /**
     * Pages in pager order, rebuilt from scratch on each load, with the three fixed pages inserted
     * at indexes 0 to 2.
     */
    private ArrayList<Fragment> fragments;
    private FSPagerAdapter viewPagerAapter;
    /**
     * Tab titles and category ids are kept parallel to fragments: entries 0 to 2 hold the fixed
     * titles with empty ids, and real categories start at index 3.
     */
    private List<String> cate_nameList = new ArrayList<>();
    private List<String> cate_idList = new ArrayList<>();


    /**
     * Static, so the latest instance is shared by every NewReadFragment; each rebuild replaces it
     * along with the two fields below.
     */
    public static InterestFragment interestFragment;
    private HotSpotFragment hotSpotFragment;
    private NBCommentsFragment nbCommentsFragment;

    Activity mActivity;

    private boolean isClickOnce = false;//判断是否点击两次
    private long mLastPressTime;//记录点击时间
    /**
     * Index of the tab last chosen through the tab listener, used to tell a reselect of the
     * current tab from a new selection.
     */
    public int mSelectedPage = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.new_activity_home, container, false);
    }

    @Override
    protected void initView() {
        mActivity = getActivity();
        initViewFragment();
        // Sticky events are delivered during register, and their handlers use viewPager and
        // tabLayout, so registration has to come after initViewFragment has looked up those views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReadAndFunList list) {
        // Type "4" returns to the first fixed page; any other type is ignored by this handler.
        if (list.getType().equals("4")) {
            viewPager.setCurrentItem(0);
            tabLayout.setCurrentTab(0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshChannel list) {
        // Type "1" rebuilds the pages from the saved channel JSON; type "2" selects one tab using
        // the channel carried in the event.
        if (list.getType().equals("1")) {
            String channel_choosed = SpUtils.getInstance(mActivity).getKeyString("channel_choosed", "");
            if (!StringUtils.isNullOrEmpty(channel_choosed)) {
                try {
                    JSONArray jsonArray = new JSONArray(channel_choosed);
                    // Writes back the re-serialized form of the same array before each element is
                    // parsed.
                    SpUtils.getInstance(QunApplication.getInstance()).putKeyString("channel_choosed", jsonArray.toString());

                    List<CateArticleInfo> cateArticleInfos = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An element whose read throws JSONException is logged and left out, so
                        // the remaining channels still load.
                        try {
                            JSONObject jo = (JSONObject) jsonArray.get(i);
                            CateArticleInfo cateArticleInfo = QunApplication.getGson().fromJson(jo.toString(), CateArticleInfo.class);
                            LogUtil.e("CateArticleInfo:" + cateArticleInfo.toString() + "");
                            cateArticleInfos.add(cateArticleInfo);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // If the saved string is not a valid JSON array, the outer catch skips setData
                    // and the current tabs stay as they are.
                    setData(false, cateArticleInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        } else if (list.getType().equals("2")) {
            String new_selected_channelId = list.getSelectedChannelId();
            String new_selected_channelName = list.getSelectedChannelName();
            // The three fixed tabs are matched by title alone.
            if (new_selected_channelName.equals("圈友")) {
                viewPager.setCurrentItem(0);
                tabLayout.setCurrentTab(0);


            } else if (new_selected_channelName.equals("热推")) {
                viewPager.setCurrentItem(1);
                tabLayout.setCurrentTab(1);


            } else if (new_selected_channelName.equals("神评")) {
                viewPager.setCurrentItem(2);
                tabLayout.setCurrentTab(2);

            } else {
                // With only the fixed tabs present, any other channel falls back to page 0.
                if (cate_idList.size() <= 3 || cate_nameList.size() <= 3) {
                    viewPager.setCurrentItem(0);
                    tabLayout.setCurrentTab(0);
                } else {
                    // Searches from index 3 and needs both id and title to match; if nothing
                    // matches, the current page stays. Example: with ids ["", "", "", "7", "9"],
                    // channel id "9" with its title selects page 4.
                    for (int i = 3; i < cate_idList.size(); i++) {
                        if (cate_idList.get(i).equals(new_selected_channelId) && cate_nameList.get(i).equals(new_selected_channelName)) {
                            viewPager.setCurrentItem(i);
                            tabLayout.setCurrentTab(i);
                        }
                    }
                }


            }
        }


    }

    /**
     * Waits for tabLayout to be laid out, then for rl_edit, and compares their widths. Each nested
     * listener removes itself after its first call, so each measurement runs once per call to
     * refreshLayout. Returns early if either view has not been looked up yet.
     */
    public void refreshLayout() {
        if (tabLayout == null || rl_edit == null) {
            return;
        }
        final int ScreenSize = StringUtils.getScreenWidth(getActivity());
        ViewTreeObserver vto2 = tabLayout.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int width = tabLayout.getMeasuredWidth();//获取tabLayout的宽
                ViewTreeObserver vto3 = rl_edit.getViewTreeObserver();
                vto3.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int rl_edit_width = rl_edit.getMeasuredWidth();//获取rl_edit的宽
                        LogUtil.e("--rl_edit_width--" + rl_edit_width + "--ScreenSize--" + ScreenSize + "--width--" + width);
                        ViewTreeObserver vto3 = rl_edit.getViewTreeObserver();
                        vto3.removeOnGlobalLayoutListener(this);
                        // Example: with a 1080 screen and rl_edit 120 wide, the threshold is 1080
                        // − 120 − 10 = 950. A tab strip 1000 wide gets right padding of
                        // size_dp_40, while one 900 wide gets none.
                        if (width >= ScreenSize - rl_edit_width - 10) {
                            tabLayout.setPadding(5, 0, getResources().getDimensionPixelOffset(R.dimen.size_dp_40), 0);
                        } else {
                            tabLayout.setPadding(5, 0, 0, 0);
                        }
                        // tabLayout is made visible 100 ms later through handler, after the
                        // padding has been applied.
                        handler.sendEmptyMessageDelayed(0, 100);

                    }

                });
                ViewTreeObserver vto2 = tabLayout.getViewTreeObserver();
                vto2.removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Every message is handled the same way, by making tabLayout visible; the message's what value
     * is not checked.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tabLayout.setVisibility(View.VISIBLE);

        }
    };

    /**
     * 初始化view和Fragment
     */
    private void initViewFragment() {
        // Views are looked up in the host activity's hierarchy, not in this fragment's own
        // inflated view.
        rl_edit = (LinearLayout) mActivity.findViewById(R.id.rl_edit);
        tabLayout = (SlidingTabLayout) mActivity.findViewById(R.id.tabLayout);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int pos) {
                // Switching to a different tab cancels any pending first tap.
                isClickOnce = false;
                mSelectedPage = pos;
            }

            @Override
            public void onTabReselect(int position) {
                // Example: reselecting tab 1 at t=0 sets isClickOnce. Reselecting it again at
                // t=800 ms is within 1000, so hotSpotFragment repositions and the flag is cleared.
                // If the second tap came at t=1500 instead, it would start a new window.
                if (mSelectedPage == position) {
                    long curTime = System.currentTimeMillis();
                    if (isClickOnce && (curTime - mLastPressTime) <= 1000) {
                        if (position == 0 && interestFragment != null) {
                            interestFragment.setListViewPos();
                        } else if (position == 1 && hotSpotFragment != null) {
                            hotSpotFragment.setListViewPos();
                        } else if (position == 2 && nbCommentsFragment != null) {
                            nbCommentsFragment.setListViewPos();
                        } else {
                            // Pages from index 3 on are FindFragment instances, fetched from the
                            // adapter by mSelectedPage.
                            FindFragment findFragment = (FindFragment) viewPagerAapter.getItem(mSelectedPage);
                            if (findFragment != null) {
                                findFragment.setListViewPos();
                            }
                        }
                        isClickOnce = false;

                    } else {
                        isClickOnce = true;
                        mLastPressTime = curTime;
                    }
                }
            }
        });
        viewPager = (ViewPager) mActivity.findViewById(R.id.id_viewpager);
        rl_edit.setOnClickListener(this);
        fragments = new ArrayList<>();
        //判断channel_choosed 是否有值 ，有 则取下来 ，并显示，没有则 取网络 ，在显示

        String channel_choosed_s = SpUtils.getInstance(mActivity).getKeyString("channel_choosed", "");
        if (StringUtils.isNullOrEmpty(channel_choosed_s)) {
            // No pages are built on this branch; the pager stays without an adapter until a
            // category list arrives.
            presenter.getCateList();


        } else {
            try {
                JSONArray jsonArray = new JSONArray(channel_choosed_s);
                SpUtils.getInstance(QunApplication.getInstance()).putKeyString("channel_choosed", jsonArray.toString());
                List<CateArticleInfo> cateArticleInfos = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jo = (JSONObject) jsonArray.get(i);
                        CateArticleInfo cateArticleInfo = QunApplication.getGson().fromJson(jo.toString(), CateArticleInfo.class);
                        LogUtil.e("CateArticleInfo:" + cateArticleInfo.toString() + "");
                        cateArticleInfos.add(cateArticleInfo);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // The saved data starts with the three placeholder entries, which setData skips.
                setData(true, cateArticleInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Same dispatch as a double reselect but without the timing check; for pages past the fixed
     * three it uses mSelectedPage rather than position.
     */
    public void doubleClick(int position) {
        if (position == 0 && interestFragment != null) {
            interestFragment.setListViewPos();
        } else if (position == 1 && hotSpotFragment != null) {
            hotSpotFragment.setListViewPos();
        } else if (position == 2 && nbCommentsFragment != null) {
            nbCommentsFragment.setListViewPos();
        } else {
            FindFragment findFragment = (FindFragment) viewPagerAapter.getItem(mSelectedPage);
            if (findFragment != null) {
                findFragment.setListViewPos();
            }
        }
    }

    private void setData(boolean question, List<CateArticleInfo> cateArticleInfos) {
        LogUtil.e("--cateArticleInfos---" + cateArticleInfos.toString());
        // All three lists are cleared and refilled together so their indexes keep matching the
        // pages.
        viewPager.removeAllViews();
        cate_idList.clear();
        cate_nameList.clear();
        fragments.clear();

        if (cateArticleInfos != null && cateArticleInfos.size() > 0) {
            for (int i = 0; i < cateArticleInfos.size(); i++) {
                // Indexes 0 to 2 of the saved list are the placeholders written by
                // succGetCateList; the fixed titles and fragments are inserted below instead.
                if (i > 2) {
                    CateArticleInfo cateArticleInfo = cateArticleInfos.get(i);
                    int cate_id = cateArticleInfo.getCate_id();
                    String cate_name = cateArticleInfo.getCate_name();


                    cate_idList.add(cate_id + "");
                    cate_nameList.add(cate_name);
                    fragments.add(FindFragment.getInstance(cateArticleInfo.getCate_id() + "", cateArticleInfo.getCate_type() + "", cateArticleInfo.getTo_url()));

                }
            }
        }
        // Inserting at the front shifts the category entries so they start at index 3.
        cate_nameList.add(0, "圈友");
        cate_nameList.add(1, "热推");
        cate_nameList.add(2, "神评");

        cate_idList.add(0, "");
        cate_idList.add(1, "");
        cate_idList.add(2, "");
        // Fresh fixed fragments are created on every rebuild, replacing both the static and the
        // instance references.
        interestFragment = new InterestFragment();
        hotSpotFragment = new HotSpotFragment();
        nbCommentsFragment = new NBCommentsFragment();
        fragments.add(0, interestFragment);

        fragments.add(1, hotSpotFragment);
        fragments.add(2, nbCommentsFragment);


        String[] tubes = new String[cate_nameList.size()];
        cate_nameList.toArray(tubes);
        if (tubes.length > 0) {

            viewPagerAapter = new FSPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(viewPagerAapter);

            tabLayout.setViewPager(viewPager, tubes);

        }

        // A limit equal to the page count keeps every page retained off screen, so switching tabs
        // does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.setCurrentTab(0);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tapping rl_edit opens the channel manager screen.
        if (i == R.id.rl_edit) {
            startActivity(new Intent(mActivity, ChannelManagerActivity.class));

        }
    }

    @Override
    public void errorDealWith(Exception e) {
        // Error handling is delegated to CodeUtil with the host activity.
        CodeUtil.dealErrcode(mActivity, e);
    }

    @Override
    public void errorDealCode(int code, String msg) {
        CodeUtil.dealCode(mActivity, code, msg);
    }

    @Override
    public void succGetCateList(List<CateArticleInfo> cateArticleInfos, JSONArray cateArticleInfoList) {
        LogUtil.e("--cateArticleInfos---" + cateArticleInfos.toString());

        // Unlike the input to setData, this list has no placeholders, so every entry becomes a
        // category page; the pager's views are also not removed here.
        cate_idList.clear();
        cate_nameList.clear();
        fragments.clear();

        if (cateArticleInfos != null && cateArticleInfos.size() > 0) {
            for (int i = 0; i < cateArticleInfos.size(); i++) {
                CateArticleInfo cateArticleInfo = cateArticleInfos.get(i);
                int cate_id = cateArticleInfo.getCate_id();
                String cate_name = cateArticleInfo.getCate_name();


                cate_idList.add(cate_id + "");
                cate_nameList.add(cate_name);
                fragments.add(FindFragment.getInstance(cateArticleInfo.getCate_id() + "", cateArticleInfo.getCate_type() + "", cateArticleInfo.getTo_url()));
            }
        }

        CateArticleInfo cateArticlefriend = new CateArticleInfo();
        cateArticlefriend.setCate_id(0);
        cateArticlefriend.setCate_name("圈友");


        CateArticleInfo cateArticlezong = new CateArticleInfo();
        cateArticlezong.setCate_id(0);
        cateArticlezong.setCate_name("热推");


        CateArticleInfo cateArticlecomment = new CateArticleInfo();
        cateArticlecomment.setCate_id(0);
        cateArticlecomment.setCate_name("神评");

        // The placeholders are inserted into the caller's list so the saved JSON starts with them,
        // and setData skips these three on the next load. Example: server categories A (id 7) and
        // B (id 9) are saved as five entries and later rebuild as the three fixed pages, then A,
        // then B.
        cateArticleInfos.add(0, cateArticlefriend);
        cateArticleInfos.add(1, cateArticlezong);
        cateArticleInfos.add(2, cateArticlecomment);

        JSONArray jsonArrayall = new JSONArray();

        int size = cateArticleInfos.size();
        for (int i = 0; i < size; i++) {
            JSONObject jo = new JSONObject();
            try {
                // cate_id, cate_name, cate_type and to_url are stored.
                jo.put("cate_id", cateArticleInfos.get(i).getCate_id());
                jo.put("cate_name", cateArticleInfos.get(i).getCate_name());
                jo.put("cate_type", cateArticleInfos.get(i).getCate_type());
                jo.put("to_url", cateArticleInfos.get(i).getTo_url());

                jsonArrayall.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Saving a non-empty string here means later calls to initViewFragment take the preference
        // branch instead of asking the presenter.
        SpUtils.getInstance(mActivity).putKeyString("channel_choosed", jsonArrayall.toString());
        cate_nameList.add(0, "圈友");
        cate_nameList.add(1, "热推");
        cate_nameList.add(2, "神评");

        cate_idList.add(0, "");
        cate_idList.add(1, "");
        cate_idList.add(2, "");

        interestFragment = new InterestFragment();
        hotSpotFragment = new HotSpotFragment();
        nbCommentsFragment = new NBCommentsFragment();
        fragments.add(0, interestFragment);

        fragments.add(1, hotSpotFragment);
        fragments.add(2, nbCommentsFragment);


        String[] tubes = new String[cate_nameList.size()];
        cate_nameList.toArray(tubes);
        if (tubes.length > 0) {

            viewPagerAapter = new FSPagerAdapter(getChildFragmentManager(), fragments);
            viewPager.setAdapter(viewPagerAapter);

            tabLayout.setViewPager(viewPager, tubes);

        }

        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setCurrentTab(0);

    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent();
    }

    /**
     * Registration is tied to the view. It starts in initView and ends here, so a recreated
     * view can register again, which EventBus refuses for an object that is already registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This callback and the remaining ReadView callbacks have empty bodies, so this fragment
     * ignores those results.
     */
    @Override
    public void succGetUnInsMsgList(boolean isUnIns, List<UnknownMsgInfo> unknownMsgInfos) {

    }

    @Override
    public void succGetZanMsgList(boolean isCommentList, List<ZanInfo> zanList) {

    }

    @Override
    public void succGetIsNewMsg(JSONObject jo) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> cateArticleInfos, String from) {

    }

    @Override
    public void succGetAllCateList(List<CateArticleInfo> list) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean isMoreFloor, String committentId, String type, String id, List<RecArticle> articleInfos, List<ReplyMsgDetailInfo> replyItemBeanList) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo committentDetail) {

    }

    @Override
    public void succGetNewMsgNum(int code) {

    }

    @Override
    public void succGetZanListUserDetail(boolean isComment, List<UserInfo> diggUsersList, int totalCount) {

    }

    @Override
    public void succGetVersion(JSONObject jo) {

    }

    @Override
    public void dealNoNet() {

    }


    @Override
    public void failSavearticle(int code, int status, String msg, JSONArray jsonArray) {

    }

    @Override
    public void succSaveArticle(int status, String msg) {
    }

    @Override
    public void onError(int code) {

    }
}
