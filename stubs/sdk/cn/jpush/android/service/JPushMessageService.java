// Stand-in for the JPush client SDK, which no registry serves here: nothing is pushed; the alias
// the app sets is only kept on the device.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the app subclasses to receive push events; none arrive here. */
public class JPushMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
