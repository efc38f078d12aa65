package com.belrara.tuitui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Size of a picture: height, width and format ("f", e.g. "jpg" or "gif"). Parcelable for the
 * image_sizes lists handed to the image pager, Serializable as a field of CommentPicInfo and
 * PostInfo.
 */
public class SizeInfo implements Parcelable, Serializable {

    private int h;
    private int w;
    private String f;

    public SizeInfo(int h, int w, String f) {
        this.h = h;
        this.w = w;
        this.f = f;
    }

    protected SizeInfo(Parcel in) {
        h = in.readInt();
        w = in.readInt();
        f = in.readString();
    }

    public static final Creator<SizeInfo> CREATOR = new Creator<SizeInfo>() {
        @Override
        public SizeInfo createFromParcel(Parcel in) {
            return new SizeInfo(in);
        }

        @Override
        public SizeInfo[] newArray(int size) {
            return new SizeInfo[size];
        }
    };

    public int getH() {
        return h;
    }

    public int getW() {
        return w;
    }

    public String getF() {
        return f == null ? "" : f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(h);
        dest.writeInt(w);
        dest.writeString(f);
    }
}
