/*
 * Keeps a row of selected member heads with a two-step delete: the first onActionDel marks the
 * last head, which is drawn tinted grey, and the next call removes it, while tapping any head
 * removes it at once. After every add or removal, RefreshTitleListener.refresh receives the
 * adapter's own list. Each removal triggered from here also reports the item to
 * OnCheckChangeListener when one is set.
 */
package com.belrara.tuitui.modules.main.Adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.bean.GroupUserInfo;
import com.toolutil.GlideUtil;
import com.toolutil.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

	/**
	 * 0 means normal; 1 means the last item is marked for deletion.
	 */
	private int status;
	private List<GroupUserInfo> list = new ArrayList<>();
	RefreshTitleListener listener;


	public CheckListAdapter(RefreshTitleListener listener) {
		this.listener = listener;
	}

	public void add(GroupUserInfo t) {
		if (status == 1) {
			// Adding clears the mark, and the old last item is rebound so its grey tint goes away.
			status = 0;
			int lastIndex = list.size() - 1;
			if (lastIndex > -1) {
				list.add(t);
				notifyItemChanged(lastIndex);
				notifyItemInserted(lastIndex + 1);
			}else{
				notifyItemInserted(list.size());
			}
		} else {
			list.add(t);
			notifyItemInserted(list.size() - 1);
		}
		listener.refresh(list);
	}

	public void remove(GroupUserInfo t) {
		int indexOf = list.indexOf(t);
		if (indexOf > -1&&list.size()>indexOf) {
			remove(indexOf);
		}
	}

	public void remove(int pos) {
		if (pos > -1&&list.size()>pos) {
			// Any removal also clears a pending mark.
			status = 0;
			list.remove(pos);
			notifyItemRemoved(pos);
			// Items after pos are rebound so the last-item check in onBindViewHolder uses their
			// new positions.
			notifyItemRangeChanged(pos, list.size() - pos);
			listener.refresh(list);
		}
	}

	public void resetStatus() {
		status = 0;
	}

	/**
	 * With [A, B], the first call marks B, the second removes B and resets status through remove,
	 * and a third marks A.
	 */
	public void onActionDel() {
		if (list.isEmpty()) {
			status = 0;
		} else {
			int lastIndex = getItemCount() - 1;
			if (lastIndex > -1) {
				final GroupUserInfo t = list.get(lastIndex);
				if (status == 0) {
					status = 1;
					notifyItemChanged(lastIndex);
				} else {
					remove(t);
					if (mOnCheckChangeListener != null) {
						mOnCheckChangeListener.onDelete(t);
					}
				}
			}
		}
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head, parent, false);
		return new BaseViewHolder(parent.getContext(), itemView);
	}

	@Override
	public void onBindViewHolder(final BaseViewHolder holder, final int position) {
		final GroupUserInfo t = list.get(position);

		ImageView img_head = holder.findViewById(R.id.img_head);
		GlideUtil.setImage(holder.itemView.getContext(),t.getPic(),img_head,"");

		// Only the last item is tinted, and only while status is 1; other rows clear any tint left
		// from recycling.
		if (position == getItemCount() - 1 && status == 1) {
			LogUtil.e("即将删除");
			//变色
			ColorMatrix colorMatrix = new ColorMatrix();
			colorMatrix.setSaturation(0);
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			img_head.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);

		} else {
			img_head.clearColorFilter();
		}

		// Tapping removes the item immediately, bypassing the two-step mark.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remove(t);
				if (mOnCheckChangeListener != null) {
					mOnCheckChangeListener.onDelete(t);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	OnCheckChangeListener mOnCheckChangeListener;

	public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
		this.mOnCheckChangeListener = onCheckChangeListener;
	}

	public interface OnCheckChangeListener {
		void onDelete(GroupUserInfo t);
	}

	public interface RefreshTitleListener {
		void refresh(List<GroupUserInfo> list);
	}

}
