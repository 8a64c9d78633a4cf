/*
 * Looks up a display string in a cache of per-language maps keyed by name and optional code,
 * trying the current language, then English, then the supplied fallback.
 */
package app.panel.ui;

import android.content.Context;

import app.device.info.AppContextHolder;

import java.util.Map;

public class PanelStringResolver{

    public static String resolveString(Context context,Map<String, Map<String, Object>> cache,String name, String code, String fallback) {
        String text = null;
        // The key is "dp_" plus name, followed by "_" plus code when code is given; name "switch"
        // with code "on" gives "dp_switch_on".
        String key = "dp_" + name;
        String lang = null;

        if(null!=code){
            key+='_';
            key+=code;
        }

        if (null!=cache) {
            try {
                lang = AppContextHolder.getLanguage(context);
                // a missing language entry falls back to English
                Map<String, Object> texts = cache.get(lang);
                Object value = null == texts ? null : texts.get(key);
                text = null == value ? null : value.toString();
                if (null == text || text.isEmpty()) {
                    // A missing English map or key throws here; the catch below swallows it and
                    // the fallback is used instead.
                    text = cache.get("en").get(key).toString();
                }
            } catch (Exception e) {

            }
        }

        // A null cache, or an empty result from both languages, ends with fallback, which may
        // itself be null.
        if (null == text || text.isEmpty()) {
            text = fallback;
        }

        return text;
    }
}
