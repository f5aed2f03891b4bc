/*
 * Drives periodic uploads from a dedicated background thread. startTimer starts the thread and
 * posts one message; each time that message is handled, it runs the callback, reschedules itself
 * after the current interval and queues a timer-upload message. The interval is kept in
 * milliseconds and is changed by setInterval, setDoubleInterval and resetInterval, all of which
 * cap against or read limits from ConfigHelper. A new value takes effect at the next reschedule.
 */
package com.sdk.bds.dispatcher.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.sdk.bds.config.ConfigHelper;
import com.sdk.bds.mq.EventMessage;
import com.sdk.bds.mq.EventMessageQueue;

/**
 * @Description 上报Timer
 */
public class ReportTimer extends HandlerThread {

    private static ReportTimer mInstance;

    private HandlerThread mThread;
    private Handler mHandler;

    private ReportTimerCallback callback;

    private static final String NAME = "report_timer";

    private static final int WHAT = 1;

    /**
     * Milliseconds, read each time the message is rescheduled.
     */
    private long interval = 30 * 1000;  //默认定时器 30s后自动上报

    private ReportTimer() {
        super(NAME);
    }

    public static ReportTimer getInstance() {
        if (null == mInstance) {
            synchronized (ReportTimer.class) {
                if (null == mInstance) {
                    mInstance = new ReportTimer();
                }
            }
        }
        return mInstance;
    }

    public void startTimer() {
        try {
            mInstance.start();
            //创建Handler处理器, 可以收消息, 可以延时处理消息
            mHandler = new Handler(mInstance.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == WHAT) {
                        //循环发消息,模拟定时器
                        //每隔interval循环1次,让数据自动上报, 代码运行在子线程, 此方法不能堵塞
                        if(null != callback){
                            callback.onCallback();
                        }
                        // Rescheduling here keeps the loop going. The delay uses the interval at
                        // this moment, so a value set in the meantime applies from the next cycle.
                        mHandler.sendEmptyMessageDelayed(WHAT, interval);
                        EventMessageQueue.getInstance().put(new EventMessage(EventMessage.TIMER_UPLOAD));
                    }
                }
            };

            // 默认发送1次消息, 执行当前handles.handleMessage(Message msg)方法内的代码逻辑
            mHandler.sendEmptyMessage(WHAT);
        } catch (Exception e) {
        }
    }

    /**
     * 以秒为单位设置上报间隔, 不超过配置的最大间隔
     */
    public void setInterval(long interval) {
       // The input is in seconds: with a max of 60, an input of 45 becomes 45000 ms and an input
       // of 90 is capped to 60000 ms.
       if(interval >= ConfigHelper.getInstance().getMaxInterval()){
           this.interval = ConfigHelper.getInstance().getMaxInterval();
       }else {
           this.interval = interval;
       }
        this.interval *= 1000;
    }

    /**
     * @Description 指数退避, 间隔翻倍
     */
    public void setDoubleInterval() {
        // Example: 30000 ms doubles to 60000 ms, and once the result passes max seconds times 1000
        // it stays at that cap.
        interval *= 2;
        //如果大于最大值, 取最大值
        if (interval > ConfigHelper.getInstance().getMaxInterval() * 1000) {
            interval = ConfigHelper.getInstance().getMaxInterval() * 1000;
        }
    }

    /**
     * @Description 取配置中的上报间隔
     */
    public void resetInterval() {
        interval = ConfigHelper.getInstance().getInterval() * 1000;
    }

    public ReportTimer setCallback(ReportTimerCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 回调
     */
    public interface ReportTimerCallback {
        void onCallback();
    }
}
