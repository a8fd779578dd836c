package com.brivilio.lovenovel.comicmodel;

/**
 * 广告位 (held in server replies; no member of it is read yet).
 */
public class BaseAd {
}
