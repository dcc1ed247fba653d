// Stand-in for the Xiaomi ad SDK's init callback, which no registry here serves.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
