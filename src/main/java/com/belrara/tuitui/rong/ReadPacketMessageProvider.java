/*
 * Renders red-packet chat messages and handles taps on them. newView builds a row and caches its
 * views in a holder. bindView picks one of four images from the message direction and from whether
 * the packet id is in the opened-ids map saved under openredpacket_map, then tags the image with
 * that id. A tap on a packet already in the map opens the detail screen; otherwise
 * getredpacketStatus asks the server, and then either records the packet as opened and opens the
 * detail screen, or, for status 4, shows a confirm dialog whose handler calls openRedPacket. Both
 * network paths add to the saved map, and bindView and onItemClick read it.
 */
package com.belrara.tuitui.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrara.tuitui.R;
import com.belrara.tuitui.base.application.QunApplication;
import com.belrara.tuitui.http.CheckToken;
import com.belrara.tuitui.http.JsonCallback;
import com.belrara.tuitui.http.NoNetListener;
import com.belrara.tuitui.modules.main.activity.GroupChatActivity;
import com.belrara.tuitui.modules.main.activity.SuccGetUserRedPacketActivity;
import com.belrara.tuitui.util.Dialog.DialogHelper;
import com.belrara.tuitui.util.Dialog.DialogListener;
import com.hjq.toast.ToastUtils;
import com.toolutil.FixedSizeLinkedHashMap;
import com.toolutil.LogUtil;
import com.toolutil.SpUtils;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Registers this provider for RedPacketMessage content, with progress and portrait shown, rows not
 * centered horizontally, and summaries shown with the sender name.
 */
@ProviderTag(messageContent = RedPacketMessage.class,showProgress = true, showPortrait = true, centerInHorizontal = false, showSummaryWithName = true)
public class ReadPacketMessageProvider extends IContainerItemProvider.MessageProvider<RedPacketMessage> {

	@Override
	public View newView(Context context, ViewGroup group) {
		// Inflated with a null parent, so the XML root's layout params are not applied against the
		// list; the holder set as the tag lets bindView reuse these lookups instead of calling
		// findViewById on every bind.
		View rootView = LayoutInflater.from(context).inflate(R.layout.rong_readpacket, null);
		ViewHolder mViewHolder = new ViewHolder();
		mViewHolder.layout = (RelativeLayout) rootView.findViewById(R.id.layout);
		mViewHolder.img_red_packet = (ImageView) rootView.findViewById(R.id.img_red_packet);
		mViewHolder.tv_red_content = (TextView) rootView.findViewById(R.id.tv_red_content);

		rootView.setTag(mViewHolder);
		return rootView;
	}

	/**
	 * Per-row view cache, stored as the root view's tag by newView and read back in bindView.
	 */
	class ViewHolder {

		RelativeLayout layout;
		ImageView img_red_packet;
		TextView tv_red_content;
	}

	@Override
	public void bindView(View v, int position, RedPacketMessage content, UIMessage message) {
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		// Opened state is looked up from the saved map on every bind; a null map, when nothing has
		// been saved yet, means no packet counts as opened.
		FixedSizeLinkedHashMap<String, String> redPacketMap = SpUtils.getMap(v.getContext(), "openredpacket_map");
		boolean opened = false;
		if (redPacketMap != null && redPacketMap.containsKey(content.getRedPacketId())) {
			opened = true;
		}
		LogUtil.e("bindView      "+content.getRedPacketId()+"    "+opened);
		// Sent messages use right-side images and received ones use left-side images, each in an
		// opened or unopened form, which gives four cases.
		if (message.getMessageDirection() == Message.MessageDirection.SEND) {
			if (opened) {
				viewHolder.img_red_packet.setImageResource(R.drawable.right_opened_packet);
			} else {
				viewHolder.img_red_packet.setImageResource(R.drawable.right_unopen_redpacket);
			}
		} else {
			if (opened) {
				viewHolder.img_red_packet.setImageResource(R.drawable.left_opened_packet);
			} else {
				viewHolder.img_red_packet.setImageResource(R.drawable.left_unopened_packet);
			}
		}
		viewHolder.tv_red_content.setText(content.getContent());
		// Tagging the image with the packet id lets the network callbacks check that this recycled
		// row still shows the same packet before they change its image.
		viewHolder.img_red_packet.setTag(content.getRedPacketId());
	}

	@Override
	public Spannable getContentSummary(RedPacketMessage redPacketMessage) {
		// Every red packet gets the same fixed summary text in the conversation list, whatever its
		// content.
		return new SpannableString("[红包]");
	}

	@Override
	public void onItemClick(View view, int i, RedPacketMessage content, UIMessage message) {
		if (content != null) {
			FixedSizeLinkedHashMap<String, String> redPacketMap = SpUtils.getMap(view.getContext(), "openredpacket_map");
			// A packet already recorded as opened skips the server and goes straight to the detail
			// screen with id, pic, nickname and content extras; any other packet is checked with
			// the server first.
			if (redPacketMap != null && redPacketMap.containsKey(content.getRedPacketId())) {
				Intent intent = new Intent(view.getContext(), SuccGetUserRedPacketActivity.class);
				intent.putExtra("red_id", content.getRedPacketId());
				intent.putExtra("pic", content.getPic());
				intent.putExtra("nickname", content.getNickname());
				intent.putExtra("content", content.getContent());
				view.getContext().startActivity(intent);
			} else {
				getredpacketStatus(content.getRedPacketId(),view,content,message);
			}
		}
	}

	/**
	 * Requests the packet status by GET, appending red_id to the base URL saved under group_url.
	 * Request errors are only logged, a nonzero error_code shows error_msg as a toast, and a
	 * response without a data object does nothing.
	 */
	private void getredpacketStatus(String id, View v, RedPacketMessage content, UIMessage message) {
		CheckToken.getCheckToken().checkHttp(QunApplication.getInstance(),
				SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/redpacketStatus?red_id=" + id,
				null,
				null,
				null,
				"get",
				new JsonCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						LogUtil.e("getredpacketStatus:" + e.toString() + ",id:" + id);
					}

					@Override
					public void onResponse(JSONObject response, int id) {
						super.onResponse(response, id);
						LogUtil.e("getredpacketStatus:" + response.toString());
						int error_code = response.optInt("error_code");
						String error_msg = response.optString("error_msg");
						if (error_code == 0) {
							JSONObject datas = response.optJSONObject("data");
							if (datas != null) {
								int status = datas.optInt("status");
								// Requires the row's context to be a GroupChatActivity, since this
								// cast throws for any other host; the image is looked up inside
								// the tapped row.
								final GroupChatActivity activity = (GroupChatActivity) v.getContext();
								final ImageView imageView = (ImageView) v.findViewById(R.id.img_red_packet);
								// Status 4 is the only value that offers to open the packet. The
								// dialog appears only if the row has the image view, and
								// openRedPacket runs only when the user confirms.
								if (status == 4) {
									if (imageView != null) {
										DialogHelper.showSureOpenRedPacket(
												activity.getSupportFragmentManager(),activity,
												content.getPic(),
												content.getNickname(),
												content.getContent(),
												new DialogListener() {
											@Override
											public void handleMessage() {
												openRedPacket(activity, imageView, content, message.getTargetId(), message.getMessageDirection());
											}
										});
									}
								} else {
									// Any other status is treated as settled: the id is saved with
									// the sender nickname, so later binds and taps of this packet
									// skip the server.
									FixedSizeLinkedHashMap<String, String> redPacketMap = SpUtils.getMap(activity, "openredpacket_map");
									if (redPacketMap == null) {
										redPacketMap = new FixedSizeLinkedHashMap<>();
									}
									redPacketMap.put(content.getRedPacketId(), "" + content.getNickname());
									SpUtils.putMap(activity, "openredpacket_map", redPacketMap);

									// The image changes only if the row still shows this packet,
									// because the row may have been rebound to another message
									// while the request ran.
									if (imageView.getTag() != null && imageView.getTag().equals(content.getRedPacketId())) {
										if (message.getMessageDirection() == Message.MessageDirection.SEND) {
											imageView.setImageResource(R.drawable.right_opened_packet);
										} else {
											imageView.setImageResource(R.drawable.left_opened_packet);
										}
									}
									Intent intent = new Intent(activity, SuccGetUserRedPacketActivity.class);
									intent.putExtra("red_id", content.getRedPacketId());
									intent.putExtra("pic", content.getPic());
									intent.putExtra("nickname", content.getNickname());
									intent.putExtra("content", content.getContent());
									activity.startActivity(intent);
								}

							}
						} else {
							ToastUtils.show(error_msg);
						}
					}
				},
				new NoNetListener() {
					@Override
					public void handleMessage() {

					}
				});
	}

	/**
	 * Sends type 1 with the group and packet ids. The id is recorded as opened, and its image
	 * changed, only when error_code is 0, -2, -3 or -4.
	 */
	private void openRedPacket(Activity activity, ImageView imageView,RedPacketMessage content, String targetId, Message.MessageDirection messageDirection) {
		// Posts group_id, red_id and type as form params; group_id is the conversation target id
		// that the status check passes in from the UIMessage.
		CheckToken checkToken = CheckToken.getCheckToken();
		Map<String, String> params = new HashMap<>();
		params.put("group_id", "" + targetId);
		params.put("red_id", "" + content.getRedPacketId());
		params.put("type", "" + 1);
		checkToken.checkHttp(QunApplication.getInstance(),
				SpUtils.getInstance(QunApplication.getInstance()).getKeyString("group_url", "") + "group/openRedpacket",
				null,
				params,
				null,
				"post",
				new JsonCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						LogUtil.e("openRedPacket:" + e.toString() + ",id:" + id);
					}

					@Override
					public void onResponse(JSONObject response, int id) {
						super.onResponse(response, id);
						LogUtil.e("openRedPacket:" + response.toString());
						int error_code = response.optInt("error_code");
						String error_msg = response.optString("error_msg");


						// All four of these codes mark the packet as done locally, using the same
						// map update and tagged-image check as getredpacketStatus.
						if (error_code == 0 || error_code == -2 || error_code == -3 || error_code == -4) {
						FixedSizeLinkedHashMap<String, String> redPacketMap = SpUtils.getMap(activity, "openredpacket_map");
						if (redPacketMap == null) {
							redPacketMap = new FixedSizeLinkedHashMap<>();
						}
						redPacketMap.put(content.getRedPacketId(), "" + content.getNickname());
						SpUtils.putMap(activity, "openredpacket_map", redPacketMap);
						if (imageView.getTag() != null && imageView.getTag().equals(content.getRedPacketId())) {
						if (messageDirection == Message.MessageDirection.SEND) {
							imageView.setImageResource(R.drawable.right_opened_packet);
						} else {
							imageView.setImageResource(R.drawable.left_opened_packet);
						}
						}
						}
						// Code 0 opens the detail screen only when a data object is present. Codes
						// -2, -3 and -4 open it without reading data. Any other code shows
						// error_msg and leaves the packet unrecorded.
						if (error_code == 0) {
							JSONObject datas = response.optJSONObject("data");
							if (datas != null) {
								datas.optString("msg");
								datas.optString("msg1");
								datas.optInt("coin");

								Intent intent = new Intent(activity, SuccGetUserRedPacketActivity.class);
								intent.putExtra("red_id", content.getRedPacketId());
								intent.putExtra("pic", content.getPic());
								intent.putExtra("nickname", content.getNickname());
								intent.putExtra("content", content.getContent());
								activity.startActivity(intent);
							}
						} else if (error_code == -3||error_code == -2||error_code == -4) {
							Intent intent = new Intent(activity, SuccGetUserRedPacketActivity.class);
							intent.putExtra("red_id", content.getRedPacketId());
							intent.putExtra("pic", content.getPic());
							intent.putExtra("nickname", content.getNickname());
							intent.putExtra("content", content.getContent());
							activity.startActivity(intent);
						} else {
							ToastUtils.show(error_msg);
						}
					}
				},
				new NoNetListener() {
					@Override
					public void handleMessage() {

					}
				});
	}
}
