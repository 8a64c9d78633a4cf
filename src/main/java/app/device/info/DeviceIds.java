/*
 * Creates, stores and caches several device identifiers in the preferences returned by
 * PrefsHelper, and keeps each in a static field after its first lookup. getPrimaryId and
 * getSecondaryId create a string from the clock, the model and a random value; getRandomId3 and
 * getRandomId4 create dash-free UUIDs. getDeviceId returns the stored "deviceId" if there is one;
 * otherwise buildDeviceId digests three groups of these values and joins slices of the digests,
 * then the result is persisted. isLegacyDevice reads the stored keys before buildDeviceId creates
 * any random id, so that order decides which group of values defines the device.
 */
package app.device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.storage.PrefsHelper;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.UUID;

public class DeviceIds {
  
  /**
   * Cache fields: an empty string or null means the value has not been loaded yet, and
   * TextUtils.isEmpty treats both the same way.
   */
  private static String cachedPrimaryId = "";
  private static String cachedSecondaryId = "";
  private static String cachedDeviceId;
  private static String cachedRandomId3 = "";
  private static String cachedRandomId4 = "";
  /**
   * Preference key names are decoded once, at class load; isLegacyDevice reads the same keys, so
   * changing them makes the stored ids unreachable and leads to new ones.
   */
  public static String primaryIdKey = new String(ByteDecoder.decode("696d6569"));
  public static String secondaryIdKey = new String(ByteDecoder.decode("696d7369"));
  private static final String RANDOM_ID3 = "random_id3";
  private static final String RANDOM_ID4 = "random_id4";

  /**
   * Builds a 15-character string: the last five digits of the current millis, the first six
   * characters of the model with spaces removed (padded with '0'), and four hex digits of a random
   * long; e.g. millis ending 12345, model "Pixel 7" → "Pixel7", random 0x1a2b… →
   * "12345Pixel71a2b".
   */
  private static String generateRandomId() {
    final StringBuilder builder = new StringBuilder();

    final String time = Long.toString(System.currentTimeMillis());
    builder.append(time.substring(time.length() - 5));

    final StringBuilder str = new StringBuilder();
    str.append(Build.MODEL.replaceAll(" ", ""));
    while (str.length() < 6)
      str.append('0');
    builder.append(str.substring(0, 6));


    final SecureRandom random = new SecureRandom();
    long random4hex = 0;
    // Redraws until the value is at least 0x1000, which rules out negatives, so the hex string has
    // no minus sign and at least four digits to slice.
    while (random4hex < 0x1000)
      random4hex = random.nextLong();

    builder.append(Long.toHexString(random4hex).substring(0, 4));

    return builder.toString();
  }

  /**
   * @return android_id
   */
  @SuppressLint("HardwareIds")
  public static String getAndroidId(Context ctx) {
    // A null context yields "", which buildDeviceId still concatenates and digests.
    if (ctx == null) {
      return "";
    }
    return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static String getPrimaryId() {
    if (!TextUtils.isEmpty(cachedPrimaryId)) {
      return cachedPrimaryId;
    }
    final SharedPreferences prefs = PrefsHelper.getPreferences();
    String id = prefs.getString(primaryIdKey, "");
    if (id.length() == 0) {
      id = generateRandomId();
      id = id.replaceAll(" ", "").trim();

      while (id.length() < 15) {
        id = "0" + id;
      }

      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(primaryIdKey, id);
      // apply updates the in-memory preferences at once and writes to disk later, so
      // isLegacyDevice sees the new key immediately.
      editor.apply();
    }
    cachedPrimaryId = id.trim();
    return cachedPrimaryId;
  }

  public static String getDeviceId(Context ctx) {
    // Resolution order: static cache, then the stored "deviceId", then a newly built id that is
    // saved so later launches reuse it.
    if (TextUtils.isEmpty(cachedDeviceId)) {
      if (TextUtils.isEmpty(cachedDeviceId)) {
        cachedDeviceId = getStoredDeviceId();
      }
      if (TextUtils.isEmpty(cachedDeviceId)) {
        cachedDeviceId = buildDeviceId(ctx);
        SharedPreferences.Editor editor = PrefsHelper.getPreferences().edit();
        editor.putString("deviceId", cachedDeviceId);
        editor.apply();
      }
    }
    return cachedDeviceId;
  }

  /**
   * Same scheme as getPrimaryId under secondaryIdKey; the two are generated separately, so their
   * random parts differ.
   */
  public static String getSecondaryId() {
    if (TextUtils.isEmpty(cachedSecondaryId) == false)
      return cachedSecondaryId;
    SharedPreferences prefs = PrefsHelper.getPreferences();
    String id = prefs.getString(secondaryIdKey, "");
    if (id.length() == 0) {
      id = generateRandomId();
      id = id.replaceAll(" ", "").trim();
      while (id.length() < 15)
        id = "0" + id;
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(secondaryIdKey, id);
      editor.apply();
    }
    cachedSecondaryId = id;
    return cachedSecondaryId;
  }

  /**
   * Each digest must be long enough for its slice, or substring throws: at least 16 characters for
   * brandModel, 24 for definingId and 16 for ids.
   */
  private static String buildDeviceId(Context context) {
    String brandModel = Build.BRAND + Build.MODEL;
    String definingId;
    if (isLegacyDevice()) {
      // getSerialNumber can return null, which string concatenation turns into "null".
      definingId = getAndroidId(context) + getSerialNumber();
    } else {
      // Non-legacy devices use the two random UUIDs, which are created here if they are absent.
      definingId = getRandomId3() + getRandomId4();
    }
    String ids = getPrimaryId() + getSecondaryId();
    brandModel = DigestHelper.digest(brandModel);
    definingId = DigestHelper.digest(definingId);
    ids = DigestHelper.digest(ids);
    return brandModel.substring(4, 16) + definingId.substring(8, 24) + ids.substring(16);
  }

  public static String getRandomId3() {
    if (!TextUtils.isEmpty(cachedRandomId3)) {
      return cachedRandomId3;
    }
    final SharedPreferences prefs = PrefsHelper.getPreferences();
    String id = prefs.getString(RANDOM_ID3, "");
    if (id.length() == 0) {
      // 32 hex characters once the dashes are removed.
      id = UUID.randomUUID().toString().replaceAll("-", "").trim();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(RANDOM_ID3, id);
      editor.apply();
    }
    cachedRandomId3 = id.trim();
    return cachedRandomId3;
  }

  public static String getRandomId4() {
    if (!TextUtils.isEmpty(cachedRandomId4)) {
      return cachedRandomId4;
    }
    final SharedPreferences prefs = PrefsHelper.getPreferences();
    String id = prefs.getString(RANDOM_ID4, "");
    if (id.length() == 0) {
      id = UUID.randomUUID().toString().replaceAll("-", "").trim();
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString(RANDOM_ID4, id);
      editor.apply();
    }
    cachedRandomId4 = id.trim();
    return cachedRandomId4;
  }

  @SuppressLint("PrivateApi")
  public static String getSerialNumber() {
    String serial = null;
    try {
      Class<?> c = Class.forName("android.os.SystemProperties");
      Method get = c.getMethod("get", String.class, String.class);
      // Reflection is used because SystemProperties is a hidden class; "unknown" is returned when
      // the property is unset, and null if any reflective step throws.
      serial = (String) get.invoke(c, "ro.serialno", "unknown");
    } catch (Exception ignored) {
    }
    return serial;
  }

  private static String getStoredDeviceId() {
    final SharedPreferences prefs = PrefsHelper.getPreferences();
    String deviceId = prefs.getString("deviceId", "");
    if (!TextUtils.isEmpty(deviceId)) {
      return deviceId;
    }

    return "";
  }

  /**
   * True only when both primary and secondary ids are stored and neither random id is. It reads
   * the preferences rather than the caches, so it reflects what is persisted.
   */
  private static boolean isLegacyDevice() {
    SharedPreferences prefs = PrefsHelper.getPreferences();
    String id1 = prefs.getString(primaryIdKey, "");
    String id2 = prefs.getString(secondaryIdKey, "");
    String id3 = prefs.getString(RANDOM_ID3, "");
    String id4 = prefs.getString(RANDOM_ID4, "");

    if (!TextUtils.isEmpty(id1) &&
    !TextUtils.isEmpty(id2)) {
      if (TextUtils.isEmpty(id3) &&
              TextUtils.isEmpty(id4)) {
        return true;
      }
    }

    return false;
  }

}
