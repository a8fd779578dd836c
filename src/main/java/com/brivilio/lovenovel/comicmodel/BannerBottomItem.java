package com.brivilio.lovenovel.comicmodel;

/**
 * 书城入口菜单项 (held in server replies; no member of it is read yet).
 */
public class BannerBottomItem {
}
