package com.belrara.tuitui.modules.home.util;

import android.content.Context;
import android.content.Intent;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.modules.article.activity.MoneyImagePagerActivity;
import com.belrara.tuitui.view.RoundedImagView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.toolutil.LogUtil;

import java.util.ArrayList;

/**
 * Holds no state, so one instance can serve every item bind.
 */
public class HomeUtil {


    /**
     * 初始化九宫格图片的点击事件, 点击后打开对应索引的大图.
     *
     * @param mContext    the m context
     * @param holder      the holder
     * @param articleInfo the article info
     * @param position    the item position
     */
    public void initUserAdapterImgClickListener(final Context mContext, final BaseViewHolder holder, final ArticleInfo articleInfo, final int position) {
        // All ten views are looked up before the article checks, so the item layout must contain
        // every one of these ids. A missing id gives null, and the listener assignment below then
        // throws.
        RoundedImagView articlePicNineOne = (RoundedImagView) holder.getView(R.id.article_pic_nine_one);

        RoundedImagView articlePicNineTwo = (RoundedImagView) holder.getView(R.id.article_pic_nine_two);
        RoundedImagView articlePicNineThree = (RoundedImagView) holder.getView(R.id.article_pic_nine_three);

        RoundedImagView articlePicNineFour = (RoundedImagView) holder.getView(R.id.article_pic_nine_four);
        RoundedImagView articlePicNineFive = (RoundedImagView) holder.getView(R.id.article_pic_nine_five);
        RoundedImagView articlePicNineSix = (RoundedImagView) holder.getView(R.id.article_pic_nine_six);

        RoundedImagView articlePicNineSeven = (RoundedImagView) holder.getView(R.id.article_pic_nine_seven);
        RoundedImagView articlePicNineEight = (RoundedImagView) holder.getView(R.id.article_pic_nine_eight);
        RoundedImagView articlePicNineNine = (RoundedImagView) holder.getView(R.id.article_pic_nine_nine);
        RoundedImagView articlePicOne = (RoundedImagView) holder.getView(R.id.article_pic_one);


        // With no article, or with no pictures, no listener is attached here at all. The views
        // keep whatever listener they already carry.
        if (articleInfo == null) {
            return;
        }

        if (articleInfo.getArticle_imgs() == null) {
            return;
        }
        if (articleInfo.getArticle_imgs().size() == 0) {
            return;
        }
        //查看大图的url(用于传递给MoneyImagePagerActivity)
        final ArrayList<String> url = new ArrayList<>();
        // The three lists are filled in one loop, so index i in each of them refers to the same
        // picture. Every click below passes them together, which keeps that alignment.
        final ArrayList<String> show_url = new ArrayList<>();
        // Left as a raw list because it goes out through putParcelableArrayListExtra. Whatever
        // getSize() returns must therefore be Parcelable.
        final ArrayList sizeInfos = new ArrayList<>();
        // Every element of getArticle_imgs() must be a CommentPicInfo, or the cast throws
        // ClassCastException. These lists are a snapshot taken at bind time, while cells four and
        // five read the list size again at click time.
        for (int i1 = 0; i1 < articleInfo.getArticle_imgs().size(); i1++) {
            url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i1)).getUrl());
            show_url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i1)).getShow_url());
            sizeInfos.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i1)).getSize());
        }


        // The single-picture view always opens the first picture.
        articlePicOne.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {
                LogUtil.e("hhahahhhahhahhhahahhhhahahhh   setOnClickListener");
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                // Tap coordinates come from RoundedImagView's own click callback, not from a
                // View.OnClickListener.
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                // position is captured when the listener is built, so it is the item position as
                // of the last bind.
                intent.putExtra("position", position);
                // mContext is expected to be an Activity. Starting an activity from a non-Activity
                // context without FLAG_ACTIVITY_NEW_TASK fails.
                mContext.startActivity(intent);
            }
        });

        // Cells one to three map straight to indices 0 to 2 whatever the picture count.
        articlePicNineOne.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineTwo.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick( float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineThree.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // The index for cell four depends on the picture count read at click time. With 4 pictures
        // it is 2, and with 5 or more it is 3. With fewer than four no image_index is put, so the
        // viewer falls back to its default for a missing extra.
        articlePicNineFour.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                // 四张图时按两行两列排布, 第四个格子对应第三张图
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 2);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 3);
                }

                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // Cell five follows the same rule one step on: 4 pictures give index 3, and 5 or more give
        // index 4. A four-picture post therefore uses cells one, two, four and five as a
        // two-by-two grid. Cell three is then left out and cell four opens the third picture.
        articlePicNineFive.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 3);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 4);
                }

                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // Cells six to nine map to fixed indices 5 to 8 with no count check. Each needs at least
        // that many pictures; for example, cell nine opens index 8 of a nine-picture list.
        articlePicNineSix.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineSeven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineEight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        articlePicNineNine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float pointX, float pointY) {

                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 2);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", pointX);
                intent.putExtra("raw_y", pointY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

    }
}
