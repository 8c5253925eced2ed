/*
 * Shows a splash screen that first scans the installed packages and saves each non-system,
 * non-browser package as allowed with status "1", then after a delay shows an interstitial ad or
 * opens MainActivity. InstalledAppsLoader does the scan in doInBackground. onCreate blocks on its
 * result with get(), so the full list exists before the insert loop runs. Each insert goes through
 * AllowedAppsViewModel.InsertAppTask, which gets weak references to the view model and its dao.
 * onResume posts splashRunnable on a main-looper handler, onPause and onBackPressed remove it, and
 * the backPressed flag picks the branch if it runs.
 */
package com.miritra.vpn.proxy.secure.net.unblock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AdHolder;
import app.ads.FullScreenDismissCallback;
import app.apps.AllowedApp;
import app.apps.NamedItem;
import allowed.apps.repo.AllowedAppsViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public final class ActivitySplash_jzz extends AppCompatActivity {

    public Handler handler;
    public Runnable splashRunnable;
    /**
     * Reset to false on every onResume and set to true in onBackPressed; when true, splashRunnable
     * skips the ad and opens MainActivity directly.
     */
    public boolean backPressed;
    public InstalledAppsLoader loadTask;
    public AllowedAppsViewModel viewModel;
    /**
     * Replaced by the loader's result in onCreate; if get() throws, it keeps the empty list
     * created there.
     */
    public ArrayList<NamedItem> appList;

    /**
     * Both the context and the activity are held only through weak references, so a running scan
     * does not keep the activity reachable.
     */
    public static final class InstalledAppsLoader extends AsyncTask<Void, Void, ArrayList<NamedItem>> {
        public final WeakReference<Context> contextRef;
        public final WeakReference<ActivitySplash_jzz> activityRef;

        public InstalledAppsLoader(WeakReference<Context> weakReferenceContext, ActivitySplash_jzz activity) {
            super();
            contextRef = weakReferenceContext;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPreExecute() {
            // Runs on the thread that called execute, before the scan; it empties the activity's
            // list only if the activity is still reachable.
            ActivitySplash_jzz activity = activityRef.get();
            if (activity != null && activity.appList != null) {
                activity.appList.clear();
            }
        }

        @Override
        public ArrayList<NamedItem> doInBackground(Void... params) {
            // If this reference has been cleared, the getPackageManager call below throws, and the
            // catch returns the still-empty list.
            Context context = contextRef.get();
            ArrayList<NamedItem> localList = new ArrayList<>();
            localList.clear();
            try {
                List<ApplicationInfo> packageInfo = context.getPackageManager()
                        .getInstalledApplications(PackageManager.GET_META_DATA);
                for (ApplicationInfo packageInfo2 : packageInfo) {
                    int flags = packageInfo2.flags;
                    // Not an updated system app, and either a system app or not installed for this user
                    boolean isSystemApp =
                            (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                                    && ((flags & ApplicationInfo.FLAG_SYSTEM) != 0
                                    || (flags & ApplicationInfo.FLAG_INSTALLED) == 0);
                    // Example: a preinstalled app has FLAG_SYSTEM set and FLAG_UPDATED_SYSTEM_APP
                    // clear, so it becomes 1 and is skipped; once updated, FLAG_UPDATED_SYSTEM_APP
                    // is set, so it becomes 0 and is kept.
                    int isSystem = 0;
                    if (isSystemApp) {
                        isSystem = 1;
                    }
                    // The app's own package is left out, so it never ends up in its own allowed
                    // list.
                    if (isSystem == 0 && !Objects.equals(packageInfo2.packageName, context.getPackageName())) {
                        NamedItem item = new NamedItem(packageInfo2.packageName);
                        localList.add(item);
                    }
                }

            } catch (Exception e) {
                // A failure part way through is only logged; the packages collected before it are
                // still returned, so the caller sees a shorter list, not an exception.
                e.printStackTrace();
                Log.d("appstest", "Error :" + e.getMessage());
            }
            return localList;
        }

        @Override
        public void onPostExecute(ArrayList<NamedItem> items) {
            // Adds nothing; the result reaches the activity through get() in onCreate.
            super.onPostExecute(items);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds,
        // so this flag has to be added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_color));
        setContentView(R.layout.activity_splash_jzz);
        appList = new ArrayList<>();
        appList.clear();

        // Obtain the view model through ViewModelProvider.get, keyed by its canonical name
        viewModel = new ViewModelProvider(this).get(AllowedAppsViewModel.class);

        // Bound to the main looper, so splashRunnable runs on the UI thread where it starts
        // activities.
        handler = new Handler(Looper.getMainLooper());
        appList.clear();
        // Both weak references point at this activity; the first serves as the Context for the
        // package manager query.
        loadTask = new InstalledAppsLoader(new WeakReference<>(this), this);
        try {
            // get() waits until doInBackground returns, so the loop below sees every collected
            // package; on either exception, appList stays the empty list from above.
            appList = loadTask.execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (appList.size() > 0) {
            for (NamedItem item : appList) {
                String appPackage = item.appPackage;
                // isAppAllowed is queried once for this log line and again in the condition below.
                Log.d("pkgTest", "pkg : " + appPackage + "  - allowed status : " + viewModel.isAppAllowed(appPackage));
                // Apps for which isAppAllowed already returns true are skipped, so existing rows are
                // not written again on later launches.
                if (!viewModel.isAppAllowed(appPackage)) {
                    Log.d("pkgTest", "added");
                    // Browsers and search apps are never allowed automatically
                    ArrayList<String> browsers = new ArrayList<>();
                    // Matching is exact string equality, so a listed entry only excludes a package
                    // with exactly that name; the list is rebuilt for each package not yet
                    // allowed.
                    browsers.add("com.android.chrome");
                    browsers.add("org.mozilla.firefox");
                    browsers.add("com.opera.browser");
                    browsers.add("com.sec.android.app.sbrowser");
                    browsers.add("com.sec.android.app-sbrowser.beta");
                    browsers.add("com.sec.android-app.sbrowser.lite");
                    browsers.add("com.talpa.hibrowser");
                    browsers.add("com.hsv.freeadblockerbrowser");
                    browsers.add("com.brave.browser");
                    browsers.add("org.torproject.torbrowser");
                    browsers.add("com.google.android.googlequicksearchbox");
                    browsers.add("com.google.android.apps.searchlite");
                    browsers.add("com.google.android.apps.googleassistant");
                    browsers.add("com.opera.gx");
                    browsers.add("com.UCMobile.intl");
                    boolean isBrowser = false;
                    Iterator<String> iterator = browsers.iterator();
                    while (iterator.hasNext()) {
                        if (Objects.equals(iterator.next(), appPackage)) {
                            isBrowser = true;
                            break;
                        }
                    }
                    if (!isBrowser) {
                        // Example: "com.example.notes" is not allowed yet and is not in the list,
                        // so a row ("com.example.notes", "1") is inserted; "com.brave.browser"
                        // sets isBrowser, so no row is written.
                        AllowedApp allowedApp = new AllowedApp(appPackage, "1");
                        AllowedAppsViewModel allowedAppsViewModel = viewModel;
                        WeakReference daoReference = new WeakReference<>(allowedAppsViewModel.dao);
                        WeakReference viewModelReference = new WeakReference<>(allowedAppsViewModel);
                        try {
                            // Each package gets its own async insert task; an exception from
                            // creating or starting it is logged and the loop moves on to the next
                            // package.
                            new AllowedAppsViewModel.InsertAppTask(daoReference, viewModelReference)
                                    .execute(new AllowedApp[]{allowedApp});
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("lifeCycleTesting", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        backPressed = false;
        splashRunnable = () -> {
            if (!backPressed) {
                InterstitialAd interstitialAd = AdHolder.interstitialAd;
                // Shows the interstitial held in AdHolder and attaches a FullScreenDismissCallback
                // built with this activity; this branch does not finish the activity itself.
                if (interstitialAd != null) {
                    interstitialAd.show(ActivitySplash_jzz.this);
                    InterstitialAd shownAd = AdHolder.interstitialAd;
                    if (shownAd != null) {
                        shownAd.setFullScreenContentCallback(new FullScreenDismissCallback(ActivitySplash_jzz.this));
                    }
                } else {
                    // Finishing right after starting MainActivity takes the splash off the back
                    // stack.
                    startActivity(new Intent(ActivitySplash_jzz.this, MainActivity.class));
                    finish();
                }
            } else {
                Intent intent = new Intent(ActivitySplash_jzz.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // Runs 4800 ms after each resume; a pause before then removes it, and the next resume
        // starts a fresh 4800 ms wait.
        handler.postDelayed(splashRunnable, 4800L);
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            // cancel(true) asks to interrupt a scan that is still running; after get() in onCreate
            // has returned, the task is already finished and nothing changes.
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (handler != null) {
            // Removes the pending runnable so the delayed navigation cannot fire;
            // super.onBackPressed() is not called, so the default back handling does not run.
            handler.removeCallbacks(splashRunnable);
        }
        backPressed = true;
        ClickHandler.onClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(splashRunnable);
        }
    }
}
