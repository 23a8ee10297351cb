package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface (the push SDK is not available here). It keeps the alias
 * that setAlias sets and deleteAlias removes in memory, readable through getAlias; it registers
 * nothing with any push server. A push is delivered as a broadcast with the action
 * ACTION_MESSAGE_RECEIVED and the text in EXTRA_MESSAGE, which JPushMessageReceiver turns into
 * onMessage.
 */
public class JPushInterface {
    /** Action of the broadcast that carries a custom (non-notification) push message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** String extra of that broadcast holding the message text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.EXTRA_MESSAGE";

    private static String alias;

    /** Remembers alias; sequence is the caller's request number and is not used here. */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    /** Forgets the alias. */
    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    /** Test hook: the alias last set and not deleted, or null. */
    public static synchronized String getAlias(Context context) {
        return alias;
    }
}
