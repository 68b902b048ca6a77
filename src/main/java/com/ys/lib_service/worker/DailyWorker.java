/*
 * Runs a job at 05:00 each day by rescheduling itself: each run works out the delay to the next
 * 05:00 and enqueues a new one-time request for this same worker, so the chain goes on only while
 * each run reaches that enqueue.
 */
package com.ys.lib_service.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DailyWorker extends Worker {

    private Context m_context = null;

    public DailyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        m_context = context;
    }

    @NonNull
    @Override
    public Result doWork() {

        Calendar curDate = Calendar.getInstance();
        Calendar dueDate = Calendar.getInstance();

        //设置定点执行时间: 每天早上5点
        dueDate.set(Calendar.HOUR_OF_DAY, 5);
        dueDate.set(Calendar.MINUTE, 0);
        dueDate.set(Calendar.SECOND, 0);
        // A run at 14:30 finds 05:00 today already past and moves to 05:00 tomorrow, a delay of
        // about 14.5 hours (52,200,000 ms). A run at 03:00 waits about 2 hours.
        if (dueDate.before(curDate)) {
            dueDate.add(Calendar.HOUR_OF_DAY, 24);
        }

        long timeDiff = dueDate.getTimeInMillis() - curDate.getTimeInMillis();

        OneTimeWorkRequest dailyQuest = new OneTimeWorkRequest.Builder(DailyWorker.class)
                //延迟
                .setInitialDelay(timeDiff, TimeUnit.MILLISECONDS)
                //标签
                .addTag("DailyWorker")
                .build();

        WorkManager.getInstance(m_context).enqueue(dailyQuest);

        return Result.success();
    }
}
