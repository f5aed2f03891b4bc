/*
 * Carries a message type and, for new events, the bean; the one-argument constructor leaves bean
 * null, which suits TIMER_UPLOAD.
 */
package com.sdk.bds.mq;

import com.sdk.bds.dispatcher.storage.db.BaseBean;

/**
 * A message for EventMessageLooper: a new event with its bean, or the timer's upload.
 */
public class EventMessage {

    public static final int NEW_EVENT = 1;
    public static final int TIMER_UPLOAD = 2;

    /**
     * The looper handles any value other than TIMER_UPLOAD as a new event.
     */
    public final int what;
    public final BaseBean bean;

    public EventMessage(int what) {
        this(what, null);
    }

    public EventMessage(int what, BaseBean bean) {
        this.what = what;
        this.bean = bean;
    }
}
