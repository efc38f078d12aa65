/*
 * Shows the text from the "content" intent extra on the same full-text layout and 全文 title as
 * MoneySeeMoreActivity, but without reading-time tracking and without a presenter.
 */
package com.belrara.tuitui.modules.comment.activity;

import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.activity.BasePresenter;
import com.belrara.tuitui.base.activity.NewBaseActivity;

public class SeeMoreActivity extends NewBaseActivity {
	private  String  content="";
	private TextView tv_content;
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
		content=getIntent().getStringExtra("content");

		tv_content=findViewById(R.id.tv_content);
		tv_content.setText(content);

	}

	@Override
	public BasePresenter initPresenter() {
		return null;
	}
}
