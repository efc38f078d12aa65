package com.toolutil;

public class TextUtil {

    /** Same conversion as StringUtils.ToDBC. */
    public static String ToDBC(String input) {
        return StringUtils.ToDBC(input);
    }
}
