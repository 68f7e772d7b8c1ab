/*
 * Event object with an int code and up to three payloads. Each wider constructor chains to the
 * next narrower one and sets one more field, so any payload not given stays null.
 */
package com.rk.android.library.entity;

/**
 * EventBus message: a what code, a payload and up to two extra values.
 */
public class MessageEvent<T> {
    /**
     * Code that tells receivers what kind of event this is and how to read the payloads.
     */
    private int msgWhat;
    private T msgObj;
    private Object msgObjOther;
    private Object msgObjThird;

    public MessageEvent(int msgWhat) {
        this.msgWhat = msgWhat;
    }

    public MessageEvent(int msgWhat, T msgObj) {
        this.msgWhat = msgWhat;
        this.msgObj = msgObj;
    }

    public MessageEvent(int msgWhat, T msgObj, Object msgObjOther) {
        this(msgWhat, msgObj);
        this.msgObjOther = msgObjOther;
    }

    public MessageEvent(int msgWhat, T msgObj, Object msgObjOther, Object msgObjThird) {
        this(msgWhat, msgObj, msgObjOther);
        this.msgObjThird = msgObjThird;
    }

    public int getMsgWhat() {
        return msgWhat;
    }

    public T getMsgObj() {
        return msgObj;
    }

    public Object getMsgObjOther() {
        return msgObjOther;
    }

    public Object getMsgObjThird() {
        return msgObjThird;
    }
}
