/*
 * Lazily created singleton that tracks activities on a stack. Activities are added when opened and
 * removed when destroyed, and the finish methods pop and finish from the top. exit only finishes
 * the tracked activities.
 */
package com.sd.core.common;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the open activities in a stack, last opened on top.
 */
public class ActivityPageManager {

    private static ActivityPageManager instance;

    /**
     * Holds strong references, so an activity stays reachable until removeActivity or a finish
     * method takes it out.
     */
    private Stack<Activity> activityStack = new Stack<Activity>();

    public static ActivityPageManager getInstance() {
        if (instance == null) {
            instance = new ActivityPageManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除Activity(销毁时调用)
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束当前Activity(堆栈中最后一个压入的)
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // pop removes the entry before finish runs, so a later removeActivity for it finds
            // nothing and changes nothing.
            activityStack.pop().finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    /**
     * 退出应用程序
     */
    public void exit(Context context) {
        finishAllActivity();
    }
}
