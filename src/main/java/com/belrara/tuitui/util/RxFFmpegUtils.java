/*
 * Builds ffmpeg argument arrays for RxFFmpeg: one scales a video to width 720, one trims it, and
 * one trims and resizes it. Each method appends the tokens in ffmpeg's order and returns the built
 * array; nothing is run here.
 */
package com.belrara.tuitui.util;

import com.toolutil.LogUtil;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

public class RxFFmpegUtils {

    /**
     * 缩放视频
     *
     * @param inputFile
     * @param crop_height
     * @param outFile
     * @return
     */
    public static String[] getBoxblur(String inputFile, int crop_height, String outFile) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.append("-i");//输入文件
        cmdlist.append(inputFile);
        cmdlist.append("-vf");
        // The width is fixed at 720 and only the height comes from the caller; a crop_height of
        // 1280 gives "scale=720:1280".
        cmdlist.append("scale=720:" + crop_height);
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(outFile);

        return cmdlist.build();// 注意 这跟ffmpeg命令不一样,这里build返回的是String[]
    }

    /**
     * 裁剪视频
     *
     * @param inputFile
     * @param crop_height
     * @return
     */
    public static String[] getBoxblurWithEditAndScale(String inputFile, String crop_start, String crop_duration, int crop_height, String outFile) {

        LogUtil.e("getBoxblurWithEditAndScale    " + crop_height);
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        // -y lets ffmpeg overwrite an existing outFile without asking; getBoxblur omits it.
        cmdlist.append("-y");
        cmdlist.append("-i");//输入文件
        cmdlist.append(inputFile);
        // Placed after -i, -ss acts as an output option, so ffmpeg decodes the input and drops
        // frames up to the start time.
        cmdlist.append("-ss");//从视频开始往后定义seek时间
        cmdlist.append(crop_start);
        // Only the audio is copied, so the video is re-encoded at the size given by -s.
        cmdlist.append("-c:a");
        cmdlist.append("copy");
        cmdlist.append("-t");
        cmdlist.append(crop_duration);

        cmdlist.append("-s");
        // A crop_height of 960 gives "720x960".
        cmdlist.append("720x" + crop_height);
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(outFile);

        return cmdlist.build();// 注意 这跟ffmpeg命令不一样,这里build返回的是String[]
    }

    /**
     * 裁剪视频
     *
     * @param inputFile
     * @param crop_start
     * @param crop_duration
     * @param outFile
     * @return
     */
    public static String[] getBoxblurWithEdit(String inputFile, String crop_start, String crop_duration, String outFile) {

        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        cmdlist.append("-y");
        cmdlist.append("-i");//输入文件
        cmdlist.append(inputFile);
        cmdlist.append("-ss");//从视频开始往后定义seek时间
        cmdlist.append(crop_start);
        // -c copy stream-copies every stream without re-encoding.
        cmdlist.append("-c");
        cmdlist.append("copy");
        cmdlist.append("-t");
        cmdlist.append(crop_duration);


        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(outFile);

        return cmdlist.build();// 注意 这跟ffmpeg命令不一样,这里build返回的是String[]
    }


}
