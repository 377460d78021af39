/*
 * Receives the outcome of a user-info request that BackstageLoginManager made with a callback.
 */
package com.evvotro.xzqb.account;

public interface LoginCallback {
    void onSuccess();
    void onFailure(String code, String message);
}
