/*
 * Single no-argument callback, invoked when an ad is clicked.
 */
package com.evvaren.housekeeper.api;

public interface OnAdClickListener {
    void onAdClick();
}
