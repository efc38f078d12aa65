/*
 * Declares an empty class named test in the user package.
 */
package com.belrara.tuitui.modules.user;

public class test {}
