/*
 * Runs a repeat test of two commands: the three fields give a first command number, a second
 * command number and a pause in seconds. Start builds a worker that, while its flag is set, sends
 * the first command through TcnVendIF, sleeps, sends the second, sleeps again, and posts the cycle
 * count to the screen. myThread is touched only on the UI thread and marks a running test. Stop
 * clears the worker's flag and drops the reference, and the finish button closes the dialog only
 * once that reference is null.
 */
package com.tallanor.board.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tallanor.board.utils.TcnUtilityUI;
import com.tallanor.cpt_base.LogPrintNew;
import com.tallanor.drive.controller.TcnVendIF;
import com.tallanor.drivers.R;

public class NumberTestDialog extends DialogFragment {

    EditText num_cmd_01;
    EditText num_cmd_02;
    private EditText num_cmd_03;
    Button startTest,endTest;
    TextView countNumber;
    Button finish;
    MyThread myThread;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        num_cmd_01 = view.findViewById(R.id.num_cmd_01);
        num_cmd_02 = view.findViewById(R.id.num_cmd_02);
        num_cmd_03 = view.findViewById(R.id.num_cmd_03);

        startTest = view.findViewById(R.id.startTest);
        endTest = view.findViewById(R.id.endTest);
        countNumber = view.findViewById(R.id.countNumber);
        finish = view.findViewById(R.id.finish);

        startTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountTest();
            }
        });

        endTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopTest();
            }
        });

        /*点击完成按钮*/
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is refused while a worker reference exists, so Stop must be pressed
                // before the dialog can go away.
                if (myThread != null) {
                    TcnUtilityUI.getToast(getContext(), "请先结束寿命测试！");
                } else {
                    dismissAllowingStateLoss();
                }
            }
        });


        // With cancel off, back or an outside touch cannot dismiss the dialog, so the finish
        // button with its check is the only way out.
        setCancelable(false);
    }

    private void stopTest() {
        if (myThread != null) {
            // The worker checks the flag only between cycles, so it still finishes its current
            // cycle before ending. myThread is cleared at once, so Start may launch a new worker
            // meanwhile.
            myThread.setRunning(false);
            myThread = null;
        } else {
            TcnUtilityUI.getToast(getContext(), "请输入开始命令和结束命令,点击开始按钮,只能输入动作执行命令！！！");

        }
    }

    private void startCountTest() {

        String cmd01 = num_cmd_01.getText().toString();
        String cmd02 = num_cmd_02.getText().toString();
        String cmd03 = num_cmd_03.getText().toString();
        // An empty field only shows a toast and starts nothing.
        if (TextUtils.isEmpty(cmd01) || TextUtils.isEmpty(cmd02) || TextUtils.isEmpty(cmd03)){
            TcnUtilityUI.getToast(getContext(), "请输入开始命令和结束命令,只能输入动作执行命令！！！");
            return;
        }else{
            if (myThread != null){
                TcnUtilityUI.getToast(getContext(), "请先停止命令");
                return;
            }
            // Integer.valueOf throws NumberFormatException on text that is not a whole number, and
            // nothing here catches it. With fields 3, 7 and 5, the worker alternates commands 3
            // and 7 with 5 second pauses.
            myThread = new MyThread(Integer.valueOf(cmd01), Integer.valueOf(cmd02), Integer.valueOf(cmd03));
            myThread.start();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mht_control_copy, container, false);
    }


    private class MyThread extends Thread {

        private int cmd01;
        private int cmd02;
        private int cmd03;
        /**
         * Written by the UI thread through setRunning and read by the worker before each cycle.
         */
        private boolean isRunning;
        /**
         * Raised once at the start of each cycle, so both posts in one cycle show the same number.
         */
        private int count;

        public MyThread(int cmd01, int cmd02, int cmd03) {
            this.isRunning = true;
            this.cmd01 = cmd01;
            this.cmd02 = cmd02;
            this.cmd03 = cmd03;
            count = 0;
        }

        public void setRunning(boolean running) {
            this.isRunning = running;
        }

        @Override
        public void run() {
            // This thread is built without a Runnable, so Thread.run does nothing before the loop.
            super.run();
            while (isRunning) {
                RunTest();
            }
        }

        private void RunTest() {
            count++;
            // This is a background thread, so the toast and counter are posted to the UI thread
            // through the counter view. Unlike getActivity(), the view is still there when the
            // dialog is closed during the cycle that ends after Stop; the post then never runs.
            countNumber.post(new Runnable() {
                @Override
                public void run() {
                    TcnUtilityUI.getToast(getContext(), "即将执行" + cmd01 + "号命令");
                    countNumber.setText("当前执行次数:" + count);

                }
            });
            LogPrintNew.getInstance().LoggerDebugNoTitle("RunTest", "执行命令 " + cmd01 + " 当前次数 " + count);
            TcnVendIF.getInstance().reqActionDo(0, cmd01,0,0,0,0,null);
            try {
                // The pause is cmd03 seconds turned into milliseconds; for example, 5 gives 5000
                // ms, so one full cycle takes about twice that plus the time of the two requests.
                Thread.sleep(cmd03 * 1000);
            } catch (InterruptedException e) {
                // The interrupt is swallowed and the loop carries on. Only setRunning(false) ends
                // it.
                e.printStackTrace();
            }
            countNumber.post(new Runnable() {
                @Override
                public void run() {
                    TcnUtilityUI.getToast(getContext(), "即将执行" + cmd02 + "号命令");
                    countNumber.setText("当前执行次数:" + count);
                }
            });
            LogPrintNew.getInstance().LoggerDebugNoTitle("RunTest", "执行命令 " + cmd02 + " 当前次数 " + count);
            TcnVendIF.getInstance().reqActionDo(0, cmd02,0,0,0,0,null);
            try {
                Thread.sleep(cmd03 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
