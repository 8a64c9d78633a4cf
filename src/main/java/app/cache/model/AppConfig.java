/*
 * Packs one app configuration into an Android Parcel and rebuilds it, and can make a shallow copy
 * of it. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them
 * back in that same order into a fresh instance, with the nested Domain written and read inline in
 * the middle of the stream. Fields are private with no setters, so inside the class they are
 * filled only by createFromParcel or copied by clone.
 */
package app.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class AppConfig implements Parcelable, Cloneable {

    private int version;
    private String countryCode;
    private String uid, token, secret;
    private String endpoint, appKey, name;
    private String clientId, clientSecret;
    private int osType, appType;
    private Domain domain;
    private String language;
    private String timezone;

    private int width;
    private int height;

    private String extra;

    /**
     * Written with writeMap and read back with readHashMap, so after a round trip this is a
     * HashMap whatever Map type was stored.
     */
    private Map<String, Object> extras;

    public AppConfig() {

    }

    /**
     * Object.clone copies field by field, so the copy shares the same Domain and extras map as the
     * source. Because the class implements Cloneable, the catch is not reached and a copy is
     * returned, which callers must cast.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the format: createFromParcel reads the same fields in the same order with
     * no tags, so adding, removing or reordering a field must be mirrored there, or every later
     * field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(countryCode);
        dest.writeString(uid);
        dest.writeString(token);
        dest.writeString(secret);
        dest.writeString(endpoint);
        dest.writeString(appKey);
        dest.writeString(name);
        dest.writeString(clientId);
        dest.writeString(clientSecret);
        dest.writeInt(osType);
        dest.writeInt(appType);
        // domain must be non-null here; its twelve strings go straight into this parcel with no
        // null marker or length, so on the read side they sit between appType and language.
        domain.writeToParcel(dest, flags);
        dest.writeString(language);
        dest.writeString(timezone);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(extra);
        dest.writeMap(extras);
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {

            AppConfig data = new AppConfig();
            data.version = in.readInt();
            data.countryCode = in.readString();
            data.uid = in.readString();
            data.token = in.readString();
            data.secret = in.readString();
            data.endpoint = in.readString();
            data.appKey = in.readString();
            data.name = in.readString();
            data.clientId = in.readString();
            data.clientSecret = in.readString();
            data.osType = in.readInt();
            data.appType = in.readInt();
            data.domain = Domain.CREATOR.createFromParcel(in);
            data.language = in.readString();
            data.timezone = in.readString();
            data.width = in.readInt();
            data.height = in.readInt();
            data.extra = in.readString();
            data.extras = in.readHashMap(HashMap.class.getClassLoader());
            return data;
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    public Domain getDomain() {
        return domain;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getUid() {
        return uid;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

}
