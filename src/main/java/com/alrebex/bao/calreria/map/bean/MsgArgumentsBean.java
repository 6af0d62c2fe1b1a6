/*
 * Bundles two to four untyped values into one object so they can travel as a single message
 * payload. The constructor used decides how many slots are filled and the rest stay null. Readers
 * must cast each slot back to the type the sender put there.
 */
package com.alrebex.bao.calreria.map.bean;

/**
 * Handler的Msg对象的obj
 */

public class MsgArgumentsBean {
    public Object obj;
    public Object obj2;
    public Object obj3;
    public Object obj4;

    public MsgArgumentsBean(Object obj, Object obj2) {
        this.obj = obj;
        this.obj2 = obj2;
    }

    public Object getObj() {
        return obj;
    }

    public Object getObj2() {
        return obj2;
    }

    public Object getObj3() {
        return obj3;
    }

    public Object getObj4() {
        return obj4;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setObj2(Object obj2) {
        this.obj2 = obj2;
    }

    public void setObj3(Object obj3) {
        this.obj3 = obj3;
    }

    public void setObj4(Object obj4) {
        this.obj4 = obj4;
    }

    /**
     * Leaves obj4 null; setObj4 can fill it later.
     */
    public MsgArgumentsBean(Object obj, Object obj2, Object obj3) {
        this.obj = obj;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }


    public MsgArgumentsBean(Object obj, Object obj2, Object obj3, Object obj4) {
        this.obj = obj;
        this.obj2 = obj2;
        this.obj3 = obj3;
        this.obj4 = obj4;
    }
}
