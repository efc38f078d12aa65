package com.belrara.tuitui.modules.home.util;

import android.content.Context;
import android.content.Intent;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CommentPicInfo;
import com.belrara.tuitui.modules.article.activity.MoneyImagePagerActivity;
import com.belrara.tuitui.view.RoundedImagView;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Wires up the nine-image grid in an article row so that each picture opens
 * the image viewer.
 */
public class HomeUtil {

    /**
     * Binds the single-image cell and the nine grid cells of one row so that each tap opens
     * MoneyImagePagerActivity at that cell's image. The tap's rawX and rawY and the row's adapter
     * position are passed along with it. Cells are looked up before the data checks, so the
     * lookups run even for a row that gets no listeners.
     */
    public void initAdapterImgClickListener(final Context mContext, BaseViewHolder helper, final ArticleInfo articleInfo, final int position) {
        final RoundedImagView nine_one = (RoundedImagView) helper.getView(R.id.article_pic_nine_one);
        final RoundedImagView nine_two = (RoundedImagView) helper.getView(R.id.article_pic_nine_two);
        final RoundedImagView nine_three = (RoundedImagView) helper.getView(R.id.article_pic_nine_three);
        final RoundedImagView nine_four = (RoundedImagView) helper.getView(R.id.article_pic_nine_four);
        final RoundedImagView nine_five = (RoundedImagView) helper.getView(R.id.article_pic_nine_five);
        final RoundedImagView nine_six = (RoundedImagView) helper.getView(R.id.article_pic_nine_six);
        final RoundedImagView nine_seven = (RoundedImagView) helper.getView(R.id.article_pic_nine_seven);
        final RoundedImagView nine_eight = (RoundedImagView) helper.getView(R.id.article_pic_nine_eight);
        final RoundedImagView nine_nine = (RoundedImagView) helper.getView(R.id.article_pic_nine_nine);
        final RoundedImagView one_one = (RoundedImagView) helper.getView(R.id.article_pic_one);

        // Guard against missing image data before wiring click handlers.
        if (articleInfo == null) {
            return;
        }
        if (articleInfo.getArticle_imgs() == null) {
            return;
        }
        if (articleInfo.getArticle_imgs().size() == 0) {
            return;
        }

        // These lists are built once per bind and shared by all ten listeners, so every cell sends
        // the same full set of images and only image_index differs between them.
        final ArrayList url = new ArrayList<>();
        final ArrayList show_url = new ArrayList<>();
        final ArrayList sizeInfos = new ArrayList<>();

        // The three lists stay index-aligned, so entry i of each comes from the same picture and
        // one image_index picks the same picture in all of them. Every element must be a
        // CommentPicInfo, or the cast throws ClassCastException while the row is bound.
        for (int i = 0; i < articleInfo.getArticle_imgs().size(); i++) {
            url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getUrl());
            show_url.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getShow_url());
            sizeInfos.add(((CommentPicInfo) articleInfo.getArticle_imgs().get(i)).getSize());
        }

        // Bind every cell to the image viewer with the index of the tapped image.
        one_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                // Concatenating with "" sends the code as a String; a null value arrives as the
                // text "null". The raw value is also sent separately under "en_code" below.
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // A null list is put on purpose under this key, so every cell sends the same keys
                // with the same value types.
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                // These are the coordinates the custom click listener hands to onClick, passed
                // through unchanged.
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                // position is the value given to this method, captured when the row is bound and
                // not read again at tap time.
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_two.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_three.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_four.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());

                // Cell four maps by image count: with exactly four images it shows index 2, with
                // more it shows index 3, and with fewer than four no image_index extra is put at
                // all. The count is read when the tap happens, while the url lists were built at
                // bind time.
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
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);

                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_five.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                // Cell five follows the same count rule as cell four: index 3 for exactly four
                // images, 4 for more. Together with cells one and two this gives a four-image post
                // the order one, two, four, five for indices 0 to 3.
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
                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_six.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                // Cells six to nine use the fixed indices 5 to 8 no matter how many images the
                // article has.
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());

                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_seven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());

                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_eight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());

                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
        nine_nine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float rawX, float rawY) {
                Intent intent = new Intent(mContext, MoneyImagePagerActivity.class);
                intent.putExtra("encrypt", "" + articleInfo.getEn_code());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id", articleInfo.getCircle_id());
                intent.putExtra("en_code", articleInfo.getEn_code());

                intent.putExtra("from", 1);
                intent.putExtra("article_type", articleInfo.getType());
                intent.putExtra("raw_x", rawX);
                intent.putExtra("raw_y", rawY);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }
}
