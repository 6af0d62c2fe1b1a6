/*
 * Carries a message code plus optional int, boolean and object values. Each constructor sets the
 * code and at most one other field, leaving the rest at 0, false or null.
 */
package com.alrebex.bao.calreria.map.bean;

/**
 * Handler的Msg对象
 */

public class MsgBean {
    public int what;
    public int arg1;
    public int arg2;
    public Object obj;
    public Object obj2;
    public Object obj3;
    public boolean isArg;

    public MsgBean() {
    }

    public MsgBean(int what, Object obj) {
        this.what = what;
        this.obj = obj;
    }

    public MsgBean(int what) {
        this.what = what;
    }


    public MsgBean(int what, boolean isArg) {
        this.what = what;
        this.isArg = isArg;
    }

    public MsgBean(int what, int arg1) {
        this.what = what;
        this.arg1 = arg1;
    }



}
