package com.velmelia.eSchool.service;

import cn.jpush.android.service.JPushMessageService;

/**
 * 极光推送的Service
 */
public class JPService extends JPushMessageService {

}
