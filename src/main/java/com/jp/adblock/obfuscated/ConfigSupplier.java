/*
 * Builds one value per integer kind each time get() is called. The values include a random number,
 * OkHttp clients with different retry, redirect and timeout settings, reflected SQLite methods,
 * user-agent strings and preference flags, toolbar buttons, a millisecond clock reading, and the
 * result of loading a native library. Nothing is cached, so get() builds a new value on every
 * call. Kind 3 depends on a thread-session Method held by ReflectionCache and looks up
 * beginTransaction on that method's return type. Kinds 4 through 7 yield Unit.
 */
package com.jp.adblock.obfuscated;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Log;

import com.jp.adblock.rust.RustNative;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import kotlin.random.Random;

/**
 * The kind is fixed at construction and picks the branch that get() runs.
 */
public final class ConfigSupplier implements TouchConfig {
    public final int kind;

    public ConfigSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * The config argument is accepted but not stored, so only kind affects get().
     */
    public ConfigSupplier(StateHolder config, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Unit.INSTANCE is what kinds 4, 5, 6 and 7 return, since they produce no value of their
        // own.
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                
                Random random = Random.Default;
                // nextInt(2147418112) gives 0 to 2147418111, and adding 65536 shifts this to 65536
                // to 2147483647 (Integer.MAX_VALUE), so the result is positive and never below
                // 65536.
                return Random.Default.nextInt(2147418112) + 65536;
            }
            case 1: {
                
                final OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.retryOnConnectionFailure(true);
                builder2.followRedirects(true);
                return builder2.build();
            }
            case 2: {
                
                Method method = null;
                try {
                    // getDeclaredMethod only finds methods declared on SQLiteDatabase itself, and
                    // setAccessible is required before a non-public method can be invoked; if the
                    // method is missing or access is refused, the catch leaves method as null.
                    Method declared = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declared.setAccessible(true);
                    method = declared;
                } catch (Throwable e) {
                    // hidden API not reachable, null is returned
                }
                return method;
            }
            case 3: {
                
                Method method = null;
                try {
                    String[] names = ReflectionCache.names;
                    // If the cached method or its return type is null, the lookup is skipped and
                    // null is returned.
                    Method threadSession = (Method) ReflectionCache.threadSessionMethod.getValue();
                    if (threadSession != null) {
                        Class newKlass = threadSession.getReturnType();
                        if (newKlass != null) {
                            // The four parameter types must match the declared signature exactly,
                            // and getDeclaredMethod does not search superclasses.
                            method = newKlass.getDeclaredMethod("beginTransaction", int.class, SQLiteTransactionListener.class, int.class, CancellationSignal.class);
                        }
                    }
                } catch (Throwable e) {
                    // hidden API not reachable, null is returned
                }
                return method;
            }
            case 4:
            case 5:
                break;
            case 6: {
                
                int v = MainActivity.appBarOffset;
                JobFactory.start(null);
                break;
            }
            case 7: {
                
                return result;
            }
            case 8: {
                
                AtomicInteger count = OverlayPanel.showingDialogs;
                return Boolean.TRUE;
            }
            case 9: {
                
                final OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.retryOnConnectionFailure(true);
                builder.followRedirects(true);
                // interceptors() returns the builder's live list, so adding Spec.DEFAULT here
                // registers it on the client built below.
                final Collection<Interceptor> specs = builder.interceptors();
                Spec spec = Spec.DEFAULT;
                specs.add(spec);
                // The value returned by TimeUtils.toDuration is passed with MILLISECONDS, so it is
                // read as a millisecond count.
                builder.connectTimeout(TimeUtils.toDuration(10L), TimeUnit.MILLISECONDS);
                builder.readTimeout(TimeUtils.toDuration(10L), TimeUnit.MILLISECONDS);
                builder.callTimeout(TimeUtils.toDuration(15L), TimeUnit.MILLISECONDS);
                return builder.build();
            }
            case 10: {
                
                return MyPrefMgr.createWebViewUserAgent();
            }
            case 11: {
                
                return MyPrefMgr.getDesktopUserAgentString();
            }
            case 12: {
                
                return MyPrefMgr.getMobileUserAgentString();
            }
            case 13: {
                
                return MyPrefMgr.isDeviceOkForTabScreenshotsValue();
            }
            case 14: {
                
                // newBuilder copies the default client's configuration and shares its dispatcher
                // and connection pool, so the built client differs only in the two settings
                // changed here.
                final OkHttpClient client = new OkHttpClient();
                final OkHttpClient.Builder builder2 = client.newBuilder();
                builder2.retryOnConnectionFailure(true);
                builder2.followRedirects(true);
                return builder2.build();
            }
            case 15: {
                
                // Dividing nanoTime by 1,000,000 gives a monotonic millisecond count; for example,
                // 5,000,000,000 ns becomes 5000. It is not wall-clock time and can only be
                // compared with other readings.
                long nanoTime = System.nanoTime() / 1_000_000L;
                return nanoTime;
            }
            case 16: {
                
                return RustNative.nativeEngineId();
            }
            case 17: {
                
                // RustNative is initialized already: its engineFactory is what runs this kind.
                boolean loaded = true;
                try {
                    // Success yields true, while any Throwable, such as UnsatisfiedLinkError when
                    // the library is absent, is logged and yields false.
                    System.loadLibrary("scroll_adblock");
                } catch (Throwable e) {
                    Log.e("RustNative", "adblock-rust engine unavailable", e);
                    loaded = false;
                }
                return loaded;
            }
            case 18: {
                
                return 1;
            }
            case 19: {
                
                return new Integer[]{MyPrefMgr.getGlobalTextScale()};
            }
            case 20: {
                
                return ToolbarButton.ADDRESS;
            }
            case 21: {
                
                return ToolbarButton.TABS;
            }
            case 22: {
                
                return ToolbarButton.MENU;
            }
            case 23: {
                
                // HAND is the fallback when getVisibleHandButton reports no button.
                ToolbarButton button = ToolbarGestures.getVisibleHandButton();
                if (button==null) {
                    button = ToolbarButton.HAND;
                }
                return button;
            }
            case 24: {
                
                return MyPrefMgr.isOkToProvidePremiumFeature();
            }
            case 25: {
                
                return Boolean.TRUE;
            }
            case 26: {
                
                final OkHttpClient client = new OkHttpClient();
                final OkHttpClient.Builder builder2 = client.newBuilder();
                builder2.callTimeout(TimeUtils.toDuration(60L), TimeUnit.MILLISECONDS);
                return builder2.build();
            }
            default: {
                
                // Any kind above 26, or any negative kind, gets a client that sets only connect
                // and call timeouts and makes none of the explicit retry or redirect calls.
                final OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
                builder3.connectTimeout(TimeUtils.toDuration(4L), TimeUnit.MILLISECONDS);
                builder3.callTimeout(TimeUtils.toDuration(5L), TimeUnit.MILLISECONDS);
                return builder3.build();
            }
        }
        // Only kinds 4, 5 and 6 reach this line, through their break.
        return result;
    }

}
