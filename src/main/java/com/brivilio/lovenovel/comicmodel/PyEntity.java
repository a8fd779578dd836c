package com.brivilio.lovenovel.comicmodel;

import androidx.annotation.NonNull;

/**
 * 拼音实体类
 */
public interface PyEntity {

    /**
     * 获取拼音
     *
     * @return 拼音
     */
    @NonNull String getPinyin();
}
