/*
 * Loads, caches and shows ad campaigns for each placement id. getInstance hands out one CampaignAd
 * per id. loadAd checks the state, marks the instance loading and queues a background run of
 * loadCampaigns, which requests campaigns from the server and downloads each campaign's files
 * through tasks that report into a shared set. Finished campaigns go into the instance cache and
 * into a global cache shared by placements. isReady, getContent, getVideoUri and show read the
 * current cached campaign, and setFinished marks it viewed, which loadAd requires before fetching
 * more.
 */
package ads.client.core;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.VisibleForTesting;

import ad.data.ErrorWrapper;
import ad.data.Reward;
import ad.data.ParamMap;
import ad.util.AndroidUtilsKt;
import ad.util.TaskScheduler;

import app.reward.ui.ThrowableHandler;

import ly.persona.sdk.CampaignAlarmReceiver;
import ly.persona.sdk.CampaignPlayableActivity;
import ly.persona.sdk.CampaignVideoActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class CampaignAd extends AdBase<CampaignAd, ThrowableHandler> {
    /**
     * Keyed by placement id; getInstance fills it lazily, and the concurrent map allows the
     * unlocked first lookup there.
     */
    public static final Map<String, CampaignAd> instances = new ConcurrentHashMap<>();

    /**
     * Holds this placement's campaigns; getCurrent is the campaign that isReady, getContent,
     * getVideoUri and show read, and loadCampaigns adds to it.
     */
    @VisibleForTesting
    public final CampaignCache cache = new CampaignCache();

    @VisibleForTesting
    public CampaignAd() {
    }

    /**
     * Returns the one instance per placement id and creates it on first use. A null id is stored
     * under the empty string, and isReady then rejects that instance.
     */
    public static CampaignAd getInstance(@NonNull String placementId) {
        CampaignAd instance = null;

        if (placementId == null) {
            placementId = "";
        }

        if (instances.containsKey(placementId)) {
            instance = instances.get(placementId);
        }

        // Checked again under the class lock so two threads cannot both create an instance for the
        // same id. The map is concurrent, so the first read happens without the lock.
        if (instance == null) {
            synchronized (CampaignAd.class) {
                if (instances.containsKey(placementId)) {
                    instance = instances.get(placementId);
                }

                if (instance == null) {
                    instance = new CampaignAd();
                    instance.placementId = placementId;
                    instances.put(placementId, instance);
                }
            }
        }

        return instance;
    }

    @Override
    public String getContent() {
        String path = null;

        if (isReady()) {
            CampaignResponse.Campaign campaign = cache.getCurrent();

            // isReady has just checked that getCurrent is not null.
            if (campaign.isVideo()) {
                try {
                    File directory = new File(AndroidUtilsKt.getVideoCacheDir(), campaign.directoryName);
                    path = AndroidUtilsKt.readFileText(new File(directory, "index.html"));
                    String impressionId = campaign.impressionId;
                    // Pattern.quote makes the braces literal; as a raw regex, "{{" would fail to
                    // compile with an illegal repetition error.
                    path = path.replaceAll(Pattern.quote("{{impressionId}}"), impressionId);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                File directory = new File(AndroidUtilsKt.getWebCacheDir(), campaign.directoryName);
                File file = new File(directory, "index.html");

                if (file.exists()) {
                    if (file.exists()) {
                        Uri uri = Uri.fromFile(file);
                        path = "file://" + uri.getPath();
                    }
                } else {
                    path = "";
                }

                // Stored even when empty, so a missing page is recorded on the campaign as "".
                campaign.playablePath = path;
            }
        }

        return path;
    }

    /**
     * All three must hold, and only loadCampaigns fills the cache, so a new instance stays not
     * ready until a load succeeds.
     */
    @Override
    public boolean isReady() {
        return AdSdk.isInitialized() && cache.getCurrent() != null && !TextUtils.isEmpty(placementId);
    }

    /**
     * Marking the current campaign viewed is what lets loadAd fetch more, since loadAd refuses
     * with code 121 while a cached campaign is unviewed.
     */
    @Override
    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
        CampaignResponse.Campaign campaign = cache.getCurrent();

        if (isFinished && campaign != null) {
            campaign.viewed = true;
        }
    }

    /**
     * Builds a Reward only for a rewarded current campaign whose rewardMode equals "client"
     * ignoring case (for example "CLIENT"), and logs it through logTestMode. Other modes or a
     * missing mode produce nothing.
     */
    @Override
    public void onAdLoaded() {
        if (cache.getCurrent() != null && cache.getCurrent().isRewarded()) {
            CampaignResponse.Campaign campaign = cache.getCurrent();

            if (!TextUtils.isEmpty(campaign.rewardMode) ? campaign.rewardMode.equalsIgnoreCase("client") : false) {
                Reward reward = new Reward(
                        campaign.impressionId,
                        campaign.type,
                        campaign.rewardMode,
                        campaign.rewardName,
                        campaign.rewardAmount);
                logTestMode("User rewarded: " + reward.toString());
                if (listener != null) {
                    reward.toString();
                }
            }
        }
    }

    /**
     * With CampaignCache.autoRefresh set, each dismissal requests one campaign; loadAd's checks
     * still apply, so it reports 121 unless setFinished marked the campaign viewed.
     */
    @Override
    public void onAdDismissed() {
        if (CampaignCache.autoRefresh) {
            loadAd(1);
        }
    }

    public String getImpressionId() {
        return cache.getCurrent() != null ? cache.getCurrent().impressionId : null;
    }

    /**
     * Builds the path videoCacheDir/dirName/dirName, matching where VideoDownloadTask saves the
     * video. For dirName "abc" that is videoCacheDir/abc/abc. Returns null when not ready or the
     * name is empty; otherwise the URI is returned whether or not the file exists.
     */
    public Uri getVideoUri() {
        Uri uri = null;
        String dirName = cache.getCurrent() != null ? cache.getCurrent().directoryName : null;

        if (isReady() && !TextUtils.isEmpty(dirName)) {
            File file = new File(AndroidUtilsKt.getVideoCacheDir() + File.separator + dirName, dirName);

            file.exists();

            uri = Uri.fromFile(file);
        }

        return uri;
    }

    public boolean isNonRewardable() {
        return !isRewardable();
    }

    /**
     * False when nothing is cached, which makes isNonRewardable true in that case.
     */
    public boolean isRewardable() {
        return cache.getCurrent() != null && cache.getCurrent().isRewarded();
    }

    /**
     * False when nothing is cached, which makes show open CampaignPlayableActivity.
     */
    public boolean isVideo() {
        return cache.getCurrent() != null && cache.getCurrent().isVideo();
    }

    /**
     * Shows the cached campaign: a video with its end card, or a playable. The activity reports
     * error 1 to the listener and closes when nothing is cached.
     */
    public void show(Context context) {
        Intent intent = new Intent(context, isVideo() ? CampaignVideoActivity.class : CampaignPlayableActivity.class);
        // The placement id travels under the extra key "CampaignAd".
        intent.putExtra("CampaignAd", placementId);
        // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Checks, in this order, the campaign count, SDK initialization, the placement id, an ongoing
     * load and an unviewed cached campaign. The first failure is reported through reportError and
     * ends the call. The count must be 1 to 3, so loadAd(0) and loadAd(4) both fail with code 1.
     */
    @RequiresPermission(Manifest.permission.INTERNET)
    @VisibleForTesting
    public void loadAd(int campaignCount) {
        if (campaignCount < 1 || campaignCount > 3) {
            reportError(new ErrorWrapper(1, "numOfCampaigns should be: 0 < numOfCampaigns <= 3"));
            return;
        }

        if (!AdSdk.isInitialized()) {
            reportError(new ErrorWrapper(1, "You should initialize sdk first."));
            return;
        }

        if (TextUtils.isEmpty(this.placementId)) {
            reportError(new ErrorWrapper(1, "placementId should not be empty."));
            return;
        }

        // isLoading is set just before the task is queued and cleared by loadCampaigns or by each
        // failure branch of the task, so overlapping loads are refused with code 5.
        if (this.isLoading) {
            reportError(new ErrorWrapper(5, "This ad is loading now, please wait some while"));
            return;
        }

        CampaignResponse.Campaign campaign = cache.getCurrent();

        // Loading is allowed when nothing is cached or the current campaign was viewed; an
        // unviewed one blocks with code 121.
        if (!(campaign == null || campaign.viewed)) {
            reportError(new ErrorWrapper(121, "Please show an cached ad in order to load more"));
            return;
        }

        // Runs on TaskScheduler.singleExecutor. Every exit before loadCampaigns clears isLoading
        // itself, because only loadCampaigns clears it on the normal path.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = AdSdk.appContext;

                    if (RestClient.isNetworkAvailable(context)) {
                        String authorizationToken = ServiceLocator.getInstance().authorizationToken;

                        // An SDK that reports initialized can still lack the authorization token;
                        // that case is reported as "not initialized" too.
                        if (TextUtils.isEmpty(authorizationToken)) {
                            isLoading = false;
                            reportError(new ErrorWrapper(1, "You should initialize sdk first."));
                            return;
                        }

                        final Handler handler = new Handler(Looper.getMainLooper());

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ThrowableHandler listener = CampaignAd.this.listener;
                            }
                        });

                        // Runs synchronously on this background thread, so the check posted below
                        // runs only after loading ends and isLoaded is final.
                        loadCampaigns(CampaignAd.this, campaignCount);

                        // Posted to the main looper so handleError runs on the UI thread; the
                        // listener field is read when the post runs, not when it is queued.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null && !isLoaded) {
                                    listener.handleError(new RuntimeException("No ads available now"));
                                }
                            }
                        });
                    } else {
                        isLoading = false;
                        isLoaded = false;
                        reportError(new ErrorWrapper(3, "No network"));
                    }
                } catch (Throwable e) {
                    isLoading = false;
                    isLoaded = false;
                    reportError(new ErrorWrapper(2, "loadAd", e));
                }
            }
        };

        // Marked loading at once, so a second call before the background run starts is refused.
        this.isLoading = true;
        TaskScheduler.singleExecutor.execute(runnable);
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links, and appends a
     * separator to the base so a sibling such as cache/videos2 does not match cache/videos. A
     * target equal to the base also fails, so a directoryName of "." is rejected.
     * cache/videos/../x resolves outside the base and returns false.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return target.getCanonicalPath().startsWith(prefix);
    }

    /**
     * Makes up to 3 attempts to fetch and cache campaigns. isLoading stays true for the whole run;
     * loadAd checks it.
     */
    public static void loadCampaigns(CampaignAd baseAd, int numOfCampaigns) {
        // Also set here so a direct caller of this public method gets the same loading guard that
        // loadAd sets.
        baseAd.isLoading = true;

        // Each pass of the loop uses one attempt, whether it fails on the request or on a
        // download. A campaign whose download fails three times leaves isLoaded false.
        int retryCount = 3;
        boolean isLoaded = false;
        CampaignResponse response = null;

        // The response is requested until one arrives, then reused for the remaining attempts
        while (!isLoaded && retryCount > 0) {
            if (response == null) {
                RestClient restClient = ServiceLocator.getInstance().restClient;
                String placementId = baseAd.placementId;
                // Ids of campaigns this placement already holds are sent as repeated
                // cachedCampaignIds parameters; null campaigns and empty ids are skipped.
                ArrayList<String> cachedIds = new ArrayList<>();

                for (int i = 0; i < baseAd.cache.entries.size(); i++) {
                    CampaignResponse.Campaign cached = baseAd.cache.entries.valueAt(i);

                    if (cached != null && !TextUtils.isEmpty(cached.id)) {
                        cachedIds.add(cached.id);
                    }
                }

                try {
                    String connectionType = AndroidUtilsKt.getConnectionType();
                    ApiRequest request = new ApiRequest("GET", "/campaigns");
                    request.baseUrl = Environment.PROD.url;
                    request.setHeaders(restClient.headers);
                    request.tag = "CAMPAIGNS";

                    ParamMap params = new ParamMap<>();

                    if (!TextUtils.isEmpty(connectionType)) {
                        params.entries.add(params.new Pair("connectionType", connectionType));
                    }

                    if (!TextUtils.isEmpty(placementId)) {
                        params.entries.add(params.new Pair("placementId", placementId));
                    }

                    // Optional parameters are added only when non-empty, but numOfCampaigns is
                    // always sent. With two cached entries, the request carries numOfCampaigns
                    // plus two cachedCampaignIds pairs.
                    params.entries.add(params.new Pair("numOfCampaigns", String.valueOf(numOfCampaigns)));

                    if (AndroidUtilsKt.isCollectionNotEmpty(cachedIds)) {
                        for (String cachedId : cachedIds) {
                            if (!TextUtils.isEmpty(cachedId)) {
                                params.entries.add(params.new Pair("cachedCampaignIds", cachedId));
                            }
                        }
                    }

                    request.params = params;
                    // If the request or parsing throws, response stays null and the next pass
                    // requests again. If only handleResponse throws, the parsed response is kept
                    // and used.
                    response = CampaignResponse.parse(restClient.getHttpClient().execute(request));
                    restClient.handleResponse(response, request);
                } catch (Throwable e) {
                    restClient.logError(e, "Request of get campaign failed");
                }
            }

            // A missing or empty response skips the caching step but still costs one attempt.
            if (response != null && AndroidUtilsKt.isSparseArrayNotEmpty(response.campaigns)) {
                baseAd.logTestMode("Got Campaign entity");
                final int size = response.campaigns.size();

                // Campaigns are handled in response order, and the first one left unloaded stops
                // this loop. The next pass starts again from the first campaign, and those already
                // cached are then found by isCached.
                for (int i = 0; i < size; i++) {
                    CampaignResponse.Campaign campaign = response.campaigns.valueAt(i);
                    baseAd.logTestMode(campaign.isVideo() ? "Try to cache campaign video" : "Try to cache campaign playable html");

                    // type picks the download branch and directoryName names the cache folder, so
                    // a campaign missing either, or an impressionId, fails the pass.
                    boolean hasRequiredFields = !(
                            TextUtils.isEmpty(campaign.type)
                                    || TextUtils.isEmpty(campaign.impressionId)
                                    || TextUtils.isEmpty(campaign.directoryName));

                    if (hasRequiredFields) {
                        // A campaign already in this placement's cache counts as loaded with no
                        // download.
                        isLoaded = baseAd.cache.isCached(campaign);

                        if (!isLoaded) {
                            // A campaign that another placement already cached is only added to
                            // this cache, with no download.
                            isLoaded = baseAd.cache.isCachedGlobally(campaign);

                            if (isLoaded) {
                                baseAd.cache.add(campaign);
                            } else {
                                // Only "rewardedVideo" and "playable" are downloaded; any other
                                // type keeps the false result of the global check, which ends the
                                // pass.
                                switch (campaign.type) {
                                    case "rewardedVideo":
                                        try {
                                            final File targetDirectory = new File(AndroidUtilsKt.getVideoCacheDir(), campaign.directoryName);

                                            // The server-supplied directoryName must resolve
                                            // inside the video cache; otherwise the IOException
                                            // below is caught and logged, and the campaign fails.
                                            if (!isWithin(AndroidUtilsKt.getVideoCacheDir(), targetDirectory)) {
                                                throw new IOException("Invalid campaign directory: " + campaign.directoryName);
                                            }

                                            if (!targetDirectory.exists()) {
                                                targetDirectory.mkdirs();
                                            }

                                            // Downloads run only when the campaign lists end
                                            // cards; without them nothing is downloaded and
                                            // isLoaded stays false.
                                            if (AndroidUtilsKt.isCollectionNotEmpty(campaign.endCards)) {
                                                // Each task adds its own true or false to this set,
                                                // which starts with true. A set keeps a single copy
                                                // of each value, so the size stays 1 unless some
                                                // task added false. {true} plus true stays {true},
                                                // size 1, loaded; adding a false gives {true,
                                                // false}, size 2, failed. A task that adds nothing
                                                // leaves the set unchanged.
                                                CopyOnWriteArraySet<Boolean> results = new CopyOnWriteArraySet<>();
                                                results.add(true);

                                                ExecutorService executor = Executors.newFixedThreadPool(3);
                                                executor.execute(new VideoDownloadTask(campaign, targetDirectory, results));
                                                executor.execute(new EndCardDownloadTask(campaign, targetDirectory, results));
                                                // shutdown lets the queued tasks finish, and
                                                // awaitTermination with Long.MAX_VALUE nanoseconds
                                                // then blocks this thread until they are done, so
                                                // results is complete before it is read.
                                                executor.shutdown();

                                                executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);

                                                isLoaded = results.size() == 1;
                                            }
                                        } catch (Throwable e) {
                                            isLoaded = false;
                                            ServiceLocator.getInstance().restClient.logError(e, "Download video is failed");
                                        }

                                        break;
                                    case "playable":
                                        try {
                                            // A non-empty playableV2 selects the two-task
                                            // download; otherwise each listed asset gets its own
                                            // task. Both paths need a targetUrl and leave isLoaded
                                            // false without one.
                                            String isPlayableV2Enabled = campaign.playableV2;

                                            if (!TextUtils.isEmpty(isPlayableV2Enabled)) {
                                                String targetUrl = campaign.targetUrl;

                                                if (!TextUtils.isEmpty(targetUrl)) {
                                                    final File targetDirectory = new File(AndroidUtilsKt.getWebCacheDir(), campaign.directoryName);

                                                    if (!isWithin(AndroidUtilsKt.getWebCacheDir(), targetDirectory)) {
                                                        throw new IOException("Invalid campaign directory: " + campaign.directoryName);
                                                    }

                                                    if (!targetDirectory.exists()) {
                                                        targetDirectory.mkdirs();
                                                    }

                                                    if (!TextUtils.isEmpty(isPlayableV2Enabled)) {
                                                        CopyOnWriteArraySet<Boolean> results = new CopyOnWriteArraySet<>();
                                                        results.add(true);

                                                        ExecutorService executor = Executors.newFixedThreadPool(3);
                                                        executor.execute(new PlayableAssetsDownloadTask(campaign, targetDirectory, results));
                                                        executor.execute(new PlayableDownloadTask(targetUrl, campaign, targetDirectory, results));
                                                        executor.shutdown();

                                                        executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);

                                                        isLoaded = results.size() == 1;
                                                    }
                                                }
                                            } else {
                                                String targetUrl = campaign.targetUrl;

                                                if (!TextUtils.isEmpty(targetUrl)) {
                                                    final File targetDirectory = new File(AndroidUtilsKt.getWebCacheDir(), campaign.directoryName);

                                                    if (!isWithin(AndroidUtilsKt.getWebCacheDir(), targetDirectory)) {
                                                        throw new IOException("Invalid campaign directory: " + campaign.directoryName);
                                                    }

                                                    if (!targetDirectory.exists()) {
                                                        targetDirectory.mkdirs();
                                                    }

                                                    List<String> assets = campaign.assets;

                                                    // A null asset list downloads nothing and leaves
                                                    // isLoaded false; an empty list still runs the page
                                                    // task.
                                                    if (assets != null) {
                                                        CopyOnWriteArraySet<Boolean> results = new CopyOnWriteArraySet<>();
                                                        results.add(true);

                                                        ExecutorService executor = Executors.newFixedThreadPool(3);

                                                        // Each asset, if any, is downloaded as its own task on
                                                        // a pool of 3 threads, with the page task added last.
                                                        for (final String asset : assets) {
                                                            executor.execute(new PlayableAssetTask(asset, targetDirectory, campaign, results));
                                                        }

                                                        executor.execute(new PlayableTask(targetUrl, campaign, targetDirectory, results));
                                                        executor.shutdown();

                                                        executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);

                                                        isLoaded = results.size() == 1;
                                                    }
                                                }
                                            }
                                        } catch (Throwable e) {
                                            isLoaded = false;
                                            ServiceLocator.getInstance().restClient.logError(e, "Download playable files are failed");
                                        }

                                        break;
                                }

                                // A downloaded campaign is published to the global cache under its
                                // cache key, unless it is already there, so other placements can
                                // take it through isCachedGlobally without downloading. It then
                                // joins this placement's cache.
                                if (isLoaded) {
                                    if (!baseAd.cache.isCachedGlobally(campaign)) {
                                        CampaignCache.globalCache.put(campaign.getCacheKey(), campaign);
                                        Logger.log("CAMPAIGNS", "added Entry to global cache: " + campaign.getCacheKey());
                                    }

                                    baseAd.cache.add(campaign);
                                }
                            }
                        }
                    } else {
                        // A campaign missing a required field fails the pass.
                        isLoaded = false;
                    }

                    if (!isLoaded) {
                        break;
                    }
                }
            }

            // retryCount is always above 0 inside the loop, so this runs on every pass and the
            // loop ends after three passes at most.
            if (retryCount != 0) {
                retryCount--;
            }
        }

        // The refresh alarm is only scheduled when caching failed
        final boolean shouldStartTimer = !isLoaded;

        // Both flags are published only after all attempts, so the check that loadAd posts
        // afterwards reads the final isLoaded.
        baseAd.isLoading = false;
        baseAd.isLoaded = isLoaded;
        baseAd.logTestMode(baseAd.isLoaded ? "Campaign caching is finished" : "Campaign caching failed");

        // The class lock makes checking and setting CampaignAlarmReceiver.timerStarted one step,
        // so concurrent failing runs schedule only one alarm.
        synchronized (CampaignAlarmReceiver.class) {
            Logger.log("CampaignAlarmReceiver", "start(): " + shouldStartTimer);

            if (shouldStartTimer) {
                try {
                    // Nothing is scheduled without autoRefresh or when an alarm was already
                    // started. timerStarted is set before the call and cleared in the catch, so a
                    // failed scheduling can be retried by a later failed load.
                    if (CampaignCache.autoRefresh && !CampaignAlarmReceiver.timerStarted) {
                        Context applicationContext = AdSdk.appContext.getApplicationContext();
                        long currentTimeMillis = System.currentTimeMillis();
                        CampaignAlarmReceiver.timerStarted = true;
                        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
                        Intent intent = new Intent(applicationContext, CampaignAlarmReceiver.class);
                        // The fixed action and request code with FLAG_UPDATE_CURRENT make later
                        // calls match and update the same PendingIntent instead of adding another.
                        intent.setAction("CAMPAIGN_ALARM_ACTION");
                        // The alarm fires now and then repeats every hour.
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTimeMillis, AlarmManager.INTERVAL_HOUR,
                                PendingIntent.getBroadcast(applicationContext, 9, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        Logger.log("CampaignAlarmReceiver", "timerStarted");
                    }
                } catch (Throwable e) {
                    CampaignAlarmReceiver.timerStarted = false;
                    ServiceLocator.getInstance().restClient.logError(e, "Can't start CampaignAlarmReceiver");
                }
            }
        }
    }
}
