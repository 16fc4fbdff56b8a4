/*
 * Publishes the running application through a static field and registers the shared database
 * manager when the process starts.
 */
package com.bravano.vvportal;

import android.app.Application;

import com.bravano.vvportal.db.access.core.DatabaseHelper;
import com.bravano.vvportal.db.access.core.DatabaseManager;

public class VVPApplication extends Application {
    public static VVPApplication instance;

    /**
     * Null until the app knows its portal.
     */
    public PortalInfo portalInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This only stores the helper; the database file is opened, and on first run created, by
        // the first openDatabase call.
        DatabaseManager.initialize(new DatabaseHelper(this));
    }
}
