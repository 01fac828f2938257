/*
 * Static helpers for fetching app configuration and keeping downloaded notification sounds in
 * sync. Preference reads go through the static prefs field, which must be assigned first or the
 * helpers throw through Checks. fetchAppConfig lets one caller claim the configFetching flag and
 * start the request. downloadNotificationSound downloads only when the URL stored for that file
 * name differs, deleting the old file first. deleteStaleSounds removes prefixed files that are
 * missing from a given list, and computeConfigHash fingerprints a JSON object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ixdetix.android.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class NotificationSounds {
   /**
    * Claimed by the first fetch; while it stays true, further fetches post the callback instead of
    * making a request.
    */
   public static final AtomicBoolean configFetching;
   public static final AnalyticsTracker httpClient;
   public static SharedPreferences prefs;

   // SHA-256 hex digest of the object's sorted keys, each line produced by JsonKeyFormatter.
   public static String computeConfigHash(final JSONObject json) {
      try {
         Iterator<String> keys = json.keys();
         List keyList = Sequences.toList(new KeysSequence(new IteratorWrapper(1, keys)));
         List sortedKeys;
         if (keyList.size() <= 1) {
            sortedKeys = CollectionsUtil.toList(keyList);
         } else {
            Comparable[] keyArray = (Comparable[]) keyList.toArray(new Comparable[0]);
            if (keyArray.length > 1) {
               Arrays.sort(keyArray);
            }
            sortedKeys = Arrays.asList(keyArray);
         }
         // Keys are joined in sorted order, one per line, so the hash does not depend on the
         // object's iteration order.
         String joined = CollectionsUtil.joinToString(sortedKeys, "\n", new JsonKeyFormatter(1, json), 30);
         MessageDigest digest = MessageDigest.getInstance("SHA-256");
         byte[] bytes = joined.getBytes(Charsets.ENCODING);
         byte[] hash = digest.digest(bytes);
         StringBuilder builder = new StringBuilder();
         Appendable appendable = builder.append("");
         int count = 0;

         for (byte value : hash) {
            if (++count > 1) {
               appendable.append("");
            }

            // %02x gives two lowercase hex digits per byte and treats the byte as unsigned: -1
            // becomes ff and 10 becomes 0a, so 32 digest bytes yield 64 characters.
            appendable.append(String.format("%02x", value));
         }

         appendable.append("");
         return builder.toString();
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public static void fetchAppConfig(final Context context, final ConfigCallback callback) {
      // compareAndSet lets only one caller move the flag from false to true; any other caller gets
      // a PostRunnable for its callback on the main looper and no request.
      if (!configFetching.compareAndSet(false, true)) {
         (new Handler(Looper.getMainLooper())).post(new PostRunnable(callback, 0));
      } else {
         String websiteUrl = context.getString(R.string.website_url);
         // Example: ' site/ ' is trimmed and loses one trailing slash, giving
         // 'site/wp-json/wooapp/v1/user_app_config'.
         String configUrl = StringsUtil.removeSuffix(StringsUtil.trim(websiteUrl).toString(), "/").concat("/wp-json/wooapp/v1/user_app_config");
         RequestBuilder builder = new RequestBuilder();
         builder.url(configUrl);
         Request request = builder.build();
         HttpClient client = (HttpClient)httpClient.getValue();
         (new CallExecutor(client, request)).enqueue(new ConfigResultCallback(context, callback, 7));
      }
   }

   public static boolean getBooleanPref(String key, boolean defaultValue) {
      SharedPreferences preferences = prefs;
      if (preferences == null) {
         Checks.throwUninitializedProperty("prefs");
         throw null;
      }

      // Booleans are stored as the strings yes or no; the default maps to one of them, and only an
      // exact yes reads as true.
      return Checks.areEqual(preferences.getString(key, defaultValue ? "yes" : "no"), "yes");
   }

   public static String getStringPref(String key, String defaultValue) {
      SharedPreferences preferences = prefs;
      if (preferences == null) {
         Checks.throwUninitializedProperty("prefs");
         throw null;
      }

      String value = preferences.getString(key, defaultValue);
      return value == null ? defaultValue : value;
   }

   public static File getSoundDirectory(final Context context) {
      StringBuilder path = new StringBuilder("Android/media/");
      path.append(context.getPackageName());
      path.append("/audio/notification");
      // Example: package p gives Android/media/p/audio/notification under external storage,
      // created if absent.
      File directory = new File(Environment.getExternalStorageDirectory(), path.toString());
      if (!directory.exists()) {
         directory.mkdirs();
      }

      return directory;
   }

   public static void downloadNotificationSound(final Context context, final String url, final String fileName) {
      SharedPreferences preferences = prefs;
      if (preferences == null) {
         Checks.throwUninitializedProperty("prefs");
         throw null;
      }

      // The URL saved for each file name acts as a cache key: when it already equals url, nothing
      // is deleted or downloaded.
      if (!Checks.areEqual(preferences.getString("notification_sound_url_".concat(fileName), null), url)) {
         try {
            File directory = getSoundDirectory(context);
            File soundFile = new File(directory, fileName);
            if (soundFile.exists()) {
               soundFile.delete();
            }
         } catch (Exception e) {
         }

         RequestBuilder builder = new RequestBuilder();
         builder.url(url);
         Request request = builder.build();
         HttpClient client = (HttpClient)httpClient.getValue();
         (new CallExecutor(client, request)).enqueue(new ListPool(context, fileName, url, 3));
      }
   }

   public static void deleteStaleSounds(final Context context, final ArrayList validFileNames) {
      try {
         File[] files = getSoundDirectory(context).listFiles();
         if (files != null) {
            for (File file : files) {
               String name = file.getName();
               // Only files with the sound prefix that are not in validFileNames are removed.
               if (StringsUtil.startsWith(name, "notification_sound_", false) && !validFileNames.contains(name)) {
                  file.delete();
                  SharedPreferences preferences = prefs;
                  if (preferences == null) {
                     Checks.throwUninitializedProperty("prefs");
                     throw null;
                  }

                  SharedPreferences.Editor editor = preferences.edit();
                  // Dropping the saved URL means a later download of this name with a non-null url
                  // no longer matches, so it fetches again.
                  editor.remove("notification_sound_url_" + name);
                  editor.apply();
               }
            }
         }
      } catch (Exception e) {
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
      // T is erased, so the cast does nothing at runtime and the original throwable propagates;
      // the return type only lets callers write throw.
      throw (T) throwable;
   }

   static {
      // Runs once at class load, so one client holder and one fetch flag are shared by every
      // caller.
      ClientConfig config = new ClientConfig(0);
      httpClient = new AnalyticsTracker(config);
      configFetching = new AtomicBoolean(false);
   }
}
