/*
 * Declares an empty class with no fields or methods.
 */
package com.brivilio.novelfull.entity;

public class MemberInfoEntity {
}
