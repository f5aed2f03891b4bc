/*
 * Runs one background thread that takes messages from EventMessageQueue in order and handles them
 * one at a time. A new event is stored, then either sent alone or counted toward a batch upload,
 * and a timer message sends the oldest batch. Results come back on OkHttp's thread, where uploaded
 * rows are deleted and ReportTimer's interval is reset or doubled.
 */
package com.sdk.bds.mq;

import com.sdk.bds.TrackingDataAPI;
import com.sdk.bds.config.ConfigHelper;
import com.sdk.bds.dispatcher.report.ReportTimer;
import com.sdk.bds.dispatcher.report.TrackServiceApi;
import com.sdk.bds.dispatcher.storage.db.BaseBean;
import com.sdk.bds.dispatcher.storage.db.DataBaseUtils;
import com.sdk.bds.http.StringCallback;

import java.util.List;

/**
 * @Description 消息循环: one thread that takes EventMessageQueue's messages, stores new events
 * and uploads them.
 */
public class EventMessageLooper {

    private static EventMessageLooper mInstance;

    private Thread mThread;

    private EventMessageLooper() {
    }

    public static EventMessageLooper getInstance() {
        if (mInstance == null) {
            synchronized (EventMessageLooper.class) {
                if (mInstance == null) {
                    mInstance = new EventMessageLooper();
                }
            }
        }
        return mInstance;
    }

    public synchronized void startLooper() {
        // A second call returns here, so only one looper thread ever drains the queue;
        // synchronized keeps two simultaneous first calls from both starting one.
        if (mThread != null) {
            return;
        }
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        handle(EventMessageQueue.getInstance().take());
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                    }
                }
            }
        }, "event_looper");
        mThread.start();
    }

    private void handle(EventMessage message) {
        if (message.what == EventMessage.TIMER_UPLOAD) {
            upload();
            return;
        }
        final BaseBean bean = message.bean;
        ConfigHelper.getInstance().deleteLocal();
        // When the disk is marked unavailable, the event is not stored, but a realtime one is
        // still sent.
        if (TrackingDataAPI.IS_DISK_AVAILABLE) {
            DataBaseUtils.getInstance().insert(bean);
        }
        if (bean.is_focus) {
            TrackServiceApi.reportEvent(bean, new StringCallback() {
                @Override
                public void onSuccess(String result) {
                    // The stored copy is removed only after the server accepts it, so a failed
                    // send leaves it stored.
                    DataBaseUtils.getInstance().deleteUploadedData(bean);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        } else if (DataBaseUtils.getInstance().queryUnUploadCount() >= ConfigHelper.getInstance().getCacheThreshold()) {
            upload();
        }
    }

    /**
     * Sends the oldest batch; success deletes it and resets the timer, failure backs it off.
     */
    private void upload() {
        // The list is final so the callback deletes exactly the rows that were sent, not ones
        // stored since.
        final List<BaseBean> list = DataBaseUtils.getInstance().queryCountBean(ConfigHelper.getInstance().getBatchCount());
        TrackServiceApi.reportEvents(list, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                DataBaseUtils.getInstance().deleteUploadedData(list);
                ReportTimer.getInstance().resetInterval();
            }

            @Override
            public void onError(Exception e) {
                ReportTimer.getInstance().setDoubleInterval();
            }
        });
    }
}
