/*
 * Hosts a row of scrollable tabs over a ViewPager, with one page per article category. When the
 * fragment first becomes visible, it creates a FragmentPresenter and asks it for the category
 * list. The presenter answers through the FragmentView callbacks, and succGetCateList rebuilds the
 * tabs, the pages and the adapter from the result. A recommendation tab with an empty category id
 * is always placed first, and a failed request (errorDealWith) still builds the pager with just
 * that tab. The other callbacks have empty bodies.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.NbCommInfo;
import com.belrara.tuitui.bean.TasteCateInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.home.activity.FindFragment;
import com.belrara.tuitui.modules.home.presenter.FragmentPresenter;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.modules.main.Adapter.Find_Adapter;
import com.belrara.tuitui.view.BaseLazyFragment;
import com.toolutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FindFatherFragment extends BaseLazyFragment implements View.OnClickListener,FragmentView {
    /**
     * Pages shown by the pager, index-aligned with cate_nameList and cate_idList; this list is
     * created in onFragmentFirstVisible, so it must exist before succGetCateList runs.
     */
    private ArrayList<Fragment> fragments;
    private Find_Adapter adapter;
    private TabLayout tablayout;
    private ViewPager viewPager;
    private List<String> cate_nameList = new ArrayList<>(); //会发生变化
    /**
     * Category ids as strings, in the same order as the names; index 0 holds the empty id of the
     * recommendation tab.
     */
    private List<String> cate_idList = new ArrayList<>();
    FragmentPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_find_father, container, false);

        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        presenter = new FragmentPresenter(this,getActivity());
        tablayout = (TabLayout) getView().findViewById(R.id.tab_llayout);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);


        // Created before the request below, because the success callback clears and fills this
        // list.
        fragments = new ArrayList<>();


        presenter.getCateList();


    }
    /**
     * Rebuilds both lists from scratch on each call, so a repeated answer replaces the tabs
     * instead of adding to them. Example: categories (3, "A") and (7, "B") give names [推荐, A, B],
     * ids ["", "3", "7"], three FindFragment pages and an offscreen limit of 3. A null or empty
     * list yields only the recommendation tab.
     */
    @Override
    public void succGetCateList(List<CateArticleInfo> CateArticleList) {

        LogUtil.e("-----"+CateArticleList);

        cate_idList.clear();
        cate_nameList.clear();

        if (CateArticleList != null && CateArticleList.size() > 0) {
            for (int i = 0; i < CateArticleList.size(); i++) {
                CateArticleInfo catearticleinfo = CateArticleList.get(i);
                int cate_id = catearticleinfo.getCate_id();
                String cate_name = catearticleinfo.getCate_name();

                cate_idList.add(cate_id+"");
                cate_nameList.add(cate_name);

            }
        }

        // Inserted after the loop, so the recommendation entry lands at index 0 whatever the list
        // held.
        cate_nameList.add(0,"推荐");
        cate_idList.add(0,"");


        fragments.clear();
        //必须先删除
        tablayout.removeAllTabs();
        for (int i = 0; i < cate_nameList.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(cate_nameList.get(i)));//生成标题
            fragments.add(FindFragment.getInstance(cate_idList.get(i)));//添加Fragment到列表中
        }

        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        adapter = new Find_Adapter(getChildFragmentManager(),cate_nameList,fragments);
        viewPager = (ViewPager) getView().findViewById(R.id.viewpager_content);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);//初始化显示第一个页面
        // Keeps every page alive once loaded instead of recreating pages as the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());//预加载全部页面

        //初始化TabLayout与ViewPager完成关联
        tablayout.setupWithViewPager(viewPager);
        tablayout.setTabsFromPagerAdapter(adapter);

    }

    @Override
    public void succAddTasteCate() {

    }

    /**
     * Treats any request exception as an empty result, so the pager still shows the recommendation
     * tab.
     */
    @Override
    public void errorDealWith(Exception e) {
        succGetCateList(null);
    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealCode(int errorCode, String message) {

    }

    @Override
    public void locNumSizeNotEnough(boolean hasMore) {

    }

    @Override
    public void succGetCateArticleNum(boolean hasMore, List<CateArticleInfo> catearticlelist) {

    }

    @Override
    public void succGetFindList(List<ArticleInfo> articlelist, boolean hasMore) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> articlelist, boolean hasMore) {

    }

    @Override
    public void succGetRecList(int tableid, List<ArticleInfo> articlelist, boolean hasMore, String cate_id) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void succGetTasteCateList(List<TasteCateInfo> tastecatelist) {

    }

    @Override
    public void succGetgodCommentList(List<NbCommInfo> nb_commlist, boolean hasMore, long num) {

    }

    @Override
    public void succInterestCircleList(List<UserInfo> userlist) {

    }
}
