package com.brivilio.lovenovel.comicmodel;

/**
 * 书城标签栏目 (held in server replies; no member of it is read yet).
 */
public class BaseLabelBean {
}
