/*
 * Declares an empty utility class that holds no fields or methods.
 */
package com.belrara.tuitui.util;

public class PermissionUtils {

}
