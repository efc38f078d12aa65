/*
 * RecyclerView holder that caches child views by id and offers chained setters. Each setter finds
 * its view through findViewById, which searches the item view once and then serves the cached
 * reference, and returns the holder so calls can be chained.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

	/**
	 * SparseArray keyed by view id, filled lazily by findViewById.
	 */
	private final SparseArray<View> views;
	private View convertView;

	public BaseViewHolder(Context context, View itemView) {
		super(itemView);
		this.context = context;
		this.views = new SparseArray<>();
		this.convertView = itemView;
	}

	/**
	 * Not set by the constructor; stays 0 until setViewType is called.
	 */
	private int viewType;

	private final Context context;

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	/**
	 * 通过viewId获取控件
	 */
	public <T extends View> T findViewById(int viewId) {
		// A missing id caches null, and because null counts as a miss, the tree is searched again
		// on every later call.
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// Unchecked cast: asking for the wrong type fails with ClassCastException where the result
		// is assigned.
		return (T) view;
	}

	public BaseViewHolder setText(int viewId, CharSequence text) {
		TextView view = findViewById(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * TextView.setTextSize(float) reads the value as sp, whatever the parameter name says.
	 */
	public BaseViewHolder setTextSize(int viewId, float dip) {
		TextView view = findViewById(viewId);
		view.setTextSize(dip);
		return this;
	}

	public BaseViewHolder setTextColor(int viewId, int color) {
		TextView view = findViewById(viewId);
		view.setTextColor(color);
		return this;
	}

	public BaseViewHolder setImageResource(int viewId, int drawableRes) {
		ImageView view = findViewById(viewId);
		view.setImageResource(drawableRes);
		return this;
	}

	/**
	 * GONE frees the view's layout space; setINVisible below uses INVISIBLE, which keeps it.
	 */
	@SuppressLint("WrongConstant")
	public BaseViewHolder setVisible(int viewId, boolean visible) {
		findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	@SuppressLint("WrongConstant")
	public BaseViewHolder setINVisible(int viewId, boolean visible) {
		findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
		findViewById(viewId).setBackgroundResource(backgroundRes);
		return this;
	}

	public BaseViewHolder setBackgroundColor(int viewId, int backgroundColor) {
		findViewById(viewId).setBackgroundColor(backgroundColor);
		return this;
	}

	public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		findViewById(viewId).setOnClickListener(listener);
		return this;
	}

	public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
		findViewById(viewId).setOnLongClickListener(listener);
		return this;
	}

	public BaseViewHolder setPadding(int viewId, int left, int top, int right, int bottom) {
		findViewById(viewId).setPadding(left, top, right, bottom);
		return this;
	}

	/**
	 * Throws ClassCastException if the id is not a RatingBar; setChecked below has the same rule
	 * for CheckBox.
	 */
	public BaseViewHolder setRating(int viewId, float rating) {
		((RatingBar) findViewById(viewId)).setRating(rating);
		return this;
	}

	public BaseViewHolder setEnabled(int viewId, boolean enable) {
		findViewById(viewId).setEnabled(enable);
		return this;
	}

	public BaseViewHolder setChecked(int viewId, boolean checked) {
		((CheckBox) findViewById(viewId)).setChecked(checked);
		return this;
	}
}
