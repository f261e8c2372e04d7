/*
 * Extends FileProvider without adding anything, so it behaves like its parent.
 */
package com.brinelia.mth.download;

import android.support.v4.content.FileProvider;

public class MyDownloadFileProvider extends FileProvider {
}
