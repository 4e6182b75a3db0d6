package com.lantaro.marketplace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = MainActivityTest.DeviceServiceWorkers.class)
public class MainActivityTest {

    /** Stand-in for the device's ServiceWorkerController. */
    @Implements(ServiceWorkerController.class)
    public static class DeviceServiceWorkers {
        @Implementation
        protected static ServiceWorkerController getInstance() {
            // The anonymous controller returns null for its settings and ignores any client passed
            // to it.
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                    return null;
                }

                public void setServiceWorkerClient(ServiceWorkerClient client) {}
            };
        }
    }

    @Test
    public void launchLoadsBundledPage() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // The package is registered before buildActivity so that it is already in place when
        // setup() runs the activity's create, start and resume callbacks.
        ShadowWebView.setCurrentWebViewPackage(webView);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getLastLoadedUrl reports the URL most recently passed to loadUrl on the shadowed
        // WebView.
        assertEquals("https://localhost", shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
    }
}
