package com.brivilio.lovenovel.comicmodel;

/**
 * 我的页面选项 (held in server replies; no member of it is read yet).
 */
public class MineModel {
}
