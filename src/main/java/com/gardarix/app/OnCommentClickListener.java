/*
 * Callback receiving the name and id of a clicked commentator.
 */
package com.gardarix.app;

public interface OnCommentClickListener {
    void onCommentatorClick(String commentatorName,String commentatorId);
}
