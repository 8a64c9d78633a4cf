// Backend stand-in: stands in for the app's servers, which cannot be had (the REST API behind
// base_url / base_url_buttons / base_url_remote_config, the chat's STOMP WebSocket and the MQTT
// broker for live tracking). One MockWebServer answers every endpoint the app calls from
// in-memory state built from the requests; Moquette is the MQTT broker. Data files:
// stubs/backend/remote-config.json (served remote config) and stubs/backend/catalogs.json.
package com.fenvelin.concierge.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Backend {
    public static final int PORT = Integer.getInteger("backend.port", 8089), MQTT_PORT = Integer.getInteger("backend.mqttPort", 18830);
    private static final Gson GSON = new Gson();
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());
    private static final String CHAT_APP = "/app/mobile/chat/privado.", CHAT_TOPIC = "/topic/mobile/chat/privado.";

    private final MockWebServer http = new MockWebServer();
    private final Server mqtt = new Server();
    private final JsonObject data;
    public String config; // the served remote config (a test may change it)
    private final List<Object[]> routes = new ArrayList<>();
    private final AtomicInteger seq = new AtomicInteger(100);
    private final Random random = new Random();
    private volatile String lastCode;
    private volatile CountDownLatch held = new CountDownLatch(0);

    // State, filled by the requests (public so a test can look at it).
    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>(), refreshTokens = new HashMap<>();
    public final List<JsonObject> emergencies = new ArrayList<>(), chats = new ArrayList<>(), notifications = new ArrayList<>(),
            contacts = new ArrayList<>(), neighborhoods = new ArrayList<>(), notices = new ArrayList<>(),
            buttons = new ArrayList<>(), answers = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<WebSocket, Map<String, String>> subscriptions = new ConcurrentHashMap<>();

    private Backend(File dir) throws IOException {
        data = JsonParser.parseString(read(new File(dir, "catalogs.json"))).getAsJsonObject();
        config = read(new File(dir, "remote-config.json"));
        routes();
    }

    public static Backend start() throws IOException {
        return start(PORT, MQTT_PORT);
    }

    /** Starts the HTTP/WebSocket server on port (0 = any) and the MQTT broker on mqttPort. */
    public static Backend start(int port, int mqttPort) throws IOException {
        Backend b = new Backend(new File(System.getProperty("backend.dir", "stubs/backend")));
        LOG.setLevel(java.util.logging.Level.WARNING);
        b.http.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                b.held.await(10, TimeUnit.SECONDS);
                return b.dispatch(request);
            }
        });
        b.http.start(InetAddress.getByName("localhost"), port);
        Properties p = new Properties();
        p.setProperty("host", "localhost");
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        b.mqtt.startServer(new MemoryConfig(p));
        b.config = b.config.replace("${server}", b.url()).replace("${chatServer}", b.chatUrl())
                .replace("${mqttPort}", String.valueOf(mqttPort));
        return b;
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : PORT, args.length > 1 ? Integer.parseInt(args[1]) : MQTT_PORT);
        System.out.println("Backend stand-in at " + b.url() + " (chat " + b.chatUrl() + ")");
        Thread.currentThread().join();
    }

    public String url() {
        return "http://localhost:" + http.getPort() + "/";
    }

    public String chatUrl() {
        return "ws://localhost:" + http.getPort() + "/chat";
    }

    public void stop() throws IOException {
        mqtt.stopServer();
        subscriptions.keySet().forEach(ws -> ws.close(1001, null));
        http.shutdown();
    }

    /** Holds the answers to what comes until release(), as a server across a network answers after a screen is up. */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    /** The last verification code sent (and printed, as the SMS would carry it). */
    public String lastCode() {
        return lastCode;
    }

    /** The stored user with this e-mail or mobile number; a test may set "activo" false to disable it. */
    public synchronized JsonObject user(String emailOrPhone) {
        JsonObject u = byKey("email", emailOrPhone);
        return u != null ? u : byKey("telefonoMovil", emailOrPhone);
    }

    /** A call-centre message to chat idChat: stored and pushed to the chat's STOMP topic; finish closes the chat. */
    public synchronized JsonObject pushChatMessage(String idChat, String text, boolean finish) {
        return pushChatMessage(idChat, text, "MENSAJE", finish);
    }

    public synchronized JsonObject pushChatMessage(String idChat, String text, String type, boolean finish) {
        JsonObject m = new JsonObject();
        m.addProperty("mensaje", text);
        m.addProperty("user", "Operador");
        m.addProperty("tipo", type);
        if (finish) m.addProperty("finalizado", true);
        m = store(chat(idChat, null, null), m);
        publish(CHAT_TOPIC + idChat, m);
        return m;
    }

    // ---- routing

    private interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static class Req {
        Matcher m;
        HttpUrl url;
        JsonObject body = new JsonObject();
        RecordedRequest raw;
        Integer me;

        String q(String name) {
            return url.queryParameter(name);
        }

        double qd(String name) {
            return q(name) == null ? 0 : Double.parseDouble(q(name));
        }

        String p(int i) {
            return m.group(i);
        }
    }

    private static class Fail extends RuntimeException {
        final int status, code;

        Fail(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Object[]{method, Pattern.compile(path), h});
    }

    private synchronized MockResponse dispatch(RecordedRequest rq) {
        if ("websocket".equalsIgnoreCase(rq.getHeader("Upgrade"))) return new MockResponse().withWebSocketUpgrade(new Stomp());
        Req r = new Req();
        r.raw = rq;
        r.url = rq.getRequestUrl();
        String path = r.url.encodedPath().replaceAll("^/+", "");
        try {
            String auth = rq.getHeader("Authorization");
            if (auth != null && !auth.isEmpty() && !path.startsWith("api/")) {
                r.me = tokens.get(auth.replace("Bearer ", ""));
                if (r.me == null) throw new Fail(401, 401, "Sesión expirada");
            }
            String text = rq.getBody().clone().readUtf8();
            String type = rq.getHeader("Content-Type");
            if (text.startsWith("{") && (type == null || !type.startsWith("multipart"))) r.body = JsonParser.parseString(text).getAsJsonObject();
            for (Object[] route : routes) {
                r.m = ((Pattern) route[1]).matcher(path);
                if (route[0].equals(rq.getMethod()) && r.m.matches()) {
                    Object out = ((Handler) route[2]).handle(r);
                    if (out instanceof byte[]) return new MockResponse().setBody(new Buffer().write((byte[]) out));
                    return new MockResponse().setHeader("Content-Type", "application/json")
                            .setBody(out instanceof String ? (String) out : GSON.toJson((JsonElement) out));
                }
            }
            throw new Fail(404, 404, "No encontrado: " + rq.getMethod() + " " + path);
        } catch (Fail f) {
            return new MockResponse().setResponseCode(f.status).setHeader("Content-Type", "application/json")
                    .setBody(GSON.toJson(reply(f.code, f.getMessage(), null)));
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(GSON.toJson(reply(500, String.valueOf(e), null)));
        }
    }

    private void routes() {
        String mov = "rest/dispositivo/movil/";
        // Remote config, for every flavour's path.
        on("GET", "(?:\\w+/remoteconfig/)?config/[^/]+/?", r -> config);
        on("GET", "files/(.+)", r -> {
            byte[] f = files.get("files/" + r.p(1));
            if (f == null) throw new Fail(404, 404, "Archivo no encontrado");
            return f;
        });

        // Accounts.
        on("POST", "rest/ciudadano/registrar", r -> register(r.body));
        on("GET", "rest/ciudadano/registrar/([^/]+)", r -> {
            sendCode(need(byKey("telefonoMovil", r.p(1)), "El teléfono no está registrado"));
            return reply(0, "Código enviado", null);
        });
        on("GET", "rest/ciudadano/verificar", r -> {
            JsonObject u = checkCode(r.q("telefonoMovil"), r.q("codigoVerificacion"));
            u.addProperty("verificado", true);
            return reply(0, "Cuenta verificada", null);
        });
        on("GET", "rest/ciudadano/login", r -> {
            JsonObject u = byKey("email", r.q("email"));
            if (u == null || !String.valueOf(r.q("password")).equals(s(u, "password")))
                throw new Fail(400, 1, "Usuario o contraseña incorrectos");
            active(u);
            if (!u.get("verificado").getAsBoolean()) throw new Fail(400, 3, "Tu cuenta no ha sido verificada");
            JsonObject profile = u.deepCopy();
            profile.remove("password");
            profile.remove("verificado");
            profile.addProperty("rol", "CIUDADANO");
            session(u.get("idCiudadano").getAsInt()).entrySet().forEach(e -> profile.add(e.getKey(), e.getValue()));
            return reply(0, "Bienvenido", profile);
        });
        on("GET", "rest/ciudadano/refreshtoken", r -> {
            Integer id = refreshTokens.remove(String.valueOf(r.q("refreshToken")));
            if (id == null) throw new Fail(400, 2, "Sesión inválida");
            return session(id);
        });
        on("POST", "rest/ciudadano/resetPassword", r -> {
            JsonObject u = checkCode(s(r.body, "telefonoMovil"), s(r.body, "codigo"));
            active(u);
            u.addProperty("password", s(r.body, "newPassword"));
            return reply(0, "Contraseña actualizada", null);
        });

        // Catalogs.
        on("GET", "rest/estado/catalog", r -> ok(where(list("estados"), "clave", r.q("cveEdo"))));
        on("GET", "rest/municipio/find-by-cve-edo", r -> {
            JsonObject state = find(list("estados"), "clave", r.q("cveEdo"));
            return ok(where(list("municipios"), "idEstado", state == null ? "-" : s(state, "id")));
        });
        on("GET", "rest/colonia/find-by-municipio", r -> ok(where(list("colonias"), "idMunicipio", r.q("idMunicipio"))));
        on("GET", "rest/dispositivo/obtenerLimitacionesActivas", r -> ok(list("limitaciones")));
        on("GET", "rest/dispositivo/subtipo-emegencia-corporacion/findAll", r -> ok(list("corporaciones")));

        // Emergencies and notifications.
        on("GET", mov + "emergencia/validar-peticion", r -> {
            JsonObject u = users.get(uid(r));
            if (u != null) active(u);
            covered(r.qd("latitud"), r.qd("longitud"));
            return reply(0, "Petición válida", null);
        });
        on("POST", mov + "emergencia/peticion-emergencia", r -> reply(0, "Emergencia registrada", emergency(r, r.body).get("folio")));
        on("GET", "rest/dispositivo/cad/notificacion/listarNotificacionesMasivasCAD/(\\d+)", r -> {
            List<JsonObject> mine = where(notifications, "idCiudadano", r.p(1));
            return ok(r.q("idTipoAlerta") == null ? mine : where(mine, "tipoAlertaId", r.q("idTipoAlerta")));
        });
        on("GET", "rest/dispositivo/cad/notificacion/contarNotificacionesNoLeidas/(\\d+)", r -> reply(0, "OK",
                new JsonPrimitive(String.valueOf(where(where(notifications, "idCiudadano", r.p(1)), "leida", "false").size()))));
        on("GET", "rest/dispositivo/cad/notificacion/marcar-leida", r -> {
            need(find(notifications, "id", r.q("idNotificacion")), "Notificación no encontrada").addProperty("leida", true);
            return reply(0, "Notificación leída", null);
        });

        // Chats (REST side; the STOMP side is the Stomp listener below).
        on("POST", mov + "mensaje", r -> {
            String phone = s(r.body, "telefonoMovil", "phoneNumber");
            JsonObject chat = chat(s(r.body, "idChat"), phone, r.me);
            store(chat, r.body.deepCopy());
            JsonObject out = reply(0, "Mensaje recibido", null);
            out.addProperty("idChat", s(chat, "sessionChatId"));
            out.addProperty("idInfo", s(r.body, "idInfo"));
            return out;
        });
        on("PUT", "rest/dispositivo/chat/cerrarUltimoChatActivo/([^/]+)", r -> close(r.p(1)));
        on("POST", "rest/dispositivo/cad/chat/cerrar", r -> {
            r.body.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive()).forEach(e -> close(e.getValue().getAsString()));
            return reply(0, "Chat cerrado", null);
        });
        on("GET", "rest/dispositivo/chat/validarChatActivo/([^/]+)", r -> openChat(r.p(1)) == null
                ? reply(0, "Sin chat activo", null) : reply(1, "Tienes un chat activo", null));
        on("GET", mov + "chats-session", r -> {
            JsonObject chat = need(find(chats, "sessionChatId", r.q("sessionChatId")), "Chat no encontrado");
            return ok(chat.getAsJsonArray("mensajes"));
        });
        on("GET", "rest/dispositivo/ciudadano-chat/historico", r -> ok(where(chats, "idCiudadano", r.q("idCiudadano")).stream()
                .map(c -> { JsonObject o = c.deepCopy(); o.remove("mensajes"); return o; }).collect(Collectors.toList())));

        // Trusted contacts and alerts.
        on("GET", mov + "contacto-covid/findAll", r -> ok(where(contacts, "idCiudadano", r.q("idCiudadano")).stream().map(c -> {
            JsonObject o = c.deepCopy();
            o.addProperty("idEstatus", byKey("telefonoMovil", phone(c)) != null ? 1 : c.has("invitado") ? 2 : 3);
            return o;
        }).collect(Collectors.toList())));
        on("POST", mov + "contacto-covid", r -> {
            for (JsonElement e : firstArray(r.body)) upsertContact(uid(r), e.getAsJsonObject());
            return reply(0, "Contactos guardados", null);
        });
        on("PUT", mov + "contacto-covid", r -> {
            upsertContact(uid(r), r.body);
            return reply(0, "Contacto actualizado", null);
        });
        on("DELETE", mov + "contacto-covid", r -> {
            List<String> phones = Arrays.asList(String.valueOf(r.q("telefonos")).split("\\s*,\\s*"));
            contacts.removeIf(c -> s(c, "idCiudadano").equals(r.q("idCiudadano")) && phones.contains(phone(c)));
            return reply(0, "Contactos eliminados", null);
        });
        on("POST", mov + "contacto-covid/enviar-alerta", r -> {
            int id = uid(r);
            JsonObject sender = need(users.get(id), "Ciudadano no encontrado");
            String name = s(sender, "nombre") + " " + s(sender, "paterno");
            for (JsonElement e : firstArray(r.body)) {
                String phone = e.isJsonObject() ? phone(e.getAsJsonObject()) : e.getAsString();
                JsonObject target = byKey("telefonoMovil", phone);
                if (target != null) notify(target.get("idCiudadano").getAsInt(), "Alerta de " + name,
                        name + " (" + s(sender, "telefonoMovil") + ") necesita ayuda.", "ALERTA", "ALERTA CONTACTO", "3", null);
                else System.out.println("SMS to " + phone + ": " + name + " te agregó como contacto de confianza. Descarga la app.");
                JsonObject c = find(where(contacts, "idCiudadano", String.valueOf(id)), "telefono", phone);
                if (c != null) c.addProperty("invitado", true);
            }
            return reply(0, "Alerta enviada", null);
        });

        // Safe neighbourhood: saved places and notices.
        on("GET", mov + "vecindario/obtenerPorCiudadano", r -> ok(where(neighborhoods, "idCiudadano", r.q("idCiudadano"))));
        on("POST", mov + "vecindario/crearVecindario", r -> {
            JsonObject n = withId(r.body.deepCopy());
            n.addProperty("idCiudadano", uid(r));
            neighborhoods.add(n);
            return n;
        });
        on("PUT", mov + "vecindario/actualizarVecindario", r -> {
            JsonObject n = need(find(neighborhoods, "id", s(r.body, "id")), "Ubicación no encontrada");
            r.body.entrySet().forEach(e -> n.add(e.getKey(), e.getValue()));
            return reply(0, "Ubicación actualizada", null);
        });
        on("DELETE", mov + "vecindario/eliminarVecindario", r -> {
            neighborhoods.remove(need(find(where(neighborhoods, "idCiudadano", r.q("idCiudadano")), "id", r.q("idVecindario")), "Ubicación no encontrada"));
            return reply(0, "Ubicación eliminada", null);
        });
        on("POST", mov + "noticia/crearNoticia", r -> {
            JsonObject n = withId(r.body.deepCopy());
            JsonArray media = new JsonArray();
            for (JsonElement e : n.has("archivos") ? n.remove("archivos").getAsJsonArray() : new JsonArray()) {
                JsonObject f = e.getAsJsonObject(), m = withId(new JsonObject());
                m.addProperty("idNoticia", n.get("id").getAsInt());
                m.addProperty("mediaContentType", contentType(s(f, "mediaType"), s(f, "extension")));
                m.addProperty("nombreArchivo", save(s(f, "data"), s(f, "extension")));
                media.add(m);
            }
            n.add("media", media);
            if (n.get("user") != null && n.get("user").isJsonObject()) {
                JsonObject u = n.getAsJsonObject("user");
                n.addProperty("user", s(u, "nombre") + " " + s(u, "paterno"));
            }
            n.addProperty("fechaRegistro", now());
            n.addProperty("likes", "0");
            n.addProperty("dislikes", "0");
            notices.add(0, n);
            return reply(0, "Reporte publicado", n.get("id"));
        });
        on("POST", mov + "noticia/obtenerPorVecindario", r -> ok(notices.stream().filter(n -> d(r.body, "distancia") <= 0
                || km(d(n, "latitud"), d(n, "longitud"), d(r.body, "latitud"), d(r.body, "longitud")) <= d(r.body, "distancia"))
                .collect(Collectors.toList())));
        on("GET", mov + "noticia/obtenerPorId", r -> ok(need(find(notices, "id", r.q("id")), "Reporte no encontrado")));

        // Personal buttons, and the neighbourhood alarm buttons of the buttons server.
        on("GET", mov + "ciudadano/boton-usuario/v2", r -> ok(where(buttons, "ciudadanoId", r.q("idCiudadano"))));
        on("POST", mov + "ciudadano/boton/v2", r -> {
            JsonObject b = withId(r.body.deepCopy());
            if (i(b, "ciudadanoId") == 0) b.addProperty("ciudadanoId", uid(r));
            buttons.add(b);
            return reply(0, "Botón registrado", b.get("id"));
        });
        on("PUT", mov + "ciudadano/boton/v2", r -> {
            JsonObject b = need(find(buttons, "id", s(r.body, "id")), "Botón no encontrado");
            r.body.entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
            return reply(0, "Botón actualizado", null);
        });
        on("DELETE", mov + "ciudadano/boton/v2", r -> {
            buttons.remove(need(find(buttons, "id", r.q("idboton")), "Botón no encontrado"));
            return reply(0, "Botón eliminado", null);
        });
        on("GET", mov + "ciudadano/boton-historico", r -> {
            JsonObject alarm = alarm(r.q("telefono"));
            return ok(alarm == null ? new JsonArray() : alarm.get("historico"));
        });
        on("GET", "api/([^/]+)/?", r -> {
            JsonObject out = need(alarm(r.p(1)), "No hay alarma vecinal para este teléfono").deepCopy();
            out.remove("noSerie");
            out.remove("historico");
            return out;
        });
        on("POST", "api/validarSerie", r -> {
            JsonObject alarm = alarm(s(r.body, "telefonoTitular"));
            if (alarm == null || !s(alarm, "noSerie").equalsIgnoreCase(String.valueOf(s(r.body, "noSerie"))))
                throw new Fail(400, 1, "Validación incorrecta");
            JsonObject u = byKey("telefonoMovil", s(r.body, "telefonoTitular"));
            alarm.addProperty("idExterno", u == null ? s(r.body, "idPersona") : s(u, "idCiudadano"));
            return r.body;
        });
        on("POST", "api/v1/files/upload", r -> {
            String body = r.raw.getBody().clone().readString(StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n") + 4, end = body.indexOf("\r\n--", start);
            String name = "files/" + seq.incrementAndGet() + ".jpg";
            files.put(name, body.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject out = new JsonObject();
            out.addProperty("fileId", name);
            out.addProperty("name", name.substring(6));
            out.addProperty("filePath", "/" + name);
            out.addProperty("url", url() + name);
            out.addProperty("size", end - start);
            out.addProperty("fileType", "image");
            return out;
        });

        // Questionnaires.
        on("GET", mov + "covid/cuestionario-estado", r -> ok(where(where(list("cuestionarios"), "cveEdo", r.q("cveEdo")), "activo", "true")));
        on("GET", mov + "covid/cuestionario/inicio", r -> {
            JsonObject form = find(list("cuestionarios"), "idCuestionario", r.q("idCuestionario"));
            if (form == null || !form.get("activo").getAsBoolean()) return reply(8, "El cuestionario no está disponible", null);
            if (km(r.qd("latitud"), r.qd("longitud"), d(area(), "latitud"), d(area(), "longitud")) > d(area(), "radioKm"))
                return reply(7, "Estás fuera de la zona de cobertura", null);
            if (form.get("unaVezAlDia").getAsBoolean() && answers.stream().anyMatch(a -> s(a, "idCiudadano").equals(r.q("idCiudadano"))
                    && s(a, "idCuestionario").equals(r.q("idCuestionario")) && s(a, "fechaCuestionario").startsWith(now().substring(0, 10))))
                return reply(5, "Ya respondiste este cuestionario hoy", null);
            JsonObject a = new JsonObject();
            a.addProperty("idCuestionarioCiudadano", seq.incrementAndGet());
            a.addProperty("idCuestionario", Integer.valueOf(r.q("idCuestionario")));
            a.addProperty("idCiudadano", Integer.valueOf(r.q("idCiudadano")));
            a.addProperty("latitud", r.qd("latitud"));
            a.addProperty("longitud", r.qd("longitud"));
            a.addProperty("fechaCuestionario", now());
            a.addProperty("afirmativas", 0);
            a.add("cuestionario", new JsonArray());
            answers.add(a);
            return reply(0, "OK", question(form, form.getAsJsonArray("preguntas").get(0).getAsJsonObject(), a));
        });
        on("POST", mov + "covid/cuestionario/enviar-respuesta", r -> {
            JsonObject a = find(answers, "idCuestionarioCiudadano", s(r.body, "idCuestionarioCiudadano"));
            if (a == null) return reply(1, "Cuestionario no iniciado", null);
            JsonObject form = find(list("cuestionarios"), "idCuestionario", s(a, "idCuestionario"));
            JsonObject q = need(find(elements(form.getAsJsonArray("preguntas")), "id", s(r.body, "id")), "Pregunta no encontrada");
            JsonArray given = new JsonArray();
            List<JsonObject> options = r.body.has("childs") && r.body.get("childs").isJsonArray() ? elements(r.body.getAsJsonArray("childs")) : new ArrayList<>();
            for (JsonObject o : options) {
                if (o.has("checked") && o.get("checked").getAsBoolean()) given.add(s(o, "texto"));
                else if (s(o, "respuesta") != null && !s(o, "respuesta").isEmpty()) given.add(s(o, "respuesta"));
            }
            if (s(r.body, "respuesta") != null) given.add(s(r.body, "respuesta"));
            JsonObject item = new JsonObject();
            item.addProperty("pregunta", s(q, "texto"));
            item.add("repuestas", given);
            item.addProperty("fecha", now());
            a.getAsJsonArray("cuestionario").add(item);
            boolean yes = i(q, "idTipoPregunta") == 1 && !options.isEmpty() && options.get(0).has("checked") && options.get(0).get("checked").getAsBoolean();
            if (yes) a.addProperty("afirmativas", i(a, "afirmativas") + 1);
            JsonObject next = find(elements(form.getAsJsonArray("preguntas")), "id", s(q, yes || i(q, "idTipoPregunta") != 1 ? "nextTrue" : "nextFalse"));
            if (next != null) return reply(0, "OK", question(form, next, a));
            return i(a, "afirmativas") >= i(form, "umbralRiesgo")
                    ? reply(6, "Tus respuestas indican riesgo. Indica tu ubicación.", null) : reply(4, "Sin riesgo aparente. Tómalo con calma.", null);
        });
        on("POST", mov + "covid/generar-incidente", r -> {
            JsonObject em = r.body.has("emergencia") ? r.body.getAsJsonObject("emergencia") : r.body;
            JsonObject e = emergency(r, em);
            JsonObject a = find(answers, "idCuestionarioCiudadano", s(em, "idCuestionarioCiudadano"));
            JsonObject form = a == null ? null : find(list("cuestionarios"), "idCuestionario", s(a, "idCuestionario"));
            if (a != null) a.add("folioEmergencia", e.get("folio"));
            JsonObject out = new JsonObject();
            out.add("folioEmergencia", e.get("folio"));
            out.add("recomendaciones", form == null ? new JsonArray() : form.get("recomendaciones"));
            return reply(0, "Incidente generado", out);
        });
        on("GET", mov + "covid/cuestionario/ciudadano", r -> {
            JsonObject out = new JsonObject();
            out.add("cuestionarios", GSON.toJsonTree(where(where(answers, "idCiudadano", r.q("idCiudadano")), "idCuestionario", r.q("cuestionarioId"))
                    .stream().filter(a -> a.getAsJsonArray("cuestionario").size() > 0).collect(Collectors.toList())));
            return out;
        });
    }

    // ---- accounts

    private JsonObject register(JsonObject b) {
        JsonObject u = b.has("idCiudadano") ? users.get(i(b, "idCiudadano")) : null;
        JsonObject taken = byKey("email", s(b, "email"));
        if (taken == null) taken = byKey("telefonoMovil", s(b, "telefonoMovil"));
        JsonObject out;
        if (u == null && taken == null) {
            for (String k : new String[]{"email", "password", "telefonoMovil"})
                if (s(b, k) == null || s(b, k).isEmpty()) throw new Fail(400, 2, "Falta el dato " + k);
            u = b.deepCopy();
            u.addProperty("idCiudadano", seq.incrementAndGet());
            u.addProperty("verificado", false);
            u.addProperty("activo", true);
            if (!u.has("pushDiaria") || u.get("pushDiaria").isJsonNull()) u.addProperty("pushDiaria", true);
            users.put(i(u, "idCiudadano"), u);
            sendCode(u);
            out = reply(0, "Registro exitoso, te enviamos un código por SMS", null);
        } else if (u == null) {
            return reply(1, "El ciudadano ya está registrado", null);
        } else {
            for (Map.Entry<String, JsonElement> e : b.entrySet())
                if (!e.getValue().isJsonNull() && !Arrays.asList("idCiudadano", "token", "refreshToken", "expiresIn", "verificado", "activo")
                        .contains(e.getKey()) && !(e.getKey().equals("password") && s(b, "password").isEmpty())) u.add(e.getKey(), e.getValue());
            out = reply(1, "Datos actualizados", null);
        }
        out.add("idCiudadano", u.get("idCiudadano"));
        return out;
    }

    private void sendCode(JsonObject u) {
        lastCode = String.format("%04d", random.nextInt(10000));
        codes.put(s(u, "telefonoMovil"), lastCode);
        System.out.println("SMS to " + s(u, "telefonoMovil") + ": <#> Tu código de verificación es " + lastCode);
    }

    private JsonObject checkCode(String phone, String code) {
        JsonObject u = byKey("telefonoMovil", phone);
        if (u == null || code == null || !code.equals(codes.get(phone))) throw new Fail(400, 2, "Código incorrecto");
        codes.remove(phone);
        return u;
    }

    private JsonObject session(int id) {
        JsonObject t = new JsonObject();
        t.addProperty("token", UUID.randomUUID().toString());
        t.addProperty("refreshToken", UUID.randomUUID().toString());
        t.addProperty("expiresIn", "3600");
        tokens.put(s(t, "token"), id);
        refreshTokens.put(s(t, "refreshToken"), id);
        return t;
    }

    private static void active(JsonObject u) {
        if (!u.get("activo").getAsBoolean()) throw new Fail(400, 91, "Tu usuario está deshabilitado, comunícate con soporte al 4422121212");
    }

    private int uid(Req r) {
        String id = r.q("idCiudadano") != null ? r.q("idCiudadano") : s(r.body, "idCiudadano", "idCitizen", "ciudadanoId", "idUsuario");
        return id != null && !id.isEmpty() ? Integer.parseInt(id) : r.me != null ? r.me : 0;
    }

    // ---- emergencies, notifications, chats

    private JsonObject emergency(Req r, JsonObject b) {
        String[] latKeys = {"latitud", "latitude", "latitudEmergencia", "lat"};
        double lat = d(b, latKeys), lng = d(b, "longitud", "longitude", "longitudEmergencia", "lng");
        if (s(b, latKeys) != null) covered(lat, lng);
        int uid = uid(r);
        JsonObject e = withId(b.deepCopy());
        e.addProperty("folio", "QRO-" + String.format("%06d", e.get("id").getAsInt()));
        e.addProperty("idCiudadano", uid);
        e.addProperty("fecha", now());
        emergencies.add(e);
        JsonObject corp = find(list("corporaciones"), "idCorporacion", s(b, "idCorporacion", "idCorporation"));
        String type = corp != null ? s(corp, "nombreCorporacion") : s(b, "codigoEmergencia", "tipoEmergencia", "dispositivo");
        JsonObject n = notify(uid, "Reporte " + s(e, "folio") + " recibido", s(b, "mensaje", "descripcionEmergencia"),
                type == null ? "ALERTA" : type, "INCIDENTE", s(b, "idTipoAlerta", "idTipoEmergencia"), e);
        JsonObject where = new JsonObject();
        where.addProperty("direccion", s(b, "ubicacion", "direccion", "domicilioCompleto", "descripcionEmergencia"));
        where.addProperty("latitud", lat);
        where.addProperty("longitud", lng);
        n.add("ubicacion", where);
        return e;
    }

    private JsonObject notify(int uid, String title, String text, String tipo, String tipoAlerta, String tipoAlertaId, JsonObject e) {
        JsonObject n = withId(new JsonObject()), status = withId(new JsonObject());
        n.addProperty("idCiudadano", uid);
        n.addProperty("titulo", title);
        n.addProperty("descripcion", text);
        n.addProperty("tipo", tipo);
        n.addProperty("tipoAlerta", tipoAlerta);
        n.addProperty("tipoAlertaId", tipoAlertaId == null ? "0" : tipoAlertaId);
        n.addProperty("fechaPush", now());
        n.addProperty("leida", false);
        n.addProperty("finalizado", false);
        n.addProperty("visible", true);
        if (e != null) {
            n.add("folioCadId", e.get("folio"));
            n.add("idIncidente", e.get("id"));
        }
        status.addProperty("estatus", "ENVIADA");
        status.addProperty("descripcion", title);
        status.addProperty("fecha", now());
        JsonArray history = new JsonArray();
        history.add(status);
        n.add("historicoNotificacionCads", history);
        notifications.add(0, n);
        return n;
    }

    private JsonObject openChat(String key) {
        for (int k = chats.size() - 1; k >= 0; k--) {
            JsonObject c = chats.get(k);
            if (!c.get("finalizado").getAsBoolean() && (key.equals(s(c, "telefonoMovil")) || key.equals(s(c, "sessionChatId")))) return c;
        }
        return null;
    }

    private JsonObject close(String key) {
        for (JsonObject c; (c = openChat(key)) != null; ) c.addProperty("finalizado", true);
        return reply(0, "Chat cerrado", null);
    }

    /** The chat idChat, else the open chat of the phone, else a new one. */
    private JsonObject chat(String idChat, String phone, Integer uid) {
        JsonObject c = idChat == null ? null : find(chats, "sessionChatId", idChat);
        if (c == null && phone != null) c = openChat(phone);
        if (c != null) return c;
        c = withId(new JsonObject());
        c.addProperty("sessionChatId", idChat != null ? idChat : s(c, "id"));
        JsonObject u = phone == null ? null : byKey("telefonoMovil", phone);
        c.addProperty("idCiudadano", u != null ? i(u, "idCiudadano") : uid == null ? 0 : uid);
        c.addProperty("telefonoMovil", phone);
        c.addProperty("finalizado", false);
        c.addProperty("fechaChat", now());
        c.addProperty("tituloChat", "Chat con el centro de atención");
        c.add("mensajes", new JsonArray());
        chats.add(c);
        return c;
    }

    private JsonObject store(JsonObject chat, JsonObject m) {
        withId(m);
        if (s(m, "media") != null && !s(m, "media").isEmpty())
            m.addProperty("urlFile", save(m.remove("media").getAsString(), s(m, "extension")));
        if (!m.has("fechaMensaje")) m.addProperty("fechaMensaje", now());
        if (!m.has("user")) m.addProperty("user", "Usuario");
        if (chat.get("emergenciaId") == null && m.has("emergenciaId")) chat.add("emergenciaId", m.get("emergenciaId"));
        m.add("idChat", chat.get("sessionChatId"));
        m.add("sessionChatId", chat.get("sessionChatId"));
        if ("true".equals(s(m, "finalizado"))) chat.addProperty("finalizado", true);
        chat.getAsJsonArray("mensajes").add(m);
        chat.add("ultimoMensaje", m.get("mensaje"));
        return m;
    }

    // ---- STOMP over the WebSocket: CONNECT, SUBSCRIBE, SEND to /app/... -> MESSAGE on /topic/...

    private class Stomp extends WebSocketListener {
        @Override public void onOpen(WebSocket ws, okhttp3.Response response) {
            subscriptions.put(ws, new ConcurrentHashMap<>());
        }

        @Override public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override public void onMessage(WebSocket ws, String text) {
            synchronized (Backend.this) {
                // Strips every carriage return and NUL anywhere in the message, the body included.
                // STOMP 1.2 only frames with a closing NUL and optional CR line endings, so here a
                // chat body holding either character is stored changed.
                frame(ws, text.replace("\r", "").replace("\0", "").replaceFirst("^\\s+", ""));
            }
        }

        @Override public void onClosed(WebSocket ws, int code, String reason) {
            subscriptions.remove(ws);
        }

        @Override public void onFailure(WebSocket ws, Throwable t, okhttp3.Response response) {
            subscriptions.remove(ws);
        }
    }

    private void frame(WebSocket ws, String t) {
        if (t.isEmpty()) return;
        int split = t.indexOf("\n\n");
        String[] lines = (split < 0 ? t : t.substring(0, split)).split("\n");
        String body = split < 0 ? "" : t.substring(split + 2);
        Map<String, String> h = new HashMap<>();
        // Header values are kept raw. The \c, \n, \r and \\ escapes, which STOMP 1.2 requires
        // decoding in frames other than CONNECT, are not decoded.
        for (String line : lines) if (line.indexOf(':') > 0) h.putIfAbsent(line.substring(0, line.indexOf(':')), line.substring(line.indexOf(':') + 1));
        switch (lines[0].trim()) {
            case "CONNECT":
            case "STOMP":
                // Always answers version 1.2 and heart-beat 0,0, whatever accept-version and
                // heart-beat the client sent. Under STOMP 1.2, 0,0 means neither side sends
                // heart-beats.
                ws.send("CONNECTED\nversion:1.2\nheart-beat:0,0\n\n\0");
                break;
            case "SUBSCRIBE":
                subscriptions.computeIfAbsent(ws, k -> new ConcurrentHashMap<>()).put(h.get("id"), h.get("destination"));
                break;
            case "UNSUBSCRIBE":
                subscriptions.getOrDefault(ws, new HashMap<>()).remove(h.get("id"));
                break;
            case "SEND":
                String dest = h.get("destination");
                if (dest != null && dest.startsWith(CHAT_APP)) {
                    String id = dest.substring(CHAT_APP.length());
                    JsonObject m = JsonParser.parseString(body).getAsJsonObject();
                    publish(CHAT_TOPIC + id, store(chat(id, s(m, "telefonoMovil"), null), m));
                }
                break;
            case "DISCONNECT":
                subscriptions.getOrDefault(ws, new HashMap<>()).clear();
                break;
        }
        if (h.containsKey("receipt")) ws.send("RECEIPT\nreceipt-id:" + h.get("receipt") + "\n\n\0");
    }

    private void publish(String destination, JsonElement body) {
        subscriptions.forEach((ws, subs) -> subs.forEach((id, dest) -> {
            if (destination.equals(dest)) ws.send("MESSAGE\ndestination:" + destination + "\nsubscription:" + id + "\nmessage-id:"
                    + seq.incrementAndGet() + "\ncontent-type:application/json\n\n" + GSON.toJson(body) + "\0");
        }));
    }

    // ---- helpers

    private static JsonObject reply(int code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("codigo", code);
        o.addProperty("mensaje", message);
        if (result != null) o.add("resultado", result);
        return o;
    }

    private static JsonObject ok(Object result) {
        return reply(0, "OK", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
    }

    private static <T> T need(T found, String message) {
        if (found == null) throw new Fail(400, 1, message);
        return found;
    }

    private JsonObject withId(JsonObject o) {
        o.addProperty("id", seq.incrementAndGet());
        return o;
    }

    private List<JsonObject> list(String name) {
        return elements(data.getAsJsonArray(name));
    }

    private JsonObject area() {
        return data.getAsJsonObject("cobertura");
    }

    private JsonObject alarm(String phone) {
        for (JsonObject a : list("botonesFisicos"))
            if (phone != null && (phone.equals(s(a, "telefono")) || phone.equals(s(a, "celular")))) return a;
        return null;
    }

    private JsonObject byKey(String key, String value) {
        return value == null ? null : users.values().stream().filter(u -> value.equalsIgnoreCase(s(u, key))).findFirst().orElse(null);
    }

    private void covered(double lat, double lng) {
        if (km(lat, lng, d(area(), "latitud"), d(area(), "longitud")) > d(area(), "radioKm"))
            throw new Fail(400, 26, "Tu ubicación está fuera de la zona de cobertura. Llama al 911.");
    }

    private JsonObject question(JsonObject form, JsonObject q, JsonObject a) {
        JsonObject o = q.deepCopy();
        o.addProperty("total", form.getAsJsonArray("preguntas").size());
        for (String k : new String[]{"idCuestionario", "idCuestionarioCiudadano", "idCiudadano", "latitud", "longitud"}) o.add(k, a.get(k));
        return o;
    }

    private void upsertContact(int uid, JsonObject c) {
        JsonObject old = find(where(contacts, "idCiudadano", String.valueOf(uid)), "telefono", phone(c));
        if (old == null) contacts.add(old = withId(new JsonObject()));
        JsonObject target = old;
        c.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
        target.addProperty("telefono", phone(c));
        target.addProperty("idCiudadano", uid);
        target.remove("idEstatus");
    }

    private static String phone(JsonObject c) {
        return s(c, "telefono", "phone", "telefonoMovil");
    }

    private String save(String base64, String ext) {
        String name = "files/" + seq.incrementAndGet() + "." + (ext == null ? "bin" : ext.replace(".", ""));
        files.put(name, Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", "")));
        return name;
    }

    private static String contentType(String mediaType, String ext) {
        if (mediaType != null && mediaType.startsWith("data:")) return mediaType;
        String e = String.valueOf(ext).toLowerCase();
        return "1".equals(mediaType) || e.contains("mp4") && !"2".equals(mediaType) ? "data:video/mp4"
                : "2".equals(mediaType) || e.matches(".*(m4a|3gp|aac|mp3).*") ? "data:audio/mp4" : "data:image/jpeg";
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static List<JsonObject> elements(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray firstArray(JsonObject o) {
        return o.entrySet().stream().map(Map.Entry::getValue).filter(JsonElement::isJsonArray).map(JsonElement::getAsJsonArray)
                .findFirst().orElse(new JsonArray());
    }

    /** Items whose key equals value (all items when value is null). */
    private static List<JsonObject> where(List<JsonObject> items, String key, String value) {
        return items.stream().filter(o -> value == null || value.equals(s(o, key))).collect(Collectors.toList());
    }

    private static JsonObject find(List<JsonObject> items, String key, String value) {
        return value == null ? null : where(items, key, value).stream().findFirst().orElse(null);
    }

    private static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                String v = e.getAsString();
                return e.getAsJsonPrimitive().isNumber() && v.endsWith(".0") ? v.substring(0, v.length() - 2) : v;
            }
        }
        return null;
    }

    private static double d(JsonObject o, String... keys) {
        String v = s(o, keys);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static int i(JsonObject o, String... keys) {
        return (int) d(o, keys);
    }
}
