/*
 * Callback signalled on a network error, taking any number of arguments.
 */
package com.velralio.android.home.utils;

/**
 *         网络错误的叫规范类
 *
 */
public interface OnNetworkErrorListener
{

    public void onNetWorkError(Object... trans);

}
