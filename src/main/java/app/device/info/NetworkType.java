/*
 * Turns the active network into one of the labels "wifi", "gprs", "bluetooth", "ethernet", "vpn",
 * "none" or "unknown". It reads NetworkCapabilities on API 28 and above and NetworkInfo below
 * that. isNetworkConnected treats any label other than "none" as connected.
 */
package app.device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.SparseArray;

@SuppressLint("MissingPermission")
public class NetworkType {

  /**
   * Filled only on API 28 and above, which is also the only branch that reads it.
   */
  private static SparseArray<String> transportNames;

  static {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      transportNames = new SparseArray<>();
      transportNames.put(NetworkCapabilities.TRANSPORT_CELLULAR, "gprs");
      transportNames.put(NetworkCapabilities.TRANSPORT_WIFI, "wifi");
      transportNames.put(NetworkCapabilities.TRANSPORT_BLUETOOTH, "bluetooth");
      transportNames.put(NetworkCapabilities.TRANSPORT_ETHERNET, "ethernet");
      transportNames.put(NetworkCapabilities.TRANSPORT_VPN, "vpn");
    }
  }

  public static String getNetworkType(Context context) {
    if (context == null) {
      return "none";
    }
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return "none";
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      Network activeNetwork = cm.getActiveNetwork();
      if (activeNetwork == null) {
        return "none";
      }

      NetworkCapabilities networkCapabilities = null;
      // A SecurityException (missing permission) leaves the capabilities null, so the result is
      // reported as "none".
      try {
        networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
      } catch (SecurityException e) {
        // 网络权限没声明，属于没获取到网络状态的情况
      }
      if (networkCapabilities == null) {
        return "none";
      }

      // SparseArray iterates in ascending key order, so the lowest transport constant present
      // wins; e.g. a VPN over Wi-Fi has TRANSPORT_WIFI (1) and TRANSPORT_VPN (4) and returns
      // "wifi".
      for (int i = 0; i < transportNames.size(); i++) {
        int transport = transportNames.keyAt(i);
        String transportName = transportNames.get(transport);
        if (networkCapabilities.hasTransport(transport)) {
          return transportName;
        }
      }
    } else {
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      // Only this older branch requires the network to be available and connected or connecting;
      // on API 28 and above, any active network with capabilities passes.
      if (activeNetwork == null || !activeNetwork.isAvailable() || !activeNetwork.isConnectedOrConnecting()) {
        return "none";
      }
      final int type = activeNetwork.getType();
      if (type == ConnectivityManager.TYPE_MOBILE) return "gprs";
      if (type == ConnectivityManager.TYPE_WIFI) return "wifi";
      if (type == ConnectivityManager.TYPE_BLUETOOTH) return "bluetooth";
      if (type == ConnectivityManager.TYPE_ETHERNET) return "ethernet";
      if (type == ConnectivityManager.TYPE_VPN) return "vpn";
    }
    // 兜底：获取不到明确网络类型，则返回未知网络
    return "unknown";
  }

  // 已过时，使用isNetworkConnected(Context)方法判断网络是否可用
  @Deprecated
  public static boolean isNetworkAvailable(Context context) {
    return isNetworkConnected(context);
  }

  // 判断网络是否可用
  public static boolean isNetworkConnected(Context context) {
    // "unknown" counts as connected; only "none" does not.
    return !getNetworkType(context).equals("none");
  }

}
