/*
 * Declares an empty class with no fields or methods.
 */
package com.belrara.tuitui.modules.user.Model;

public class test {}
