package com.dravavio.share.manager;

import androidx.core.content.FileProvider;

/*
 * 一个空的文件提供器
 */
public class ShareFileProvider extends FileProvider {
}
