/*
 * Models a reply carrying a status code, a message and a list of notice entries. Each entry has a
 * title, a description, user and idCiudadano fields, like and dislike counts held as text, a
 * registration date string, coordinates and attached media. Gson maps each field from the JSON key
 * named in its @SerializedName, and the setters let the program build or adjust replies and
 * entries itself. NoticeList is also the single-result type of NoticeResponse.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoticeListResponse {
    @Expose
    @SerializedName("codigo")
    private int code;
    @Expose
    @SerializedName("mensaje")
    private String message;
    /**
     * Stays null when the reply has no resultado key, because Gson leaves fields with no matching
     * key at their defaults.
     */
    @Expose
    @SerializedName("resultado")
    private ArrayList<NoticeList> resultado;


    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<NoticeList> getResultado() {
        return resultado;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultado(ArrayList<NoticeList> resultado) {
        this.resultado = resultado;
    }

    /**
     * Declared without static, so each NoticeList belongs to an enclosing NoticeListResponse, and
     * Java code outside must write outer.new NoticeList() to create one.
     */
    public class NoticeList {
        @Expose
        @SerializedName("archivos")
        private String archivos;
        @Expose
        private String categoria;
        /**
         * Has neither annotation: a Gson built with excludeFieldsWithoutExposeAnnotation never
         * reads or writes it, while a default Gson maps it from the key comentarios.
         */
        private List<String> comentarios;
        @Expose
        @SerializedName("descripcion")
        private String descripcion;
        /**
         * Likes and dislikes are strings, so a caller that needs a number has to parse them and
         * handle text that is not one.
         */
        @Expose
        @SerializedName("dislikes")
        private String dislikes;
        /**
         * Kept as the raw text from the reply; nothing here parses it into a date.
         */
        @Expose
        @SerializedName("fechaRegistro")
        private String fechaRegistro;
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("idCiudadano")
        private String idCiudadano;
        /**
         * Latitude and longitude are primitives, so a missing key leaves 0.0 rather than null, and
         * a reply without coordinates reads the same as one at 0,0.
         */
        @Expose
        @SerializedName("latitud")
        private double latitud;
        @Expose
        @SerializedName("likes")
        private String likes;
        @Expose
        @SerializedName("longitud")
        private double longitud;
        /**
         * Each element is a MediaResponse decoded by that class's own annotations; the list is
         * null when the key is absent.
         */
        @Expose
        @SerializedName("media")
        private List<MediaResponse> media;
        @Expose
        @SerializedName("titulo")
        private String titulo;
        @Expose
        @SerializedName("user")
        private String user;

        public String getArchivos() {
            return archivos;
        }

        public String getCategoria() {
            return categoria;
        }

        public List<String> getComentarios() {
            return comentarios;
        }

        public String getDescripcion() {
            return descripcion;
        }

        public String getDislikes() {
            return dislikes;
        }

        public String getFechaRegistro() {
            return fechaRegistro;
        }

        public int getId() {
            return id;
        }

        public String getIdCiudadano() {
            return idCiudadano;
        }

        public double getLatitud() {
            return latitud;
        }

        public String getLikes() {
            return likes;
        }

        public double getLongitud() {
            return longitud;
        }

        public List<MediaResponse> getMedia() {
            return media;
        }

        public String getTitulo() {
            return titulo;
        }

        public String getUser() {
            return user;
        }

        public void setArchivos(String archivos) {
            this.archivos = archivos;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public void setComentarios(List<String> comentarios) {
            this.comentarios = comentarios;
        }

        public void setDescripcion(String descripcion) {
            this.descripcion = descripcion;
        }

        public void setDislikes(String dislikes) {
            this.dislikes = dislikes;
        }

        public void setFechaRegistro(String fechaRegistro) {
            this.fechaRegistro = fechaRegistro;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdCiudadano(String idCiudadano) {
            this.idCiudadano = idCiudadano;
        }

        public void setLatitud(double latitud) {
            this.latitud = latitud;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public void setLongitud(double longitud) {
            this.longitud = longitud;
        }

        public void setMedia(List<MediaResponse> media) {
            this.media = media;
        }

        public void setTitulo(String titulo) {
            this.titulo = titulo;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
