/*
 * onInit receives an Android Context, passed as the parameter named reset.
 */
package app.panel.core.sdk.contract;

import android.content.Context;

public interface InitCallback {
    void onInit(Context reset);
}
