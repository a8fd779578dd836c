/*
 * Tracks open activities in two independent static collections: a stack served by push, current,
 * pop, exit and popAllActivityExceptOne, and a list served by addActivity and exitActivity. Only
 * remove touches both, so an activity registered on one side is finished only by that side's
 * methods. The static initializer builds the single instance, and with it the stack, so
 * getInstance is ready as soon as the class loads.
 */
package com.brivilio.novelfull.util;

import android.app.Activity;

import com.brivilio.novelfull.activity.MainActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * activity堆栈式管理
 */
public class AppManager {
    private static Stack<Activity> sActivityStack;
    private static AppManager sInstance;
    private static ArrayList<Activity> Activities;


    private AppManager() {
        sActivityStack = new Stack<Activity>();
    }

    public static AppManager getInstance() {
        return sInstance;
    }

    static {
        sInstance=new AppManager();
        Activities=new ArrayList<Activity>();
    }

    public void addActivity(Activity a){
        if(a!=null){
            Activities.add(a);
        }
    }

    /**
     * 获取当前Activity（即堆栈中最后一个压入的）
     */
    public Activity current() {
        if (sActivityStack.isEmpty()) {
            return null;
        }
        return sActivityStack.lastElement();
    }

    /**
     * 结束所有activity
     */
    public void exit() {
        // Each pass finishes the top activity and takes it off the stack, so the loop ends once
        // current returns null for an empty stack.
        while (true) {
            Activity activity = current();
            if (activity == null) {
                break;
            }
            pop(activity);
        }
    }

    public void exitActivity(){
        for(int i=0;i<Activities.size();i++){
            Activities.get(i).finish();
        }
        Activities.clear();
    }

    /**
     * 结束指定的Activity
     */
    public void pop(Activity activity) {
        if (activity != null) {
            activity.finish();
            sActivityStack.remove(activity);
        }
    }

    /**
     * 关闭除了指定activity以外的所有activity
     */
    public void popAllActivityExceptOne(Class<MainActivity> cls) {
        while (true) {
            Activity activity = current();
            if (activity == null) {
                break;
            }
            // Stops at the first activity from the top whose exact class matches; anything beneath
            // it stays on the stack, and a subclass does not count as a match.
            if (activity.getClass().equals(cls)) {
                break;
            }
            pop(activity);
        }
    }

    /**
     * 将当前Activity推入堆栈
     */
    public void push(Activity activity) {
        sActivityStack.add(activity);
    }

    /**
     * 移除Activity
     */
    public void remove(Activity activity) {
        if (activity != null) {
            sActivityStack.remove(activity);
            Activities.remove(activity);
        }
    }
}
