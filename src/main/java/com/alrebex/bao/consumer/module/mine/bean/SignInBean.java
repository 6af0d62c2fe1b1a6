package com.alrebex.bao.consumer.module.mine.bean;

public class SignInBean {
    /**
     * When false, the points entry can be hidden.
     */
    public boolean hasActivity; //true代表开启了积分活动, false-没有开启积分活动, 可以隐藏入口
}
