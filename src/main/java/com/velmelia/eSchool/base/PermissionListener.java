/*
 * Callback contract reporting granted or denied permissions back to the requester.
 */
package com.velmelia.eSchool.base;

import java.util.List;

public interface PermissionListener {

    void onGranted();

    void onGranted(List<String> grantedPermission);

    void onDenied(List<String> deniedPermission);
}
