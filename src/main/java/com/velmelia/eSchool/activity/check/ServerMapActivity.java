package com.velmelia.eSchool.activity.check;

/**
 * Map screen that receives the current provider list under "data".
 */
public class ServerMapActivity {
}
