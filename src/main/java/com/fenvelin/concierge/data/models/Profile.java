/*
 * Holds a user profile: personal data, address, allergy and illness lists, coordinates and session
 * tokens. Gson maps it from Spanish JSON keys, and Android passes it between components as a
 * Parcelable. Most string getters turn null into an empty string, while the matching isXEmpty
 * checks read the raw field, and equals relies on that defaulting to compare strings without null
 * checks. merge combines a base profile with a newer one field by field, preferring the newer
 * value when it is present. Only some of the fields cross a Parcel, in a fixed order that
 * writeToParcel and the Parcel constructor must share.
 */
package com.fenvelin.concierge.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fenvelin.concierge.api.models.responses.NarrowCResponse;

import java.util.ArrayList;
import java.util.Objects;

public class Profile implements Parcelable {
    /**
     * Android uses CREATOR to rebuild profiles from a Parcel. It delegates to the Parcel
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {return new Profile(in);}

        @Override
        public Profile[] newArray(int size) {return new Profile[size];}
    };

    /**
     * idEstado and idMunicipio are filled only through JSON or setters. The same holds for idioma,
     * pushDiaria, token, refreshToken, rol, expiresIn, tuyaPass and observaciones. writeToParcel
     * does not write any of them, so a profile rebuilt from a Parcel has them null.
     */
    @Expose
    @SerializedName(value = "idEstado")
    private Integer idEstado;
    @Expose
    @SerializedName(value = "idMunicipio")
    private Integer idMunicipio;
    @Expose
    @SerializedName(value = "idioma")
    private String idioma;
    @Expose
    @SerializedName(value = "password")
    private String pwd;
    @Expose
    @SerializedName(value = "nombre")
    private String name;
    @Expose
    @SerializedName(value = "paterno")
    private String firstSurname;
    @Expose
    @SerializedName(value = "materno")
    private String secondSurname;
    @Expose
    @SerializedName(value = "email")
    private String email;
    @Expose
    @SerializedName(value = "telefonoMovil")
    private String phoneNumber;
    @Expose
    @SerializedName(value = "telefonoFijo")
    private String landline;
    @Expose
    @SerializedName(value = "fechaNacimiento")
    private String birthDate;
    /**
     * gender is a primitive boolean, so a missing "genero" key reads as false. It crosses a Parcel
     * as a single byte, 1 for true and 0 for false.
     */
    @Expose
    @SerializedName(value = "genero")
    private boolean gender;
    @Expose
    @SerializedName(value = "tipoSanguineo")
    private String bloodtype;
    /**
     * The list getters hand out these references without copying or null defaulting, so a caller
     * that edits the returned list edits this profile.
     */
    @Expose
    @SerializedName(value = "alergias")
    private ArrayList<String> allergies;
    @Expose
    @SerializedName(value = "padecimientos")
    private ArrayList<String> illnesses;
    @Expose
    @SerializedName(value = "calle")
    private String street;
    @Expose
    @SerializedName(value = "numero")
    private String number;
    /**
     * suburb holds the numeric "colonia" value and suburbStr the "nombreColonia" text. Both can be
     * null, which is why equals compares them with Objects.equals.
     */
    @Expose
    @SerializedName(value = "colonia")
    private Integer suburb;
    @Expose
    @SerializedName(value = "nombreColonia")
    private String suburbStr;
    @Expose
    @SerializedName(value = "municipio")
    private String municipality;
    @Expose
    @SerializedName(value = "cp")
    private String postcode;
    @Expose
    @SerializedName(value = "oneSignalUserId")
    private String oneSignalUser;
    /**
     * pushDiaria is a boxed Boolean, so it can be null as well as true or false.
     */
    @Expose
    @SerializedName(value = "pushDiaria")
    private Boolean pushDiaria;
    /**
     * latitude and longitude are primitives and default to 0.0 when the JSON omits them or the
     * coordinate constructor is not used.
     */
    @Expose
    @SerializedName(value = "latitud")
    private double latitude;
    @Expose
    @SerializedName(value = "longitud")
    private double longitude;
    @Expose
    @SerializedName(value = "idCiudadano")
    private Integer idCiudadano;
    @Expose
    @SerializedName(value = "token")
    private String token;
    @Expose
    @SerializedName(value = "refreshToken")
    private String refreshToken;
    @Expose
    @SerializedName(value = "rol")
    private String rol;
    @Expose
    @SerializedName(value = "expiresIn")
    private String expiresIn;
    @Expose
    @SerializedName(value = "tuyaPass")
    private String tuyaPass;
    /**
     * merge keeps p1's value here only when p2's is null. It is parcelled with writeValue and
     * readValue so that null survives the round trip.
     */
    @Expose
    @SerializedName(value = "limitacion")
    private NarrowCResponse.NarrowCircumstances narrowCircumstances;
    @Expose
    @SerializedName(value = "tipoPersona")
    private String personType;
    @Expose
    @SerializedName(value = "observaciones")
    private String observaciones;

    /**
     * Starts both lists empty so that the add and replace methods can use them at once. Gson also
     * uses this constructor, so lists absent from the JSON stay empty rather than null.
     */
    public Profile() {
        allergies = new ArrayList<>();
        illnesses = new ArrayList<>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read. suburb, idCiudadano and
     * narrowCircumstances go through readValue, so a null written by writeValue comes back as null
     * rather than 0.
     */
    protected Profile(Parcel in) {
        pwd = in.readString();
        name = in.readString();
        firstSurname = in.readString();
        secondSurname = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        landline = in.readString();
        birthDate = in.readString();
        gender = in.readByte() != 0;
        bloodtype = in.readString();
        // createStringArrayList returns null when writeStringList was given a null list, so after
        // this constructor the lists can be null, unlike after the public constructors.
        allergies = in.createStringArrayList();
        illnesses = in.createStringArrayList();
        street = in.readString();
        number = in.readString();
        suburb = (Integer) in.readValue(Integer.class.getClassLoader());
        suburbStr = in.readString();
        municipality = in.readString();
        postcode = in.readString();
        oneSignalUser = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        idCiudadano = (Integer) in.readValue(Integer.class.getClassLoader());
        narrowCircumstances = (NarrowCResponse.NarrowCircumstances) in.readValue(
                NarrowCResponse.NarrowCircumstances.class.getClassLoader());
        personType = in.readString();
    }

    /**
     * Builds a profile with only an id and coordinates set. The lists start empty, and every
     * string field stays null, which most string getters report as "".
     */
    public Profile(Integer idCiudadano, double latitude, double longitude) {
        allergies = new ArrayList<>();
        illnesses = new ArrayList<>();

        this.idCiudadano = idCiudadano;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Combines p1, the base, with p2, the overriding profile, into a new object. For most strings,
     * p2's value wins unless its isXEmpty check reports null or empty, and then p1's is used. For
     * example, with p1 name "Ana" and p2 name "", the result's name is "Ana". When exactly one
     * argument is null, the other is returned itself, not a copy. Two nulls give a fresh empty
     * Profile.
     */
    public static Profile merge(Profile p1, Profile p2) {
        if (p2 == null && p1 == null) {
            return new Profile();
        } else if (p2 == null) {
            return p1;
        } else if (p1 == null) {
            return p2;
        } else {
            Profile merge = new Profile();

            merge.setPwd(p2.isPwdEmpty() ? p1.getPwd() : p2.getPwd());
            merge.setName(p2.isNameEmpty() ? p1.getName() : p2.getName());
            merge.setFirstSurname(p2.isFirstSurnameEmpty() ? p1.getFirstSurname() : p2.getFirstSurname());
            merge.setSecondSurname(p2.isSecondSurnameEmpty() ? p1.getSecondSurname() : p2.getSecondSurname());
            merge.setEmail(p2.isEmailEmpty() ? p1.getEmail() : p2.getEmail());
            merge.setPhoneNumber(p2.isPhoneNumberEmpty() ? p1.getPhoneNumber() : p2.getPhoneNumber());
            merge.setLandline(p2.isLandlineEmpty() ? p1.getLandline() : p2.getLandline());
            merge.setBirthDate(p2.isBirthDateEmpty() ? p1.getBirthDate() : p2.getBirthDate());
            // gender, suburb, latitude, longitude and observaciones always come from p2, even when
            // p2 holds false, null or 0.0, so p1's values for these are never kept.
            merge.setGender(p2.getGender());
            merge.setBloodtype(p2.isBloodtypeEmpty() ? p1.getBloodtype() : p2.getBloodtype());
            merge.setPersonType(p2.isPersonTypeEmpty() ? p1.getPersonType() : p2.getPersonType());
            // These overloads either clear the new profile's empty list, when p2's list is null or
            // empty, or make it share p2's list object. p1's allergies and illnesses are never
            // used, so an empty list in p2 yields an empty merged list.
            merge.addAllergy(p2.getAllergies());
            merge.addIllness(p2.getIllnesses());

            merge.setStreet(p2.isStreetEmpty() ? p1.getStreet() : p2.getStreet());
            merge.setNumber(p2.isNumberEmpty() ? p1.getNumber() : p2.getNumber());
            // Assigned directly rather than through setSuburb(int), because p2's suburb may be
            // null, and unboxing null into that int parameter would throw a NullPointerException.
            merge.suburb = p2.getSuburb();
            merge.setSuburbStr(p2.isSuburbStrEmpty() ? p1.getSuburbStr() : p2.getSuburbStr());
            merge.setMunicipality(p2.isMunicipalityEmpty() ? p1.getMunicipality() : p2.getMunicipality());
            merge.setPostcode(p2.isPostcodeEmpty() ? p1.getPostcode() : p2.getPostcode());

            // Ids and narrowCircumstances have no emptiness check: only a null in p2 falls back to
            // p1.
            merge.setIdCiudadano(p2.getIdCiudadano() != null ? p2.getIdCiudadano() : p1.getIdCiudadano());
            merge.setNarrowCircumstances(p2.getNarrowCircumstances() != null ? p2.getNarrowCircumstances() : p1.getNarrowCircumstances());

            merge.setLatitude(p2.getLatitude());
            merge.setLongitude(p2.getLongitude());
            merge.setOneSignalUser(p2.isOneSignalUserEmpty() ? p1.getOneSignalUser() : p2.getOneSignalUser());
            merge.setObservaciones(p2.getObservaciones());
            // Fields not set above stay null in the result whatever p1 and p2 hold. These are
            // idEstado, idMunicipio, idioma, pushDiaria, token, refreshToken, rol, expiresIn and
            // tuyaPass.
            return merge;
        }
    }

    /**
     * Maps null to "" so that callers and equals can call String methods on getter results. An
     * empty string passes through unchanged.
     */
    private String returnDefaultIfNeccesary(String value) {
        return value == null ? "" : value;
    }

    /**
     * Creates the list when it is null, then appends. Duplicates are allowed, so the same allergy
     * can appear twice.
     */
    public void addAllergy(String allergy) {
        if (allergies == null)
            allergies = new ArrayList<>();
        allergies.add(allergy);
    }

    /**
     * Replaces rather than adds. A null or empty argument clears the current list, which must
     * exist. Any other list becomes this profile's list by reference, so later changes to the
     * caller's list show up here.
     */
    public void addAllergy(ArrayList<String> allergies) {
        if (allergies == null || allergies.size() == 0) {
            this.allergies.clear();
        } else {
            this.allergies = allergies;
        }
    }

    /**
     * Same lazy creation and append as addAllergy, with duplicates allowed.
     */
    public void addIllness(String illness) {
        if (illnesses == null)
            illnesses = new ArrayList<>();
        illnesses.add(illness);
    }

    /**
     * Replaces the illness list the same way: it clears on null or empty, and otherwise shares the
     * given list object.
     */
    public void addIllness(ArrayList<String> illnesses) {
        if (illnesses == null || illnesses.size() == 0) {
            this.illnesses.clear();
        } else {
            this.illnesses = illnesses;
        }
    }

    /**
     * Returns 0, the value for contents that carry no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isInstance also accepts subclasses of Profile. Because the string getters default null to
     * "", a null field and an empty field count as equal. idEstado, idMunicipio, idioma, the
     * coordinates, pushDiaria and the token fields are not compared, so profiles differing only in
     * those fields are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !Profile.class.isInstance(obj))
            return false;

        Profile profile = (Profile) obj;
        // The lists are compared element by element in order, so ["a","b"] and ["b","a"] make
        // profiles unequal.
        return getPwd().equals(profile.getPwd()) && getName().equals(profile.getName())
                && getFirstSurname().equals(profile.getFirstSurname())
                && getSecondSurname().equals(profile.getSecondSurname())
                && getEmail().equals(profile.getEmail())
                && getPhoneNumber().equals(profile.getPhoneNumber())
                && getLandline().equals(profile.getLandline())
                && getBirthDate().equals(profile.getBirthDate())
                && getGender() == profile.getGender()
                && getStreet().equals(profile.getStreet())
                && getBloodtype().equals(profile.getBloodtype())
                && getPersonType().equals(profile.getPersonType())
                && getAllergies().equals(profile.getAllergies())
                && getIllnesses().equals(profile.getIllnesses())
                && getNumber().equals(profile.getNumber())
                && Objects.equals(getSuburbStr(), profile.getSuburbStr())
                && Objects.equals(getSuburb(), profile.getSuburb())
                && getMunicipality().equals(profile.getMunicipality())
                && getPostcode().equals(profile.getPostcode())
                && getOneSignalUser().equals(profile.getOneSignalUser())
                && getObservaciones().equals(profile.getObservaciones())
                && Objects.equals(getNarrowCircumstances(), profile.getNarrowCircumstances())
                && Objects.equals(getIdCiudadano(), profile.getIdCiudadano());
    }

    /**
     * Returns the stored list itself, which can be null after Parcel reading.
     */
    public ArrayList<String> getAllergies() {
        return allergies;
    }

    public String getBirthDate() {
        return returnDefaultIfNeccesary(birthDate);
    }

    public String getBloodtype() {
        return returnDefaultIfNeccesary(bloodtype);
    }

    public String getEmail() {
        return returnDefaultIfNeccesary(email);
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getFirstSurname() {
        return returnDefaultIfNeccesary(firstSurname);
    }

    /**
     * Joins the three defaulted name parts with single spaces. With name "Ana", firstSurname
     * "López" and secondSurname null, the result is "Ana López " with a trailing space.
     */
    public String getFullname() {
        return String.format("%s %s %s", getName(), getFirstSurname(), getSecondSurname());
    }

    public boolean getGender() {
        return gender;
    }

    public Integer getIdCiudadano() {
        return idCiudadano;
    }

    public Integer getIdEstado() {
        return idEstado;
    }

    public Integer getIdMunicipio() {
        return idMunicipio;
    }

    public String getIdioma() {
        return idioma;
    }

    public ArrayList<String> getIllnesses() {
        return illnesses;
    }

    public String getLandline() {
        return returnDefaultIfNeccesary(landline);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMunicipality() {
        return returnDefaultIfNeccesary(municipality);
    }

    public String getName() {
        return returnDefaultIfNeccesary(name);
    }

    public NarrowCResponse.NarrowCircumstances getNarrowCircumstances() {
        return narrowCircumstances;
    }

    public String getNumber() {
        return returnDefaultIfNeccesary(number);
    }

    public String getObservaciones() {
        return returnDefaultIfNeccesary(observaciones);
    }

    public String getOneSignalUser() {
        return returnDefaultIfNeccesary(oneSignalUser);
    }

    public String getPersonType() {
        return returnDefaultIfNeccesary(personType);
    }

    public String getPhoneNumber() {
        return returnDefaultIfNeccesary(phoneNumber);
    }

    public String getPostcode() {
        return returnDefaultIfNeccesary(postcode);
    }

    public Boolean getPushDiaria() {
        return pushDiaria;
    }

    public String getPwd() {
        return returnDefaultIfNeccesary(pwd);
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getRol() {
        return rol;
    }

    public String getSecondSurname() {
        return returnDefaultIfNeccesary(secondSurname);
    }

    public String getStreet() {
        return returnDefaultIfNeccesary(street);
    }

    public Integer getSuburb() {
        return suburb;
    }

    /**
     * Unlike the neighbouring string getters, this returns the raw field and can give null.
     */
    public String getSuburbStr() {
        return suburbStr;
    }

    public String getToken() {
        return token;
    }

    public String getTuyaPass() {
        return tuyaPass;
    }

    public boolean isAllergiesEmpty() {
        return allergies == null || allergies.size() == 0;
    }

    /**
     * Each of these checks reads the raw field, not the defaulted getter. TextUtils.isEmpty is
     * true for null or length 0, so a string of spaces counts as present.
     */
    public boolean isBirthDateEmpty() {
        return TextUtils.isEmpty(birthDate);
    }

    public boolean isBloodtypeEmpty() {
        return TextUtils.isEmpty(bloodtype);
    }

    public boolean isEmailEmpty() {
        return TextUtils.isEmpty(email);
    }

    public boolean isFirstSurnameEmpty() {
        return TextUtils.isEmpty(firstSurname);
    }

    public boolean isIllnessesEmpty() {
        return illnesses == null || illnesses.size() == 0;
    }

    public boolean isLandlineEmpty() {
        return TextUtils.isEmpty(landline);
    }

    public boolean isMunicipalityEmpty() {
        return TextUtils.isEmpty(municipality);
    }

    public boolean isNameEmpty() {
        return TextUtils.isEmpty(name);
    }

    public boolean isNumberEmpty() {
        return TextUtils.isEmpty(number);
    }

    public boolean isOneSignalUserEmpty() {
        return TextUtils.isEmpty(oneSignalUser);
    }

    public boolean isPersonTypeEmpty() {
        return TextUtils.isEmpty(personType);
    }

    public boolean isPhoneNumberEmpty() {
        return TextUtils.isEmpty(phoneNumber);
    }

    public boolean isPostcodeEmpty() {
        return TextUtils.isEmpty(postcode);
    }

    public boolean isPwdEmpty() {
        return TextUtils.isEmpty(pwd);
    }

    public boolean isSecondSurnameEmpty() {
        return TextUtils.isEmpty(secondSurname);
    }

    public boolean isStreetEmpty() {
        return TextUtils.isEmpty(street);
    }

    public boolean isSuburbStrEmpty() {
        return TextUtils.isEmpty(suburbStr);
    }

    /**
     * Removes only the first equal entry and does nothing if none matches.
     */
    public void removeAllergy(String allergy) {
        allergies.remove(allergy);
    }

    /**
     * Removes by position. An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
     */
    public void removeAllergyByIndex(int allergyIndex) {
        allergies.remove(allergyIndex);
    }

    /**
     * The int overload removes by position, while the String overload below removes by value.
     */
    public void removeIllness(int illnessIndex) {
        illnesses.remove(illnessIndex);
    }

    public void removeIllness(String illness) {
        illnesses.remove(illness);
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBloodtype(String bloodtype) {
        this.bloodtype = bloodtype;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public void setIdCiudadano(Integer idCiudadano) {
        this.idCiudadano = idCiudadano;
    }

    public void setIdEstado(Integer idEstado) {
        this.idEstado = idEstado;
    }

    public void setIdMunicipio(Integer idMunicipio) {
        this.idMunicipio = idMunicipio;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNarrowCircumstances(NarrowCResponse.NarrowCircumstances narrowCircumstances) {
        this.narrowCircumstances = narrowCircumstances;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public void setOneSignalUser(String oneSignalUser) {
        this.oneSignalUser = oneSignalUser;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPushDiaria(Boolean pushDiaria) {
        this.pushDiaria = pushDiaria;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public void setSecondSurname(String secondSurname) {
        this.secondSurname = secondSurname;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * The int parameter is boxed into the Integer field, so this setter can never set suburb back
     * to null.
     */
    public void setSuburb(int suburb) {
        this.suburb = suburb;
    }

    public void setSuburbStr(String suburbStr) {
        this.suburbStr = suburbStr;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTuyaPass(String tuyaPass) {
        this.tuyaPass = tuyaPass;
    }

    /**
     * Writes in the order the Parcel constructor reads. writeValue for suburb, idCiudadano and
     * narrowCircumstances records a type marker, so that nulls survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pwd);
        dest.writeString(name);
        dest.writeString(firstSurname);
        dest.writeString(secondSurname);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(landline);
        dest.writeString(birthDate);
        dest.writeByte((byte) (gender ? 1 : 0));
        dest.writeString(bloodtype);
        dest.writeStringList(allergies);
        dest.writeStringList(illnesses);
        dest.writeString(street);
        dest.writeString(number);
        dest.writeValue(suburb);
        dest.writeString(suburbStr);
        dest.writeString(municipality);
        dest.writeString(postcode);
        dest.writeString(oneSignalUser);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeValue(idCiudadano);
        dest.writeValue(narrowCircumstances);
        dest.writeString(personType);
    }
}
