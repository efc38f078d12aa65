/*
 * Displays a single title string in a lazily loaded page. The factory stores the title both in a
 * field and in the argument bundle, and creating the view recovers it from the bundle when the
 * field is empty. The first time the page becomes visible, the title is written into the tv_state
 * view. The FragmentView and click callbacks have empty bodies, so results delivered here have no
 * effect.
 */
package com.belrara.tuitui.modules.main.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CateArticleInfo;
import com.belrara.tuitui.bean.NbCommInfo;
import com.belrara.tuitui.bean.TasteCateInfo;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.modules.home.view.FragmentView;
import com.belrara.tuitui.view.BaseLazyFragment;

import java.util.List;

public class FindChildFragment extends BaseLazyFragment implements View.OnClickListener, FragmentView {

    private TextView tv_state;
    /**
     * Title to show; it starts empty, which onCreateView treats as not yet set.
     */
    private String state="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_child, container, false);
        // A fragment rebuilt by the framework skips getInstance, so this field is empty again; the
        // title is then read back from the "title" argument, defaulting to an empty string.
        if ("".equals(state) && getArguments() != null) {
            state = getArguments().getString("title", "");
        }

        return view;
    }

    /**
     * Builds the page with its title set directly and also saved under the "title" key, so the
     * title survives recreation.
     */
    public static FindChildFragment getInstance(String title){
        FindChildFragment sf = new FindChildFragment();
        sf.setState(title);
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    public void setState(String state) {
        this.state = state;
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

        // Runs after onCreateView, so getView() holds the inflated layout here; the text is set
        // only on first visibility, not on later visibility changes.
        tv_state = getView().findViewById(R.id.tv_state);
        tv_state.setText(state);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void dealNoNet() {

    }

    @Override
    public void errorDealCode(int errorCode, String message) {

    }

    @Override
    public void errorDealWith(Exception e) {

    }

    @Override
    public void locNumSizeNotEnough(boolean hasMore) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void succAddTasteCate() {

    }

    @Override
    public void succGetCateArticleNum(boolean hasMore, List<CateArticleInfo> catearticlelist) {

    }

    @Override
    public void succGetCateList(List<CateArticleInfo> CateArticleList) {

    }

    @Override
    public void succGetFindList(List<ArticleInfo> articlelist, boolean hasMore) {

    }

    @Override
    public void succGetHotList(List<ArticleInfo> articlelist, boolean hasMore) {

    }

    @Override
    public void succGetRecList(int tableid, List<ArticleInfo> articlelist, boolean hasMore, String cate_id) {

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
