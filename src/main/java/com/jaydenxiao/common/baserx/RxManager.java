package com.jaydenxiao.common.baserx;

/**
 * The RxJava housekeeping of one screen; a fragment makes a new one each time its view is made.
 * RxBus registration is done by the screens themselves, and nothing is held here yet.
 */
public class RxManager {
}
