/*
 * Runs named delayed tasks. registerQueue stamps the current time and a delay into a static map
 * shared by every instance, while each tag's delay and callback come from per-instance maps filled
 * by setFinishTimeDuration and setTaskByType. checkTimeSchedule is called repeatedly from outside:
 * it fires each tag whose delay has elapsed, then either restarts that tag's countdown or drops
 * the tag together with its callback. cancle drops both at any time.
 */
package com.ys.lib_base.time;

import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class TimeScheduleBase {

    protected static final String TAG = "TimeScheduleBase";

    /**
     * Keyed by task tag, so registering the same tag again replaces the earlier entry and restarts
     * its countdown.
     */
    private final static ConcurrentHashMap<String, TimeCountrol> timeScheduleCache = new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, Long> durationByTypeMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, OnTimeRunTask> taskByTypeMap = new ConcurrentHashMap<>();
    public static final long SCREEN_NO_ACTION = 10000;
    public static final String TAG_SCREEN_NO_ACTION = "screen_no_action";

    public interface OnTimeRunTask {
        void runTask();
    }

    public static class TimeCountrol {
        long lastSetTime;
        long finishTimeDuration;
        boolean isLoop = false; //true 循环，false 只执行一次
    }


    protected void registerQueue(boolean isLoop, String taskTag) {
        synchronized (timeScheduleCache) {
            TimeCountrol countrol = new TimeCountrol();
            countrol.isLoop = isLoop;
            countrol.lastSetTime = System.currentTimeMillis();
            // The delay is copied at this point, so setFinishTimeDuration must be called before
            // registering for a new value to apply.
            countrol.finishTimeDuration = getFinishTimeDuration(taskTag);
            timeScheduleCache.put(taskTag, countrol);
        }
    }



    protected void checkTimeSchedule() {
        synchronized (timeScheduleCache) {
            // The lock is held for the whole scan so registerQueue and cancle cannot change the
            // map mid-iteration; removal goes through the iterator for the same reason.
            for (Iterator<String> iterator = timeScheduleCache.keySet().iterator(); iterator.hasNext(); ) {
                String next = iterator.next();
                TimeCountrol countrol = timeScheduleCache.get(next);
                long timeDuration = System.currentTimeMillis() - countrol.lastSetTime;
                // Example: a tag registered at 1000 ms with a 10000 ms delay fires on the first
                // check at or after 11000 ms.
                if (timeDuration >= countrol.finishTimeDuration) {  //需要执行事件；
                    try {
                        // A tag with no stored callback throws NullPointerException here; like any
                        // RuntimeException from the task, it is logged and the scan continues.
                        getTaskByType(next).runTask();
                    } catch (RuntimeException e) {
                        Log.e(TAG, "key：" + next + "  task failed", e);
                    }
                    if (countrol.isLoop) {   //循环的时候重新设置时间；
                        countrol.lastSetTime = System.currentTimeMillis();
                        countrol.finishTimeDuration = getFinishTimeDuration(next);
                    } else {  // 不循环的,就删除它
                        iterator.remove();
                        removeTaskByType(next);
                    }

                }
            }
        }
    }

    protected synchronized void setFinishTimeDuration(String taskTag, long finishTimeDuration) {
        durationByTypeMap.put(taskTag, finishTimeDuration);
    }

    /**
     * Tags without a configured delay fall back to 15000 ms.
     */
    private Long getFinishTimeDuration(String taskTag) {
        Long aLong = durationByTypeMap.get(taskTag);
        if (aLong == null)
            return 15000l;
        return aLong;
    }

    protected void setTaskByType(String taskTag, OnTimeRunTask task) {
        synchronized (taskByTypeMap) {
            taskByTypeMap.put(taskTag, task);
        }
    }

    private OnTimeRunTask getTaskByType(String taskTag) {
        return taskByTypeMap.get(taskTag);
    }

    public void cancle(String taskTag) {
        Log.i(TAG, "key：" + taskTag + "  取消定时");
        synchronized (TimeScheduleBase.timeScheduleCache) {
            if (timeScheduleCache.containsKey(taskTag)) {
                timeScheduleCache.remove(taskTag);
            }
        }
        removeTaskByType(taskTag);
    }

    private void removeTaskByType(String taskTag) {
        synchronized (taskByTypeMap) {
            if (taskByTypeMap.containsKey(taskTag)) {
                taskByTypeMap.remove(taskTag);
            }
        }
    }

}
