/*
 * A process-wide singleton that drives TimeScheduleBase. Its constructor starts a two-thread
 * scheduler that calls checkTimeSchedule every 1000 ms, so a task fires up to about a second after
 * its delay passes. register stores the delay, then the callback, then the timer. The screen
 * helpers re-register or cancel a one-shot 10 s idle task under one fixed tag.
 */
package com.ys.lib_base.time;

import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimeSchedulePool extends TimeScheduleBase{
    private static TimeSchedulePool timeSchedulePool = new TimeSchedulePool();
    public static long lastInteracTime;

    private TimeSchedulePool() {
        // Instance field initializers, including timePool = null and runnableIsPoll, run before
        // this body, so this assignment is not overwritten and the runnable is non-null when
        // scheduled.
        timePool = new ScheduledThreadPoolExecutor(2);
        timePool.scheduleAtFixedRate(runnableIsPoll, 0, 1000, TimeUnit.MILLISECONDS);
    }

    public static TimeSchedulePool getTimeSchedulePool() {
        return timeSchedulePool;
    }

    private ScheduledExecutorService timePool = null;

    Runnable runnableIsPoll = new Runnable() {
        @Override
        public void run() {
            // scheduleAtFixedRate suppresses all later runs once a run throws, so catching here
            // keeps the polling alive.
            try {
                checkTimeSchedule();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public OnTimeRunTask screenActionTask = new OnTimeRunTask() {
        @Override
        public void runTask() {
            Log.i(TAG, "startTask: screenNoActionTask ");
        }
    };


    /**
     * 重置交互时间，并取消屏幕无操作定时任务；
     */
    public void resetInteractTimeButCancel(){
        TimeSchedulePool.lastInteracTime = System.currentTimeMillis();
        //取消定时任务，每次有交互的时候都取消定时任务；
        TimeSchedulePool.getTimeSchedulePool().cancle(TimeScheduleBase.TAG_SCREEN_NO_ACTION);
        resetScreenActionTime();
    }

    /**
     * 重置交互时间，并重新注册屏幕无操作定时任务；
     */
    public void resetInteractTime() {
        // Re-registering replaces the pending idle entry, so each call restarts the 10 s
        // countdown.
        TimeSchedulePool.lastInteracTime = System.currentTimeMillis();
        registerScreenAction();
    }


    /**
     * 注册屏幕无操作定时任务；10s没有操作后执行；
     */
    public void registerScreenAction() {
        TimeSchedulePool.getTimeSchedulePool().register(false, TimeScheduleBase.TAG_SCREEN_NO_ACTION,
                TimeScheduleBase.SCREEN_NO_ACTION, screenActionTask);
    }

    public void resetScreenActionTime() {
        TimeSchedulePool.getTimeSchedulePool().cancle(TimeScheduleBase.TAG_SCREEN_NO_ACTION);
    }


    public synchronized void register(boolean isLoop, String taskTag, long runTaskTime, OnTimeRunTask onTimeRunTask) {
        Log.i(TAG, "finishTimeDuration:" + runTaskTime);
        // Must come before registerQueue, which reads the stored delay for this tag.
        setFinishTimeDuration(taskTag, runTaskTime);
        register(isLoop, taskTag, onTimeRunTask);
    }

    public synchronized   void register(boolean isLoop, String taskTag, OnTimeRunTask onTimeRunTask) {

        Log.i(TAG, "register: type:" + taskTag + "   isShutdown:" + timePool.isShutdown() + "  isTerminated:" + timePool.isTerminated());
        setTaskByType(taskTag, onTimeRunTask);
        registerQueue(isLoop, taskTag);
    }
}
