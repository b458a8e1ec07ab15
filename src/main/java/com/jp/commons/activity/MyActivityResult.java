/*
 * Base activity that routes runtime permission requests and one-off result launches through the
 * AndroidX activity result API. It also installs a layout inflater factory built with a lazily
 * created ThemeManager. requestPermission parks its callbacks in two fields that
 * handlePermissionResult reads and clears when the result arrives, so only the latest pending pair
 * is kept. launchForResult registers a fresh launcher under a random key for each call and
 * unregisters it after the result or after a failed launch.
 */
package com.jp.commons.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.contract.ActivityResultContract;
import com.jp.adblock.obfuscated.ColorCompat;
import com.jp.adblock.obfuscated.CustomViewFactory;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Ref.ObjectRef;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.jp.adblock.obfuscated.ThemeManager;
import kotlin.LazyKt;
import com.jp.adblock.obfuscated.Validator;

import org.jetbrains.annotations.NotNull;

import java.util.UUID;

abstract public class MyActivityResult extends AppCompatActivity {
	private final Lazy themeRefresherLazy;
	private final ActivityResultLauncher permissionLauncher;

	private Runnable pendingPermissionOnGranted;
	private Runnable pendingPermissionOnDenied;
	private Context primaryBaseActivity;



	public MyActivityResult() {
		super();
		// Registered in the constructor because registerForActivityResult must be called before
		// the activity reaches STARTED.
		permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
				granted -> handlePermissionResult(this, (Boolean) granted));
		// NONE skips synchronization, so the first getThemeRefresher call, at the latest in
		// onCreate, should come from the main thread.
		themeRefresherLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> createThemeRefresher(this));
	}

	//region OVERRIDES
	@Override
	public void attachBaseContext(@NonNull final Context newBase) {
		primaryBaseActivity = newBase;
		super.attachBaseContext(newBase);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		final ThemeManager themeRefresher = getThemeRefresher();

		// The factory is set before super.onCreate so AppCompat finds one already present;
		// LayoutInflater accepts a factory only once, so setting it after AppCompat installed its
		// own would throw.
		getLayoutInflater().setFactory2(new CustomViewFactory(this, themeRefresher));
		super.onCreate(savedInstanceState);
	}
	//endregion OVERRIDES

	static private ThemeManager createThemeRefresher(@NotNull final MyActivityResult activityThis){
		return new ThemeManager(activityThis);
	}


	public final Context getPrimaryBaseActivity(){return primaryBaseActivity;}
	@NonNull
	public final ThemeManager getThemeRefresher(){
		return (ThemeManager) themeRefresherLazy.getValue();
	}


	/**
	 * Both callbacks are copied and cleared before either runs, so a callback that calls
	 * requestPermission again keeps its new pending pair; with no pending request nothing runs.
	 */
	public static void handlePermissionResult(MyActivityResult activityThis, boolean granted){
		Runnable onGranted = activityThis.pendingPermissionOnGranted;
		Runnable onDenied = activityThis.pendingPermissionOnDenied;
		activityThis.pendingPermissionOnGranted = null;
		activityThis.pendingPermissionOnDenied = null;
		if(granted) {
			if(onGranted!=null) onGranted.run();
		}
		else {
			if(onDenied!=null) onDenied.run();
		}
	}

	public final void requestPermission(@NotNull final String permission,
			@NotNull final Runnable onGranted,
			@NotNull final Runnable onDenied){
		// Already granted: onGranted runs synchronously, no request is launched and onDenied is
		// never called.
		if(ColorCompat.checkSelfPermission(this, permission)== PackageManager.PERMISSION_GRANTED){
			onGranted.run();
			return;
		}
		pendingPermissionOnGranted = onGranted;
		pendingPermissionOnDenied = onDenied;
		permissionLauncher.launch(permission, null);
	}

	//region launchForResult
	@SuppressWarnings({"unchecked"})
	private static void launchForResultCallback(
			ObjectRef ref,
			Validator validator,
			Object it) {
		((ActivityResultLauncher) ref.element).unregister();
		validator.onActivityResult(it);
	}

	/**
	 * Registers a one-shot launcher under a unique key, launches it and unregisters it
	 * once the result is delivered or the launch fails.
	 */
	@SuppressWarnings("deprecation")
	public final <I , O> void launchForResult(@NotNull final ActivityResultContract activity,
			final  I inp, @NotNull final Validator validator) {
		// The callback lambda is built before register returns the launcher, so the launcher
		// reaches it through this holder, which is filled in before launch.
		final ObjectRef launcher = new ObjectRef();
		final ActivityResultLauncher resultLauncher = getActivityResultRegistry().register(
				"launchForResult#" + UUID.randomUUID(), activity,
				result -> launchForResultCallback(launcher, validator, result));
		launcher.element = resultLauncher;

		try {
			resultLauncher.launch(inp, null);
		} catch (RuntimeException e) {
			((ActivityResultLauncher) launcher.element).unregister();
			throw e;
		}
	}
	//endregion
}
