/*
 * Callback for a single-image pick that receives the chosen image's path.
 */
package com.dalberix.yunzhuanwang.mobile.bean.lisener;

/**
 * 单张图片选择的监听
 */
public interface ImagePickerSingleLisenter {
    void getSingleImage(String path);
}
