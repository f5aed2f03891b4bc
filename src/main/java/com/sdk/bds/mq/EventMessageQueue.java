/*
 * A single unbounded FIFO queue shared by the producers and the looper thread, which blocks in
 * take until a message arrives.
 */
package com.sdk.bds.mq;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * @Description 事件消息队列, filled by TrackingDataAPI and ReportTimer, drained by EventMessageLooper
 */
public class EventMessageQueue {

    private static EventMessageQueue mInstance;

    private final BlockingQueue<EventMessage> mQueue = new LinkedBlockingQueue<>();

    private EventMessageQueue() {
    }

    public static EventMessageQueue getInstance() {
        if (mInstance == null) {
            synchronized (EventMessageQueue.class) {
                if (mInstance == null) {
                    mInstance = new EventMessageQueue();
                }
            }
        }
        return mInstance;
    }

    public void put(EventMessage message) {
        try {
            // The queue is unbounded, so put does not wait in practice; an interrupt is caught and
            // the thread's flag is set again so callers can still see it.
            mQueue.put(message);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public EventMessage take() throws InterruptedException {
        return mQueue.take();
    }
}
