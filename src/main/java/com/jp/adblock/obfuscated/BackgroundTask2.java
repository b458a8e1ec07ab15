/*
 * Runs one of several background jobs chosen by an integer type fixed at construction, with four
 * untyped slots whose meaning depends on that type. Type 0 creates a document in the saved custom
 * download folder and posts the new URI or the error back to the UI thread. Type 1 unregisters a
 * sensor listener once and reports false. Types 2 and 3 forward to a download listener or a
 * download prompt, and type 4 opens a file and shows a snackbar and a notification. Any other type
 * records a finished download with its size and name.
 */
package com.jp.adblock.obfuscated;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.ViewGroup;

import androidx.documentfile.provider.DocumentFile;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import np.NPFog;

public final class BackgroundTask2 implements Runnable 
{
	/**
	 * The four object slots are cast in run according to taskType, so a caller must pass values of
	 * the types the matching case expects or run throws ClassCastException.
	 */
	public final Object target;
	public final Object name;
	public final Object uri;
	public final Object extra;
	public final int taskType;

	public BackgroundTask2(MainActivity mainActivity, Uri uri, Application context, String binURL) 
	{
		// Type 5 has no named case in run, so it reaches the default branch that records a
		// completed download.
		this.taskType = 5;
		this.target = mainActivity;
		this.uri = uri;
		this.extra = context;
		this.name = binURL;
	}

	/**
	 * taskType selects the branch in run and must agree with what each slot holds.
	 */
	public BackgroundTask2(Object target, Object name, Object uri, Object extra, int taskType) 
	{
		this.taskType = taskType;
		this.target = target;
		this.name = name;
		this.uri = uri;
		this.extra = extra;
	}

	public BackgroundTask2(Context context, Uri uri, BrowserTab tabWebView, String str) 
	{
		// Type 4 selects the branch that opens the file and shows a snackbar for the given tab.
		this.taskType = 4;
		this.target = tabWebView;
		this.uri = uri;
		this.name = str;
		this.extra = context;
	}

	@Override
	public final void run() 
	{
		int type = this.taskType;
		// Stays empty unless case 4 receives a non-null filename; the default branch also uses it
		// as the fallback name.
		String extension = "";
		final Object extra = this.extra;
		final Object name = this.name;
		Object uri = this.uri;
		Object target = this.target;
		switch(type) {
			case 0:
				MainActivity mainActivity = (MainActivity) target;
				String displayName = (String) name;
				String mimeType = (String) uri;
				DocumentCreatedCallback callback = (DocumentCreatedCallback) extra;
				try {
					// Resolves the user-chosen tree URI stored in preferences; folder is used
					// without a null check, so a missing or unreadable location ends in the catch
					// block.
					DocumentFile folder = DocumentFile.fromTreeUri(mainActivity.getApplicationContext(), Uri.parse(MyPrefMgr.getCustomDownloadFolderLocation()));
					Uri createDocument = DocumentsContract.createDocument(mainActivity.getApplicationContext().getContentResolver(), folder.getUri(), displayName, mimeType);
					// A null result from the provider is turned into an exception so the failure
					// path below reports it like any other error.
					if(createDocument == null) {
						throw new IllegalStateException(mainActivity.getString(NPFog.d(2138512713)));
					}
					// The callback is posted to the UI thread, since this runnable may run off it.
					mainActivity.runOnUiThread(new PostTask(7, callback, createDocument));
					return;
				} catch(Exception e) {
					mainActivity.runOnUiThread(new PostTask(8, mainActivity, e));
					return;
				}
			case 1:
				BooleanHolder booleanHolder = (BooleanHolder) target;
				SensorManager sensorManager = (SensorManager) name;
				SensorEventListener sensorListener = (SensorEventListener) uri;
				ConsumableCallbackWrapper result = (ConsumableCallbackWrapper) extra;
				try {
					// The holder is a run-once guard: the first run sets it, unregisters and
					// reports false, and later runs return without reporting again.
					if(!booleanHolder.value) {
						booleanHolder.value = true;
						sensorManager.unregisterListener(sensorListener);
						result.accept(Boolean.FALSE);
						return;
					}
					return;
				} catch(Exception ignored) {
					return;
				}
			case 2:
				((DownloadListener) target).onError((DownloadInfo) name, (DownloadError) uri, (Throwable) extra);
				return;
			case 3:
				((DownloadPrompt) target).showDownloadDialog((String) name, (String) uri, ((LongHolder) extra).value, true);
				return;
			case 4:
				BrowserTab tabWebView = (BrowserTab) target;
				Uri fileUri = (Uri) uri;
				String filename = (String) name;
				Context context = (Context) extra;
				MainActivity mainActivity2 = tabWebView.activity;
				if(filename != null) {
					extension = filename;
				}
				// An empty string is passed when no filename was given.
				RequestDbHelper.openUriInBackground(mainActivity2, fileUri, extension);
				ViewGroup viewGroup = mainActivity2.snackBarContainer;
				// The same message resource is used for both the snackbar text and the
				// notification below.
				int messageRes = NPFog.d(2138513062);
				String message = context.getString(messageRes);
				String actionLabel = context.getString(NPFog.d(2138512941));
				SnackBarFactory.show(viewGroup, message, R.drawable.ic_open_tinted, actionLabel, new TaskDispatcher(18, tabWebView, fileUri), null);
				RequestDbHelper.notifyWithPermission(mainActivity2, RequestDbHelper.nextNotificationId(context), extension, context.getString(messageRes), fileUri);
				return;
			default:
				MainActivity mainActivity3 = (MainActivity) target;
				Uri documentUri = (Uri) uri;
				Application application = (Application) extra;
				String downloadName = (String) name;
				ContentResolver contentResolver = mainActivity3.getContentResolver();
				AbstractSlot.requireNonNull(contentResolver);
				try {
					// Asks to keep read and write access across restarts; if that is refused it
					// retries with read only, and if that is refused too the download is still
					// recorded without a persisted grant.
					contentResolver.takePersistableUriPermission(documentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				} catch(SecurityException writeDenied) {
					try {
						contentResolver.takePersistableUriPermission(documentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
					} catch(SecurityException readDenied) {
					}
				}
				DocumentFile documentFile = DocumentFile.fromSingleUri(application, documentUri);
				CompletedDownload downloadRequest = new CompletedDownload();
				downloadRequest.url = downloadName;
				downloadRequest.file = documentUri.toString();
				downloadRequest.created = System.currentTimeMillis();

				Context context2 = application;
				Uri fileLocation = documentFile.getUri();
				ContentResolver contentResolver2 = context2.getContentResolver();
				// Size stays 0 when the provider gives no _size value or the query fails; the
				// cursor is closed in finally either way.
				long size = 0L;
				Cursor cursor = null;
				try {
					cursor = contentResolver2.query(fileLocation, new String[]{"_size"}, null, null, null);
					// If query returns null, this call throws and the catch logs it, so size stays
					// 0.
					if(cursor.moveToFirst() && !cursor.isNull(0)) {
						size = cursor.getLong(0);
					}
				} catch(Exception e) {
					Log.w("DocumentFile", "Failed query: " + e);
				} finally {
					MathUtils.closeQuietly(cursor);
				}
				downloadRequest.fileByteSize = size;
				ExtrasBundle extras = new ExtrasBundle(0);
				String fileName = documentFile.getName();
				if(fileName == null) {
					// With no display name from the provider, the empty string is stored as the
					// file name.
					fileName = extension;
				}
				extras.map.put("KEY_DOWNLOAD_FILE_NAME", fileName);
				downloadRequest.extras = extras.map;
				// Hands the record to the shared download instance, with the activity wrapped in
				// an ActivityHolder of kind 13.
				FetchInstanceHolder.getInstance().addCompletedDownload(downloadRequest, false, new ActivityHolder(mainActivity3, 13));
				return;
		}
	}
}
