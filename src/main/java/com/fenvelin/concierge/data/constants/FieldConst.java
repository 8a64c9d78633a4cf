/*
 * Shared string constants for field keys; unlike BundleConst, the values are camelCase words,
 * mostly Spanish, that often differ from the constant name, so the value and not the name is what
 * both sides must agree on.
 */
package com.fenvelin.concierge.data.constants;

public class FieldConst {
    /**
     * ARCHIVOS and FILES both hold archivos, so they name the same key and either may be used;
     * changing one without the other splits them into two keys.
     */
    public static final String ARCHIVOS = "archivos";
    public static final String CODIGO_BOTON = "codigoBoton";
    public static final String NOMBRE = "nombre";
    public static final String TIPO = "tipo";
    public static final String TELEFONO_FIJO = "telefonoFijo";
    public static final String TELEFONO_MOVIL = "telefonoMovil";
    public static final String NUMERO = "numero";
    public static final String CALLE = "calle";
    public static final String COLONIA = "colonia";
    /**
     * COLONIAStr maps to nombreColonia, a separate key from COLONIA's colonia.
     */
    public static final String COLONIAStr = "nombreColonia";
    public static final String MUNICIPIO = "municipio";
    public static final String OBSERVACIONES = "observaciones";
    public static final String TIPO_PERSONA = "tipoPersona";
    /**
     * idCiudadano here and ciudadanoId in CIUDADANO_ID are two distinct strings, not aliases of
     * one another.
     */
    public static final String ID_CIUDADANO = "idCiudadano";
    public static final String IMAGEN = "imagen";
    public static final String IMAGEN_CONTENT_TYPE = "imagenContentType";
    public static final String PATERNO = "paterno";
    public static final String MATERNO = "materno";
    public static final String CODIGO = "codigo";
    public static final String CIUDADANO_ID = "ciudadanoId";
    public static final String FECHA_NACIMIENTO = "fechaNacimiento";
    public static final String FECHA_REGISTRO = "fechaRegistro";
    public static final String GENERO = "genero";
    public static final String TIPO_SANGUINEO = "tipoSanguineo";
    public static final String PADECIMIENTOS = "padecimientos";
    public static final String ALERGIAS = "alergias";
    /**
     * TITLE and DESCRIPTION carry Spanish values (titulo, descripcion) despite English names, and
     * TITLE shares its name with BundleConst.TITLE, whose value is TITLE.
     */
    public static final String TITLE = "titulo";
    public static final String DESCRIPTION = "descripcion";
    public static final String DATA = "data";
    public static final String COMMENTS = "comentarios";
    public static final String LIKES = "likes";
    public static final String DISLIKES = "dislikes";
    public static final String ID_NOTICIA = "idNoticia";
    public static final String ID = "id";
    public static final String RESULTADO = "resultado";
    /**
     * PWD resolves to password and NUEVO_PASS to newPassword; both are distinct from TUYA_PASS's
     * tuyaPass.
     */
    public static final String PWD = "password";
    public static final String ROL = "rol";
    public static final String ONE_SIGNAL_USER_ID = "oneSignalUserId";
    public static final String EMAIL = "email";
    public static final String TUYA_PASS = "tuyaPass";
    public static final String CP = "cp";
    public static final String CODIGO_VERIFICACION = "codigoVerificacion";


    public static final String NUEVO_PASS= "newPassword";
    public static final String ID_USUARIO = "idUsuario";
    public static final String ID_VECINDARIO = "idVecindario";
    public static final String ID_TIPO_ALERTA = "idTipoAlerta";
    public static final String ID_SUBTIPO_EMERGENCIA = "idSubtipoEmergencia";
    public static final String SUBTIPO_EMERGENCIA = "subtipoEmergencia";
    public static final String FINALIZADO = "finalizado";
    public static final String MENSAJE = "mensaje";
    public static final String LATITUD = "latitud";
    public static final String LONGITUD = "longitud";
    public static final String FECHA_INICIO = "fechaInicio";
    public static final String DISTANCIA = "distancia";
    public static final String TIPO_RESTRICCION = "tipoRestriccion";

    public static final String MEDIA_TYPE = "mediaType";
    public static final String MEDIA = "media";
    public static final String MEDIA_CONTENT_TYPE = "mediaContentType";
    public static final String EMERGENCIA_ID = "emergenciaId";
    public static final String DESCRIPCION_EMERGENCIA = "descripcionEmergencia";
    public static final String CODIGO_EMERGENCIA = "codigoEmergencia";
    public static final String URL_FILE = "urlFile";
    public static final String EXTENSION = "extension";
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String TOKEN = "token";
    public static final String CVE_EDO = "cveEdo";
    /**
     * The value of TOKEN_EXPIRE is expiresIn, which has no spelling in common with its name.
     */
    public static final String TOKEN_EXPIRE = "expiresIn";
    public static final String USER = "user";
    public static final String ID_CHAT = "idChat";
    public static final String ID_CORPORACION = "idCorporacion";
    public static final String ID_INFO = "idInfo";
    public static final String NAME = "name";
    public static final String FILE_NAME = "nombreArchivo";


    public static final String FECHA_MENSAJE = "fechaMensaje";
    public static final String FILES = "archivos";
    /**
     * STRING is the only value here that starts with an upper-case letter, and String equality is
     * case-sensitive, so String and string are different keys.
     */
    public static final String STRING = "String";
    public static final String DATE = "date";

}
