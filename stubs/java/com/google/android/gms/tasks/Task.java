/*
 * complete() sets the outcome once, then the waiting listeners and any added later are posted to
 * the main looper, and only those matching the outcome run.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' Task (play-services-tasks): a result that arrives later.
 * Listeners run on the main thread, whether added before or after it completes.
 */
public class Task<TResult> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    Task() {
    }

    public synchronized Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (!complete) successListeners.add(listener);
        else if (exception == null) main.post(() -> listener.onSuccess(result));
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!complete) failureListeners.add(listener);
        else if (exception != null) main.post(() -> listener.onFailure(exception));
        return this;
    }

    synchronized void complete(TResult result, Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.complete = true;
        this.result = result;
        this.exception = exception;
        if (exception == null) {
            for (OnSuccessListener<? super TResult> l : successListeners) main.post(() -> l.onSuccess(result));
        } else {
            for (OnFailureListener l : failureListeners) main.post(() -> l.onFailure(exception));
        }
        successListeners.clear();
        failureListeners.clear();
    }
}
