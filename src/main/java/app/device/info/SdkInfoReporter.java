/*
 * Collects SDK version data through reflection and reports it as one event. reportSdkInfo runs on
 * TaskExecutor, looks up a registry class by name, and passes a dynamic proxy to its static init
 * as the callback. When the proxy gets onResult with a non-negative count, it reads the static
 * SDK_INFOS map and builds a map from each entry's identifier to its version, with key "0" holding
 * the app key. sendSdkInfo wraps that map in an EventBatch, but only in the main process.
 * logOptimus uploads the batch when the remote config is enabled; otherwise it stores the batch
 * for the next enabled call.
 */
package app.device.info;

import android.app.Application;
import android.content.Context;

import app.config.AppConfigService;
import app.device.executor.TaskExecutor;
import app.event.EventBatch;
import app.event.JsonObject;
import app.network.crypto.TimeProvider;
import app.plugin.PluginManager;
import app.quic.ApiConstants;
import app.quic.ApiRequest;
import app.quic.BaseRequestClient;
import c.k.c.a.e.dispatch.Dispatcher2;
import app.sdk.EncryptedApiRequest;
import app.storage.holder.PreferenceHolder;
import app.storage.mmkv.MmkvPreferences;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.UUID;

public class SdkInfoReporter {

  /**
   * 通过反射初始化SDK注册表，回调后收集各SDK版本信息并上报
   */
  public static void reportSdkInfo(final Application application) {
    // Runs on the executor so the reflection and the upload stay off the caller's thread.
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        try {
          // Any failed lookup or init call falls into the catch below, which still reports the app
          // key on its own.
          final Class<?> sdkRegistry = Class.forName("c.k.c.f.a.c");
          final ClassLoader loader = application.getClassLoader();
          final Field sdkInfosField = sdkRegistry.getDeclaredField("SDK_INFOS");
          sdkInfosField.setAccessible(true);
          final Class<?> sdkCallback = Class.forName("c.k.c.f.a.a");
          final Class<?> sdkInfoClass = Class.forName("c.k.c.f.a.b");
          final Field identifierField = sdkInfoClass.getField("identifier");
          final Field versionField = sdkInfoClass.getField("version");

          // Only onResult is handled; every other call on the proxy returns null.
          Object sdkCallbackProxy = Proxy.newProxyInstance(loader, new Class<?>[]{sdkCallback}, new InvocationHandler() {
            @SuppressWarnings("unchecked")
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException {
              if ("onResult".equals(method.getName())) {
                int cnt = (Integer) args[0];
                // A negative count sends nothing at all.
                if (cnt >= 0) {
                  // SDK_INFOS is static, so it is read with a null receiver.
                  HashMap<String, Object> sdkInfos = (HashMap<String, Object>) sdkInfosField.get(null);
                  HashMap<String, Object> map = new HashMap<>();
                  map.put("0", ApiConstants.APP_KEY);
                  if (!sdkInfos.isEmpty()) {
                    for (Object key : sdkInfos.keySet()) {
                      Logger.log("OptimusUtil", "sdkName : " + key);
                      Object sdkInfo = sdkInfos.get(key);
                      long identifier = identifierField.getLong(sdkInfo);
                      String version = (String) versionField.get(sdkInfo);
                      Logger.log("OptimusUtil", "identifier : " + identifier);
                      Logger.log("OptimusUtil", "version : " + version);
                      // Identifiers become string keys, so duplicate identifiers keep only the
                      // last version, and an identifier of 0 would replace the app key under "0".
                      map.put(String.valueOf(identifier), version);
                    }
                  }
                  sendSdkInfo(application, map);
                }
              }
              return null;
            }
          });

          Method init = sdkRegistry.getMethod("init", Context.class, sdkCallback);
          // Static call (null receiver); the registry later calls back into the proxy above.
          init.invoke(null, application, sdkCallbackProxy);

        } catch (Throwable t) {
          // 兜底处理：只上报应用自身信息
          HashMap<String, Object> map = new HashMap<>();
          map.put("0", ApiConstants.APP_KEY);
          sendSdkInfo(application, map);
        }
      }
    });
  }

  /**
   * 配置开启时上报日志，否则暂存
   * @param message 日志内容
   */
  private static void logOptimus(String message) {
    final MmkvPreferences mmkvPreferences = PreferenceHolder.getInstance();
    AppConfigService appConfigService = PluginManager.getService(AppConfigService.class);
    // When disabled, the else branch saves the message under a single key, so each call overwrites
    // the last and only the newest one waits for the next enabled call.
    if(appConfigService != null && appConfigService.getConfig().isEnabled()) {
      LogUploader logUploader = new LogUploader();
      // 先上报上一次暂存的日志
      if(mmkvPreferences != null) {
        String logKey = "optimus_log_key";
        String preLog = mmkvPreferences.getString(logKey, null);
        if(preLog != null) {
          logUploader.uploadLog(preLog);
          // The key is removed as soon as the upload is started, without checking the result that
          // uploadLog returns.
          mmkvPreferences.removeKey(logKey);
        }
      }
      logUploader.uploadLog(message);
    } else {
      String logKey = "optimus_log_key";
      mmkvPreferences.putString(logKey, message);
    }
  }

  /**
   * 在主进程中构建sdk信息事件并上报
   * @param application
   * @param map
   */
  private static synchronized void sendSdkInfo(Application application, HashMap<String, Object> map) {
    try {
      if(!AppContextHolder.isMainProcess(application)) {
        Logger.log("OptimusUtil", "not main progress");
        return;
      }

      if (!map.isEmpty()) {
        // optimus 事件批次
        EventBatch batch = new EventBatch();
        // 构建事件点
        JsonObject eventInfo = new JsonObject();
        // 1. eventId
        String id = UUID.randomUUID().toString();
        eventInfo.put("eventID", id.replace("-", ""));
        // 2. eventTag 事件唯一ID
        String eventTag = "c441fb3db887c6af9987e37386df85a1";
        eventInfo.put("eventTag", eventTag);
        // 3. 点埋事件名
        eventInfo.put("event", "Event");
        // 4. 上报时间
        long utcMicros = TimeProvider.getInstance().now() * 1000L;
        eventInfo.put("timestamp", utcMicros+"");
        // 5. 事件参数键值对
        eventInfo.put("attributes", map);
        // 6. 额外信息
        HashMap<String, String> infos = new HashMap<>();
        infos.put("env", "Release");

        // UTC时间生成
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatted in UTC to the second, whatever the device's time zone.
        sf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String utcDateTime = sf.format(new Date(utcMicros / 1000L));
        infos.put("utc", utcDateTime);

        eventInfo.put("infos", infos);
        // 添加到批次容器中
        batch.add(eventInfo);
        // 上传
        Logger.log("OptimusUtil", "send optimus sdk info: "+map);
        logOptimus(batch.toJson());
      }
    } catch (Exception e) {
      // ignore
    }
  }

  /**
   * Each upload is an EncryptedApiRequest for method "m.hades.app.real.time.log", version "1.0",
   * with the payload under "data".
   */
  static class LogUploader extends BaseRequestClient {
    public Dispatcher2<Boolean> uploadLog(String info) {
      ApiRequest apiRequest = new EncryptedApiRequest("m.hades.app.real.time.log", "1.0");
      apiRequest.put("data", info);
      // Returns what send gives back, typed as Boolean; logOptimus ignores it.
      return send(apiRequest, Boolean.class);
    }
  }
}
