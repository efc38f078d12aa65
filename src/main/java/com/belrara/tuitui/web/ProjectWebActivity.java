/*
 * Hosts a web page in an X5WebView and ties it to the app: the start URL comes from the urlString
 * extra, same-host links load in place, tel: links open the dialer and other links go to the
 * system. When a same-host page finishes loading, and whenever the page asks through the
 * JavaScriptinterface bridge, the screen sends request parameters plus the stored access_token
 * back into the page by running JavaScript. Share requests from the page or from presenter results
 * go through MePresenter.getShareChannel, and the reply in succGetShareChannel fills the h5_url,
 * share_code and shareChannelBeans fields that every share dialog then reads. The bridge's get
 * method routes its work through mHandler. A failed token refresh clears the login data and opens
 * the login screen.
 */
package com.belrara.tuitui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BaseActivityWithOutTitle;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.base.config.Constants;
import com.belrara.tuitui.bean.ArticleInfo;
import com.belrara.tuitui.bean.CmtlistInfo;
import com.belrara.tuitui.bean.ListGiftInfo;
import com.belrara.tuitui.bean.MineTaskInfo;
import com.belrara.tuitui.bean.ParticularsInfo;
import com.belrara.tuitui.bean.ReportInfo;
import com.belrara.tuitui.bean.ShareChannelBean;
import com.belrara.tuitui.bean.UserInfo;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.RequestAtom;
import com.belrara.tuitui.modules.article.activity.UserRecActivity;
import com.belrara.tuitui.modules.comment.activity.VideoDetailActivity;
import com.belrara.tuitui.modules.comment.activity.WebDetailActivity;
import com.belrara.tuitui.modules.login.activity.LoginActivityNew;
import com.belrara.tuitui.modules.me.presenter.MePresenter;
import com.belrara.tuitui.modules.me.view.MeView;
import com.belrara.tuitui.util.CodeUtil;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.belrara.tuitui.util.Dialog.DialogListenerWithIntAndObj;
import com.belrara.tuitui.util.Dialog.DialogListenerWithStr;
import com.belrara.tuitui.util.ShareUtils;
import com.belrara.tuitui.web.utils.SlideEventUtil;
import com.belrara.tuitui.web.utils.X5WebView;
import com.belrara.tuitui.web.utils.WebLinkUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.LogUtil;
import com.toolutil.Md5Utils;
import com.toolutil.SpUtils;
import com.toolutil.StatusBarUtil;
import com.toolutil.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 中间浏览WebView
 */
public class ProjectWebActivity extends BaseActivityWithOutTitle<MeView, MePresenter> implements View.OnClickListener, MeView {

	/**
	 * The single page view; the WebViewClient callbacks, getTokens and mHandler all call loadUrl
	 * on it to run JavaScript in the current page.
	 */
	private X5WebView webView;
	/**
	 * Loading overlay shown from onCreate until the first onPageFinished, or message 2 on
	 * mHandler, sets it GONE; later page finishes set it GONE again, which changes nothing once it
	 * is hidden.
	 */
	private LinearLayout viewloader_load;
	//延迟加载用到
	private ImageView gif_iv;
	/**
	 * Same object as this, kept so inner classes and callbacks can pass the activity as a Context
	 * without writing ProjectWebActivity.this.
	 */
	private Activity activity;
	/**
	 * Back button: a click finishes the activity at once, even when the page has history, unlike
	 * the hardware back key.
	 */
	private ImageView  white_back;
	/**
	 * Set from the web_title extra in onCreate; null when that extra is absent.
	 */
	private String web_title="";
	/**
	 * Id from the aid extra, sent with every pushRecommend and addCircleComments call and with the
	 * getShareChannel calls that take an aid; bridge methods with their own aid parameter shadow
	 * it.
	 */
	private String aid;
	/**
	 * Start URL from the urlString extra; every same-host check compares against it, so it decides
	 * which links stay in the view and which pages receive getData.
	 */
	private String titleUrl="";
	/**
	 * Channels from the latest share-channel reply; cleared and refilled on each
	 * succGetShareChannel, and read later by the bridge's ShareToFriendsNew without a new request.
	 */
	List<ShareChannelBean> shareChannelBeans=new ArrayList<>();
	/**
	 * Time in milliseconds of the last click that isFastClick let through; it starts at 0, so the
	 * first click always passes.
	 */
	private long lastClickTime;
	/**
	 * h5_url and share_code are set only when a reply carries share_info; a reply without it keeps
	 * the earlier values, and the type-0 path and ShareToFriendsNew need both to be non-empty
	 * before sharing.
	 */
	private String h5_url="";
	private String share_code="";
	private int Screenh = 0;//屏幕高度
	private int Screenw = 0;//屏幕宽度
	private VelocityTracker mVelocityTracker;
	/**
	 * task_pos, task_id and task_type come from the intent extras of the same names, each 0 when
	 * missing.
	 */
	private int task_pos=0;
	private int task_id=0;
	private int task_type=0;
	/**
	 * Channel choice saved by ShareToFriendsNew before any request, so a later type-0 reply can
	 * still tell whether to use the bean with id 2 (value "1") or id 3 (value "2"); any other
	 * value shares nothing.
	 */
	private String h5share_type="";


	/**
	 * Reads the launch extras, shows the loading animation, installs the JavaScript bridge and the
	 * WebViewClient, and only then loads titleUrl, so the bridge names and link handling are in
	 * place before the first page runs.
	 */
	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_webview);
		StatusBarUtil.setStatusBarMode(this,false, R.color.black);
		activity = this;
		// Resets the stored last_cmtList_time to 0 each time this screen is created.
		SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("last_cmtList_time",0);
		// A missing urlString extra leaves titleUrl null, and it is passed as-is to loadUrl and to
		// the same-host checks.
		titleUrl = getIntent().getStringExtra("urlString");
		LogUtil.e("NewWebActivity:-------"+titleUrl);
		task_id=getIntent().getIntExtra("task_id", 0);
		task_type=getIntent().getIntExtra("task_type", 0);
		task_pos=getIntent().getIntExtra("task_pos", 0);
		aid=getIntent().getStringExtra("aid");
		web_title=getIntent().getStringExtra("web_title");
		webView = (X5WebView) findViewById(R.id.x5_webview);
		viewloader_load = (LinearLayout) findViewById(R.id.viewloaderload);
		gif_iv=findViewById(R.id.gif_iv);
		// DiskCacheStrategy.RESOURCE keeps the decoded, transformed image in Glide's disk cache
		// rather than the source data.
		RequestOptions options = new RequestOptions()
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		Glide.with(activity)
				.load(R.drawable.loading)
				.apply(options)
				.into(gif_iv);
		// The overlay stays visible until onPageFinished hides it.
		viewloader_load.setVisibility(View.VISIBLE);
		Screenh = StringUtils.getScreenHeight(activity);//遍历获取屏幕高度
		Screenw = StringUtils.getScreenWidth(activity);//遍历获取屏幕宽度
		white_back=findViewById(R.id.white_back);
		white_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		webView.setLayerType(View.LAYER_TYPE_NONE,null);
		// Each name gets a new instance of the same bridge class, so the page can reach every
		// @JavascriptInterface method, such as get, getToken or ShareToFriendsNew, through any of
		// these names; the instances hold no state of their own and all act on this activity's
		// fields.
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "WEappBradge");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "WEappBradge");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "ShareFriend");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "getTitleInfo");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "getToken");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "JumpToWeb");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "JumpToWebDetail");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "JumpToVideoDetail");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "JumpToWebIfHasLogin");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "InvitedFriends");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "IntentToUserRec");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "ShowToast");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "ShowShareDialog");
		webView.addJavascriptInterface(new ProjectWebActivity.JavaScriptinterface(), "ShareWithData");
		// Link handling: same-host links reload in this view, tel: links go to the dialer, and
		// anything else is handed to the system.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView webView, String url, Bitmap favicon) {
				// Re-enables the view at the start of every navigation.
				ProjectWebActivity.this.webView.setEnabled(true);
			}
			// Runs after each page load, including in-place loads of same-host links, so getData
			// is called again for every such page.
			@Override
			public void onPageFinished(WebView view, final String url) {
				if(viewloader_load!=null)
				{
					viewloader_load.setVisibility(View.GONE);
				}
				LogUtil.e("------消失了一次");
				ProjectWebActivity.this.webView.setEnabled(true);
				// Builds {"atom": "<params>"}, where the params are the RequestAtom map, or a new
				// empty map when it is null, with access_token from preferences added and
				// formatted by getRequestAtomStringWithOtherParams.
				JSONObject atom_and_baseurl = new JSONObject();
				try {
					Map<String,String> atom=RequestAtom.getRequestAtom();
					if (atom==null)
					{
						atom=new HashMap<>();
					}
					atom.put("access_token",SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token",""));
					atom_and_baseurl.put("atom", RequestAtom.getRequestAtomStringWithOtherParams(atom));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				LogUtil.e("atom_and_baseurl.toString():---" + atom_and_baseurl.toString());
				// Only pages on the same host as titleUrl receive the parameters, so pages from
				// other hosts never get the access token through getData; the JSON text is wrapped
				// in single quotes.
				if (WebLinkUtil.isSameHost(url, titleUrl))
				{
					webView.loadUrl("javascript:getData('" + atom_and_baseurl.toString() + "')");
				}
			}
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}
			@SuppressLint("MissingPermission")
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				// tel: links never load in the view: they open the dialer when CALL_PHONE is
				// granted, and otherwise request that permission with request code 1 instead of
				// starting the dialer; returning true keeps the view from loading the tel: URL.
				if (url.startsWith("tel:")) {
					Intent callIntent=new Intent(Intent.ACTION_DIAL);
					callIntent.setData(WebLinkUtil.telUri(url));
					if (ActivityCompat.checkSelfPermission(ProjectWebActivity.this, android.Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED)
					{
						startActivity(callIntent);
					}
					else
					{
						ActivityCompat.requestPermissions(ProjectWebActivity.this,new String[]{android.Manifest.permission.CALL_PHONE},1);
					}
					return true;
				}
				LogUtil.e("shouldOverrideUrlLoading----"+url);
				// Same-host links are loaded by hand and true is returned, so the view does not
				// navigate on its own as well; other links go to ACTION_VIEW, and when no app can
				// open them the exception is only printed and the tap does nothing.
				if (WebLinkUtil.isSameHost(url, titleUrl))
				{
					webView.loadUrl(url);
				}
				else
				{
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		});
		// Loading starts only after the client and the bridge are set, so the first page already
		// sees them.
		webView.loadUrl(titleUrl);
	}


	/**
	 * After a push succeeds, posts a circle comment when linkDomain is given, then asks for share
	 * channels: a non-empty channel gives first argument 8 with the channel and the stored uid,
	 * otherwise 10 with empty strings. The 1 passed second is the type that succGetShareChannel
	 * routes to showCenterShare.
	 */
	@Override
	public void succPushReCommend(String url, int type, String channel, String linkDomain) {
		if (!StringUtils.isNullOrEmpty(linkDomain)){
			// addCircleComments gets the stored uid, which is empty when it is not set, and a
			// fixed 3.
			presenter.addCircleComments(aid,linkDomain,channel,
					SpUtils.getInstance(activity).getKeyString("uid",""),3);
		}
		if (!StringUtils.isNullOrEmpty(channel))
		{
			String uid=SpUtils.getInstance(activity).getKeyString("uid","");
			presenter.getShareChannel(8,1,aid,channel,uid);
		}
		else
		{
			presenter.getShareChannel(10,1,aid,"","");
		}
	}
	/**
	 * Parses data.share_info into h5_url and share_code and data.share_channel.list into
	 * shareChannelBeans, then acts on type: 2 opens the full channel dialog, 1 opens
	 * showCenterShare, and 0 shares straight to the channel picked earlier through h5share_type. A
	 * null object or a missing data key does nothing, not even clearing the list.
	 */
	@Override
	public void succGetShareChannel(JSONObject object, int type) {
		//发起留言
		if (object!=null)
		{
			JSONObject data=object.optJSONObject("data");
			if (data!=null)
			{
				JSONObject share_info=data.optJSONObject("share_info");
				JSONObject share_channel=data.optJSONObject("share_channel");

				if(share_info!=null)
				{
					h5_url=share_info.optString("h5_url");
					share_code=share_info.optString("share_code");
				}
				String channel_title="";
				String channel_tips="";
				// The list is cleared before share_channel is checked, so a reply without
				// share_channel leaves it empty for the dialogs below and for later
				// ShareToFriendsNew calls.
				shareChannelBeans.clear();

				if (share_channel!=null)
				{
					channel_title=share_channel.optString("title");
					channel_tips=share_channel.optString("tips");
					JSONArray list=share_channel.optJSONArray("list");
					// Each entry is turned back into text and parsed by Gson into a
					// ShareChannelBean; an entry whose get throws JSONException is skipped, and
					// the rest are still added in order.
					for (int i=0;i<list.length();i++)
					{
						try {
							JSONObject j= (JSONObject) list.get(i);
							ShareChannelBean shareChannelBean =QunApplication.getGson().fromJson(j.toString(), ShareChannelBean.class);
							LogUtil.e("shareChannelBean:"+shareChannelBean.toString());
							shareChannelBeans.add(shareChannelBean);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				// Type 2: the dialog reports the chosen index i together with its bean.
				if (type==2)
				{
					boolean isfeedtip=false;
					DialogHelper.showShareChannel(getSupportFragmentManager(), activity, isfeedtip, false, "", shareChannelBeans, channel_title, channel_tips, new DialogListenerWithIntAndObj() {
						@Override
						public void handlerMessageWithObj(ListGiftInfo listGiftInfo) {

						}

						@Override
						public void handlerMessageWithIntAndObj(final int i, final ShareChannelBean shareChannelBean) {
							// Indexes 1 to 4 each log a push with pushRecommend, using i as its
							// last argument, then share by the bean's share_type: 1 shows
							// share_code and sends it as text, 2 shows the h5_url dialog, and 3
							// copies share_code to the clipboard and shows the h5_url dialog with
							// it. Types 2 and 3 do nothing when h5_url is empty, and any other
							// share_type only logs the push. Indexes 1 and 2 send with ShareWxText
							// using 0 and 1; indexes 3 and 4 use shareQQText.
							switch (i)
							{
								// Index 0 only shows the fixed daily-limit reminder and logs no
								// push.
								case 0:
									DialogHelper.showRemindDialog(activity,"","今日转发推推次数已达上限","知道了",null);
									break;
								case 1:
									presenter.pushRecommend("0",aid,0,"4","",1);
									if (shareChannelBean.getShare_type()==1)
									{
										DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
											@Override
											public void handleMessage() {
												ShareUtils.ShareWxText(activity,0,share_code, shareChannelBean.getShare_type_auto());
											}
										});
									}
									else if (shareChannelBean.getShare_type()==2)
									{
										if (!StringUtils.isNullOrEmpty(h5_url))
										{
											DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),1, shareChannelBean.getShare_type_auto());
										}
									}
									else if (shareChannelBean.getShare_type()==3)
									{
										if (!StringUtils.isNullOrEmpty(h5_url))
										{
											ShareUtils.CopyToClipboard(activity, share_code);
											DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),1, shareChannelBean.getShare_type_auto());
										}
									}
									break;
								case 2:
									presenter.pushRecommend("0",aid,0,"4","",2);
									if (shareChannelBean.getShare_type()==1)
									{
										DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
											@Override
											public void handleMessage() {
												ShareUtils.ShareWxText(activity,1,share_code, shareChannelBean.getShare_type_auto());
											}
										});
									}
									else if (shareChannelBean.getShare_type()==2)
									{
										if (!StringUtils.isNullOrEmpty(h5_url))
										{
											DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),2, shareChannelBean.getShare_type_auto());
										}
									}
									else if (shareChannelBean.getShare_type()==3)
									{
										if (!StringUtils.isNullOrEmpty(h5_url))
										{
											ShareUtils.CopyToClipboard(activity, share_code);
											DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),2, shareChannelBean.getShare_type_auto());
										}
									}
									break;
								case 3:
									presenter.pushRecommend("0",aid,0,"4","",3);
									if (shareChannelBean.getShare_type()==1)
									{
										DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
											@Override
											public void handleMessage() {
												ShareUtils.shareQQText(activity,share_code, shareChannelBean.getShare_type_auto());
											}
										});
									}
									else if (shareChannelBean.getShare_type()==2)
									{
										if (!StringUtils.isNullOrEmpty(h5_url))
										{
											DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),3, shareChannelBean.getShare_type_auto());
										}
									}
									else if (shareChannelBean.getShare_type()==3)
									{
										if (!StringUtils.isNullOrEmpty(h5_url))
										{
											ShareUtils.CopyToClipboard(activity, share_code);
											DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),3, shareChannelBean.getShare_type_auto());
										}
									}
									break;
								case 4:
									presenter.pushRecommend("0",aid,0,"4","",4);
									if (shareChannelBean.getShare_type()==1)
									{
										DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
											@Override
											public void handleMessage() {
												ShareUtils.shareQQText(activity,share_code, shareChannelBean.getShare_type_auto());
											}
										});
									}
									else if (shareChannelBean.getShare_type()==2)
									{
										if (!StringUtils.isNullOrEmpty(h5_url))
										{
											DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),4, shareChannelBean.getShare_type_auto());
										}
									}
									else if (shareChannelBean.getShare_type()==3)
									{
										if (!StringUtils.isNullOrEmpty(h5_url))
										{
											ShareUtils.CopyToClipboard(activity, share_code);
											DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),4, shareChannelBean.getShare_type_auto());
										}
									}
									break;
								// Index 7 opens the comment-and-push dialog for a logged-in user;
								// the bean may be null here, which gives empty status_tips. A
								// logged-out user is sent to CodeUtil.dealCode with 601 instead.
								case 7:
									String status_tips="";
									if (shareChannelBean!=null)
									{
										status_tips=shareChannelBean.getStatus_tips();
									}
									boolean isLogin=SpUtils.getInstance(activity).getKeyBoolean("LoginState",false);
									if (isLogin)
									{
										// Once the user submits text, an analytics event push_it
										// with type push_it_web is recorded, and pushRecommend
										// runs with that text and a last argument of 5.
										DialogHelper.PushAndComm(getSupportFragmentManager(), activity, status_tips, 1, new DialogListenerWithStr() {
											@Override
											public void DialogListenerWithStr(String content) {
												HashMap<String, String> map = new HashMap<String, String>();
												map.put("type", "push_it_web");
												MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
												presenter.pushRecommend("0",aid,0,"4",content,5);
											}
										});
									}
									else
									{
										CodeUtil.dealCode(activity,601,"");
									}
									break;
							}
						}
					});
				}
				else if (type==1)
				{
					showCenterShare(shareChannelBeans);
				}
				else if (type==0)
				{
					// Type 0 is the reply to the request ShareToFriendsNew makes when it lacks
					// sharing data. It shares only when h5_url and share_code are both non-empty
					// now. With "1" it uses the bean with id 2 (ShareWxText mode 0, dialog mode
					// 1); with "2" it uses id 3 (ShareWxText mode 1, dialog mode 2).
					if (!StringUtils.isNullOrEmpty(h5_url)&&!StringUtils.isNullOrEmpty(share_code))
					{
						if(h5share_type.equals("1"))
						{
							if (shareChannelBeans!=null&&shareChannelBeans.size()>0)
							{
								// The loop does not stop at the first match, so several beans with
								// id 2 would each open a dialog in list order; no match shares
								// nothing.
								for (int i=0;i<shareChannelBeans.size();i++)
								{
									final ShareChannelBean shareChannelBean=shareChannelBeans.get(i);
									if (shareChannelBean!=null&&shareChannelBean.getId()==2)
									{
										if (shareChannelBean.getShare_type()==1)
										{
											DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
												@Override
												public void handleMessage() {
													ShareUtils.ShareWxText(activity,0,share_code, shareChannelBean.getShare_type_auto());
												}
											});
										}
										else if (shareChannelBean.getShare_type()==2)
										{
											if (!StringUtils.isNullOrEmpty(h5_url))
											{
												DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),1, shareChannelBean.getShare_type_auto());
											}
										}
										else if (shareChannelBean.getShare_type()==3)
										{
											if (!StringUtils.isNullOrEmpty(h5_url))
											{
												ShareUtils.CopyToClipboard(activity, share_code);
												DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),1, shareChannelBean.getShare_type_auto());
											}
										}
									}
								}
							}
						}
						else if (h5share_type.equals("2"))
						{
							if (shareChannelBeans!=null&&shareChannelBeans.size()>0)
							{
								for (int i=0;i<shareChannelBeans.size();i++)
								{
									final ShareChannelBean shareChannelBean=shareChannelBeans.get(i);
									if (shareChannelBean!=null&&shareChannelBean.getId()==3)
									{
										if (shareChannelBean.getShare_type()==1)
										{
											DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
												@Override
												public void handleMessage() {
													ShareUtils.ShareWxText(activity,1,share_code, shareChannelBean.getShare_type_auto());
												}
											});
										}
										else if (shareChannelBean.getShare_type()==2)
										{
											if (!StringUtils.isNullOrEmpty(h5_url))
											{
												DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),2, shareChannelBean.getShare_type_auto());
											}
										}
										else if (shareChannelBean.getShare_type()==3)
										{
											if (!StringUtils.isNullOrEmpty(h5_url))
											{
												ShareUtils.CopyToClipboard(activity, share_code);
												DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),2, shareChannelBean.getShare_type_auto());
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * MeView results this screen does not act on have empty bodies, so the presenter can call them
	 * with no effect here.
	 */
	@Override
	public void succGetUserInfo(JSONObject object) {

	}

	@Override
	public void succLogout(JSONObject object) {

	}

	@Override
	public void succGetInviteNickname(String from_nick_name,int type,String from_uid) {

	}

	@Override
	public void succHandleInvitation(JSONObject object) {

	}

	@Override
	public void succUploadImage(JSONObject object, String src_path) {

	}

	@Override
	public void succUpdateNickName(JSONObject object) {

	}

	@Override
	public void succReport(JSONObject object) {

	}

	@Override
	public void succBindWx(String owner, String access_token) {

	}

	/**
	 * Type 1 opens the same comment-and-push dialog as index 7 above, ending in pushRecommend with
	 * the typed text and 5; any other type shows the daily-limit reminder.
	 */
	@Override
	public void succgetUserChannelNum(String status_tips,int type) {
		if (type==1)
		{
			DialogHelper.PushAndComm(getSupportFragmentManager(), activity, status_tips, 1, new DialogListenerWithStr() {
				@Override
				public void DialogListenerWithStr(String content) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("type", "push_it_web");
					MobclickAgent.onEvent(QunApplication.getInstance(), "push_it", map);
					presenter.pushRecommend("0",aid,0,"4",content,5);
				}
			});
		}
		else
		{
			DialogHelper.showRemindDialog(activity,"","今日转发推推次数已达上限","知道了",null);
		}
	}

	@Override
	public void succwalletWithDrawPage(JSONObject object) {

	}

	@Override
	public void succWithDraw(String result,JSONObject object) {

	}

	@Override
	public void succwithDrawCheckSms(String result) {

	}

	@Override
	public void succGetShareInfo(String title, String description, String thumb_url, String share_url) {

	}

	@Override
	public void succGetArticleStatus(JSONObject object) {

	}

	@Override
	public void succGetreportReasonList(List<ReportInfo> mList) {

	}

	@Override
	public void succAddCircleComments(String comNum,CmtlistInfo cmtlistInfo) {

	}

	@Override
	public void succGetBlackList(boolean isNew,List<UserInfo> mList) {

	}

	@Override
	public void succgetInvite(int count,String invite_code) {

	}

	@Override
	public void succGetnewBitTaskList(List<MineTaskInfo> mList) {

	}

	@Override
	public void succNewBitTaskUpdate(int task_id,int task_type,String next_get_time_txt,int code) {

	}

	@Override
	public void succGetWalletFlowList(boolean isNew,List<ParticularsInfo> mList) {

	}

	@Override
	public void succGetUserWallet(String balance,String exch_text, String exchange_to,String red_packet_text,String exchange_amount,String exchange_btn_text,int can_exch_red_packet,String red_packet_tip) {

	}

	@Override
	public void SuccBindId(JSONObject object) {

	}

	@Override
	public void succGetCode(JSONObject object) {

	}

	@Override
	public void succPushStatusUpdate(int status) {

	}

	@Override
	public void succGetZanList(boolean isNew,List<ArticleInfo> mList, int new_zan_article) {

	}

	@Override
	public void succGetVersion(JSONObject object) {

	}

	@Override
	public void dealNoNet() {

	}

	/**
	 * Error and no-network results are ignored here too, so a failed share-channel request leaves
	 * the earlier h5_url, share_code and shareChannelBeans in place.
	 */
	@Override
	public void errorDealWith(Exception e) {

	}

	@Override
	public void errorDealCode(int code, String result) {

	}

	@Override
	public void onError(int type) {

	}

	/**
	 * Reports whether the given activity class is the base activity of one of the first 10 tasks
	 * returned by getRunningTasks; returns false when the class does not resolve to a component or
	 * no listed task starts with it.
	 */
	private boolean isExistMainActivity(Class<?> activity) {
		Intent intent = new Intent(this, activity);
		ComponentName cmpName = intent.resolveActivity(getPackageManager()); // 获取启动Activity需要的ComponentName对象
		if (cmpName != null) {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 可以控制获取栈的个数节约内存
			for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
				if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Shows the task-share dialog with fixed headline and hint texts over the given channels.
	 * Indexes 1 to 4 act like the same indexes in the type-2 dialog of succGetShareChannel, but
	 * first pass isFastClick, so a second pick within 3 seconds of an accepted click is dropped
	 * before any push is logged. Other indexes do nothing.
	 */
	private void showCenterShare(final List<ShareChannelBean> shareChannelBeans) {
		DialogHelper.showTaskShare(getSupportFragmentManager(), activity, "已成功推给圈友", "分享文章，好友阅读可得额外收益", shareChannelBeans, new DialogListenerWithIntAndObj() {
			@Override
			public void handlerMessageWithObj(ListGiftInfo listGiftInfo) {

			}

			@Override
			public void handlerMessageWithIntAndObj(int i, final ShareChannelBean shareChannelBean) {
				switch (i)
				{
					case 1:
						if (isFastClick()) return;
						presenter.pushRecommend("0",aid,0,"4","",1);
						if (shareChannelBean.getShare_type()==1)
						{
							DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
								@Override
								public void handleMessage() {
									ShareUtils.ShareWxText(activity,0,share_code, shareChannelBean.getShare_type_auto());
								}
							});
						}
						else if (shareChannelBean.getShare_type()==2)
						{
							if (!StringUtils.isNullOrEmpty(h5_url))
							{
								DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),1, shareChannelBean.getShare_type_auto());
							}
						}
						else if (shareChannelBean.getShare_type()==3)
						{
							if (!StringUtils.isNullOrEmpty(h5_url))
							{
								ShareUtils.CopyToClipboard(activity, share_code);
								DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),1, shareChannelBean.getShare_type_auto());
							}
						}

						break;
					case 2:
						if (isFastClick()) return;
						presenter.pushRecommend("0",aid,0,"4","",2);
						if (shareChannelBean.getShare_type()==1)
						{
							DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
								@Override
								public void handleMessage() {
									ShareUtils.ShareWxText(activity,1,share_code, shareChannelBean.getShare_type_auto());
								}
							});
						}
						else if (shareChannelBean.getShare_type()==2)
						{
							if (!StringUtils.isNullOrEmpty(h5_url))
							{
								DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),2, shareChannelBean.getShare_type_auto());
							}
						}
						else if (shareChannelBean.getShare_type()==3)
						{
							if (!StringUtils.isNullOrEmpty(h5_url))
							{
								ShareUtils.CopyToClipboard(activity, share_code);
								DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),2, shareChannelBean.getShare_type_auto());
							}
						}
						break;
					case 3:
						if (isFastClick()) return;
						presenter.pushRecommend("0",aid,0,"4","",3);
						if (shareChannelBean.getShare_type()==1)
						{
							DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
								@Override
								public void handleMessage() {
									ShareUtils.shareQQText(activity,share_code, shareChannelBean.getShare_type_auto());
								}
							});
						}
						else if (shareChannelBean.getShare_type()==2)
						{
							if (!StringUtils.isNullOrEmpty(h5_url))
							{
								DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),3, shareChannelBean.getShare_type_auto());
							}
						}
						else if (shareChannelBean.getShare_type()==3)
						{
							if (!StringUtils.isNullOrEmpty(h5_url))
							{
								ShareUtils.CopyToClipboard(activity, share_code);
								DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),3, shareChannelBean.getShare_type_auto());
							}
						}
						break;
					case 4:
						if (isFastClick()) return;
						presenter.pushRecommend("0",aid,0,"4","",4);
						if (shareChannelBean.getShare_type()==1)
						{
							DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
								@Override
								public void handleMessage() {
									ShareUtils.shareQQText(activity,share_code, shareChannelBean.getShare_type_auto());
								}
							});
						}
						else if (shareChannelBean.getShare_type()==2)
						{
							if (!StringUtils.isNullOrEmpty(h5_url))
							{
								DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),4, shareChannelBean.getShare_type_auto());
							}
						}
						else if (shareChannelBean.getShare_type()==3)
						{
							if (!StringUtils.isNullOrEmpty(h5_url))
							{
								ShareUtils.CopyToClipboard(activity, share_code);
								DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),4, shareChannelBean.getShare_type_auto());
							}
						}
						break;
				}
			}
		});

	}

	/**
	 * Requests a fresh token with a GET to api/token, whose query is the request-atom string
	 * followed by &signature= and getSignature of that string. On error_code 0 it stores
	 * access_token and expires_time and passes the new parameters to the page through
	 * getAccessToken. On any other code it shows error_msg, wipes the stored login data and opens
	 * the login screen.
	 */
	@SuppressLint({ "SetJavaScriptEnabled" })
	private void getTokens() {
		String url= Constants.SERVERIP+"api/token?";
		String atoms= RequestAtom.getRequestAtomString();
		url=url+atoms+"&signature="+RequestAtom.getSignature(atoms);
		OkHttpUtils.get()
				.url(url)
				.build()
				.execute(new JsonCallback(){
					@Override
					public void onError(Call call, Exception e, int id)
					{
						// Transport failures are only logged; the page gets no getAccessToken call
						// and the stored data stays as it was.
						super.onError(call, e, id);
						LogUtil.e(e.toString()+",id:"+id);
					}

					@Override
					public void onResponse(JSONObject object, int id) {
						super.onResponse(object, id);
						LogUtil.e(object.toString());
						int error_code=object.optInt("error_code");
						if (error_code==0)
						{
							JSONObject data=object.optJSONObject("data");
							String access_token=data.optString("access_token");
							long expires_time=data.optLong("expires_time");
							// The token is saved before the atom is built, because the atom reads
							// access_token back from preferences.
							SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token",access_token);
							SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time",expires_time);
							//统一返回将token传回去
							{
								Map<String,String> atom=RequestAtom.getRequestAtom();
								if (atom==null)
								{
									atom=new HashMap<>();
								}
								atom.put("access_token",SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token",""));
								String atom_str=RequestAtom.getRequestAtomStringWithOtherParams(atom);
								if(webView!=null)
								{
									// The atom string goes inside double quotes in the JavaScript
									// call, so the page function receives it as a string.
									webView.loadUrl("javascript:getAccessToken(\""+atom_str+"\")");
								}
							}
						}
						else
						{
							ToastUtils.show(object.optString("error_msg"));
							//清除登录信息并跳转登录页
							SpUtils.getInstance(QunApplication.getInstance()).putKeyString("uid","");
							SpUtils.getInstance(QunApplication.getInstance()).putKeyBoolean("LoginState",false);
							SpUtils.getInstance(QunApplication.getInstance()).putKeyString("sid", "");
							SpUtils.getInstance(QunApplication.getInstance()).putKeyString("access_token", "");
							SpUtils.getInstance(QunApplication.getInstance()).putKeyString("pic", "");
							SpUtils.getInstance(QunApplication.getInstance()).putKeyString("bg_pic", "");
							SpUtils.getInstance(QunApplication.getInstance()).putKeyLong("expires_time",0);
							SpUtils.getInstance(QunApplication.getInstance()).putKeyString("wx_code", "");
							// comment_map is rewritten only when it exists, and is saved back as
							// an empty map.
							FixedSizeLinkedHashMap<String, String> comment_map=SpUtils.getMap(QunApplication.getInstance(),"comment_map");
							if (comment_map!=null)
							{
								comment_map.clear();
								SpUtils.putMap(QunApplication.getInstance(),"comment_map",comment_map);
							}
							Intent intent=new Intent(activity, LoginActivityNew.class);
							startActivity(intent);
						}
					}
				});
	}

	/**
	 * Methods the page calls through the registered names; each one reads and writes the enclosing
	 * activity's fields, so all instances share the same state.
	 */
	public class JavaScriptinterface {
		@JavascriptInterface
		public void get(String dataname_name,String dataname_fun){
			LogUtil.e("dataName:"+dataname_name+",funName:"+dataname_fun);
			JSONObject atom_and_baseurl = new JSONObject();
			try {
				atom_and_baseurl.put("dataName",dataname_name);
				atom_and_baseurl.put("funName",dataname_fun);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Handing the work to mHandler runs loadUrl and finish on the thread that created the
			// activity, whatever thread the bridge call arrives on.
			Message msg =Message.obtain();
			if (dataname_name.equals("atom")){
				msg.obj = atom_and_baseurl.toString();
				msg.what = 0;
				mHandler.sendMessage(msg);
			} else if(dataname_name.equals("close")){
				msg.obj = atom_and_baseurl.toString();
				msg.what = 1;
				mHandler.sendMessage(msg);
			}
		}

		@JavascriptInterface
		public void ShareToFriendsNew(String type,int i)
		{
			LogUtil.e("type");
			// Stored first, so the type-0 reply that arrives later knows which channel was asked
			// for.
			h5share_type=type;
			//1圈友，2朋友圈
			boolean isAvilible= StringUtils.isAvilible(activity, "com.tencent.mm");
			if (!isAvilible)
			{
				ToastUtils.show("未安装微信");
				return;
			}
			if (!StringUtils.isNullOrEmpty(h5_url)&&!StringUtils.isNullOrEmpty(share_code))
			{
				if(type.equals("1"))
				{
					if (shareChannelBeans!=null&&shareChannelBeans.size()>0)
					{
						for (int j=0;j<shareChannelBeans.size();j++)
						{
							final ShareChannelBean shareChannelBean=shareChannelBeans.get(j);
							if (shareChannelBean!=null&&shareChannelBean.getId()==2)
							{
								if (shareChannelBean.getShare_type()==1)
								{
									DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
										@Override
										public void handleMessage() {
											ShareUtils.ShareWxText(activity,0,share_code, shareChannelBean.getShare_type_auto());
										}
									});
								}
								else if (shareChannelBean.getShare_type()==2)
								{
									if (!StringUtils.isNullOrEmpty(h5_url))
									{
										DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),1, shareChannelBean.getShare_type_auto());
									}
								}
								else if (shareChannelBean.getShare_type()==3)
								{
									if (!StringUtils.isNullOrEmpty(h5_url))
									{
										ShareUtils.CopyToClipboard(activity, share_code);
										DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),1, shareChannelBean.getShare_type_auto());
									}
								}
							}
						}
					}
				}
				else if (type.equals("2"))
				{
					if (shareChannelBeans!=null&&shareChannelBeans.size()>0)
					{
						for (int j=0;j<shareChannelBeans.size();j++)
						{
							final ShareChannelBean shareChannelBean=shareChannelBeans.get(j);
							if (shareChannelBean!=null&&shareChannelBean.getId()==3)
							{
								if (shareChannelBean.getShare_type()==1)
								{
									DialogHelper.ShowShareCode(getSupportFragmentManager(),activity,share_code, shareChannelBean.getButton_tips(), new DialogListener() {
										@Override
										public void handleMessage() {
											ShareUtils.ShareWxText(activity,1,share_code, shareChannelBean.getShare_type_auto());
										}
									});
								}
								else if (shareChannelBean.getShare_type()==2)
								{
									if (!StringUtils.isNullOrEmpty(h5_url))
									{
										DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, "", "", shareChannelBean.getButton_tips(),2, shareChannelBean.getShare_type_auto());
									}
								}
								else if (shareChannelBean.getShare_type()==3)
								{
									if (!StringUtils.isNullOrEmpty(h5_url))
									{
										ShareUtils.CopyToClipboard(activity, share_code);
										DialogHelper.ShowShareH5(getSupportFragmentManager(), activity, h5_url, share_code, shareChannelBean.getShare_code_tips(), shareChannelBean.getButton_tips(),2, shareChannelBean.getShare_type_auto());
									}
								}
							}
						}
					}
				}
			}
			else
			{
				// i comes from the page and becomes the request's first argument; the 0 makes
				// succGetShareChannel take its type-0 branch.
				presenter.getShareChannel(i,0,"","","");
			}
		}
		@JavascriptInterface
		public void ShowShareDialog() {
			LogUtil.e("type");
			presenter.getShareChannel(10,2,aid,"","");
		}
		@JavascriptInterface
		public void ShowToast(String content) {
			if (!StringUtils.isNullOrEmpty(content))
			{
				ToastUtils.show(content);
			}
		}

		@JavascriptInterface
		public void IntentToUserRec(String authorUid) {
			if (!StringUtils.isNullOrEmpty(authorUid))
			{
				Intent task=new Intent(activity, UserRecActivity.class);
				task.putExtra("userUid", ""+authorUid);
				startActivity(task);
			}
		}

		@JavascriptInterface
		public void JumpToWebDetail(String UrlString,String aid)
		{
			Intent intent=new Intent(activity, WebDetailActivity.class);
			LogUtil.e("urlString:"+Md5Utils.toURLDecoder(UrlString));
			intent.putExtra("urlString",Md5Utils.toURLDecoder(UrlString));
			intent.putExtra("isshowcountDownview","1");
			intent.putExtra("source","7");
			intent.putExtra("aid",aid);
			startActivity(intent);
		}
		@JavascriptInterface
		public void JumpToVideoDetail(String aid)
		{
			// Passes the page's aid unchanged to VideoDetailActivity.
			Intent intent=new Intent(activity, VideoDetailActivity.class);
			intent.putExtra("aid",aid);
			startActivity(intent);
		}
		@JavascriptInterface
		public void JumpToWeb(String UrlString)
		{
			Intent task=new Intent(activity, NewWebActivity.class);
			LogUtil.e("title_urlString:"+Md5Utils.toURLDecoder(UrlString));
			task.putExtra("urlString", Md5Utils.toURLDecoder(UrlString));
			startActivity(task);
		}
		@JavascriptInterface
		public void JumpToWebIfHasLogin(String UrlString)
		{
			// Reads LoginState from preferences; when it is false, the page's URL is dropped and
			// CodeUtil.dealCode gets 601.
			boolean isLogin=SpUtils.getInstance(activity).getKeyBoolean("LoginState",false);
			if (isLogin)
			{
				Intent task=new Intent(activity, NewWebActivity.class);
				LogUtil.e("title_urlString:"+Md5Utils.toURLDecoder(UrlString));
				task.putExtra("urlString", Md5Utils.toURLDecoder(UrlString));
				startActivity(task);
			}
			else
			{
				CodeUtil.dealCode(activity,601,"");
			}
		}
		@JavascriptInterface
		public void Checkyw(String base_url) {
		}
		@JavascriptInterface
		public void getToken() {
			getTokens();
		}

	}

	/**
	 * Runs bridge requests on the thread that built the activity: 0 sends request parameters back
	 * to a page function, 1 finishes the screen and 2 hides the loading overlay; other codes are
	 * ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// The token is read when the message is handled, not when the page asked, so a
					// token saved in between is the one sent.
					String access_token=SpUtils.getInstance(QunApplication.getInstance()).getKeyString("access_token","");
					JSONObject data;
					try {
						data = new JSONObject(msg.obj.toString());
						String funName = data.getString("funName");
						String dataName = data.getString("dataName");
						//下面这两句代码也可以一次性传递多个数据，只要调js那里也这么写
						JSONObject json = new JSONObject();
						// Unlike in onPageFinished, this value is the plain atom string with
						// access_token appended, not a JSON object with an atom key.
						String atom=RequestAtom.getRequestAtomString()+"&access_token="+access_token;
						json.put("name", dataName);
						json.put("value", atom);
						// funName comes from the page and is written into the JavaScript call as
						// given; json is placed unquoted, so the function receives an object.
						webView.loadUrl("javascript:" + funName + "(" + json + ")");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 1:
					finish();
					break;
				case 2:
					if(viewloader_load!=null)
					{
						viewloader_load.setVisibility(View.GONE);
					}
					break;
				default:
					break;
			}
		};
	};

	/**
	 * Back steps through the page history first; only when there is none does it finish the
	 * activity, and in that case the event still reaches the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) { //表示按返回键 时的操作
			webView.goBack(); //后退
			return true; //已处理
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Dropping queued messages keeps a late message 0 from calling loadUrl, or message 1 from
		// calling finish, after the screen is destroyed.
		super.onDestroy();
		if (mHandler!=null)
		{
			mHandler.removeCallbacksAndMessages(null);
		}
	}
	/**
	 * Only the wechat and friend ids are handled, and each one just runs the fast-click check;
	 * other ids are ignored.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.wechat:
				if (isFastClick()) return;
				break;
			case R.id.friend:
				if (isFastClick()) return;
				break;
		}
	}
	/**
	 * Returns true when less than 3000 ms have passed since the last accepted click, without
	 * moving lastClickTime, so a burst of taps cannot keep extending the block. Example: a click
	 * accepted at 10000 followed by a tap at 12500 gives 2500 < 3000, so the tap is rejected; a
	 * tap at 13000 gives 3000, so it is accepted and 13000 is stored. Synchronized, so concurrent
	 * callers read and set lastClickTime together.
	 */
	public synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 3000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	@Override
	public MePresenter initPresenter() {
		return new MePresenter();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		if (SlideEventUtil.getInstance().dealEvenet(ev)){
			finish();
		}
		return super.dispatchTouchEvent(ev);
	}
}
