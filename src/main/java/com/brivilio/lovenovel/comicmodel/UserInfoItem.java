package com.brivilio.lovenovel.comicmodel;

/**
 * 用户信息 (held in server replies; no member of it is read yet).
 */
public class UserInfoItem {
}
