/*
 * Subclasses the JPush common service without adding behaviour.
 */
package com.gardarix.utils;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
