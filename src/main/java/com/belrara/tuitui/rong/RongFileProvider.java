/*
 * Subclasses FileProvider without changes, giving the app its own provider class to declare.
 */
package com.belrara.tuitui.rong;

import androidx.core.content.FileProvider;

public class RongFileProvider extends FileProvider {
}
