/*
 * Observable base class that pushes each value passed to setData to every registered observer.
 */
package com.velralio.android.home.manager;

import android.content.Context;

import java.util.Observable;

public abstract class BaseManager<T> extends Observable {

    protected Context mContext;

    protected BaseManager(Context context) {
        // Keeps only the application context, so a long-lived manager does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
    }

    public void setData(T t) {
        // Without setChanged first, notifyObservers would skip the observers.
        setChanged();
        notifyObservers(t);
    }

}
