package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.modules.article.activity.ImagePagerActivity;
import com.belrara.tuitui.modules.article.activity.MoneyImagePagerActivity;
import com.belrara.tuitui.view.RoundedImagView;

import java.util.ArrayList;

/**
 * Wires the egg image cells of an article screen to the full-screen image pagers. Both methods
 * expect the activity's layout to hold all ten egg image ids.
 */
public class HomeUtil {

    /**
     * 初始化无赏金箱图片
     */
    public void initNoMoneyActivityEggImgClickListener(final Activity activity, final ArticleInfo articleInfo) {


        // Views are looked up before the guards below, so every id must resolve in the current
        // layout. findViewById returns null for an id it cannot find, and the first
        // setOnClickListener call below would then throw.
        ImageView egg_pic_nine_one = (ImageView) activity.findViewById(R.id.egg_pic_nine_one);
        ImageView egg_pic_nine_two = (ImageView) activity.findViewById(R.id.egg_pic_nine_two);
        ImageView egg_pic_nine_three = (ImageView) activity.findViewById(R.id.egg_pic_nine_three);
        ImageView egg_pic_nine_four = (ImageView) activity.findViewById(R.id.egg_pic_nine_four);
        ImageView egg_pic_nine_five = (ImageView) activity.findViewById(R.id.egg_pic_nine_five);
        ImageView egg_pic_nine_six = (ImageView) activity.findViewById(R.id.egg_pic_nine_six);
        ImageView egg_pic_nine_seven = (ImageView) activity.findViewById(R.id.egg_pic_nine_seven);
        ImageView egg_pic_nine_eight = (ImageView) activity.findViewById(R.id.egg_pic_nine_eight);
        ImageView egg_pic_nine_nine = (ImageView) activity.findViewById(R.id.egg_pic_nine_nine);
        ImageView egg_pic_one = (ImageView) activity.findViewById(R.id.egg_pic_one);

        // On any early return no listener is set, and listeners set by an earlier call stay in
        // place.
        if (articleInfo == null) {
            return;
        }

        if (articleInfo.getEgg_list().getEgg_article_imgs() == null) {
            return;
        }

        // An empty egg image list also returns early, so every listener below can assume at least
        // one entry at index 0.
        if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 0) {
            return;
        }
        // The three lists are filled in one pass, so index i refers to the same image in all of
        // them. The url, preview url and size sent to the pager line up only because of this.
        final ArrayList<String> url = new ArrayList<>();
        ArrayList<String> show_url = new ArrayList<>();
        // Raw type so it can be handed to putParcelableArrayListExtra. Each getSize() value must
        // be Parcelable or writing the extra fails when the activity starts.
        ArrayList sizeInfos = new ArrayList<>();

        // The lists are a snapshot taken now. Images added to the egg list later are not shown
        // until this method runs again.
        for (int i = 0; i < articleInfo.getEgg_list().getEgg_article_imgs().size(); i++) {
            url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getUrl());
            show_url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getShow_url());
            sizeInfos.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getSize());
        }

        // The single-image view and the first grid cell both open the pager at index 0.
        egg_pic_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                // The pager reads null for this key on every cell.
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);

            }
        });


        egg_pic_nine_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        // The index for the fourth cell depends on getArticle_imgs(), not on the egg list, and is
        // read at click time. With 4 images the fourth cell opens index 2, the same as the third
        // cell; with 5 or more it opens index 3. With fewer than 4 images no "image_index" extra
        // is put at all.
        egg_pic_nine_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 2);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 3);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        // Same rule as the fourth cell, one higher: 4 images gives index 3, 5 or more gives index
        // 4, fewer than 4 puts no index.
        egg_pic_nine_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 3);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 4);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });


        // Cells six to nine use a fixed index of their position minus one, whatever the image
        // count; the ninth cell opens index 8.
        egg_pic_nine_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);

            }
        });

        egg_pic_nine_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_nine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImagePagerActivity.class);
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * 初始化 带长按Activity 图片
     */
    public void initActivityEggImgClickListener(final Activity activity, final ArticleInfo articleInfo, final int db_type) {

        // Same setup as the no-reward variant, but opens MoneyImagePagerActivity and also sends
        // the article's identity and the tap position. Every egg id must be a RoundedImagView in
        // the layout, otherwise the cast throws ClassCastException here.
        RoundedImagView egg_pic_nine_one = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_one);
        RoundedImagView egg_pic_nine_two = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_two);
        RoundedImagView egg_pic_nine_three = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_three);
        RoundedImagView egg_pic_nine_four = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_four);
        RoundedImagView egg_pic_nine_five = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_five);
        RoundedImagView egg_pic_nine_six = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_six);
        RoundedImagView egg_pic_nine_seven = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_seven);
        RoundedImagView egg_pic_nine_eight = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_eight);
        RoundedImagView egg_pic_nine_nine = (RoundedImagView) activity.findViewById(R.id.egg_pic_nine_nine);
        RoundedImagView egg_pic_one = (RoundedImagView) activity.findViewById(R.id.egg_pic_one);


        // On any early return no listener is set, and listeners set by an earlier call stay in
        // place.
        if (articleInfo == null) {
            return;
        }

        if (articleInfo.getEgg_list().getEgg_article_imgs() == null) {
            return;
        }

        // An empty egg image list returns early, so index 0 used below always has an entry.
        if (articleInfo.getEgg_list().getEgg_article_imgs().size() == 0) {
            return;
        }

        // Declared final because the click callbacks below capture them. They are a snapshot of
        // the egg list taken when this method runs.
        final ArrayList<String> url = new ArrayList<>();
        final ArrayList<String> show_url = new ArrayList<>();
        final ArrayList sizeInfos = new ArrayList<>();

        // One pass keeps url, show_url and sizeInfos aligned by index. Each getSize() value must
        // be Parcelable for the image_sizes extra to be written.
        for (int i = 0; i < articleInfo.getEgg_list().getEgg_article_imgs().size(); i++) {
            url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getUrl());
            show_url.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getShow_url());
            sizeInfos.add(articleInfo.getEgg_list().getEgg_article_imgs().get(i).getSize());
        }

        // raw_x and raw_y come from RoundedImagView's own click callback and are passed to the
        // pager unchanged as floats.
        egg_pic_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                // Prefixing "" makes aid and rec_uid String extras whatever the getters return, so
                // the pager has to read them as strings.
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                // circle_id, en_code and article_type are read from articleInfo at click time, so
                // they reflect the article as it is when tapped, not when the listeners were set.
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                // Every cell sends from 3, is_egg 1 and position 0. Only image_index and the tap
                // coordinates differ between cells.
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                // db_type is captured from the method argument, so it is the same for every cell
                // set up by one call.
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        // The single-image view and the first grid cell both open the pager at index 0.
        egg_pic_nine_one.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 0);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        // The second cell opens index 1 while position stays 0 like every other cell.
        egg_pic_nine_two.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 1);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);

            }
        });


        egg_pic_nine_three.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {

                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 2);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        // The index for the fourth cell depends on getArticle_imgs(), not on the egg list, and is
        // read at click time. With 4 images the fourth cell opens index 2, the same as the third
        // cell; with 5 or more it opens index 3. With fewer than 4 images no "image_index" extra
        // is put at all.
        egg_pic_nine_four.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 2);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 3);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        // Same rule as the fourth cell, one higher: 4 images gives index 3, 5 or more gives index
        // 4, fewer than 4 puts no index.
        egg_pic_nine_five.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                if (articleInfo.getArticle_imgs().size() == 4) {
                    intent.putExtra("image_index", 3);
                } else if (articleInfo.getArticle_imgs().size() > 4) {
                    intent.putExtra("image_index", 4);
                }
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });


        // Cells six to nine use a fixed index of their position minus one, whatever the image
        // count; the ninth cell opens index 8.
        egg_pic_nine_six.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 5);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_seven.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 6);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);

            }
        });

        egg_pic_nine_eight.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 7);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);
            }
        });

        egg_pic_nine_nine.setOnCusClickListener(new RoundedImagView.OnCusClickListener() {
            @Override
            public void onClick(float raw_x, float raw_y) {
                Intent intent = new Intent(activity, MoneyImagePagerActivity.class);
                intent.putExtra("aid", "" + articleInfo.getAid());
                intent.putExtra("rec_uid", "" + articleInfo.getRec_uid());
                intent.putExtra("image_index", 8);
                intent.putStringArrayListExtra("image_urls", url);
                intent.putStringArrayListExtra("s_image_urls", show_url);
                intent.putParcelableArrayListExtra("image_sizes", sizeInfos);
                intent.putStringArrayListExtra("has_choosed_imgs", null);
                intent.putExtra("circle_id",articleInfo.getCircle_id());
                intent.putExtra("en_code",articleInfo.getEn_code());
                intent.putExtra("from",3);
                intent.putExtra("article_type",articleInfo.getType());
                intent.putExtra("is_egg", 1);
                intent.putExtra("db_type", db_type);
                intent.putExtra("raw_x",raw_x);
                intent.putExtra("raw_y",raw_y);
                intent.putExtra("position",0);
                activity.startActivity(intent);

            }
        });
    }
}
