package com.brivilio.lovenovel.comicmodel;

/**
 * 打赏礼物选项 (held in server replies; no member of it is read yet).
 */
public class GiftListBean {
}
