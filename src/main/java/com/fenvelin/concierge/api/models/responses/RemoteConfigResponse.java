/*
 * Models a configuration reply: MQTT and ELASTIC connection groups, button descriptors, emergency
 * phones, FAQ and reference lists, incident category entries, numeric limits and frequencies,
 * server addresses, and nested menu, about, theme and version objects. Gson fills annotated fields
 * by their @SerializedName key and the rest by their own field names. The outer class has one
 * setter, setFaq, so after decoding the FAQ list is the only one of its fields code can replace.
 */
package com.fenvelin.concierge.api.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fenvelin.concierge.data.models.PhonesEmergency;

import java.util.ArrayList;

public class RemoteConfigResponse {

    @Expose
    @SerializedName("mqtt")
    private MQTT mqtt;
    @Expose
    @SerializedName("elastic")
    private ELASTIC elastic;
    @Expose
    @SerializedName("descriptor")
    private ArrayList<BtnDescriptor> btnDescriptors;
    @Expose
    @SerializedName("telefonos")
    private ArrayList<PhonesEmergency> telefonos;

    @SerializedName("preguntas")
    private ArrayList<FAQ> faq;

    @SerializedName("referencias")
    private ArrayList<Referencias> referencias;

    private ArrayList<InfographicResponse> infografias;

    @SerializedName("incidentesVecindario")
    private ArrayList<IncidentesVecindario> incidentesVecindario;

    /**
     * These primitives default to 0 or 0.0 when absent, so a zero can mean either a zero that was
     * sent or a missing key.
     */
    private double radioVecindario;
    private double limiteAmarillo;
    private double limiteVerde;

    private String cuestionariosKey;
    private String infoBotones;
    private String hintBotones;

    private String dudasBotonFisico;
    private String versionDesc;
    private String versionKey;
    private String server;
    private String chatServer;
    private String serverBotones;

    /**
     * The seconds and minutes frequencies are separate keys, and nothing here derives one from the
     * other, so a reply may set either, both or neither.
     */
    private int frecuenciaReporteSegundos;
    private int frecuenciaReporteMinutos;
    private int tiempoMaxDuracionMinutos;
    private int distanciaMts;

    /**
     * Nested objects are decoded by their own classes and are null when their key is absent.
     */
    private MenuResponse menu;
    private AboutResponse acercaDe;
    private ThemeResponse theme;
    private VersionResponse version;


    public AboutResponse getAcercaDe() {
        return acercaDe;
    }

    public ArrayList<BtnDescriptor> getBtnDescriptors() {
        return btnDescriptors;
    }

    public String getChatServer() {
        return chatServer;
    }

    public String getCuestionariosKey() {
        return cuestionariosKey;
    }

    public int getDistanciaMts() {
        return distanciaMts;
    }

    public String getDudasBotonFisico() {
        return dudasBotonFisico;
    }

    public ELASTIC getElastic() {
        return elastic;
    }

    public ArrayList<FAQ> getFaq() {
        return faq;
    }

    public int getFrecuenciaReporteMinutos() {
        return frecuenciaReporteMinutos;
    }

    public int getFrecuenciaReporteSegundos() {
        return frecuenciaReporteSegundos;
    }

    public String getHintBotones() {
        return hintBotones;
    }

    public ArrayList<IncidentesVecindario> getIncidentesVecindario() {
        return incidentesVecindario;
    }

    public String getInfoBotones() {
        return infoBotones;
    }

    public ArrayList<InfographicResponse> getInfografias() {
        return infografias;
    }

    public double getLimiteAmarillo() {
        return limiteAmarillo;
    }

    public double getLimiteVerde() {
        return limiteVerde;
    }

    public MenuResponse getMenu() {
        return menu;
    }

    public MQTT getMqtt() {
        return mqtt;
    }

    public double getRadioVecindario() {
        return radioVecindario;
    }

    public ArrayList<Referencias> getReferencias() {
        return referencias;
    }

    public String getServer() {
        return server;
    }

    public String getServerBotones() {
        return serverBotones;
    }

    public ArrayList<PhonesEmergency> getTelefonos() {
        return telefonos;
    }

    public ThemeResponse getTheme() {
        return theme;
    }

    public int getTiempoMaxDuracionMinutos() {
        return tiempoMaxDuracionMinutos;
    }

    public VersionResponse getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getVersionKey() {
        return versionKey;
    }

    /**
     * Replaces only the reference; a caller still holding the previous list keeps seeing that
     * list.
     */
    public void setFaq(ArrayList<FAQ> faq) {
        this.faq = faq;
    }

    /**
     * Has no annotations, so the keys must be exactly categoria, title, icono2x and icono3x; the
     * two icon strings are separate values with no rule linking them.
     */
    public static class IncidentesVecindario {
        private String categoria;
        private String title;
        private String icono2x;
        private String icono3x;

        public String getCategoria() {
            return categoria;
        }

        public String getIcono2x() {
            return icono2x;
        }

        public String getIcono3x() {
            return icono3x;
        }

        public String getTitle() {
            return title;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public void setIcono2x(String icono2x) {
            this.icono2x = icono2x;
        }

        public void setIcono3x(String icono3x) {
            this.icono3x = icono3x;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Holds url and token exactly as the reply sends them.
     */
    public static class ELASTIC {
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * id is an int while idClick and idServicio are strings. The no-argument constructor serves
     * Gson, and the four-argument one builds entries in code.
     */
    public static class BtnDescriptor {
        @Expose
        @SerializedName("id")
        private int id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("idClick")
        private String idClick;
        @Expose
        @SerializedName("idServicio")
        private String idServicio;

        public BtnDescriptor() {
        }

        public BtnDescriptor(int id, String name, String idClick, String idServicio) {
            this.id = id;
            this.name = name;
            this.idClick = idClick;
            this.idServicio = idServicio;
        }

        public int getId() {
            return id;
        }

        public String getIdClick() {
            return idClick;
        }

        public String getIdServicio() {
            return idServicio;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIdClick(String idClick) {
            this.idClick = idClick;
        }

        public void setIdServicio(String idServicio) {
            this.idServicio = idServicio;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A title and response pair; both constructors exist so that Gson and hand-written code can
     * each create one.
     */
    public static class FAQ {

        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("response")
        private String response;

        public FAQ() {
        }

        public FAQ(String title, String response) {
            this.title = title;
            this.response = response;
        }

        public String getResponse() {
            return response;
        }

        public String getTitle() {
            return title;
        }

        public void setResponse(String response) {
            this.response = response;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class Referencias {

        @Expose
        @SerializedName("title")
        private String title;
        /**
         * The field is named links but reads the singular JSON key link.
         */
        @Expose
        @SerializedName("link")
        private String links;

        public String getLinks() {
            return links;
        }

        public String getTitle() {
            return title;
        }

        public void setLinks(String links) {
            this.links = links;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Every value is a String, including port, so code opening a connection must parse it:
     * Integer.parseInt("8000") gives 8000, and non-numeric text throws NumberFormatException.
     */
    public static class MQTT {
        @Expose
        @SerializedName("topic")
        private String topic;
        @Expose
        @SerializedName("port")
        private String port;
        @Expose
        @SerializedName("usr")
        private String usr;
        @Expose
        @SerializedName("psw")
        private String psw;
        @Expose
        @SerializedName("url")
        private String url;

        public String getPort() {
            return port;
        }

        public String getPsw() {
            return psw;
        }

        public String getTopic() {
            return topic;
        }

        public String getUrl() {
            return url;
        }

        public String getUsr() {
            return usr;
        }
    }

}
