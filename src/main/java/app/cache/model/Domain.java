/*
 * Holds twelve nullable string fields and carries them through an Android Parcel. writeToParcel
 * and the protected Parcel constructor walk the fields in the same declared order, and CREATOR
 * passes the parcel to that constructor. AppConfig embeds a Domain by calling these directly, so
 * the twelve strings form a fixed block inside the AppConfig parcel.
 */
package app.cache.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class Domain implements Parcelable, Cloneable {

    private String gwApiUrl;
    private String gwMqttUrl;
    private String mobileApiUrl;
    private String mobileMqttUrl;
    private String quicApiUrl;
    private String quicMqttUrl;
    private String regionCode;

    private String mobileMqttsUrl;
    private String mobileMediaMqttUrl;
    private String logUrl;
    private String aispeechHttpsUrl;
    private String aispeechQuicUrl;


    public Domain() {

    }

    /**
     * Reads exactly twelve strings; a field added to writeToParcel must be read here at the same
     * position, or every later read, including AppConfig's fields after the domain, goes out of
     * step.
     */
    protected Domain(Parcel in) {
        gwApiUrl = in.readString();
        gwMqttUrl = in.readString();
        mobileApiUrl = in.readString();
        mobileMqttUrl = in.readString();
        quicApiUrl = in.readString();
        quicMqttUrl = in.readString();
        regionCode = in.readString();
        mobileMqttsUrl = in.readString();
        mobileMediaMqttUrl = in.readString();
        logUrl = in.readString();
        aispeechHttpsUrl = in.readString();
        aispeechQuicUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null and readString gives it back as null, so unset fields
     * round-trip as null rather than as empty strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gwApiUrl);
        dest.writeString(gwMqttUrl);
        dest.writeString(mobileApiUrl);
        dest.writeString(mobileMqttUrl);
        dest.writeString(quicApiUrl);
        dest.writeString(quicMqttUrl);
        dest.writeString(regionCode);
        dest.writeString(mobileMqttsUrl);
        dest.writeString(mobileMediaMqttUrl);
        dest.writeString(logUrl);
        dest.writeString(aispeechHttpsUrl);
        dest.writeString(aispeechQuicUrl);
    }

    /**
     * Delegates to the Parcel constructor; newArray returns an array whose slots are all null.
     */
    public static final Creator<Domain> CREATOR = new Creator<Domain>() {
        @Override
        public Domain createFromParcel(Parcel in) {
            return new Domain(in);
        }

        @Override
        public Domain[] newArray(int size) {
            return new Domain[size];
        }
    };

    public String getAispeechHttpsUrl() {
        return aispeechHttpsUrl;
    }

    public String getAispeechQuicUrl() {
        return aispeechQuicUrl;
    }

    public String getLogUrl() {
        return logUrl;
    }

    /**
     * Prints all twelve fields, null ones as the text null, although only six of them have
     * getters.
     */
    @Override
    public String toString() {
        return "Domain{" +
                "gwApiUrl='" + gwApiUrl + '\'' +
                ", gwMqttUrl='" + gwMqttUrl + '\'' +
                ", mobileApiUrl='" + mobileApiUrl + '\'' +
                ", mobileMqttUrl='" + mobileMqttUrl + '\'' +
                ", quicApiUrl='" + quicApiUrl + '\'' +
                ", quicMqttUrl='" + quicMqttUrl + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", mobileMqttsUrl='" + mobileMqttsUrl + '\'' +
                ", mobileMediaMqttUrl='" + mobileMediaMqttUrl + '\'' +
                ", logUrl='" + logUrl + '\'' +
                ", aispeechHttpsUrl='" + aispeechHttpsUrl + '\'' +
                ", aispeechQuicUrl='" + aispeechQuicUrl + '\'' +
                '}';
    }

    public String getMobileApiUrl() {
        return mobileApiUrl;
    }

    public String getQuicApiUrl() {
        return quicApiUrl;
    }

    public String getRegionCode() {
        return regionCode;
    }
}
