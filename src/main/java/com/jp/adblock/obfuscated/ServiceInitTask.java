/*
 * Runs one of several jobs when invoked, picked by a code fixed at construction and applied to the
 * receiver kept by the base class. Code 0 builds an OkHttp client. Code 1 shuts down a
 * TrackingSession. Any other code runs the receiver as a Runnable. Anything thrown, checked or
 * not, leaves invoke unchanged.
 */
package com.jp.adblock.obfuscated;

import com.oh.bro.app.MyApp;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;

public final class ServiceInitTask extends FunctionReferenceBase implements Function0 {
   public final int taskType;

   public ServiceInitTask(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int taskType) {
      super(arity, receiver, owner, name, signature, flags, options);
      this.taskType = taskType;
   }

   @Override
   public final Object invoke() {
      try {
         int taskType = this.taskType;
         Unit result = Unit.INSTANCE;
         // The receiver's type must fit the code: MyApp for 0, TrackingSession for 1, Runnable
         // otherwise, or the cast throws ClassCastException.
         Object receiver = this.receiver;
         switch (taskType) {
            case 0: {
               MyApp app = (MyApp) receiver;
               OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
               // The client follows redirects, including between http and https.
               // RequestInterceptor runs as a network interceptor, so it sees each request as
               // sent, redirects included.
               builder.followRedirects(true);
               builder.followSslRedirects(true);
               builder.networkInterceptors().add(RequestInterceptor.INSTANCE);
               // The values from TimeUtils.toDuration are read as milliseconds, with 30 passed for
               // connecting and 60 for reading.
               builder.connectTimeout(TimeUtils.toDuration(30L), TimeUnit.MILLISECONDS);
               builder.readTimeout(TimeUtils.toDuration(60L), TimeUnit.MILLISECONDS);
               return builder.build();
            }
            case 1: {
               TrackingSession session = (TrackingSession) receiver;
               CoroutineScope scope = session.coroutineScope;
               // Each required field is checked before use; an unset one throws with the
               // property's name, and no later step runs.
               if (scope == null) {
                  ObjectUtils.throwUninitializedProperty("coroutineScope");
                  throw null;
               }

               // Steps run in order: cancel the scope, close the connection, then close the
               // database if one exists. A failure in any step skips the rest.
               DensityUtils.cancel(scope);
               if (session.internalTracker == null) {
                  ObjectUtils.throwUninitializedProperty("internalTracker");
                  throw null;
               }

               ConnectionManager manager = session.connectionManager;
               if (manager == null) {
                  ObjectUtils.throwUninitializedProperty("connectionManager");
                  throw null;
               }

               ((ManagedConnection) manager.connection).close();
               Closeable database = (SupportSQLiteOpenHelper) manager.database;
               if (database != null) {
                  database.close();
               }

               return result;
            }
            case 2:
               ((Runnable) receiver).run();
               return result;
            default:
               ((Runnable) receiver).run();
               return result;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from close() unchanged, without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
