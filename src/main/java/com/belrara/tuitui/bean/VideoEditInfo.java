/*
 * Serializable holder pairing a video path with a time value; callers access both public fields
 * directly.
 */
package com.belrara.tuitui.bean;

import java.io.Serializable;

public class VideoEditInfo implements Serializable
{
    public String path;
    public long time ;
    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

}
