package com.belrara.tuitui.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a TimerTask every period ms on a timer thread, the first run one period after start().
 */
public class MyTimeTask {
    private final long period;
    private final TimerTask task;
    private Timer timer;

    public MyTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    task.run();
                }
            }, period, period);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
