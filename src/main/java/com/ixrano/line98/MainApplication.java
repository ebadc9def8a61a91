/*
 * Sets up the mobile ads SDK once for each process at start, with multidex support through its
 * base class. It registers a fixed list of test device IDs in the ad request configuration and
 * loads the AsyncTask class early.
 */
package com.ixrano.line98;

import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class MainApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // Init Ads
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Devices whose advertising ID matches one of these strings receive test ads instead of
        // live ones.
        ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("DBE036C8A741D4F4636BEFC3D3082667");
        testDeviceIds.add("B93BEFE5BE4B33D205EC2C37B3AAA1C3");
        testDeviceIds.add("8D249F535FF4AA0754968636C84B8F3A");
        testDeviceIds.add("E8D9676DC3FA9E1CC4E79D5380F93830");
        testDeviceIds.add("463256575C97287B71CB970A62D9F78A");
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        try {
            // Loads AsyncTask on the main thread, so its static setup runs there; any failure is
            // ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this line only logs
        // there.
        Log.i("Line98", "MainApplication onTerminate");
        super.onTerminate();
    }
}
