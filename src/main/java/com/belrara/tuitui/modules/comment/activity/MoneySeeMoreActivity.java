/*
 * Shows an article's full text from the "content" intent extra on a scrolling screen titled 全文,
 * and records how long the screen stayed in the foreground. init reads the article identifiers,
 * type fields and tap position from the intent. onResume restarts the timer, and onPause turns the
 * elapsed time into a TemporaryAwardInfo row. The row is stored through the DAO and posted as a
 * sticky RefreshEvent.UploadReadTask only when circle_id and en_code are present and the visit
 * lasted more than 2000 ms.
 */
package com.belrara.tuitui.modules.comment.activity;

import android.app.Activity;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.bean.RefreshEvent;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.greendao.greendao.TemporaryAwardInfoDao;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;
import com.toolutil.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class MoneySeeMoreActivity extends NewBaseActivity {
	private  String  content="";
	private ScrollView scrollView;
	private TextView tv_content;

	// 计算时长
	private long start_time;
	/**
	 * Set only in onPause, just before the duration end_time - start_time is taken.
	 */
	private long end_time;
	private String circle_id="";
	private String en_code="";
	private int from;
	//判断是否是彩蛋
	private int is_egg=0;
	private int article_type;
	private TemporaryAwardInfoDao temporaryAwardInfoDao;


	//点击位置
	private float raw_x;
	private float raw_y;
	/**
	 * Stays -1 when the intent has no "position" extra, and onPause stores it only when it is 0 or
	 * more.
	 */
	private int position;
	private Activity activity;
	@Override
	protected int setLayoutRes() {
		return R.layout.activity_seemore;
	}

	@Override
	protected void initTitleView() {
		super.initTitleView();
		commonTitleView.setTitle("全文");

	}

	@Override
	protected void init() {
		super.init();
		activity=this;
		temporaryAwardInfoDao= QunApplication.getInstance().getTemporaryRewardDao();
		// getStringExtra returns null when the extra is missing, so the empty default is
		// overwritten.
		content=getIntent().getStringExtra("content");

		start_time=System.currentTimeMillis();
		circle_id=getIntent().getStringExtra("circle_id");
		en_code=getIntent().getStringExtra("en_code");
		from=getIntent().getIntExtra("from",0);
		is_egg=getIntent().getIntExtra("is_egg",0);
		article_type=getIntent().getIntExtra("article_type",0);

		raw_x=getIntent().getFloatExtra("raw_x",0);
		raw_y=getIntent().getFloatExtra("raw_y",0);
		position=getIntent().getIntExtra("position",-1);
		scrollView=findViewById(R.id.scrollView);
		tv_content=findViewById(R.id.tv_content);
		tv_content.setText(content);

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Restarting the clock here means each pause measures only the latest foreground stretch:
		// resumed at 10000 ms and paused at 13500 ms gives 3500 ms.
		start_time=System.currentTimeMillis();
	}
	@Override
	protected void onPause() {
		super.onPause();
		//上传每篇文章的阅读时长统计
		if(StringUtils.isNullOrEmpty(circle_id)||StringUtils.isNullOrEmpty(en_code)){
			return;
		}
		LogUtil.e("onPause-----开始插入");
		end_time=System.currentTimeMillis();
		TemporaryAwardInfo temporaryAwardInfo=new TemporaryAwardInfo();
		temporaryAwardInfo.setUid(SpUtils.getInstance(QunApplication.getInstance()).getKeyString("uid",""));
		temporaryAwardInfo.setArticle_type(article_type);
		// Types 1 and 4 map to article_from 2, and types 5, 6 and 7 map to 1; any other type,
		// including the default 0, leaves article_from unset.
		if(article_type==1||article_type==4){
			temporaryAwardInfo.setArticle_from(2);
		}else if(article_type==5||article_type==6||article_type==7){
			temporaryAwardInfo.setArticle_from(1);
		}


		temporaryAwardInfo.setCircle_id(circle_id);
		temporaryAwardInfo.setDate(System.currentTimeMillis());
		// Milliseconds since the last onResume, or since init if onResume has not reset the clock
		// since then.
		temporaryAwardInfo.setTime(end_time-start_time);
		temporaryAwardInfo.setEncode(en_code);
		temporaryAwardInfo.setIs_egg(is_egg);
		temporaryAwardInfo.setInfo_from(from);
		temporaryAwardInfo.setLook_type(1);
		temporaryAwardInfo.setType(2);
		// The floats are stored as strings, so a missing tap position is saved as "0.0".
		temporaryAwardInfo.setRaw_x(raw_x+"");
		temporaryAwardInfo.setRaw_y(raw_y+"");
		if(position>-1){
			// Stored one-based: list position 0 is saved as 1.
			temporaryAwardInfo.setRaw_p(position+1);
		}
		// Visits of 2000 ms or less are dropped: exactly 2000 ms is not stored, 2001 ms is.
		if(temporaryAwardInfo.getTime()>2000){
			temporaryAwardInfoDao.insert(temporaryAwardInfo);
			LogUtil.e("onPause-----插入完毕");
			// A sticky post keeps the event available to subscribers that register after this
			// pause.
			EventBus.getDefault().postSticky(new RefreshEvent.UploadReadTask(temporaryAwardInfo));
		}


	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}
}
