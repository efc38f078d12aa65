/*
 * Shows system messages as two SystemMsgFragment pages, one per segment tab, with the tab strip
 * and the ViewPager each moving the other through listeners so a tap or a swipe leaves both on the
 * same index. The first page to show comes from the launching intent. A sticky EventBus
 * subscription receives a notice count and shows it as a badge on the second tab while the first
 * tab is current. Selecting the second tab, by either route, removes the badge. Registration with
 * EventBus happens in onStart and is undone in onDestroy.
 */
package com.belrara.tuitui.modules.main.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.ChannelRecUserInfo;
import com.belrara.tuitui.bean.MessageInfo;
import com.belrara.tuitui.bean.RecArticle;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.ReplyMsgDetailInfo;
import com.belrara.tuitui.modules.main.Adapter.FSPagerAdapter;
import com.belrara.tuitui.modules.main.fragment.SystemMsgFragment;
import com.belrara.tuitui.modules.main.presenter.ReadFragmentPresent;
import com.belrara.tuitui.modules.main.view.ReadView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.toolutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemMsgActivity extends NewBaseActivity<ReadView, ReadFragmentPresent> implements View.OnClickListener, ReadView {

    private SegmentTabLayout mTabLayout;

    private ViewPager viewPager;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FSPagerAdapter viewPagerAapter;

    /**
     * Tab titles by index; their order must match the fragments added in init, because tab
     * position and pager item share one index.
     */
    private String[] mTitles = {"通知","公告"};
    /**
     * Page to open first, taken from the intent's "pos" extra in init, or 0 when that extra is
     * absent.
     */
    private int pos = 0;
    @Override
    protected int setLayoutRes() {
        return R.layout.activity_systemmsg;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        commonTitleView.setTitle("系统消息");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity comes back into view, so this check keeps EventBus
        // from being asked to register the same subscriber twice, which it rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)){
            LogUtil.e("SystemMsgActivity -----注册:");
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void init() {
        super.init();
        pos = getIntent().getIntExtra("pos",0);
        mTabLayout = findViewById(R.id.tablayout_sysmsg);
        viewPager = findViewById(R.id.viewpager_sysmsg);
        // Index 0 gets argument "1" and index 1 gets "2"; the badge code below treats index 1 as
        // the tab that carries the notice count.
        mFragments.add(SystemMsgFragment.getInstance("1"));
        mFragments.add(SystemMsgFragment.getInstance("2"));
        viewPagerAapter=new FSPagerAdapter(getSupportFragmentManager(),mFragments);
        viewPager.setAdapter(viewPagerAapter);
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                // Opening the second tab counts as seeing its notices, so its badge is hidden.
                if (position == 1){
                    mTabLayout.hideMsg(1);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step after a swipe; the tab listener above does the same
                // for the pager after a tap.
                mTabLayout.setCurrentTab(position);
                if (position == 1){
                    mTabLayout.hideMsg(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Runs after the page listener is attached, so a starting pos of 1 also moves the tab
        // strip and hides the badge through onPageSelected.
        viewPager.setCurrentItem(pos);
    }

    @Override
    public ReadFragmentPresent initPresenter() {
        return new ReadFragmentPresent(this);
    }

    /**
     * Sticky, so a count posted before registration is still delivered when onStart registers, and
     * it arrives on the main thread because it changes views. A positive count is badged on tab 1
     * only while tab 0 is current, and the event object is then set to 0 so a repeat delivery of
     * that object fails the check. If tab 1 is open the badge is hidden. A count of zero or less
     * is ignored, and so is a null tab layout.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.SysNoticeNum refreshEvent){
        if (refreshEvent.getNum() > 0){
            if (mTabLayout != null){
                if (mTabLayout.getCurrentTab() == 0){
                    mTabLayout.showMsg(1,refreshEvent.getNum());
                    refreshEvent.setNum(0);
                }else{
                    mTabLayout.hideMsg(1);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            LogUtil.e("SystemMsgActivity -----杀死:");
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * This and the ReadView callbacks below have empty bodies, so presenter results and errors
     * that reach this activity change nothing on screen.
     */
    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int errcode) {

    }

    @Override
    public void errorDealCode(int errcode, String errMsg) {

    }

    @Override
    public void succGetArticleCateList(List<CateArticleInfo> list, String lastid) {

    }

    @Override
    public void succSearchArticleList(boolean hasrecomand, List<ArticleInfo> list) {

    }

    @Override
    public void succGetAllChannel(List<CateArticleInfo> list) {

    }

    @Override
    public void succbeInterestedCommit(int type, String id) {

    }

    @Override
    public void succCommitComment(ReplyMsgDetailInfo replyMsgDetailInfo) {

    }

    @Override
    public void succGetRecommendMoreList(List<ChannelRecUserInfo> list, boolean hasrecomand) {

    }

    @Override
    public void succAddCircleComments() {

    }

    @Override
    public void succGetcircleCommentTips(boolean hasrecomand, List<MessageInfo> list) {

    }

    @Override
    public void succGetcmtReplyDetail(boolean hasrecomand, String topic_id, String icon_url, String cmtnum, List<RecArticle> list, List<ReplyMsgDetailInfo> replyMsgDetailInfoList, String nextid, int isred) {

    }
}
