/*
 * Shows a two-page reading screen, recent and starred feeds, in a ViewPager kept in step with a
 * tab bar, and remembers the chosen page in preferences as last_read_position. Switching pages
 * stops video on one child page and plays it on the other. A pending deep link stored under
 * needJumpUrl is followed once the user is logged in, either when the view is set up or on a type
 * "2" RefreshReadAndFunList event. That link opens a web, video, article or user-rec screen and
 * may write a TemporaryAwardInfo row first. As the FragmentView of a FragmentPresenter, it reacts
 * only to red-packet results, read rewards, chat-room joins and errors. current_pos, written only
 * by initTitle, decides which child page gets video and scroll commands.
 */
package com.belrara.tuitui.modules.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseFragment;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.AdLocationInfo;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.bean.TabEntity;
import com.belrara.tuitui.bean.TaskCard;
import com.belrara.tuitui.bean.TaskRedBag;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.belrara.tuitui.modules.article.activity.UserRecDetailActivity;
import com.belrara.tuitui.modules.comment.activity.VideoDetailActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.home.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.MainActivity;
import com.belrara.tuitui.modules.main.activity.SuccGetUserRedPacketActivity;
import com.belrara.tuitui.modules.post.activity.PostCircleActivity;
import com.belrara.tuitui.util.ActivityUtils;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.flyco.tablayout.CommonTabLayout;
import com.belrara.tuitui.web.NewWebActivity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ReadFragment extends BaseFragment<FragmentView, FragmentPresenter> implements FragmentView {
    private ImageView img_camera;
    private CommonTabLayout tl_read;
    private ViewPager viewPager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private MainActivity activity;
    /**
     * Fetched in both onCreateView and initView; JumpByUrl uses it to insert award rows.
     */
    private TemporaryAwardInfoDao temporaryRewardDao;
    /**
     * Both child pages are null until initFragments runs; Deal_Gsy_Player and the RefreshOrScroll
     * handler check for this, but initTitle with is_param true does not.
     */
    private StarInterestFragment mStarFragment;
    private NewInterestFragment mNewInterestFragment;
    /**
     * Index of the selected page: 0 is NewInterestFragment (recent) and 1 is StarInterestFragment.
     * Deal_Gsy_Player treats any value other than 0 as the starred page.
     */
    private int current_pos=0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered in onCreateView and dropped in onDestroyView, so each new view registers
        // exactly once. Both handlers are sticky, so the last posted RefreshReadAndFunList and
        // RefreshOrScroll arrive as soon as this registers.
        // The host must be MainActivity, or this cast throws.
        activity = (MainActivity) getActivity();
        temporaryRewardDao=QunApplication.getInstance().getTemporaryRewardDao();
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.fragment_read, container, false);
    }

    @Override
    protected void initView() {
        temporaryRewardDao=QunApplication.getInstance().getTemporaryRewardDao();
        viewPager = (ViewPager) getView().findViewById(R.id.read_viewpager);
        img_camera = (ImageView) getView().findViewById(R.id.img_camera);
        tl_read = (CommonTabLayout) getView().findViewById(R.id.tl_read);
        // mTabEntities is created once per fragment instance and outlives a recreated view, so it
        // is cleared here to avoid doubling the tabs.
        mTabEntities.clear();
        // Tab order must match the order of the fragments list in initFragments: index 0 is recent
        // and index 1 is starred.
        mTabEntities.add(new TabEntity("最近", 0, 0));
        mTabEntities.add(new TabEntity("星标", 0, 0));
        tl_read.setTabData(mTabEntities);
        initFragments();
        initJump();
    }
    /**
     * Returns without touching the stored link when logged out, so the link waits for a later type
     * "2" RefreshReadAndFunList event. After a jump both keys are reset, so each stored link is
     * followed only once.
     */
    public void initJump(){
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        String needJumpUrl = SpUtils.getInstance(activity).getKeyString("needJumpUrl", "");
        int produce_code_uid = SpUtils.getInstance(activity).getKeyInt("produce_code_uid", 0);
        if (!StringUtils.isNullOrEmpty(needJumpUrl)) {
            JumpByUrl(needJumpUrl, produce_code_uid);
            SpUtils.getInstance(activity).putKeyString("needJumpUrl", "");
            SpUtils.getInstance(activity).putKeyInt("produce_code_uid", 0);
        }
    }
    @Override
    public FragmentPresenter initPresenter() {
        return new FragmentPresenter(this, activity);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        LogUtil.e("xxxxxxxxxxxxon---------添加fragment");
        mNewInterestFragment = new NewInterestFragment();
        mStarFragment=new StarInterestFragment();
        fragments.add(mNewInterestFragment);
        fragments.add(mStarFragment);
        // The child fragment manager ties the two pages to this fragment's lifecycle rather than
        // the activity's.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        int pos = SpUtils.getInstance(activity).getKeyInt("last_read_position", 0);
        // 恢复上次选中的标签页
        initTitle(pos,false);
        tl_read.setCurrentTab(pos);
        viewPager.setCurrentItem(pos);
        // throttleFirst lets the first tap through and drops further taps for 3 seconds, so a
        // double tap opens at most one post screen. Logged-out users are sent to CodeUtil with
        // code 601 instead.
        RxView.clicks(img_camera)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                            ActivityUtils.switchTo(activity, PostCircleActivity.class);
                        } else {
                            CodeUtil.dealCode(activity, 601, "");
                        }
                    }
                });
        // A tap on a tab moves the pager, and the pager then fires onPageSelected, so initTitle
        // runs twice for one tap. The extra setCurrentItem calls target the page already shown,
        // and ViewPager does not report those again, so the two listeners do not loop.
        tl_read.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
                initTitle(position,true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tl_read.setCurrentTab(position);
                initTitle(position,true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshReadAndFunList _event) {
        // Because the handler is sticky, the last posted event is delivered again on each new
        // registration, so an earlier type "2" event also rechecks the pending link whenever the
        // view is recreated. Type "7" and other types do nothing.
        if (_event.getType().equals("2")) {
            if (SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                // The UpLoadTouchEvent(2) is posted only for a logged-in user, before the pending
                // link is checked.
                EventBus.getDefault().post(new RefreshEvent.UpLoadTouchEvent(2));
            }
            String needJumpUrl = SpUtils.getInstance(activity).getKeyString("needJumpUrl", "");
            int produce_code_uid = SpUtils.getInstance(activity).getKeyInt("produce_code_uid", 0);
            if (!StringUtils.isNullOrEmpty(needJumpUrl) && SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
                JumpByUrl(needJumpUrl, produce_code_uid);
                SpUtils.getInstance(activity).putKeyString("needJumpUrl", "");
                SpUtils.getInstance(activity).putKeyInt("produce_code_uid", 0);
            }
        }else if(_event.getType().equals("7")){

        }
    }

    private void JumpByUrl(String needJumpUrl, int produce_code_uid) {
        if (!SpUtils.getInstance(activity).getKeyBoolean("LoginState", false)) {
            return;
        }
        if (StringUtils.isNullOrEmpty(needJumpUrl)) {
            return;
        }
        Uri uri = Uri.parse(needJumpUrl);
        if (uri != null) {
            String host = uri.getHost();
            if (StringUtils.isNullOrEmpty(host)) {
                return;
            }
            if (host.equals("web")) {
                // The url query value is decoded before use, so it reaches the web screens in
                // plain form.
                String url = Md5Utils.toURLDecoder(uri.getQueryParameter("url"));
                String aid = uri.getQueryParameter("aid");
                String cid = uri.getQueryParameter("cid");
                String type = uri.getQueryParameter("type");
                String circle_id = uri.getQueryParameter("circleId");
                String recUid = uri.getQueryParameter("recUid");
                String en_code = uri.getQueryParameter("en_code");
                // An award row is written only when both aid and type are present. Every row gets
                // type 4, info_from 3, the stored uid and the current time.
                if (!StringUtils.isNullOrEmpty(aid) && !StringUtils.isNullOrEmpty(type)) {
                    TemporaryAwardInfo info =new TemporaryAwardInfo();
                    info.setCircle_id(circle_id);
                    info.setEncode(en_code);
                    info.setType(4);
                    info.setIs_egg(0);
                    info.setLook_type(0);
                    info.setInfo_from(3);
                    info.setUid(SpUtils.getInstance(activity).getKeyString("uid",""));
                    info.setDate(System.currentTimeMillis());
                    // Types 1 and 4 get article_from 2, and types 5 to 8 get article_from 1. Type
                    // 9 is left without article_from. Type 8 gets a row here, but no branch in the
                    // routing below handles it.
                    if (type.equals("1") || type.equals("4")){
                        info.setArticle_from(2);
                    }else if(type.equals("5")||type.equals("6")||type.equals("7")||type.equals("8")){
                        info.setArticle_from(1);
                    }
                    // A non-numeric type makes parseInt throw, before the row is inserted and
                    // before any screen opens.
                    info.setArticle_type(Integer.parseInt(type));
                    temporaryRewardDao.insert(info);
                }
                if (StringUtils.isNullOrEmpty(aid)) {
                    Intent intent = new Intent(activity, NewWebActivity.class);
                    intent.putExtra("urlString", url);
                    intent.putExtra("type", "0");
                    ActivityUtils.switchTo(activity, intent);
                } else {
                    // With aid present, type 4 goes to the video screen, type 1 to the web article
                    // screen, and types 5, 6, 7 and 9 to the user-rec screen. Each gets db_type 3
                    // and en_code.
                    if (!StringUtils.isNullOrEmpty(type) && type.equals("4")) {
                        Intent intent = new Intent(activity, VideoDetailActivity.class);
                        intent.putExtra("aid", aid);
                        intent.putExtra("en_code", en_code);
                        intent.putExtra("circle_id",circle_id);
                        intent.putExtra("rec_uid",recUid);
                        intent.putExtra("db_type", 3);
                        ActivityUtils.switchTo(activity, intent);
                    } else if (!StringUtils.isNullOrEmpty(type) && type.equals("1")) {
                        Intent intent = new Intent(activity, WebDetailActivity.class);
                        intent.putExtra("urlString", url);
                        intent.putExtra("type", "0");
                        intent.putExtra("aid", aid);
                        intent.putExtra("circle_id",circle_id);
                        intent.putExtra("rec_uid",recUid);
                        intent.putExtra("en_code", en_code);
                        intent.putExtra("db_type", 3);
                        ActivityUtils.switchTo(activity, intent);
                    } else if (!StringUtils.isNullOrEmpty(type) && (type.equals("5")||type.equals("6")||type.equals("7")||type.equals("9"))) {
                        Intent intent = new Intent(activity,UserRecDetailActivity.class);
                        intent.putExtra("t_aid", aid+"");
                        intent.putExtra("circleId",circle_id);
                        intent.putExtra("recUid",recUid);
                        intent.putExtra("en_code", en_code);
                        intent.putExtra("db_type", 3);
                        // Unlike the other branches, this one starts the screen through the
                        // fragment's own startActivity rather than ActivityUtils.switchTo.
                        startActivity(intent);
                    }

                }
            } else if (host.equals("chatRoom")) {
            }
        }
    }
    /**
     * If the stored current_chat_id equals chatRoom, the chat opens straight away. Otherwise the
     * presenter is asked to join, and its succAddChatRoom or hasingroup callback stores the id and
     * opens the chat. That stored id is what lets the next call for the same room skip the join.
     */
    private void joinChatRoom(String chatRoom,int producer_uid) {
        if (StringUtils.isNullOrEmpty(SpUtils.getInstance(activity).getKeyString("current_chat_id", ""))) {
            presenter.joinChatRoom(chatRoom,producer_uid,1);
        } else {
            if (SpUtils.getInstance(activity).getKeyString("current_chat_id", "").equals(""+chatRoom)) {
                Intent intent = new Intent(activity, GroupChatActivity.class);
                intent.putExtra("targetGroupId", SpUtils.getInstance(activity).getKeyString("current_chat_id", ""));
                startActivity(intent);
            } else {
                presenter.joinChatRoom(chatRoom,producer_uid,1);
            }
        }
    }

    /**
     * Resumes (is_start true) or pauses video on the page at current_pos, at that page's mCurrent
     * item. is_click is passed through unchanged. It does nothing until both child pages exist.
     */
    public void Deal_Gsy_Player(boolean is_start,boolean is_click){
        if(mNewInterestFragment==null||mStarFragment==null){
            return;
        }
        if (is_start){
            if(current_pos==0){
                mNewInterestFragment.ResumeVideo(mNewInterestFragment.mCurrent,is_click);
            }else{
                mStarFragment.ResumeVideo(mStarFragment.mCurrent,is_click);
            }
        }else{
            if(current_pos==0){
                mNewInterestFragment.PauseVideo(mNewInterestFragment.mCurrent,is_click);
            }else{
                mStarFragment.PauseVideo(mStarFragment.mCurrent,is_click);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent.RefreshOrScroll _event) {
        // Only flag 0 acts: it calls setListViewPos on the current page if that page exists. Other
        // flags are ignored.
        if(_event.getFlag()==0){
            if(current_pos==0&&mNewInterestFragment!=null){
                mNewInterestFragment.setListViewPos();
            }else if(current_pos==1&&mStarFragment!=null){
                mStarFragment.setListViewPos();
            }
        }
    }

    @Override
    public void errorDealWith(Exception e) {
        // Exceptions and error codes from the presenter are handed to CodeUtil with the host
        // activity.
        CodeUtil.dealErrcode(getActivity(), e);
    }

    @Override
    public void errorDealCode(int i, String msg) {
        CodeUtil.dealCode(getActivity(), i, msg);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void onError(int which) {

    }

    @Override
    public void succGetHeadLineList(List<ArticleInfo> list, boolean refresh) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> list, boolean refresh) {

    }

    @Override
    public void succGetFindList(List<ArticleInfo> list, boolean refresh) {

    }

    @Override
    public void succGetReadRecList(List<ArticleInfo> list, boolean refresh, String att_code, String ts_code, int pos, String type, int count, int act_id, List<AdLocationInfo> ad_list) {

    }

    @Override
    public void succGetRecList(List<ArticleInfo> list, boolean refresh, String att_code, String ts_code, int pos, String type, int count, int act_id, List<AdLocationInfo> ad_list, int count_each) {

    }

    @Override
    public void succaddTuiTuiRedPacket(String red_id, String pic, String nickname, String content) {

    }

    @Override
    public void succgetRedBagDetail(JSONObject detail, boolean is_today) {

    }

    @Override
    public void succopenRedpacket(String red_id, String msg, JSONObject resultJson, String content) {
        if(resultJson!=null){
            // optInt returns 0 when error_code is missing, so a result without that field takes
            // the success path.
            int result_code = resultJson.optInt("error_code");
            String errror_msg = resultJson.optString("error_msg");
            // pic and name are the current user's own stored profile values, not the sender's, and
            // they go into both the dialog and the extras.
            String pic = SpUtils.getInstance(activity).getKeyString("pic","");
            String name = SpUtils.getInstance(activity).getKeyString("nickname","");
            if(result_code==0){
                // 抢到红包
                JSONObject data = resultJson.optJSONObject("data");
                if(data!=null){
                    int coin = data.optInt("coin");
                    String desc = data.optString("desc");
                    // The dialog and the later screen use whichever activity QunApplication
                    // reports as current, so they appear over the foreground screen even if that
                    // is not this fragment's host. No dialog is shown when data is missing.
                    DialogHelper.showSuccOpenTuiRedPacket(activity.getSupportFragmentManager(),QunApplication.getInstance().getCurrentActivity(),pic,name,content,coin, new DialogListener() {
                        @Override
                        public void handleMessage() {
                            Intent intent = new Intent(QunApplication.getInstance().getCurrentActivity(), SuccGetUserRedPacketActivity.class);
                            // Concatenating with an empty string turns a null value into the text
                            // "null" rather than a null extra.
                            intent.putExtra("red_id", ""+red_id);
                            intent.putExtra("pic", ""+pic);
                            intent.putExtra("nickname", ""+name);
                            intent.putExtra("content", ""+content);
                            QunApplication.getInstance().getCurrentActivity().startActivity(intent);
                        }
                    });

                }

            }else{
                // Codes -2, -3 and -4 skip the dialog and open the detail screen directly; any
                // other non-zero code does nothing.
                if(result_code==-2||result_code==-3||result_code==-4){
                    Intent intent = new Intent(QunApplication.getInstance().getCurrentActivity(), SuccGetUserRedPacketActivity.class);
                    intent.putExtra("red_id", ""+red_id);
                    intent.putExtra("pic", ""+pic);
                    intent.putExtra("nickname", ""+name);
                    intent.putExtra("content", ""+content);
                    QunApplication.getInstance().getCurrentActivity().startActivity(intent);

                }
            }
        }
    }

    @Override
    public void succgetredpacketStatus(int state, String red_id, String pic, String nickname) {

    }

    @Override
    public void succReadReward(int reward_type, int reward_score, TaskCard taskCard, TaskRedBag taskRedBag, String code) {
        // Only reward_score and code are kept, under task_icon_num and readReward_encrypt; the
        // card and red-bag arguments are ignored.
        SpUtils.getInstance(getActivity()).putKeyInt("task_icon_num", reward_score);
        SpUtils.getInstance(getActivity()).putKeyString("readReward_encrypt", code);
    }

    @Override
    public void succAddChatRoom(String targetGroupId,String group_id) {

        // The chat is opened with group_id, not targetGroupId; the same id is stored as
        // current_chat_id for joinChatRoom's shortcut.
        SpUtils.getInstance(getActivity()).putKeyString("current_chat_id", group_id);
        Intent intent = new Intent(getActivity(), GroupChatActivity.class);
        intent.putExtra("targetGroupId", group_id);
        startActivity(intent);
    }

    @Override
    public void hasingroup(String chatId) {
        // Already being a member is handled like a successful join: the id is stored and the chat
        // opens.
        SpUtils.getInstance(getActivity()).putKeyString("current_chat_id", chatId);
        Intent intent = new Intent(getActivity(), GroupChatActivity.class);
        intent.putExtra("targetGroupId", chatId);
        startActivity(intent);
    }

    @Override
    public void groupfull(String msg) {
        // The remind dialog has an empty title, shows the presenter's message, and passes null as
        // its listener.
        DialogHelper.showRemindDialog(getActivity(), "", msg, "知道了", null);
    }

    /**
     * Every call saves the position, so the next initFragments restores it. With is_param true,
     * tapping tab 1 sets current_pos to 1 and saves 1. It then calls releaseVideo(mCurrent, 0, 0,
     * false) on the recent page and playVideo(mCurrent) on the starred page. Position 0 does the
     * reverse.
     */
    private void initTitle(int position,boolean is_param) {
        current_pos=position;
        SpUtils.getInstance(activity).putKeyInt("last_read_position",position);
        //切换viewpager页
        if(viewPager!=null){
            viewPager.setCurrentItem(position,true);
        }
        //切换标签时停掉另一页的视频，并播放当前页的视频
        if(is_param){
            if(position==0){
                mStarFragment.releaseVideo(mStarFragment.mCurrent,0,0,false);
                mNewInterestFragment.playVideo(mNewInterestFragment.mCurrent);

            }else{
                mNewInterestFragment.releaseVideo(mNewInterestFragment.mCurrent,0,0,false);
                mStarFragment.playVideo(mStarFragment.mCurrent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps unregister from running if this instance is not registered
        // at that moment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
