package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage: a custom push message. Only the text is carried here.
 */
public class CustomMessage {
    /** The message text, from JPushInterface.EXTRA_MESSAGE of the push broadcast. */
    public String message;
}
