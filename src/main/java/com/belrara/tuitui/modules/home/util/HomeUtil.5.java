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
 * Helper for list adapters that turns taps on an article's egg pictures into launches of
 * MoneyImagePagerActivity.
 */
public class HomeUtil {
    /**
     * Wires up the click listeners on the egg picture grid in a user's article list,
     * so that tapping a picture opens the image pager at the matching index.
     */
    public void initUserAdapterImgEggClickListener(final Context mContext, BaseViewHolder helper, final ArticleInfo articleInfo, final int position) {
        RoundedImagView nine_one = (RoundedImagView) helper.getView(R.id.egg_pic_nine_one);
        RoundedImagView nine_two = (RoundedImagView) helper.getView(R.id.egg_pic_nine_two);
        RoundedImagView nine_three = (RoundedImagView) helper.getView(R.id.egg_pic_nine_three);
        RoundedImagView nine_four = (RoundedImagView) helper.getView(R.id.egg_pic_nine_four);
        RoundedImagView nine_five = (RoundedImagView) helper.getView(R.id.egg_pic_nine_five);
        RoundedImagView nine_six = (RoundedImagView) helper.getView(R.id.egg_pic_nine_six);
        RoundedImagView nine_seven = (RoundedImagView) helper.getView(R.id.egg_pic_nine_seven);
        RoundedImagView nine_eight = (RoundedImagView) helper.getView(R.id.egg_pic_nine_eight);
        RoundedImagView nine_nine = (RoundedImagView) helper.getView(R.id.egg_pic_nine_nine);
        RoundedImagView one = (RoundedImagView) helper.getView(R.id.egg_pic_one);
        // The ten views are looked up before these guards. Returning early leaves any listeners
        // they already carry from an earlier bind in place. Those listeners still point at that
        // earlier article's lists and position.
        if (articleInfo == null) {
            return;
        }
        // getEgg_list() itself is not checked here. Only its picture list is tested for null and
        // then for being empty.
        if (articleInfo.getEgg_list().getEgg_article_imgs() == null) {
            return;
        }
        if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 0) {
            return;
        }
        // The lists are built once per bind and captured by every listener. A change to the
        // article's egg pictures after binding is not seen by a tap until the holder is bound
        // again.
        final ArrayList<String> url = new ArrayList<>();
        final ArrayList<String> show_url = new ArrayList<>();
        // Left as a raw list because putParcelableArrayListExtra needs its elements to be
        // Parcelable. Whatever getSize() returns must therefore be Parcelable, or adding the extra
        // fails.
        final ArrayList sizeInfos = new ArrayList<>();
        // The three lists are filled in the same pass, so entry i of url, show_url and sizeInfos
        // always describes the same picture. image_index in every listener below is an index into
        // these lists. Reordering or filtering one list without the others would pair a URL with
        // the wrong preview or size.
        for (int j = 0; j < articleInfo.getEgg_list().getEgg_article_imgs().size(); j++) {
            url.add(((CommentPicInfo) articleInfo.getEgg_list().getEgg_article_imgs().get(j)).getUrl());
            show_url.add(((CommentPicInfo) articleInfo.getEgg_list().getEgg_article_imgs().get(j)).getShow_url());
            sizeInfos.add(((CommentPicInfo) articleInfo.getEgg_list().getEgg_article_imgs().get(j)).getSize());
        }
        // The single-picture view and nine_one both open the pager at index 0. Each listener puts
        // the same set of extras and differs only in image_index. The extra keys must match what
        // MoneyImagePagerActivity reads.
        one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 0);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // Sent explicitly as null, so the pager gets the key with no selection list.
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                // from is fixed at 2 and is_egg at 1 for every cell in this grid. The pager
                // receives no other marker of where it was opened from.
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                // raw_x and raw_y are the tap's coordinates as passed to onClick by
                // RoundedImagView. They go to the pager unchanged.
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                // position is the adapter position captured at bind time, not read again when the
                // tap happens.
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 0);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_two.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 1);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_three.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 2);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_four.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                // The count tested here is getArticle_imgs(), not the egg list used for the URLs.
                // With exactly 4 such images this cell opens index 2. With more than 4 it opens
                // index 3. With fewer than 4, no image_index extra is put at all.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    mIntent.putExtra("image_index", 2);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    mIntent.putExtra("image_index", 3);
                }

                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_five.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                // Same rule as nine_four, shifted by one. With exactly 4 article images this cell
                // opens index 3, and with more than 4 it opens index 4. Below 4 no image_index is
                // sent.
                if (articleInfo.getArticle_imgs().size() == 4) {
                    mIntent.putExtra("image_index", 3);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    mIntent.putExtra("image_index", 4);
                }

                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_six.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);

                // From the sixth cell on, the index is fixed at one less than the cell's place in
                // the grid, whatever the picture count.
                mIntent.putExtra("image_index", 5);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_seven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 6);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_eight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);
                mIntent.putExtra("image_index", 7);
                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
        nine_nine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent mIntent = new Intent(mContext, MoneyImagePagerActivity.class);

                // Last cell of the grid, so at most 9 pictures can be reached by tapping. A longer
                // egg list is still sent whole in the extras.
                mIntent.putExtra("image_index", 8);

                mIntent.putStringArrayListExtra("image_urls",
                        url);
                mIntent.putStringArrayListExtra("s_image_urls",
                        show_url);
                mIntent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                mIntent.putStringArrayListExtra("has_choosed_imgs", null);
                mIntent.putExtra("circle_id", articleInfo.getCircle_id());
                mIntent.putExtra("en_code", articleInfo.getEn_code());
                mIntent.putExtra("from", 2);
                mIntent.putExtra("article_type", articleInfo.getType());
                mIntent.putExtra("is_egg", 1);
                mIntent.putExtra("raw_x", raw_x);
                mIntent.putExtra("raw_y", raw_y);
                mIntent.putExtra("position", position);
                mContext.startActivity(mIntent);
            }
        });
    }

}
