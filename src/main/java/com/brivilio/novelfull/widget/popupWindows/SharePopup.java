package com.brivilio.novelfull.widget.popupWindows;

/**
 * Declares no members, so it adds no behaviour of its own.
 */
public class SharePopup{

}
