package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Stand-in for Google Play services' SmsRetrieverClient (play-services-auth-api-phone). */
public class SmsRetrieverClient {
    SmsRetrieverClient() {
    }

    /** Starts listening for a consent SMS from senderPhoneNumber (null: any sender); it succeeds at once. */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
