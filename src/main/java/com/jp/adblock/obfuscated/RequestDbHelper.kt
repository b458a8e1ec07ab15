/*
 * Writes download-request rows for the `requests` table through prepared SQLite statements, in one
 * of two modes fixed at construction: delete by id, or rewrite every column of a row. The `sql`
 * text and `bind` must agree, so `handle` and `handleMultiple` prepare the mode's SQL, bind each
 * entity, step the statement and close it through `UiUtils.closeFinally`. `handle` uses a new
 * statement for each call, while `handleMultiple` reuses one statement across a whole batch. The
 * companion object holds separate helpers: a hardware-bitmap check, download notifications, TLS
 * handshake conversion, coroutine delays, ways to open a URI, an app-bar elevation animator, a PIN
 * dialog and index-bound checks.
 */
package com.jp.adblock.obfuscated

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.android.material.appbar.AppBarLayout
import com.bumptech.glide.util.GlideSuppliers
import com.jp.commons.preference.MyPrefMgr
import com.oh.bro.activity.MainActivity
import com.oh.brop.R
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.reflect.InvocationTargetException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.CoroutineContext
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion

class RequestDbHelper {

   // 0 deletes a request by id, 1 updates the whole row
   val mode: Int

   /**
    * Selects the delete-by-id mode.
    */
   constructor() {
      mode = 0
   }

   /**
    * Selects the full-row update mode.
    */
   constructor(database: DownloadDatabase) {
      mode = 1
   }

   /**
    * Placeholders are 1-based and must follow the column order in sql. A non-CacheEntry entity
    * throws ClassCastException.
    */
   fun bind(statement: SQLiteStatement, entity: Any?) {
      // The DELETE statement has one placeholder, so only the id is bound.
      if (mode == 0) {
         statement.bindLong(1, (entity as CacheEntry).id.toLong())
      } else {
         entity as CacheEntry
         statement.bindLong(1, entity.id.toLong())
         statement.bindText(2, entity.namespace)
         statement.bindText(3, entity.url)
         statement.bindText(4, entity.file)
         statement.bindLong(5, entity.group.toLong())
         statement.bindLong(6, entity.priority.value.toLong())
         // Headers go into the table as JSON text made by `mapToJson`, not as separate columns.
         statement.bindText(7, ReaderModeUtils.mapToJson(entity.headers))
         statement.bindLong(8, entity.writtenBytes)
         statement.bindLong(9, entity.totalBytes)
         statement.bindLong(10, entity.status.value.toLong())
         statement.bindLong(11, entity.error.value.toLong())
         statement.bindLong(12, entity.networkType.value.toLong())
         statement.bindLong(13, entity.created)
         val tag = entity.tag
         // A null tag is stored as SQL NULL rather than as text.
         if (tag == null) statement.bindNull(14) else statement.bindText(14, tag)
         statement.bindLong(15, entity.enqueueAction.code.toLong())
         statement.bindLong(16, entity.identifier)
         // The boolean is stored as the integer 1 or 0.
         statement.bindLong(17, if (entity.downloadOnEnqueue) 1L else 0L)
         statement.bindText(18, ReaderModeUtils.mapToJson(entity.extras.map))
         statement.bindLong(19, entity.autoRetryMaxAttempts.toLong())
         statement.bindLong(20, entity.autoRetryAttempts.toLong())
         // Placeholder 21 is the WHERE clause, so the id is bound twice. For an entry with id 7,
         // the statement is SET `_id` = 7 … WHERE `_id` = 7.
         statement.bindLong(21, entity.id.toLong())
      }
   }

   /**
    * Recomputed on each read. The DELETE has 1 placeholder and the UPDATE has 21, matching the
    * bind counts above.
    */
   val sql: String get() {
      // With UPDATE OR REPLACE, SQLite deletes any other row that a new value would clash with on
      // a unique constraint, instead of failing.
      return if (mode == 0) {
         "DELETE FROM `requests` WHERE `_id` = ?"
      } else {
         "UPDATE OR REPLACE `requests` SET `_id` = ?,`_namespace` = ?,`_url` = ?,`_file` = ?,`_group` = ?,`_priority` = ?,`_headers` = ?,`_written_bytes` = ?,`_total_bytes` = ?,`_status` = ?,`_error` = ?,`_network_type` = ?,`_created` = ?,`_tag` = ?,`_enqueue_action` = ?,`_identifier` = ?,`_download_on_enqueue` = ?,`_extras` = ?,`_auto_retry_max_attempts` = ?,`_auto_retry_attempts` = ? WHERE `_id` = ?"
      }
   }

   fun handle(connection: SQLiteConnection, entity: Any?) {
      // A null entity is a no-op, and no statement is prepared for it.
      entity ?: return
      val _stmt: SQLiteStatement = connection.prepare(sql)
      var failure: Throwable? = null
      try {
         bind(_stmt, entity)
         _stmt.step()
      } catch (e: Throwable) {
         // The error is kept so that `closeFinally` receives it together with the statement, and
         // it is then rethrown to the caller.
         failure = e
         throw e
      } finally {
         UiUtils.closeFinally(_stmt, failure)
      }
      // Runs only when binding and stepping succeeded, because a thrown error leaves the method
      // before this line.
      DialogHelper.countChanges(connection)
   }

   fun handleMultiple(connection: SQLiteConnection, iterable: Iterable<Any?>?) {
      // A null iterable is a no-op. Null elements inside it are skipped below.
      val list = iterable ?: return
      val _stmt: SQLiteStatement = connection.prepare(sql)
      var failure: Throwable? = null
      try {
         for (entity in list) {
            if (entity != null) {
               bind(_stmt, entity)
               _stmt.step()
               // Resetting lets the one prepared statement be bound and stepped again for the next
               // entity. Rows stepped before a failing element are not undone here.
               _stmt.reset()
               // Called once for each non-null entity, right after its own step.
               DialogHelper.countChanges(connection)
            }
         }
      } catch (e: Throwable) {
         failure = e
         throw e
      } finally {
         UiUtils.closeFinally(_stmt, failure)
      }
   }

    companion object {
      /**
       * Glide's `memorize` runs the probe on the first `get` and keeps that result for later
       * calls.
       */
      val supportsHardwareFlag = GlideSuppliers.memorize(HardwareBitmapProbe())

      val STATE_LIST_ANIMATOR_ATTRS = intArrayOf(android.R.attr.stateListAnimator)

      fun canUseHardwareConfig(options: BitmapFactory.Options): Boolean {
         // Only API 34 with a HARDWARE config reaches the probe. Every other case returns false
         // without running it.
         if (Build.VERSION.SDK_INT != 34 || options.inPreferredConfig != Bitmap.Config.HARDWARE) return false
         return supportsHardwareFlag.get() as Boolean
      }

       @JvmStatic fun openUriInBackground(f: MainActivity, u: Uri, t: String) {
         AppTaskHub.execute(AppTaskHub.dispatcher, BackgroundTask2(f, u, f.application, t))
      }

      @Suppress("UNCHECKED_CAST")
      @JvmStatic fun compareNullable(x: Comparable<*>?, y: Comparable<*>?): Int {
         if (x == null) return if (y == null) 0 else -1
         // The unchecked cast means values of types that cannot be compared with each other fail
         // inside `compareTo`.
         return if (y == null) 1 else (x as Comparable<Any?>).compareTo(y)
      }

      @OptIn(InternalCoroutinesApi::class)
      suspend fun delayCoroutine(delay: Long) {
         // A zero or negative delay returns at once without suspending.
         if (delay <= 0) return
         suspendCancellableCoroutine<Unit> { continuation ->
            if (delay < Long.MAX_VALUE) {
               asDispatcher(continuation.context).scheduleResumeAfterDelay(delay, continuation)
            }
         }
      }

      @JvmStatic fun showDownloadNotification(base: Context, nid: Int, fname: String?, fsize: String, uri: Uri) {
         // Posts on the channel id formed from the package name plus ".downloads".
         val nbHelper = NotificationBuilder(base,
            StringFormatter.join(base.packageName, ".downloads"))
         nbHelper.notification.icon = R.drawable.ic_oh_notification
         nbHelper.contentTitle = NotificationBuilder.limitCharSequenceLength(fname)
         nbHelper.contentText = NotificationBuilder.limitCharSequenceLength(fsize)
         nbHelper.priority = -1
         nbHelper.setFlag(2, false)
         nbHelper.setFlag(16, true)
         val intent = Intent(Intent.ACTION_VIEW)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(
               Intent.FLAG_GRANT_READ_URI_PERMISSION
               or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            .setDataAndTypeAndNormalize(uri, base.contentResolver.getType(uri))
         // A content intent is attached only if some activity can handle the URI's type. Otherwise
         // the notification is still posted, but with no tap action.
         if (intent.resolveActivity(base.packageManager) != null) {
            nbHelper.contentIntent = PendingIntent.getActivity(
               base.applicationContext, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
         }
         NotificationManagerWrapper(base).notify(nid, nbHelper.build())
      }

      @JvmStatic fun notifyWithPermission(f: MainActivity, nid: Int, fname: String?, fsize: String, uri: Uri) {
         // From API 33, posting a notification needs the POST_NOTIFICATIONS runtime permission.
         // When notifications are disabled, the permission is requested and the two callbacks are
         // handed to that request.
         if (Build.VERSION.SDK_INT >= 33) {
            if ((f.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
               .areNotificationsEnabled()
            ) {
               showDownloadNotification(f, nid, fname, fsize, uri)
            } else {
               f.requestPermission("android.permission.POST_NOTIFICATIONS",
                  MultiTask2(f, nid, fname, fsize, uri, 1), DeferredActionRunnable(2))
            }
         } else {
            showDownloadNotification(f, nid, fname, fsize, uri)
         }
      }

      /**
       * Builds an OkHttp `Handshake` from a finished `SSLSession`. Each invalid field is reported
       * through a throw helper, and the following `return null` is reached only if that helper
       * returns.
       */
      fun handshakeInfoFrom(session: SSLSession): Handshake? {
         val cipherSuiteString = session.cipherSuite
         if (cipherSuiteString == null) {
            CollectionFactory.throwIllegalState("cipherSuite == null")
            return null
         }
         // These names stand for the TLS "no cipher negotiated" state, so they cannot describe a
         // real handshake.
         if ("TLS_NULL_WITH_NULL_NULL" == cipherSuiteString || "SSL_NULL_WITH_NULL_NULL" == cipherSuiteString) {
            ErrorThrower.throwIllegalArgument("cipherSuite == $cipherSuiteString")
            return null
         }
         val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
         val protocol = session.protocol
         if (protocol == null) {
            CollectionFactory.throwIllegalState("tlsVersion == null")
            return null
         }
         if ("NONE" == protocol) {
            ErrorThrower.throwIllegalArgument("tlsVersion == NONE")
            return null
         }
         val tlsVersion: TlsVersion = TlsVersion.forJavaName(protocol)
         val peerCertificates = try {
            ListUtils.toImmutableList(session.peerCertificates)
         } catch (e: SSLPeerUnverifiedException) {
            emptyList()
         }
         return Handshake.get(tlsVersion, cipherSuite, peerCertificates,
            ListUtils.toImmutableList(session.localCertificates))
      }

      @OptIn(InternalCoroutinesApi::class)
      @JvmStatic fun asDispatcher(context: CoroutineContext): Delay {
         // Uses the context element stored under this key if it is a `Delay`. If the element is
         // missing or of another type, it falls back to `Streams.DEFAULT`.
         val element = context[ReaderModeUtils.typeTwo]
         val delayHandler = element as? Delay
         return delayHandler ?: Streams.DEFAULT
      }

      @JvmStatic fun nextNotificationId(context: Context): Int {
         val autoInc = context.getSharedPreferences(
            "${context.packageName}_preferences", Context.MODE_PRIVATE)
         // The counter is kept in the app's default preferences file and starts from 0, so the
         // first id handed out is 1.
         val current = autoInc.getInt("PREFERENCE_LAST_NOTIF_ID", 0)
         val next = current + 1
         // The counter wraps so that it never reaches Int.MAX_VALUE. From a stored MAX_VALUE - 1,
         // the next value becomes 0 and is returned. `apply` writes to disk asynchronously.
         val result = if (next == Int.MAX_VALUE) 0 else next
         autoInc.edit().putInt("PREFERENCE_LAST_NOTIF_ID", result).apply()
         return result
      }

      @JvmStatic fun highlightPrefix(output: String, input: String): CharSequence {
         val prefix = StringUtils.trim(input).toString()
         // The output is returned unstyled when the trimmed input is empty, is not a prefix of the
         // output, or is the whole output.
         if (prefix.isEmpty() || !StringUtils.startsWith(output, prefix, true)) return output
         if (output.length == prefix.length) return output
         return SpannableString(output).apply {
            // Bolds only the part after the prefix. For input " exa" and output "example.com",
            // characters 3 to 11 ("mple.com") turn bold.
            setSpan(
               StyleSpan(Typeface.BOLD), prefix.length, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
         }
      }

      @JvmStatic fun hasPinHash(): Boolean {
         // A stored value of -1 means no PIN hash has been saved.
         return MyPrefMgr.getPrivateScrollRestoreTabsPinHash() != -1
      }

      suspend fun forEachSuspending(jobs: Collection<Job>) {
         // Waits for the jobs one at a time. The method returns only once every job is complete,
         // and a cancelled caller gets the cancellation from `join`.
         for (element in jobs) {
            element.join()
         }
      }

      @JvmStatic fun openUriExternally(f: MainActivity, u: Uri): Boolean {
         // Failures from the resolver or from `DocumentFile` become null, and lookup goes on
         // without them.
         val _mime = runCatching {
            f.contentResolver.getType(u)
         }.getOrNull()
         val filename = runCatching {
            DocumentFile.fromSingleUri(f, u)?.name
         }.getOrNull()
         if (MyPrefMgr.isOpenFilesInApp()) {
            val fst = ViewerPanel.httpClient

            // Picks a name in this order: the document's display name if it is not blank, then the
            // last path segment, then an empty string.
            val name = filename?.takeIf { !StringUtils.isBlank(it) } ?: u.lastPathSegment ?: ""

            val vt = FileTypeResolver.findOpenableType(name, _mime)
            if (vt != null) {
               val panel = ViewerPanel(f, vt, name, _mime, null)
               panel.sheet.show(false)
               ViewerPanel.openContent(panel, u)
               // Returns false when the file was shown in the in-app panel.
               return false
            }
         }
         val tabManager = f.tabManager

         val filetitle = filename ?: u.lastPathSegment

         // A file detected as a web page opens in a new tab that keeps the current private mode.
         // This is the only path that returns true.
         if (tabManager != null && FileTypeResolver.resolve(filetitle, _mime) == FileType.WEB_PAGE) {

            tabManager.openTab(TabState(f, u.toString(), tabManager.isPrivateMode), true)
            return true
         }

         val base = UrlUtils.URL_PATTERN

         // Otherwise falls back to an external view intent that grants read and write access to
         // the URI.
         Intent(Intent.ACTION_VIEW)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(
               Intent.FLAG_GRANT_READ_URI_PERMISSION
                  or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            .setDataAndTypeAndNormalize(u, f.contentResolver.getType(u)).run {
               IntentUtils.launchIntent(f, this)
            }
         return false
      }

      // No GlideModule implementation is available, so any instance found is rejected
      fun instantiateGlideModule(name: String) {
         // This method always ends in a throw. A missing class becomes an
         // IllegalArgumentException, and each reflection failure is wrapped by
         // `throwGlideModuleError`.
         val manifestModuleClass = try {
            Class.forName(name)
         } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
         }

         val result = try {
            manifestModuleClass.getDeclaredConstructor().newInstance()
         } catch (e: InstantiationException) {
            throw throwGlideModuleError(manifestModuleClass, e)
         } catch (e: IllegalAccessException) {
            throw throwGlideModuleError(manifestModuleClass, e)
         } catch (e: NoSuchMethodException) {
            throw throwGlideModuleError(manifestModuleClass, e)
         } catch (e: InvocationTargetException) {
            throw throwGlideModuleError(manifestModuleClass, e)
         }

         throw RuntimeException("Expected instanceof GlideModule, but found: $result")
      }

      fun setAppBarElevation(appBar: AppBarLayout, elevation: Float) {
         val duration = appBar.resources.getInteger(R.integer.app_bar_elevation_anim_duration)
         val stateEnabledresid = android.R.attr.state_enabled
         val stateLiftableresid = R.attr.state_liftable
         // A negated attribute matches only when the `state_lifted` state is absent.
         val stateLiftedresid = -R.attr.state_lifted

         // A StateListAnimator uses the first state that matches, so the order matters. Enabled,
         // liftable and not lifted gives elevation 0. Any other enabled state gives the requested
         // elevation. The empty set matches the rest and drops to 0 at once.
         val sla = StateListAnimator().apply {
            addState(
               intArrayOf(stateEnabledresid, stateLiftableresid, stateLiftedresid),
               ObjectAnimator.ofFloat(appBar, "elevation", 0f).setDuration(duration.toLong())
            )
            addState(
               intArrayOf(stateEnabledresid),
               ObjectAnimator.ofFloat(appBar, "elevation", elevation)
                  .setDuration(duration.toLong())
            )
            addState(
               intArrayOf(),
               ObjectAnimator.ofFloat(appBar, "elevation", 0f)
                  .setDuration(0)
            )
         }
         appBar.stateListAnimator = sla
      }

      @JvmStatic fun showPinDialog(ac: MainActivity, a: TabManager?, mode: Boolean) {

         val dv = ac.layoutInflater.inflate(
            R.layout.dialog_input_pin_code_to_lock_and_restore_tabs, null)

         val pin2Et = dv.findViewById<EditText>(R.id.pin2Et)
         val pinEt = dv.findViewById<EditText>(R.id.pinEt)
         val pinAgainEt = dv.findViewById<EditText>(R.id.pinAgainEt)
         // When `mode` is true the dialog changes an existing PIN and shows the extra field. When
         // it is false that field is hidden and the PIN field takes input focus handling instead.
         dv.findViewById<TextView>(R.id.infoTv).setText(if (mode) {
            R.string.change_pin
         } else {
            R.string.lock_and_restore_tabs_info
         })
         if (!mode) {
            pin2Et.visibility = View.GONE
         }
         val resolvedPinEt = if (mode) pin2Et else pinEt
         val m = DensityUtils.dpToPx(5f)
         val dps = OverlayPanel(dv)
         dps.setMargins(m, m, m)
         dps.dialogHeight = -2
         dps.inputHandler = TaskDispatcher(23, ac, resolvedPinEt)
         dps.overlayHelper = ActivityHolder(ac, 12)

         // Validation starts from the editor action of the confirm field, which receives every
         // field, the mode and the dialog.
         pinAgainEt.setOnEditorActionListener(PinEditorActionListener(pinEt, mode, pin2Et, ac, pinAgainEt, a, dps))
         dps.show(false)
      }

      fun throwGlideModuleError(clazz: Class<*>, wrapped: ReflectiveOperationException): Nothing {
         throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", wrapped)
      }

      fun checkElementIndex(index: Int, size: Int) {
         // An element index is valid when 0 ≤ index < size. For example, size 3 with index 3 gives
         // "index (3) must be less than size (3)".
         if (index >= 0 && index < size) return
         val message: String?
         if (index >= 0) {
            // A negative size is reported as an argument error, not as a bounds error.
            if (size < 0) {
               CollectionFactory.throwIllegalArgumentMessage(StringFormatter.joinNumber(size, "negative size: "))
               return
            }
            message = JobFactory.format("%s (%s) must be less than size (%s)", "index", index, size)
         } else {
            message = JobFactory.format("%s (%s) must not be negative", "index", index)
         }
         throw IndexOutOfBoundsException(message)
      }

      fun checkPositionIndex(index: Int, size: Int) {
         // A position index may equal size, as in an insertion point at the end.
         if (index < 0 || index > size) {
            CollectionFactory.throwIndexOutOfBounds(badPositionIndex(index, "index", size))
         }
      }

      fun checkRangeIndexes(startPosition: Int, endPosition: Int, size: Int) {
         // A valid range needs 0 ≤ start ≤ end ≤ size. The message blames start first, then end,
         // and only then the order. For start 2, end 1 and size 5 it reads "end index (1) must not
         // be less than start index (2)".
         if (startPosition < 0 || endPosition < startPosition || endPosition > size) {
            throw IndexOutOfBoundsException(
               if (startPosition >= 0 && startPosition <= size) {
                  if (endPosition >= 0 && endPosition <= size) {
                     JobFactory.format(
                        "end index (%s) must not be less than start index (%s)",
                        endPosition,
                        startPosition
                     )
                  } else {
                     badPositionIndex(endPosition, "end index", size)
                  }
               } else {
                  badPositionIndex(startPosition, "start index", size)
               })
         }
      }

      fun badPositionIndex(index: Int, desc: String, size: Int): String? {
         // The index sign is checked before the size, so a negative index is reported even when
         // the size is also negative.
         return when {
            index < 0 -> JobFactory.format("%s (%s) must not be negative", desc, index)
             size >= 0 -> JobFactory.format("%s (%s) must not be greater than size (%s)", desc, index, size)
             else -> {
                CollectionFactory.throwIllegalArgumentMessage(StringFormatter.joinNumber(size, "negative size: "))
                null
             }
         }
      }
   }
}
