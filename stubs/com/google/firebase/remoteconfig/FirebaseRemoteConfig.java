/*
 * Stand-in for Firebase Remote Config, a cloud service that is not served: fetch() reads the
 * values from a properties file (system property firebase.remoteConfig, default
 * stubs/firebase/remote-config.properties), activate() makes the fetched values the ones read,
 * answered through the play-services-tasks Task API.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Properties fetched;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Every fetch reads the file again; the cache expiration is not kept. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        Properties values = new Properties();
        String file = System.getProperty("firebase.remoteConfig", "stubs/firebase/remote-config.properties");
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            // Either way the task is already complete here, unlike Firebase, whose fetch completes
            // later.
            return Tasks.forException(e);
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null)
            return Tasks.forResult(false);
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    /** 0 when the key has no number, as the service answers. */
    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(active.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
