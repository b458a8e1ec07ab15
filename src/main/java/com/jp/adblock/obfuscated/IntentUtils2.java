/*
 * Static helpers around Android intents. They build a create-document request, check whether this
 * app resolves plain web links, and turn resolved activities into AppItem entries with label and
 * icon.
 */
package com.jp.adblock.obfuscated;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class IntentUtils2 {
   public static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

   public static Intent createDocumentIntent(String type, String title) {
      Intent intent = (new Intent("android.intent.action.CREATE_DOCUMENT")).addCategory("android.intent.category.OPENABLE").setTypeAndNormalize(type);
      intent.putExtra("android.intent.extra.TITLE", title);
      intent.addFlags(3).addFlags(64);
      return intent;
   }

   public static boolean isDefaultBrowser(MainActivity activity) {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
      PackageManager packageManager = activity.getPackageManager();
      ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 65536);
      if (resolveInfo != null) {
         ActivityInfo activityInfo = resolveInfo.activityInfo;
         if (activityInfo != null) {
            if (activity.getPackageName().equals(activityInfo.packageName)) {
               return true;
            }
         }
      }

      return false;
   }

   public static ArrayList resolveApps(PackageManager packageManager, List resolveInfoList, boolean flag) {
      ArrayList apps = new ArrayList<>();

      for (ResolveInfo resolveInfo : (List<ResolveInfo>) resolveInfoList) {
         ActivityInfo activityInfo = resolveInfo.activityInfo;
         String packageName = activityInfo.packageName;
         String name = activityInfo.name;
         // Label and icon are loaded from the package manager for each entry, and every AppItem
         // gets the same flag.
         String label = activityInfo.loadLabel(packageManager).toString();
         Drawable icon = activityInfo.loadIcon(packageManager);
         apps.add(new AppItem(label, packageName, name, icon, flag));
      }

      return apps;
   }
}
