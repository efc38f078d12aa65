/*
 * Chat message content for a red packet, carrying a packet id, uid, picture, nickname, text, an
 * extra string and optional sender user info. encode writes these fields as a UTF-8 JSON object,
 * and the byte[] constructor reads the same keys back. writeToParcel and the Parcel constructor,
 * reached through CREATOR, move the same fields in one fixed order. Getters other than getExtra
 * turn a null field into an empty string.
 */
package com.belrara.tuitui.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers this class under the RCD:RedPacket message type name.
 */
@MessageTag(value = "RCD:RedPacket", flag = 3)
public class RedPacketMessage extends MessageContent {

	private String redPacketId;
	private String uid;
	private String pic;
	private String nickname;
	private String content;
	private String extra;

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getRedPacketId() {
		return redPacketId==null?"":redPacketId;
	}

	public void setRedPacketId(String redPacketId) {
		this.redPacketId = redPacketId;
	}

	public String getPic() {
		return pic==null?"":pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getNickname() {
		return nickname==null?"":nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUid() {
		return uid==null?"":uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content==null?"":content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public RedPacketMessage() {
	}

	/**
	 * Builds a message from raw values without any null-to-empty mapping; extra and user info stay
	 * unset.
	 */
	public static RedPacketMessage obtain(String id, String uid, String pic, String nickname, String content) {
		RedPacketMessage red = new RedPacketMessage();
		red.redPacketId = id;
		red.uid = uid;
		red.pic = pic;
		red.nickname = nickname;
		red.content = content;
		return red;
	}
	/**
	 * 将消息内容序列化成json字符串之后，转化成utf-8格式数据
	 */
	@Override
	public byte[] encode() {
		// Fields are written by their raw values, so a null field, such as extra when it was never
		// set, leaves its key out, because putting a null value removes the key.
		JSONObject jsonObj = new JSONObject();
		try {
			if (getRedPacketId() != null)
				jsonObj.put("redPacketId", redPacketId);
			if (getNickname() != null)
				jsonObj.put("nickname", nickname);
			if (getPic() != null)
				jsonObj.put("pic", pic);
			if (getUid() != null)
				jsonObj.put("uid", uid);
			if (getContent() != null)
				jsonObj.put("content", content);
			if (getExtra() != null)
				jsonObj.put("extra", extra);
			// Sender user info, when set, goes under the user key, which the byte[] constructor
			// rebuilds with parseJsonToUserInfo.
			if (getJSONUserInfo() != null)
				jsonObj.putOpt("user", getJSONUserInfo());
		} catch (JSONException e) {
			Log.e("JSONException", e.getMessage());
		}
		try {
			return jsonObj.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Reached only if UTF-8 encoding is reported as unsupported.
		return null;
	}

	/**
	 * Only keys that are present are read; an absent key leaves its field null, which the getters
	 * then report as an empty string.
	 */
	public RedPacketMessage(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
			// A parse error stops at the failing key: fields set before it are kept and the later
			// ones stay null.
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("redPacketId")) {
				setRedPacketId(jsonObject.getString("redPacketId"));
			}
			if (jsonObject.has("uid")) {
				setUid(jsonObject.getString("uid"));
			}
			if (jsonObject.has("pic")) {
				setPic(jsonObject.getString("pic"));
			}
			if (jsonObject.has("nickname")) {
				setNickname(jsonObject.getString("nickname"));
			}
			if (jsonObject.has("content")) {
				setContent(jsonObject.getString("content"));
			}
			if (jsonObject.has("extra")) {
				setExtra(jsonObject.getString("extra"));
			}
			if (jsonObject.has("user")) {
				setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static final Parcelable.Creator<RedPacketMessage> CREATOR = new Parcelable.Creator<RedPacketMessage>() {

		@Override
		public RedPacketMessage createFromParcel(Parcel source) {
			return new RedPacketMessage(source);
		}

		@Override
		public RedPacketMessage[] newArray(int size) {
			return new RedPacketMessage[size];
		}
	};

	//给消息赋值。
	public RedPacketMessage(Parcel in) {
		// Reads must follow writeToParcel's order exactly (id, uid, pic, nickname, content, extra,
		// user info); a mismatch shifts every later field.
		setRedPacketId(ParcelUtils.readFromParcel(in));
		setUid(ParcelUtils.readFromParcel(in));
		setPic(ParcelUtils.readFromParcel(in));
		setNickname(ParcelUtils.readFromParcel(in));
		setContent(ParcelUtils.readFromParcel(in));
		setExtra(ParcelUtils.readFromParcel(in));
		setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
	}

	/**
	 * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
	 *
	 * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * 将类的数据写入外部提供的 Parcel 中。
	 *
	 * @param dest 对象被写入的 Parcel。
	 * @param flags 对象如何被写入的附加标志。
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the read order of the Parcel constructor, so any new field must go at the
		// same position in both.
		ParcelUtils.writeToParcel(dest, redPacketId);
		ParcelUtils.writeToParcel(dest, uid);
		ParcelUtils.writeToParcel(dest, pic);
		ParcelUtils.writeToParcel(dest, nickname);
		ParcelUtils.writeToParcel(dest, content);
		ParcelUtils.writeToParcel(dest, extra);
		ParcelUtils.writeToParcel(dest, getUserInfo());
	}
}
