/*
 * Full-screen pager over the image URLs from the imageList extra, with one dot per image below it.
 * getData pairs each URL with a new ImageView for ViewPagerAdapter. initDots builds the dots and
 * marks the start page, then setCurView moves the pager there. Page swipes and dot taps both go
 * through setCurDot, which keeps the selected dot disabled and all the others enabled. The back
 * button finishes the activity.
 */
package com.belrara.tuitui.modules.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.article.Adapter.ViewPagerAdapter;
import com.toolutil.LogUtil;
import com.toolutil.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 图片查看器
 */
public class ImageActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ImageView back;

    private ViewPager vp;
    private ViewPagerAdapter vpAdapter;
    /**
     * One map per image, with the keys url and view, in the shape ViewPagerAdapter is given.
     */
    private List<Map<String, Object>> data;
    /**
     * Last position reported by onPageScrolled; it stays -1 until the first scroll.
     */
    private int lastValue = -1;

    private int currentIndex;//当前图片的索引号
    private ImageView[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        // imageList must be present: getData calls size() on it without a null check.
        ArrayList<String> mList = getIntent().getStringArrayListExtra("imageList");
        // This local is not the field. initDots checks its range and then stores it in the field.
        int currentIndex = getIntent().getIntExtra("currentIndex",0);
        data = getData(mList);
        vp = (ViewPager) findViewById(R.id.viewpager);
        vpAdapter = new ViewPagerAdapter(data, this);
        vp.setAdapter(vpAdapter);
        vp.addOnPageChangeListener(this);
        // initDots runs first so the field already equals the start page. The onPageSelected
        // caused by setCurView then returns early in setCurDot.
        initDots(currentIndex);
        setCurView(currentIndex);

    }

    public List<Map<String, Object>> getData(ArrayList<String> list) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("url", list.get(i));
            // Each image gets its own ImageView, with this activity as context.
            map.put("view", new ImageView(this));
            data.add(map);
        }
        return data;
    }

    /**
     * A currentIndex outside 0 to data.size() - 1 falls back to 0, because it indexes dots directly.
     */
    private void initDots(int currentIndex) {

        /*dot之间的距离*/
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(3, 0, 3, 0);
        LinearLayout ll = findViewById(R.id.ll);
        /*定义ImageView数组，长度为图片数组的长度*/
        dots = new ImageView[data.size()];

        //设置底部小点的点击事件
        /*循环为每一项dot设置样式等，并加入ll中*/
        for (int i = 0; i < data.size(); i++) {
            dots[i] = new ImageView(this);
            dots[i].setLayoutParams(params);
            dots[i].setBackgroundResource(R.drawable.dot);
            dots[i].setEnabled(true);// 都设为灰色
            dots[i].setOnClickListener(this);
            dots[i].setTag(i); //设置位置  标记
            ll.addView(dots[i]);
        }

        if (currentIndex < 0 || currentIndex >= dots.length) {
            currentIndex = 0;
        }
        LogUtil.e("currentIndex"+currentIndex);
        this.currentIndex = currentIndex;
        if (dots.length > 0) {
            // An empty list gives no dots, so no dot is marked.
            dots[this.currentIndex].setEnabled(false);
        }
    }

    private void setCurView(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        vp.setCurrentItem(position);
    }

    private void setCurDot(int positon) {
        // Out-of-range positions and the already selected position are ignored. A dot tap plus the
        // onPageSelected it causes therefore changes the dots only once.
        if (positon < 0 || positon > data.size() - 1 || currentIndex == positon) {
            return;
        }
        /*利用setEnable方法将不同的dots设为灰色，配合selector进行点的显示*/
        dots[positon].setEnabled(false);
        // The old dot is found through currentIndex before the field moves to the new position.
        dots[currentIndex].setEnabled(true);
        currentIndex = positon;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        lastValue =i;
    }

    @Override
    public void onPageSelected(int i) {
        setCurDot(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        if (i == ViewPager.SCROLL_STATE_IDLE) {
            //判断页卡号
            if (lastValue == data.size() - 1) {
                lastValue = data.size() - 1;
            } else if (lastValue == 0) {
                lastValue = 0;
            } else {
            }
        }
    }

    /**
     * dot面板的点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {

        if(view.getId() == R.id.back){
            finish();
        }else{
            // Any view other than back is a dot, and its tag is the index set in initDots.
            int position = (int) view.getTag();
            //dot的图片或动画
            setCurView(position);
            setCurDot(position);
        }
    }
}
