/*
 * An empty FileProvider subclass; all its behavior comes from androidx FileProvider.
 */
package com.belrara.tuitui.util;

import androidx.core.content.FileProvider;

public class TencentAdsFileProvider extends FileProvider {
}
