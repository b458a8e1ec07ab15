/*
 * Runs downloads as a foreground service whose work is carried out by the download manager dm,
 * taken from FetchInstanceHolder in onCreate. onCreate registers a notification listener on dm and
 * builds the service notification. Tapping it opens the downloads list in MainActivity, and its
 * exit action sends KEY_ACTION_EXIT_DOWNLOAD_SERVICE back here; then the service enters the
 * foreground. onStartCommand dispatches on the intent's action, and most calls into dm are posted
 * to dm.handlerWrapper while holding dm.lock. lastStartId remembers the newest start so
 * stopIfNoDownloads can pass it on, and onDestroy and onTimeout post their final tasks the same
 * way.
 */
package com.oh.bro.downloads;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.jp.adblock.obfuscated.ConflictStrategy;
import com.jp.adblock.obfuscated.MultiTask;
import com.jp.adblock.obfuscated.TaskRunnable;
import androidx.core.app.NotificationCompat;
import com.jp.adblock.obfuscated.NotificationBuilder;
import com.jp.adblock.obfuscated.Errors;
import com.jp.adblock.obfuscated.JsonParcelMap;
import com.jp.adblock.obfuscated.DownloadStatusCode;
import com.jp.adblock.obfuscated.MetadataBuilder;
import com.jp.adblock.obfuscated.EntryMapper;
import com.jp.adblock.obfuscated.ListenerTask;
import com.jp.adblock.obfuscated.DownloadIdTask;
import com.jp.adblock.obfuscated.DownloadRequest;
import com.jp.adblock.obfuscated.MapUtils;
import com.jp.adblock.obfuscated.ManagerAction;
import com.jp.adblock.obfuscated.StartIdCallback;
import com.jp.adblock.obfuscated.MultiTask3;
import com.jp.adblock.obfuscated.ServiceCallback;
import com.jp.adblock.obfuscated.DownloadNotifier;
import com.jp.adblock.obfuscated.FetchInstanceHolder;
import com.jp.adblock.obfuscated.StringFormatter;
import com.jp.adblock.obfuscated.EventUploader;
import com.jp.adblock.obfuscated.ActionListener;
import com.jp.adblock.obfuscated.StringUtils;
import com.jp.adblock.obfuscated.HandlerWrapper;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import java.util.List;
import java.util.Map;

import np.NPFog;

public final class OHDownloadService extends Service {

    public static final int DEFAULT_VALUE;
    /**
     * Download manager for the lifetime of this service. It is set in onCreate and used by every
     * other method, so those methods assume onCreate has run.
     */
    public EventUploader dm;
    /**
     * Most recent startId from onStartCommand, read by stopIfNoDownloads.
     */
    public int lastStartId;
    /**
     * FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new extras.
     * FLAG_IMMUTABLE sets the mutability that API 31 and up require every PendingIntent to
     * declare.
     */
    private final static int defaultFlags = PendingIntent.FLAG_UPDATE_CURRENT |
            PendingIntent.FLAG_IMMUTABLE;
    /**
     * Kept so onDestroy can hand over the same listener instance that onCreate added to dm.
     */
    public DownloadNotifier notificationListener;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null refuses binding, so clients talk to this service through start intents
        // carrying an action.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Must come first: the listener registration and every later post lock on dm.lock.
        dm = FetchInstanceHolder.getInstance();
        notificationListener = new DownloadNotifier(2, this);
        dm.addListener(notificationListener);
        Intent showList = new Intent(this, MainActivity.class)
                .setAction("KEY_ACTION_SHOW_DOWNLOADS_LIST");
        Intent exit = new Intent(this, OHDownloadService.class)
                .setAction("KEY_ACTION_EXIT_DOWNLOAD_SERVICE");
        // Both use request code 0 without clashing, because one targets an activity and the other
        // a service, so the system does not treat them as the same PendingIntent.
        PendingIntent pShow = PendingIntent.getActivity(this, 0, showList, defaultFlags),
                pExit = PendingIntent.getService(this, 0, exit, defaultFlags);
        // The channel id is the package name followed by ".downloads".
        NotificationBuilder b = new NotificationBuilder(this,
                StringFormatter.concat(
                        getPackageName(), ".downloads"));
        b.contentTitle = NotificationBuilder.limitCharSequenceLength(getString(NPFog.d(2138512712)));
        b.notification.icon = R.drawable.ic_oh_notification;
        b.contentIntent = pShow;
        NotificationCompat.Action eAction = new NotificationCompat.Action(R.drawable.ic_close_black_24dp,
                getString(NPFog.d(2138512694)), pExit);
        b.actions.add(eAction);
        Notification notification = b.build();
        // The notification id is Integer.MAX_VALUE - 1 and the foreground type is dataSync. The
        // catches exist only on API 31 and up, where ForegroundServiceStartNotAllowedException was
        // introduced.
        if (Build.VERSION.SDK_INT >= 31)
            try {
                startForeground(Integer.MAX_VALUE - 1, notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
                // Catch these to avoid crashes, then stop the service
            } catch (ForegroundServiceStartNotAllowedException e) {
                stopSelf();
            } catch (IllegalStateException e) {
                stopSelf();
            } catch (SecurityException e) {
                stopSelf();
            }
        else
            startForeground(Integer.MAX_VALUE - 1, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
    }

    @Override
    public final int onStartCommand(Intent i, int flags, int startId) {
        // Stored before any early return so stopIfNoDownloads sees this call's startId.
        lastStartId = startId;
        // A null intent leads only to the remaining-downloads check. START_NOT_STICKY then keeps
        // the system from restarting the service again without an intent.
        if (i == null) {
            stopIfNoDownloads();
            return Service.START_NOT_STICKY;
        }
        String action = i.getAction();
        // An intent with no action gets the default Service result instead of
        // START_REDELIVER_INTENT.
        if (action == null)
            return super.onStartCommand(i, flags, startId);
        // Unrecognised actions fall through the switch and still return START_REDELIVER_INTENT.
        switch (action) {
            case "KEY_ACTION_RESUME_INTERRUPTED": {
                // The posted task receives the statuses QUEUED and DOWNLOADING, together with a
                // ServiceCallback on this service.
                DownloadStatusCode[] statuses = {DownloadStatusCode.QUEUED,
                        DownloadStatusCode.DOWNLOADING};
                List<DownloadStatusCode> l = EntryMapper.listOfArray(statuses);
                ServiceCallback e = new ServiceCallback(this, 2);
                synchronized (dm.lock) {
                    ((HandlerWrapper) dm.handlerWrapper).post(new TaskRunnable(dm, l, e, 3));
                }
            }
            break;
            case "KEY_ACTION_START_NEW_DOWNLOAD": {
                startNewDownload(i);
            }
            break;
            case "KEY_ACTION_EXIT_DOWNLOAD_SERVICE": {
                StartIdCallback eTimeout = new StartIdCallback(startId, 2, this);
                StartIdCallback action1 = new StartIdCallback(startId, 3, this);
                ManagerAction managerAction = new ManagerAction(dm, 0);
                synchronized (dm.lock) {
                    ((HandlerWrapper) dm.handlerWrapper).post(new MultiTask3(managerAction, dm, action1, eTimeout, 1));
                }
            }
            break;
            case "KEY_ACTION_PAUSE_OR_STOP_DOWNLOAD": {
                // A missing KEY_DOWNLOAD_ID reads as 0, which is still posted as a one-element id
                // list.
                int numId = i.getIntExtra("KEY_DOWNLOAD_ID", 0);
                List<Integer> ids = EntryMapper.listOf(numId);
                Errors errors = new Errors(5);
                synchronized (dm.lock) {
                    ((HandlerWrapper) dm.handlerWrapper).post(new TaskRunnable(ids, dm, errors, 4));
                }
            }
            break;
            case "KEY_ACTION_REMOVE_DOWNLOAD": {
                int intExtra = i.getIntExtra("KEY_DOWNLOAD_ID", 0);
                List<Integer> l = EntryMapper.listOf(intExtra);
                // Unlike the other cases, this one calls dm.runAction directly instead of posting
                // under dm.lock, and passes null as the last argument.
                dm.runAction(new MultiTask(4, dm, l), new Errors(2), null);
            }
            break;
            case "KEY_ACTION_RESUME_OR_RETRY": {
                int id = i.getIntExtra("KEY_DOWNLOAD_ID", 0);
                // Here the StartIdCallback is built from the download id read above, not from
                // startId.
                StartIdCallback callback = new StartIdCallback(id, 0, this);
                synchronized (dm.lock) {
                    ((HandlerWrapper) dm.handlerWrapper).post(new DownloadIdTask(id, 0, dm, callback));
                }
            }
            break;
        }
        // With START_REDELIVER_INTENT, if the process is killed the system restarts the service
        // and redelivers the last delivered intent, so the same action runs again.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public final void onDestroy() {
        // Posts a ListenerTask for the same notificationListener that onCreate added, before
        // super.onDestroy runs.
        synchronized (dm.lock) {
            ((HandlerWrapper) dm.handlerWrapper).post(new ListenerTask(dm, notificationListener, 1));
        }
        super.onDestroy();
    }

    @Override
    public final void onTimeout(int startId, int fgServiceType) {
        // Read into a local and checked for null, so a timeout before dm is set does not throw
        // when locking.
        EventUploader dm = this.dm;
        if (dm != null) {
            synchronized (dm.lock) {
                ((HandlerWrapper) dm.handlerWrapper).post(new ManagerAction(dm, 4));
            }
        }
        stopSelf(startId);
    }

    public final void startNewDownload(Intent eIntent) {
        String url = eIntent.getStringExtra("KEY_DOWNLOAD_URL");
        // Uri.parse throws on a null string, so KEY_DOWNLOAD_SAVE_PATH must be present in the
        // intent.
        Uri savePath = Uri.parse(eIntent.getStringExtra("KEY_DOWNLOAD_SAVE_PATH"));
        boolean supportsResuming = eIntent.getBooleanExtra("KEY_DOWNLOAD_SUPPORTS_RESUME", false);
        String savedFileName = eIntent.getStringExtra("KEY_DOWNLOAD_FILE_NAME");
        // Without an explicit name, the save path's last segment is used, cut after its last '/'.
        // getLastPathSegment decodes, so a path ending in primary%3ADownload%2Fa.zip gives the
        // segment primary:Download/a.zip and the name a.zip. A segment with no '/' is kept whole,
        // and no segment gives "".
        if (savedFileName == null) {
            String lastPathSegment = savePath.getLastPathSegment();
            savedFileName = lastPathSegment == null ? "" :
                    StringUtils.substringAfterLast(lastPathSegment, '/', lastPathSegment);
        }
        String cookies = eIntent.getStringExtra("KEY_DOWNLOAD_COOKIE");
        String useragent = eIntent.getStringExtra("KEY_DOWNLOAD_USER_AGENT");
        String repRefererKey =
                eIntent.getStringExtra("KEY_DOWNLOAD_COOKIE_STORE");
        String ref = eIntent.getStringExtra("KEY_DOWNLOAD_REFERER");

        final DownloadRequest b = new DownloadRequest(url, savePath.toString());
        b.conflictStrategy = ConflictStrategy.UPDATE_ACCORDINGLY;
        b.hasConfiguredKeys = true;
        MetadataBuilder e = new MetadataBuilder(0);
        // Resume support is stored as the string "true" or "false", next to the chosen file name
        // in the metadata.
        e.values.put("KEY_DOWNLOAD_SUPPORTS_RESUME", String.valueOf(supportsResuming));
        e.values.put("KEY_DOWNLOAD_FILE_NAME", savedFileName);
        Map metadata = MapUtils.copyOf(e.values);
        b.downloadMetadata = new JsonParcelMap(metadata);
        // TextUtils.isEmpty is true for both null and "", so each header is added only when its
        // extra carries text.
        if (!TextUtils.isEmpty(cookies))
            b.addHeader("Cookie", cookies);
        if (!TextUtils.isEmpty(useragent))
            b.addHeader("User-Agent", useragent);
        // The KEY_DOWNLOAD_COOKIE_STORE extra is sent as the X-Scroll-Cookie-Store header.
        if (!TextUtils.isEmpty(repRefererKey))
            b.addHeader("X-Scroll-Cookie-Store", repRefererKey);
        if (!TextUtils.isEmpty(ref))
            b.addHeader("Referer", ref);
        EventUploader dm = this.dm;
        // report is passed both to the ActionListener and to the posted MultiTask3.
        ServiceCallback timeout = new ServiceCallback(this, 0);
        ServiceCallback report = new ServiceCallback(this, 1);
        List<DownloadRequest> download = EntryMapper.listOf(b);
        ActionListener a = new ActionListener(dm, report, timeout, 3);
        synchronized (dm.lock) {
            ((HandlerWrapper) dm.handlerWrapper).post(new MultiTask3(download, dm, report, a, 0));
        }
    }

    public final void stopIfNoDownloads() {
        // Passes the newest startId so the posted callback refers to the latest start request, not
        // an older one.
        int s = lastStartId;
        StartIdCallback c = new StartIdCallback(s, 1, this);
        synchronized (dm.lock) {
            ((HandlerWrapper) dm.handlerWrapper).post(new MultiTask(5, dm, c));
        }
    }

}
