/*
 * Acts as one shared event hub. Each public method builds a fresh SessionInfo, sets its action
 * code to one of the ACTION_ constants, fills only the payload fields that event needs, then marks
 * the Observable changed and broadcasts the SessionInfo to every registered Observer. Observers
 * register through the inherited addObserver, switch on getAction() and read the matching getter.
 * Delivery runs synchronously on the calling thread, so all observer work finishes before the
 * posting method returns.
 */
package com.brivilio.novelfull;

import android.os.Bundle;

import com.brivilio.novelfull.entity.CaseCenterEntity;
import com.brivilio.novelfull.entity.Comment;
import com.brivilio.novelfull.entity.CommunicateEntity;
import com.brivilio.novelfull.entity.HonourEntity;
import com.brivilio.novelfull.entity.NewMsgEntity;
import com.brivilio.novelfull.entity.SelectReceiverEntity;
import com.brivilio.novelfull.entity.SelectTreeEntity;

import java.util.ArrayList;
import java.util.Observable;

/**
 * Extends java.util.Observable, so the observer list and the changed flag live in the superclass.
 */
public class Session extends Observable {

	/**
	 * Action codes are distinct ints from 1 to 33 that observers compare against getAction(), so a
	 * new event needs an unused number; ACTION_CHANG_PAGER alone is posted by two methods.
	 */
	public static final int ACTION_CANCEL_CURRENT_ITEM = 1;
	public static final int ACTION_CANCEL_CURRENT_ITEM_MSG_EMAIL = 2;
	public static final int ACTION_FINISH_FRUSH = 3;
	public static final int ACTION_NEW_INFORMATION_RECEIVER = 4;
	public static final int ACTION_REFRSH_OUTBOX_EAMIL = 5;
	public static final int ACTION_REFRSH_MEMBERSERVICES = 6;
	public static final int ACTION_REFRSH_MEMBER_TASKS = 7;
	public static final int ACTION_LOGIN_PROMOTS = 8;
	public static final int ACTION_REFRSH_UPDATE_MESSAGE_BOXES = 9;
	public static final int ACTION_REFRSH_UPDATE_TASKS = 10;
	public static final int ACTION_REFRSH_DELETE_CURRENT_ITEM = 11;
	public static final int ACTION_CLICK_LEFT_TOP_EVENT = 12;
	public static final int ACTION_REFRUSH_EVALUATION = 13;
	public static final int ACTION_CHANG_PAGER = 14;
	public static final int ACTION_BACK_PAGER = 15;
	public static final int ACTION_LISTVIEW_SMOOTH_HEIGHT = 16;
	public static final int ACTION_COMMENT_ITEM = 17;
	public static final int ACTION_ADD_COMMENT_ITEM = 18;
	public static final int ACTION_ADD_REPLY_ITEM = 19;
	public static final int ACTION_ADD_REPLY_CASE_CENTER_ITEM = 20;
	public static final int ACTION_REFRESH_INTRODUCTION_PAGER = 21;
	public static final int ACTION_EXIT_ACTIVITYS = 22;
	public static final int ACTION_BACK_PREV_PAGER = 23;
	public static final int ACTION_LISTVIEW_SMOOTH_HEIGHT_CASE_CENTER = 24;
	public static final int ACTION_EXIT_REGISTER_ACTIVITYS = 25;
	public static final int ACTION_HIDE_INPUT_FRAME = 26;
	public static final int ACTION_REFRESH_PERSON_CENTER = 27;
	public static final int ACTION_CHANGE_PERSON_INFORMATION = 28;
	public static final int ACTION_DIMISS_LOADING_DIALOG = 29;
	public static final int ACTION_PLAY_VIDEO = 30;
	public static final int ACTION_ADMIT_REPLAYER = 31;
	public static final int ACTION_LOAD_FILE_COMPLETE = 32;
	public static final int ACTION_VIDEO_PLAYING_STATE = 33;
	/**
	 * The single shared instance, created on the first getInstance call; nothing shown resets it,
	 * so it keeps its observers until clearSession.
	 */
	private static Session session;

	private Session() {
	}

	public static Session getInstance() {
		if (session == null)
			session = new Session();
		return session;
	}

	/**
	 * The flag goes into completeFrush, read back through isCompleteFrush; this is the only event
	 * that sets that boolean.
	 */
	public void isComppleteFrush(boolean flag) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_FINISH_FRUSH);
		info.setCompleteFrush(flag);
		// setChanged must come before notifyObservers: Observable delivers only while its changed
		// flag is set and clears the flag afterwards, so without this call no observer would
		// receive the SessionInfo. Every method below ends with the same two steps.
		setChanged();
		notifyObservers(info);
	}

	public void cancelCurrentItem(SelectTreeEntity entity) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_CANCEL_CURRENT_ITEM);
		info.setEntity(entity);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * Chosen by argument type: a SelectTreeEntity posts action 1 in the entity field, a
	 * SelectReceiverEntity posts action 2 in the receiver field. Calling cancelCurrentItem with a
	 * bare null literal does not compile because both overloads match.
	 */
	public void cancelCurrentItem(SelectReceiverEntity entity) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_CANCEL_CURRENT_ITEM_MSG_EMAIL);
		info.setReceiver(entity);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * Removes every registered observer, including those of screens still showing; later posts
	 * reach nobody until observers register again.
	 */
	public void clearSession() {// 清除观察对象集合
		this.deleteObservers();
	}

	public void sendNewInfotmation(NewMsgEntity entity) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_NEW_INFORMATION_RECEIVER);
		info.setData(entity);
		setChanged();
		notifyObservers(info);
	}

	public void refreshOutBox() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRSH_OUTBOX_EAMIL);
		setChanged();
		notifyObservers(info);
	}

	public void refreshMemberServices() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRSH_MEMBERSERVICES);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * tag goes into SessionInfo.tag; events that do not set it leave the default 0, so a tag of 0
	 * looks the same as no tag.
	 */
	public void refreshMemberTask(int tag) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRSH_MEMBER_TASKS);
		info.setTag(tag);
		setChanged();
		notifyObservers(info);
	}

	public void LoginPromots() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_LOGIN_PROMOTS);
		setChanged();
		notifyObservers(info);
	}

	public void refreshMessageTabSelected() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRSH_UPDATE_MESSAGE_BOXES);
		setChanged();
		notifyObservers(info);
	}

	public void refreshTasks() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRSH_UPDATE_TASKS);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * msgId travels as a String in the generic data field, with tag alongside; observers cast
	 * getData() back to String.
	 */
	public void deleteCurrentItem(int tag, String msgId) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRSH_DELETE_CURRENT_ITEM);
		info.setData(msgId);
		info.setTag(tag);
		setChanged();
		notifyObservers(info);
	}

	public void clickLeftTop() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_CLICK_LEFT_TOP_EVENT);
		setChanged();
		notifyObservers(info);
	}

	public void refreshEvaluation() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRUSH_EVALUATION);
		setChanged();
		notifyObservers(info);
	}

	public void changConsultPager(Bundle data) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_CHANG_PAGER);
		info.setData(data);
		setChanged();
		notifyObservers(info);
	}

	public void backConsultPager() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_BACK_PAGER);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * The int is boxed into data, so a height of 240 arrives as Integer 240 from getData().
	 */
	public void listViewSmoothHeight(int height) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_LISTVIEW_SMOOTH_HEIGHT);
		info.setData(height);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * Posts the same action code as the one-argument overload but fills communicateEntity and
	 * comment and leaves data null, so observers tell the two apart by which fields are set.
	 */
	public void listViewSmoothHeight(CommunicateEntity entity, Comment comment, int height) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_LISTVIEW_SMOOTH_HEIGHT);
		info.setCommunicateEntity(entity);
		info.setComment(comment);
		setChanged();
		notifyObservers(info);
	}

	public void commentItem(String content) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_COMMENT_ITEM);
		info.setData(content);
		setChanged();
		notifyObservers(info);
	}

	public void addCommentItem(Comment content) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_ADD_COMMENT_ITEM);
		info.setData(content);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * Same layout as the CaseCenterEntity overload below, with text in msg and the comment in
	 * comment, but action 19 instead of 20 and the entity in communicateEntity.
	 */
	public void addReplyCommentItem(CommunicateEntity entity, String evaContent, Comment comment) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_ADD_REPLY_ITEM);
		info.setCommunicateEntity(entity);
		info.setMsg(evaContent);
		info.setComment(comment);
		setChanged();
		notifyObservers(info);
	}

	public void addReplyCommentItem(CaseCenterEntity entity, String content, Comment comment) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_ADD_REPLY_CASE_CENTER_ITEM);
		info.setCaseCenterEntity(entity);
		info.setMsg(content);
		info.setComment(comment);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * Sends two payloads at once: lkey in msg and the list in data. The list reference itself is
	 * stored, so observers see any later changes the caller makes to it.
	 */
	public void refreshIntroductionPager(String lkey, ArrayList<HonourEntity> honourEntity) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRESH_INTRODUCTION_PAGER);
		info.setMsg(lkey);
		info.setData(honourEntity);
		setChanged();
		notifyObservers(info);
	}

	public void exitActivitys() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_EXIT_ACTIVITYS);
		setChanged();
		notifyObservers(info);
	}

	public void backPager() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_BACK_PREV_PAGER);
		setChanged();
		notifyObservers(info);
	}

	public void listViewSmoothHeightCaseCenter(CaseCenterEntity entity, Comment comment) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_LISTVIEW_SMOOTH_HEIGHT_CASE_CENTER);
		info.setCaseCenterEntity(entity);
		info.setComment(comment);
		setChanged();
		notifyObservers(info);
	}

	public void exitRegisterActivitys() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_EXIT_REGISTER_ACTIVITYS);
		setChanged();
		notifyObservers(info);
	}

	public void hideInputWindows() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_HIDE_INPUT_FRAME);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * Reuses ACTION_CHANG_PAGER from changConsultPager but leaves data null, so an observer that
	 * casts getData() to Bundle gets null for this event.
	 */
	public void changePersonPager() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_CHANG_PAGER);
		setChanged();
		notifyObservers(info);
	}

	public void refreshPersonCenter() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_REFRESH_PERSON_CENTER);
		setChanged();
		notifyObservers(info);
	}

	public void dismissLoadingDialog() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_DIMISS_LOADING_DIALOG);
		setChanged();
		notifyObservers(info);
	}

	public void playVideoNotify(int data) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_PLAY_VIDEO);
		info.setData(data);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * Unlike playVideoNotify, which boxes its int into data, this puts flag in tag, so observers
	 * must read getTag().
	 */
	public void admitPlayFlag(int flag) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_ADMIT_REPLAYER);
		info.setTag(flag);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * The url travels in msg, not in data.
	 */
	public void loadFileCompleted(String url) {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_LOAD_FILE_COMPLETE);
		info.setMsg(url);
		setChanged();
		notifyObservers(info);
	}

	/**
	 * Carries only the action code; every payload field keeps its default.
	 */
	public void videoPlayState() {
		SessionInfo info = new SessionInfo();
		info.setAction(ACTION_VIDEO_PLAYING_STATE);
		setChanged();
		notifyObservers(info);
	}
}
