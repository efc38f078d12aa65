package com.belrara.tuitui.modules.home.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.ManagerInfo;
import com.belrara.tuitui.bean.SerializableCommentPicInfo;
import com.belrara.tuitui.bean.Video_img_info;
import com.belrara.tuitui.view.CustomGSYVideoPlayer;
import com.toolutil.GlideUtil;
import com.toolutil.ImageUtil;
import com.toolutil.LogUtil;
import com.toolutil.StringUtils;

/**
 * HomeUtil fills the media area of an activity layout for one ManagerInfo: a video player for type
 * 7, otherwise one large picture or a grid of up to nine thumbnails.
 */
public class HomeUtil {
	/**
	 * width sizes the video player and the single picture, while gridWidth and gridHeight size
	 * every grid cell. Views are looked up in activity, but image loading, the new thumbnail view
	 * and dp conversion use mContext. info must be non-null, and every id looked up here must
	 * exist in activity's layout, or a NullPointerException follows on first use.
	 */
	public void initActivityImgWithManagerInfo(final int width, int gridWidth,
											   int gridHeight, final Activity mContext, Activity activity,
											   final ManagerInfo info) {
		final RelativeLayout onePicGrid = (RelativeLayout) activity.findViewById(R.id.article_pic_one_grid);
		final RelativeLayout nineGrid = (RelativeLayout) activity.findViewById(R.id.article_pic_nine_grid);
		LinearLayout line1 = (LinearLayout) activity.findViewById(R.id.line_1);
		LinearLayout line2 = (LinearLayout) activity.findViewById(R.id.line_2);
		LinearLayout line3 = (LinearLayout) activity.findViewById(R.id.line_3);

		ImageView nineOne = (ImageView) activity.findViewById(R.id.article_pic_nine_one);
		ImageView nineTwo = (ImageView) activity.findViewById(R.id.article_pic_nine_two);
		ImageView nineThree = (ImageView) activity.findViewById(R.id.article_pic_nine_three);
		ImageView nineFour = (ImageView) activity.findViewById(R.id.article_pic_nine_four);
		ImageView nineFive = (ImageView) activity.findViewById(R.id.article_pic_nine_five);
		ImageView nineSix = (ImageView) activity.findViewById(R.id.article_pic_nine_six);
		ImageView nineSeven = (ImageView) activity.findViewById(R.id.article_pic_nine_seven);
		ImageView nineEight = (ImageView) activity.findViewById(R.id.article_pic_nine_eight);
		ImageView nineNine = (ImageView) activity.findViewById(R.id.article_pic_nine_nine);
		final ImageView onePic = (ImageView) activity.findViewById(R.id.article_pic_one);
		final CustomGSYVideoPlayer videoPlayer = (CustomGSYVideoPlayer) activity.findViewById(R.id.videoplayer);
		LinearLayout llVideoPlayer = (LinearLayout)activity.findViewById(R.id.ll_videoplayer);

		// Type 7 is the only value that takes the video branch. Every other type, including ones
		// not listed anywhere, is laid out as pictures.
		if(info.getType()==7){//7视频，需要做些处理
			llVideoPlayer.setVisibility(View.VISIBLE);
			onePicGrid.setVisibility(View.GONE);
			nineGrid.setVisibility(View.GONE);
			// A new thumbnail ImageView is built on every call and handed to the player, replacing
			// whichever one an earlier call set.
			ImageView thumbView = new ImageView(mContext);
			thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Without video size info the player keeps its current layout params and only gets the
			// placeholder thumbnail.
			if(info.getVideo_img_info()!=null) {
				Video_img_info video_img_info = info.getVideo_img_info();
				int w = video_img_info.getW();
				int h = video_img_info.getH();
				// A zero width or height returns early. By then the video container is already
				// visible and both picture grids are hidden. The player has not been sized, given
				// a thumbnail, shown its start button or given a click listener.
				if(h==0||w==0)return;
				int newHeight;
				if (w >= h) {
					// Landscape or square media gets a 345:259 box at the full given width. The
					// multiplication comes before the division, so integer truncation costs less
					// than one pixel; width 1000 gives 259000 / 345 = 750.
					newHeight = width * 259 / 345;
				} else {
					// Portrait media gets a 345:460 box, which is 3:4; width 1000 gives 460000 /
					// 345 = 1333, a third taller than it is wide.
					newHeight = width * 460 / 345;
				}

				ViewGroup.LayoutParams para = videoPlayer
						.getLayoutParams();
				para.width = width;
				para.height = newHeight;
				videoPlayer.setLayoutParams(para);
				// A null or empty thumbnail URL shows the empty_url drawable instead of going
				// through GlideUtil.
				if (!StringUtils.isNullOrEmpty(info.getVideo_img_show_url())) {
					GlideUtil.setImage(mContext, info.getVideo_img_show_url(), thumbView, "");
				} else {
					thumbView.setImageResource(R.drawable.empty_url);
				}
				videoPlayer.setThumbImageView(thumbView);
			}else{
				thumbView.setImageResource(R.drawable.empty_url);
				videoPlayer.setThumbImageView(thumbView);
			}
			// The thumbnail layer and start button are shown, and the back button hidden, on every
			// call. This happens whether or not size info was present.
			videoPlayer.ShowState(videoPlayer.getThumbImageViewLayout(),true);
			videoPlayer.ShowState(videoPlayer.getStartButton(),true);
			videoPlayer.getBackButton().setVisibility(View.GONE);
			// The listener is replaced on each call and captures this call's info and videoPlayer,
			// so a tap previews the ManagerInfo last bound here. It forwards the tap's x and y
			// together with the start button, and a final argument of 0.
			videoPlayer.setOnCusClickListener(new CustomGSYVideoPlayer.OnCusClickListener() {
				@Override
				public void onClick(float x, float y) {
					startPreviewActivityWithManagerInfo(mContext,videoPlayer.getStartButton(), info, x, y,0);
				}
			});
		}else{//图片处理
			 // The video container is hidden for every non-video type before the picture layout is
			 // decided.
			 llVideoPlayer.setVisibility(View.GONE);
			//先隐藏所有
			if(info.getArticle_imgs()!=null&&info.getArticle_imgs().size()>0){//图片有数据显示图片布局
				// Every grid, row and cell is hidden first because these views belong to the
				// activity and keep the visibility set by any earlier call. Each size branch then
				// turns on only the views it uses.
				onePicGrid.setVisibility(View.GONE);
				nineGrid.setVisibility(View.GONE);
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				nineOne.setVisibility(View.GONE);
				nineTwo.setVisibility(View.GONE);
				nineThree.setVisibility(View.GONE);
				nineFour.setVisibility(View.GONE);
				nineFive.setVisibility(View.GONE);
				nineSix.setVisibility(View.GONE);
				nineSeven.setVisibility(View.GONE);
				nineEight.setVisibility(View.GONE);
				nineNine.setVisibility(View.GONE);
				// Branches match the exact list size, except the last, which takes 9 and up. With
				// more than nine images only the first nine are shown and the rest are ignored.
				if (info.getArticle_imgs().size() == 1) {//只有1张图片
					onePicGrid.setVisibility(View.VISIBLE);
					onePic.setVisibility(View.VISIBLE);
					SerializableCommentPicInfo commentPicInfo=info.getArticle_imgs().get(0);
					int w = commentPicInfo.getSize().getW();
					int h = commentPicInfo.getSize().getH();
					// Same rule as the video branch. A zero width or height returns with
					// onePicGrid and onePic already visible but neither resized nor loaded, so
					// onePic keeps whatever size and image an earlier call left on it.
					if(h==0||w==0)return;
					int newHeight;
					if (w >= h) {
						newHeight = width * 259 / 345;
						// CENTER_CROP fills the landscape box and trims the overflow. The portrait
						// box uses FIT_START instead, which scales the whole picture to fit and
						// pins it to the top-left.
						onePic.setScaleType(ImageView.ScaleType.CENTER_CROP);
					} else {
						newHeight = width * 460 / 345;
						onePic.setScaleType(ImageView.ScaleType.FIT_START);
					}

					ViewGroup.LayoutParams para = onePic
							.getLayoutParams();
					para.width = width;
					para.height = newHeight;
					onePic.setLayoutParams(para);
					// The single picture loads show_url, while every grid cell loads thumb_url.
					// The size's F value is passed to GlideUtil as given. getSize() must be
					// non-null here and in every grid branch.
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getShow_url(), onePic, info.getArticle_imgs().get(0)
							.getSize().getF());

					// In every branch, onePic's tag under the article_pic_one key holds the URL of
					// image 0, even when onePic itself is hidden. Code that reads that tag finds
					// the first image whichever layout is showing.
					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getShow_url());
					LogUtil.e("8888999999         "+info.getArticle_imgs().get(0)
							.getShow_url());
				} else if (info.getArticle_imgs().size() == 2) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					// Each visible cell is set to gridWidth by gridHeight on every call, so a size
					// left by an earlier call or by the layout file never survives.
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());

					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					nineThree.setVisibility(View.GONE);

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					// A 5 dp left margin, converted to pixels by dip2px, goes on every shown cell
					// except nineOne, nineFour and nineSeven. Those three never get one.
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				} else if (info.getArticle_imgs().size() == 3) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					// Three images use line1 only.
					line2.setVisibility(View.GONE);
					line3.setVisibility(View.GONE);

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				} else if (info.getArticle_imgs().size() == 4) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					// With four images nineThree is INVISIBLE rather than GONE, so it still
					// occupies its place. Images 2 and 3 go to nineFour and nineFive, not to
					// nineThree and nineFour.
					nineThree.setVisibility(View.INVISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(3)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(3).getThumb_url());

					// Only nineTwo and nineFive get the margin here, because nineThree shows no
					// picture in this layout.
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() == 5) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());

					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() == 6) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					nineSix.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					ViewGroup.LayoutParams para6 = nineSix
							.getLayoutParams();
					para6.width = gridWidth;
					para6.height = gridHeight;
					nineSix.setLayoutParams(para6);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(5)
							.getThumb_url(), nineSix, info.getArticle_imgs().get(5)
							.getSize().getF());


					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_six, info.getArticle_imgs()
							.get(5).getThumb_url());

					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() == 7) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					// From seven images on, line3 is shown as well.
					line3.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					nineSix.setVisibility(View.VISIBLE);
					nineSeven.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					ViewGroup.LayoutParams para6 = nineSix
							.getLayoutParams();
					para6.width = gridWidth;
					para6.height = gridHeight;
					nineSix.setLayoutParams(para6);
					ViewGroup.LayoutParams para7 = nineSeven
							.getLayoutParams();
					para7.width = gridWidth;
					para7.height = gridHeight;
					nineSeven.setLayoutParams(para7);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(5)
							.getThumb_url(), nineSix, info.getArticle_imgs().get(5)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(6)
							.getThumb_url(), nineSeven, info.getArticle_imgs().get(6)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_six, info.getArticle_imgs()
							.get(5).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_seven, info
							.getArticle_imgs().get(6).getThumb_url());
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() == 8) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					line3.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					nineSix.setVisibility(View.VISIBLE);
					nineSeven.setVisibility(View.VISIBLE);
					nineEight.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					ViewGroup.LayoutParams para6 = nineSix
							.getLayoutParams();
					para6.width = gridWidth;
					para6.height = gridHeight;
					nineSix.setLayoutParams(para6);
					ViewGroup.LayoutParams para7 = nineSeven
							.getLayoutParams();
					para7.width = gridWidth;
					para7.height = gridHeight;
					nineSeven.setLayoutParams(para7);
					ViewGroup.LayoutParams para8 = nineEight
							.getLayoutParams();
					para8.width = gridWidth;
					para8.height = gridHeight;
					nineEight.setLayoutParams(para8);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(5)
							.getThumb_url(), nineSix, info.getArticle_imgs().get(5)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(6)
							.getThumb_url(), nineSeven, info.getArticle_imgs().get(6)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(7)
							.getThumb_url(), nineEight, info.getArticle_imgs().get(7)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_six, info.getArticle_imgs()
							.get(5).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_seven, info
							.getArticle_imgs().get(6).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_eight, info
							.getArticle_imgs().get(7).getThumb_url());

					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineEight, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}else if (info.getArticle_imgs().size() >= 9) {
					nineGrid.setVisibility(View.VISIBLE);
					line1.setVisibility(View.VISIBLE);
					line2.setVisibility(View.VISIBLE);
					line3.setVisibility(View.VISIBLE);
					nineOne.setVisibility(View.VISIBLE);
					nineTwo.setVisibility(View.VISIBLE);
					nineThree.setVisibility(View.VISIBLE);
					nineFour.setVisibility(View.VISIBLE);
					nineFive.setVisibility(View.VISIBLE);
					nineSix.setVisibility(View.VISIBLE);
					nineSeven.setVisibility(View.VISIBLE);
					nineEight.setVisibility(View.VISIBLE);
					nineNine.setVisibility(View.VISIBLE);
					ViewGroup.LayoutParams para = nineOne
							.getLayoutParams();
					para.width = gridWidth;
					para.height = gridHeight;
					nineOne.setLayoutParams(para);
					ViewGroup.LayoutParams para2 = nineTwo
							.getLayoutParams();
					para2.width = gridWidth;
					para2.height = gridHeight;
					nineTwo.setLayoutParams(para2);
					ViewGroup.LayoutParams para3 = nineThree
							.getLayoutParams();
					para3.width = gridWidth;
					para3.height = gridHeight;
					nineThree.setLayoutParams(para3);
					ViewGroup.LayoutParams para4 = nineFour
							.getLayoutParams();
					para4.width = gridWidth;
					para4.height = gridHeight;
					nineFour.setLayoutParams(para4);
					ViewGroup.LayoutParams para5 = nineFive
							.getLayoutParams();
					para5.width = gridWidth;
					para5.height = gridHeight;
					nineFive.setLayoutParams(para5);
					ViewGroup.LayoutParams para6 = nineSix
							.getLayoutParams();
					para6.width = gridWidth;
					para6.height = gridHeight;
					nineSix.setLayoutParams(para6);
					ViewGroup.LayoutParams para7 = nineSeven
							.getLayoutParams();
					para7.width = gridWidth;
					para7.height = gridHeight;
					nineSeven.setLayoutParams(para7);
					ViewGroup.LayoutParams para8 = nineEight
							.getLayoutParams();
					para8.width = gridWidth;
					para8.height = gridHeight;
					nineEight.setLayoutParams(para8);
					ViewGroup.LayoutParams para9 = nineNine
							.getLayoutParams();
					para9.width = gridWidth;
					para9.height = gridHeight;
					nineNine.setLayoutParams(para9);
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(0)
							.getThumb_url(), nineOne, info.getArticle_imgs().get(0)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(1)
							.getThumb_url(), nineTwo, info.getArticle_imgs().get(1)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(2)
							.getThumb_url(), nineThree, info.getArticle_imgs().get(2)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(3)
							.getThumb_url(), nineFour, info.getArticle_imgs().get(3)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(4)
							.getThumb_url(), nineFive, info.getArticle_imgs().get(4)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(5)
							.getThumb_url(), nineSix, info.getArticle_imgs().get(5)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(6)
							.getThumb_url(), nineSeven, info.getArticle_imgs().get(6)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(7)
							.getThumb_url(), nineEight, info.getArticle_imgs().get(7)
							.getSize().getF());
					GlideUtil.setImage(mContext, info.getArticle_imgs().get(8)
							.getThumb_url(), nineNine, info.getArticle_imgs().get(8)
							.getSize().getF());

					onePic.setTag(R.id.article_pic_one, info.getArticle_imgs().get(0)
							.getThumb_url());
					nineTwo.setTag(R.id.article_pic_nine_two, info.getArticle_imgs()
							.get(1).getThumb_url());
					nineThree.setTag(R.id.article_pic_nine_three, info
							.getArticle_imgs().get(2).getThumb_url());
					nineFour.setTag(R.id.article_pic_nine_four, info
							.getArticle_imgs().get(3).getThumb_url());
					nineFive.setTag(R.id.article_pic_nine_five, info
							.getArticle_imgs().get(4).getThumb_url());
					nineSix.setTag(R.id.article_pic_nine_six, info.getArticle_imgs()
							.get(5).getThumb_url());
					nineSeven.setTag(R.id.article_pic_nine_seven, info
							.getArticle_imgs().get(6).getThumb_url());
					nineEight.setTag(R.id.article_pic_nine_eight, info
							.getArticle_imgs().get(7).getThumb_url());
					nineNine.setTag(R.id.article_pic_nine_nine, info
							.getArticle_imgs().get(8).getThumb_url());
					StringUtils.setMargins(nineTwo, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineThree, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineFive, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineSix, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineEight, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
					StringUtils.setMargins(nineNine, ImageUtil.dip2px(mContext, 5), 0, 0, 0);
				}
			}else{//图片没数据，隐藏图片布局
				// Only the two grids are hidden here. The rows and cells inside keep whatever
				// visibility an earlier call gave them and are hidden along with their parent.
				onePicGrid.setVisibility(View.GONE);
				nineGrid.setVisibility(View.GONE);
			}
		}

	}
	
	

}
