/*
 * Holds one chat message (text, optional media, position and identifiers), which Gson maps to and
 * from JSON through the @SerializedName keys and Android passes between components as a
 * Parcelable. The two content constructors and ChatMessage(true) call setup, which stamps the send
 * time and a generated idInfo. The no-argument and Parcel constructors leave those two fields to
 * be set or read. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel is read back by position. Upload state (mediaFile, hasAck,
 * hasErrorUploading) sits beside the JSON fields but carries no @Expose.
 */
package com.fenvelin.concierge.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fenvelin.concierge.utils.RandomUtils;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.ZoneOffset;

public class ChatMessage implements Parcelable, Cloneable{
    public static final String ARCHIVO = "Archivo";
    public static final String MENSAJE = "MENSAJE";

    /**
     * Rebuilds messages from a Parcel through the protected constructor; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel source) {
            return new ChatMessage(source);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };
    @Expose
    @SerializedName("telefonoMovil")
    private String phoneNumber;
    @Expose
    @SerializedName("mensaje")
    private String mensaje;
    @Expose
    @SerializedName("media")
    private String media;
    @Expose
    @SerializedName("mediaType")
    private String mediaType;
    @Expose
    @SerializedName("extension")
    private String extension;
    @Expose
    @SerializedName("latitud")
    private double latitude;
    @Expose
    @SerializedName("longitud")
    private double longitude;
    @Expose
    @SerializedName("fechaMensaje")
    private String fechaMensaje;
    @Expose
    @SerializedName("idChat")
    private String idChat;
    @Expose
    @SerializedName("idInfo")
    private String idInfo;
    @Expose
    @SerializedName("tipo")
    private String type;
    @Expose
    @SerializedName("urlFile")
    private String urlFile;
    @Expose
    @SerializedName("emergenciaId")
    private String emergenciaId;
    /**
     * Defaults to "Usuario", which isUser matches ignoring case, so a freshly built message counts
     * as the user's own until setUser, Gson or a Parcel replaces the value.
     */
    @Expose
    @SerializedName("user")
    private String user = "Usuario";
    /**
     * Boxed so it can stay null when the JSON has no value; the Parcel keeps that null through
     * writeValue and readValue.
     */
    @Expose
    @SerializedName("finalizado")
    private Boolean finalized = null;
    @Expose
    @SerializedName("idCorporacion")
    private String idCorporation;
    @Expose
    @SerializedName("idSubtipoEmergencia")
    private String idSubtypeEmergency;
    @Expose
    @SerializedName("subtipoEmergencia")
    private String subtypeEmergency;
    @Expose
    @SerializedName("ubicacion")
    private String ubicacion;


    private boolean hasErrorUploading;
    private MediaFile mediaFile;
    private boolean hasAck;

    public ChatMessage() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding a field to one side
     * means adding it at the same position on the other, or every later read is shifted.
     * idCorporation, idSubtypeEmergency, subtypeEmergency and ubicacion are not read here, so they
     * are null after a round trip.
     */
    protected ChatMessage(Parcel in) {
        this.phoneNumber = in.readString();
        this.mensaje = in.readString();
        this.media = in.readString();
        this.mediaType = in.readString();
        this.extension =  in.readString();
        this.latitude = in.readDouble();
        this.longitude =  in.readDouble();
        this.fechaMensaje = in.readString();
        this.idChat = in.readString();
        this.idInfo = in.readString();
        this.type = in.readString();
        // Overwrites the "Usuario" default, and writes null if null was parcelled.
        this.user = in.readString();
        this.urlFile = in.readString();
        this.emergenciaId = in.readString();
        this.finalized = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mediaFile = in.readParcelable(MediaFile.class.getClassLoader());
        // Each flag travels as one byte, 1 for true and 0 for false.
        this.hasAck = in.readByte() != 0;
        this.hasErrorUploading = in.readByte() != 0;
    }

    /**
     * Builds an outgoing message and calls setup last, so fechaMensaje and idInfo are stamped at
     * creation.
     */
    public ChatMessage(String emergenciaId, String phoneNumber, String mensaje, String type, String media,
                       String mediaType, String extension,
                       double latitude, double longitude) {
        this.emergenciaId = emergenciaId;
        this.phoneNumber = phoneNumber;
        this.mensaje = mensaje;
        this.media = media;
        this.type = type;
        this.mediaType = mediaType;
        this.extension = extension;
        this.latitude = latitude;
        this.longitude = longitude;
        setup();
    }

    /**
     * Same as the shorter constructor, but it also records the corporation and emergency subtype
     * values.
     */
    public ChatMessage(String emergenciaId, String phoneNumber, String mensaje, String idCorporation,
                       String idSubtypeEmergency, String subtypeEmergency, String type, String media,
                       String mediaType, String extension, double latitude, double longitude) {
        this.emergenciaId = emergenciaId;
        this.phoneNumber = phoneNumber;
        this.mensaje = mensaje;
        this.idCorporation = idCorporation;
        this.idSubtypeEmergency = idSubtypeEmergency;
        this.subtypeEmergency = subtypeEmergency;
        this.media = media;
        this.type = type;
        this.mediaType = mediaType;
        this.extension = extension;
        this.latitude = latitude;
        this.longitude = longitude;
        setup();
    }

    /**
     * true stamps the time and idInfo through setup; false leaves every field at its default,
     * exactly as the no-argument constructor does.
     */
    public ChatMessage(boolean empty) {
        if (empty) {
            setup();
        }
    }

    /**
     * fechaMensaje becomes the current UTC time in ZonedDateTime's ISO-8601 text, ending in Z.
     * idInfo joins the epoch seconds and the number from RandomUtils.randomInt(0, 300) as decimal
     * text with no separator. For example, epoch second 1000 and random 42 give "100042". Epoch
     * seconds do not depend on the zone, so the default-zone now() yields the same count as UTC.
     */
    private void setup() {
        ZonedDateTime deliveredTime = ZonedDateTime.now(ZoneOffset.UTC);
        deliveredTime.toLocalDateTime();
        fechaMensaje = deliveredTime.toString();
        idInfo = String.valueOf(ZonedDateTime.now().toEpochSecond()) + String.valueOf(RandomUtils.randomInt(0, 300));
    }

    /**
     * Shallow copy from Object.clone, so the clone and the original share the same MediaFile, and
     * a change made through one shows in the other.
     */
    @Override
    public ChatMessage clone() throws CloneNotSupportedException {
        return (ChatMessage) super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmergenciaId() {
        return emergenciaId;
    }

    public String getExtension() {
        return extension;
    }

    public String getFechaMensaje() {
        return fechaMensaje;
    }

    public Boolean getFinalized() {
        return finalized;
    }

    public String getIdChat() {
        return idChat;
    }

    public String getIdCorporation() {
        return idCorporation;
    }

    public String getIdInfo() {
        return idInfo;
    }

    public String getIdSubtypeEmergency() {
        return idSubtypeEmergency;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMedia() {
        return media;
    }

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSubtypeEmergency() {
        return subtypeEmergency;
    }

    public String getType() {
        return type;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public String getUrlFile() {
        return urlFile;
    }

    public String getUser() {
        return user;
    }

    public boolean hasAck() {
        return hasAck;
    }

    public boolean hasErrorUploading() {
        return hasErrorUploading;
    }

    /**
     * True when user equals "usuario" ignoring case, which the default value satisfies; a null
     * user gives false.
     */
    public boolean isUser() {
        return (this.user != null && this.user.toLowerCase().equals("usuario"));
    }

    /**
     * One-way: nothing in this class clears hasAck once it is set.
     */
    public void setAck() {
        this.hasAck = true;
    }

    public void setEmergenciaId(String emergenciaId) {
        this.emergenciaId = emergenciaId;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFechaMensaje(String fechaMensaje) {
        this.fechaMensaje = fechaMensaje;
    }

    /**
     * Takes a primitive, so once this is called the field can no longer be null.
     */
    public void setFinalized(boolean finalized) {
        this.finalized = finalized;
    }

    public void setHasErrorUploading(boolean hasErrorUploading) {
        this.hasErrorUploading = hasErrorUploading;
    }

    public void setIdChat(String idChat) {
        this.idChat = idChat;
    }

    public void setIdCorporation(String idCorporation) {
        // The value is ignored
    }

    public void setIdInfo(String idInfo) {
        this.idInfo = idInfo;
    }

    public void setIdSubtypeEmergency(String idSubtypeEmergency) {
        // The value is ignored
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setMediaFile(MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSubtypeEmergency(String subtypeEmergency) {
        this.subtypeEmergency = subtypeEmergency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public void setUrlFile(String urlFile) {
        this.urlFile = urlFile;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. flags is passed on to
     * MediaFile, and a null mediaFile is written as a null marker that reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNumber);
        dest.writeString(this.mensaje);
        dest.writeString(this.media);
        dest.writeString(this.mediaType);
        dest.writeString(this.extension);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.fechaMensaje);
        dest.writeString(this.idChat);
        dest.writeString(this.idInfo);
        dest.writeString(this.type);
        dest.writeString(this.user);
        dest.writeString(this.urlFile);
        dest.writeString(this.emergenciaId);
        dest.writeValue(this.finalized);
        dest.writeParcelable(this.mediaFile, flags);
        dest.writeByte(this.hasAck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasErrorUploading ? (byte) 1 : (byte) 0);
    }
}
