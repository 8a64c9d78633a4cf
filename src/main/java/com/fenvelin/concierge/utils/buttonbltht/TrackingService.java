/*
 * Runs a silent panic alert as a foreground service. A start command loads the user's stored
 * identity, token and last position, arms a timer that ends the session, shows an ongoing
 * notification and begins location sampling. Sampling connects a Google Play services location
 * client, then chains three HTTP calls: creating the emergency (its returned id is kept in
 * idEmergency), closing the previous chat, and sending a follow-up message. After that chain,
 * pushInfo publishes the position through FlicInitializer once per reporting period, and each
 * location fix is published too. The shared flag activeService gates the start, the chain and the
 * repeating report; a stop command, the timer or a failed creation or chat close clears it and
 * tears the service down.
 */
package com.fenvelin.concierge.utils.buttonbltht;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.gson.Gson;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.fenvelin.concierge.api.models.body.EmergencyBody;
import com.fenvelin.concierge.api.models.body.FinalizeChatBody;
import com.fenvelin.concierge.api.models.body.PanicTrackerBody;
import com.fenvelin.concierge.api.models.responses.RemoteConfigResponse;
import com.fenvelin.concierge.api.models.responses.SimpleResponse;
import com.fenvelin.concierge.ui.modules.panicButton.keyring.PrefsWD;
import com.fenvelin.concierge.utils.FlicInitializer;
import com.fenvelin.concierge.utils.NetworkUtils;
import com.fenvelin.serviciosmunicipales.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class TrackingService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Read by onStartCommand. The stop action is also sent by the notification's "Detener" button.
     */
    public static final String ACTION_START_FOREGROUND_SERVICE = "ACTION_START_FOREGROUND_SERVICE";
    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    /**
     * Optional int extra of the start intent, in minutes; when present it replaces the configured
     * session length.
     */
    public static final String EXTRA_MINUTES = "minutes";
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    public static final String TAG = TrackingService.class.getSimpleName();
    private static final long INTERVAL = (long) (10000);

    /**
     * Only an exact 200 counts as success in the callbacks below, so any other 2xx code takes the
     * error branch.
     */
    private int OK_CODE = 200;
    private String token;
    private PrefsWD prefsWD;
    private int idUser;
    private String phone;
    /**
     * Seeded from preferences at start and overwritten by each location fix; every request and
     * published body reads the current pair.
     */
    public double latitude = 0;
    public double longitude = 0;
    /**
     * Null until sendIncidence succeeds. Location fixes that arrive before the creation response
     * publish a body whose emergency id is null.
     */
    private String idEmergency;
    private Gson gson = new Gson();
    /**
     * True from an accepted start command until a stop; it also blocks a second start from
     * re-running the whole setup.
     */
    private Boolean activeService = false;
    private APIInterface apiPanic;
    /**
     * Used as the smallest displacement, in meters, between location updates.
     */
    private int distanciaMts = 100;
    /**
     * Holds milliseconds even though it starts out as minutes: the default 300000 ms is 5 minutes.
     * It is replaced by the remote config or the intent extra.
     */
    private int tiempoMaxDuracionMinutos = 300000;
    /**
     * Delay in milliseconds between pushInfo runs; the default is 1000 ms, and a configured value
     * of 15 seconds becomes 15000.
     */
    private int frecuenciaReporteSegundos = 1000;

    /**
     * Third step of the chain, tied to idEmergency from sendIncidence. Failure, 200 and non-200
     * outcomes all start pushInfo while the service is active, so the reporting loop begins
     * whatever the server answers.
     */
    private void callSendPanicHotfix() {
        EmergencyBody emergencyBody = new EmergencyBody();
        emergencyBody.setPhoneNumber(phone);
        emergencyBody.setIdCorporation("000");
        emergencyBody.setIdSubtypeEmergency("000");
        emergencyBody.setLatitude(latitude);
        emergencyBody.setLongitude(longitude);
        emergencyBody.setIdCitizen(idUser);
        emergencyBody.setMensaje("BOTON_PANICO");
        emergencyBody.setFiles(null);
        emergencyBody.setCodigoEmergencia("99");
        emergencyBody.setIdTipoAlerta(0);
        emergencyBody.setDescripcionEmergencia("ALERTA SILENCIOSA MOVIL");
        emergencyBody.setEmergenciaId(idEmergency);

        Log.i(TAG, new Gson().toJson(emergencyBody));

        apiPanic.sendPanicHotfix(token, emergencyBody).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                call.cancel();
                Log.d(TAG, "Error al asociar emergencia");
                if (activeService)
                    pushInfo();
            }

            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.code() == OK_CODE) {
                    if (activeService)
                        pushInfo();
                } else {
                    if (activeService)
                        pushInfo();
                    Log.d(TAG, "Error al asociar emergencia");
                }
            }
        });

    }

    /**
     * Second step of the chain. A 200 moves on to callSendPanicHotfix; a failure or any other code
     * shows a toast and stops the whole service, so no reporting loop starts.
     */
    private void closePrevChat() {
        apiPanic.closeChat(token, new FinalizeChatBody(phone)).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                call.cancel();
                Log.d(TAG, "Error al cerrar chat");
                Toast.makeText(getApplicationContext(), "Ocurrió un error al procesar la emergencia", Toast.LENGTH_LONG).show();
                stopPanicService();
            }

            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.code() == OK_CODE) {
                    callSendPanicHotfix();
                } else {
                    Log.d(TAG, "Error al cerrar chat");
                    Toast.makeText(getApplicationContext(), "Ocurrió un error al procesar la emergencia", Toast.LENGTH_LONG).show();
                    stopPanicService();
                }
            }
        });
    }

    /**
     * Only reached on API 26 and above, where a channel must exist before a notification can be
     * posted on it. It builds the ongoing notification with a stop action and promotes the service
     * to the foreground.
     */
    private void createNotificationChannel(String channelId, String channelName) {
        // Construct the intent that will fire when the user taps the notification.
        Intent backIntent = new Intent();
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntentWithParentStack(backIntent);

        // From API 31 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is used
        // there and FLAG_UPDATE_CURRENT below it.
        int flag = (android.os.Build.VERSION.SDK_INT >= 31) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, flag);

        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_DEFAULT);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(chan);

        int reqCode = 0;
        // The intent targets this service, so tapping "Detener" delivers
        // ACTION_STOP_FOREGROUND_SERVICE back to onStartCommand.
        Intent stopIntent = new Intent(this, getClass());
        stopIntent.setAction(ACTION_STOP_FOREGROUND_SERVICE);
        PendingIntent stopServiceIntent = PendingIntent.getService(
                this, reqCode, stopIntent, (Build.VERSION.SDK_INT < 31) ? 0 : PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Action pauseAction = new NotificationCompat.Action(
                android.R.drawable.ic_media_pause, "Detener",
                stopServiceIntent);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        // Priority 1 is NotificationCompat.PRIORITY_HIGH. The channel's importance governs on API
        // 26 and above.
        Notification notification = notificationBuilder.setOngoing(true)
                .setSmallIcon(R.drawable.ic_tracking)
                .setContentTitle("Compartiendo tu ubicación")
                .setPriority(1)
                .setCategory("service")
                .setContentIntent(resultPendingIntent)
                .addAction(pauseAction)
                .build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Both calls use id 1, so startForeground takes over the notification just posted and no
        // second one appears.
        notificationManager.notify(1, notificationBuilder.build());
        startForeground(1, notification);
    }

    /**
     * Publishes the current coordinates and then reschedules itself with a Handler on the calling
     * thread's looper, once every frecuenciaReporteSegundos ms. Clearing activeService ends the
     * loop, but a run that is already queued still publishes once more before it stops
     * rescheduling.
     */
    private void pushInfo() {
        PanicTrackerBody panicTrackerBody = new PanicTrackerBody(
                idEmergency,
                phone,
                idUser,
                this.latitude,
                this.longitude,
                ""
        );
        FlicInitializer.publish(new Gson().toJson(panicTrackerBody));
        Log.i(TAG, "Enviando info " + new Gson().toJson(panicTrackerBody));
        if (activeService) {
                Log.i(TAG, "timerstart-----------");
                new Handler().postDelayed( this::pushInfo, frecuenciaReporteSegundos);
        }
    }

    /**
     * First network step. It checks connectivity before enqueuing; with no network it shows a
     * toast and stops the service at once. A 200 stores the server's resultado as idEmergency and
     * continues with closePrevChat.
     */
    private void sendIncidence() {
        EmergencyBody emergencyBody = new EmergencyBody();
        emergencyBody.setPhoneNumber(phone);
        emergencyBody.setIdCorporation("000");
        emergencyBody.setIdSubtypeEmergency("000");
        emergencyBody.setLatitude(latitude);
        emergencyBody.setLongitude(longitude);
        emergencyBody.setIdCitizen(idUser);
        emergencyBody.setMensaje("ALERTA SILENCIOSA MOVIL");
        emergencyBody.setFiles(null);
        RemoteConfigResponse remoteConfig = prefsWD.getRemoteCOnfig();
        // The state key is set only when a remote config is cached; otherwise the body goes out
        // without it.
        if (remoteConfig != null) {
            emergencyBody.setCveEdo(remoteConfig.getCuestionariosKey());
        }
        emergencyBody.setIdTipoAlerta(1);

        Log.i(TAG, new Gson().toJson(emergencyBody));

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            apiPanic.sendIncidence(token, emergencyBody).enqueue(new Callback<SimpleResponse>() {
                @Override
                public void onFailure(Call<SimpleResponse> call, Throwable t) {
                    call.cancel();
                    Log.d(TAG, "Error al crear emergencia");
                    Toast.makeText(getApplicationContext(), "Ocurrió un error al enviar la emergencia", Toast.LENGTH_LONG).show();
                    stopPanicService();
                }

                @Override
                public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                    if (response.code() == OK_CODE) {
                        SimpleResponse simpleResponse = response.body();
                        idEmergency = response.body().getResultado();
                        closePrevChat();
                    } else {
                        Log.d(TAG, "Error al crear emergencia");
                        Toast.makeText(getApplicationContext(), "Ocurrió un error al enviar la emergencia", Toast.LENGTH_LONG).show();
                        stopPanicService();
                    }
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), getApplicationContext().getText(R.string.all_no_internet_connection), Toast.LENGTH_LONG).show();
            stopPanicService();

        }

    }

    /**
     * Does nothing unless the start command has set activeService. On API 26 and above the
     * notification comes from createNotificationChannel. Below that it is built inline with
     * priority 2 (PRIORITY_MAX) and a full-screen intent. Both paths end in startSampling.
     */
    private void startForegroundService() {
        if (activeService) {
            Intent notificationIntent = new Intent();
            PendingIntent pendingIntent;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.i(TAG, "Notificacion en android >= Oreo");
                createNotificationChannel("panic_service", "Panic Service");
            } else {
                Log.i(TAG, "Notificacion en android < Oreo");
                // A flags value of 0 is accepted here because this branch only runs below API 26,
                // well before the API 31 mutability rule.
                pendingIntent = PendingIntent.getActivity(this, 0,
                        notificationIntent, 0);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.setBigContentTitle("Compartiendo tu ubicación");
                bigTextStyle.bigText("Compartiendo tu ubicación");

                builder.setStyle(bigTextStyle);
                builder.setWhen(System.currentTimeMillis());
                builder.setSmallIcon(R.drawable.ic_tracking);
                Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.panic_button);
                builder.setLargeIcon(largeIcon);
                builder.setPriority(2);
                builder.setFullScreenIntent(pendingIntent, true);
                Notification notification = null;

                Intent previousIntent = new Intent(this, getClass());
                previousIntent.setAction(ACTION_STOP_FOREGROUND_SERVICE);
                PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                        previousIntent, 0);

                notification = builder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_pause,
                        "Detener", ppreviousIntent)).build();

                startForeground(1, notification);
            }

            startSampling();
        }

    }

    /**
     * Assigns locationRequest before connecting, because onConnected reads it when the
     * asynchronous connection completes. The client is built once and reused by later sessions of
     * the same instance. The network chain starts right after connect, without waiting for a fix,
     * so the first request uses the coordinates stored in preferences.
     */
    private void startSampling() {
        Log.i(TAG, "startSampling");

        locationRequest = LocationRequest.create();
        locationRequest.setSmallestDisplacement((float) distanciaMts);
        // 10000 ms between updates and a fastest rate of 5000 ms, combined with the displacement
        // filter set above.
        locationRequest.setInterval(getLocationServiceInterval());
        locationRequest.setFastestInterval(getLocationServiceInterval() / 2);
        locationRequest.setPriority(getLocationServicePriorityType());

        if (googleApiClient == null) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
            builder.addApi(LocationServices.API);
            builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
            builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
            googleApiClient = builder.build();
        }

        if (!googleApiClient.isConnected() || !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }

        if (activeService)
            sendIncidence();

    }

    /**
     * Clears the flag, removes the notification and stops the service, then broadcasts START_ALARM
     * without the action extra that onStartCommand adds.
     */
    private void stopForegroundService() {
        activeService = false;
        stopForeground(true);
        stopSelf();

        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.fenvelin.concierge.action.START_ALARM");
        sendBroadcast(broadcastIntent);
    }

    /**
     * Reached from the stop action, the session timer and failures of sendIncidence or
     * closePrevChat. Calling it again just repeats the teardown.
     */
    private void stopPanicService() {
        activeService = false;
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }

        stopForegroundService();
        Log.i(TAG, "PanicService Detenido=====================");

    }

    public long getLocationServiceInterval() {
        return 10000L;
    }
    /**
     * 100 is LocationRequest.PRIORITY_HIGH_ACCURACY.
     */
    public int getLocationServicePriorityType() {
        return 100;
    }


    /**
     * Kept across start and stop so startSampling can reuse the same client.
     */
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Registers this service as the listener, which routes every fix to onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(this.googleApiClient, this.locationRequest, this);
        Log.i(TAG, "OnConnected GPS");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "onConnectionSuspended GPS");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(TAG, "onConnectionFailed GPS");
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.i(TAG, "onLocationChanged GPS: " + location.getLatitude() + "," + location.getLongitude());

        this.latitude=location.getLatitude();
        this.longitude=location.getLongitude();

        PanicTrackerBody panicTrackerBody = new PanicTrackerBody(
                idEmergency,
                phone,
                idUser,
                this.latitude,
                this.longitude,
                ""
        );
        FlicInitializer.publish(new Gson().toJson(panicTrackerBody));
        Log.i(TAG, "Enviando info por cambio de posición" + new Gson().toJson(panicTrackerBody));

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefsWD = new PrefsWD(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The service is starting, due to a call to startService()
        if (intent == null || intent.getAction() == null) {
            intent = new Intent();
            intent.setAction(ACTION_START_FOREGROUND_SERVICE);
        }
        if (intent != null) {
            String action = intent.getAction();

            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction("com.fenvelin.concierge.action.START_ALARM");
            broadcastIntent.putExtra("action", action);
            sendBroadcast(broadcastIntent);

            if (action != null) {
                switch (action) {
                    case ACTION_START_FOREGROUND_SERVICE:
                        Log.i(TAG, "PanicService Activado==============================");

                        // Must run before any FlicInitializer.publish, which happens in pushInfo and
                        // onLocationChanged.
                        FlicInitializer.getClient(getApplicationContext());

                        // A duplicate start while active stops here, after the broadcast and
                        // getClient, so no second timer, notification or chain is created.
                        if (activeService)
                            break;
                        activeService = true;

                        apiPanic = APIPanic.getClient(getApplicationContext()).create(APIInterface.class);

                        this.idUser = prefsWD.getIdUser();
                        this.phone = prefsWD.getPhone();
                        this.latitude = prefsWD.getLat();
                        this.longitude = prefsWD.getLong();
                        this.token = prefsWD.getToken();
                        RemoteConfigResponse remoteConfigResponse = prefsWD.getRemoteCOnfig();
                        if(remoteConfigResponse != null){
                            this.distanciaMts = remoteConfigResponse.getDistanciaMts();
                            // Minutes become milliseconds: a configured 30 gives 30 * 1000 * 60 =
                            // 1800000 ms. The int product only fits up to 35791 minutes.
                            this.tiempoMaxDuracionMinutos = remoteConfigResponse.getTiempoMaxDuracionMinutos() * 1000 * 60;
                            this.frecuenciaReporteSegundos = remoteConfigResponse.getFrecuenciaReporteSegundos() * 1000;
                            Log.i(TAG, "d:" + distanciaMts + "   m:" + tiempoMaxDuracionMinutos + "  f:" + frecuenciaReporteSegundos);
                        }
                        // The minutes chosen in the share dialog replace the configured duration.
                        if (intent.hasExtra(EXTRA_MINUTES)) {
                            // An extra of 0 gives a zero delay, so the session stops on the next
                            // turn of the main looper, right after this start finishes.
                            this.tiempoMaxDuracionMinutos = intent.getIntExtra(EXTRA_MINUTES, 0) * 1000 * 60;
                        }

                        // The timer counts from the start command, not from the first successful
                        // request, and it runs on this thread's looper.
                        new Handler().postDelayed( this::stopPanicService, tiempoMaxDuracionMinutos);

                        startForegroundService();

                        break;
                    case ACTION_STOP_FOREGROUND_SERVICE:
                        stopPanicService();

                        break;
                }
            }
        }
        // Service's default return value asks the system to recreate the service after it is
        // killed; the null-intent branch above turns that restart into a new start.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Retrofit declarations for the three calls the chain makes; the paths resolve against the
     * base URL of the APIPanic client.
     */
    public interface APIInterface {
        @POST("rest/dispositivo/cad/chat/cerrar")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<SimpleResponse> closeChat(@Header("Authorization") String token, @Body FinalizeChatBody finalizeChatBody);

        @POST("rest/dispositivo/movil/mensaje")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<SimpleResponse> sendPanicHotfix(@Header("Authorization") String token, @Body EmergencyBody emergencyBody);

        @POST("rest/dispositivo/movil/emergencia/peticion-emergencia")
        Call<SimpleResponse> sendIncidence(@Header("Authorization") String token, @Body EmergencyBody emergencyBody);

    }


    public interface APIImgKt {
        /**
         * A multipart upload. The first part name embeds quotes, so the generated
         * Content-Disposition header also carries a filename parameter for the file part.
         */
        @Multipart
        @POST("api/v1/files/upload")
        Call<Result> uploadImage(
                @Part("file\"; fileName=\"mFile.jpg\" ") RequestBody file,
                @Part("fileName") RequestBody fileName,
                @retrofit2.http.Header("Authorization") String token );

        /**
         * Holds the upload response fields. Getters and setters only read and write them, and Gson
         * fills the fields by name.
         */
        public class Result {
            private String fileId;
            private String name;
            private Integer size;
            private String filePath;
            private String url;
            private String fileType;
            private Integer height;
            private Integer width;
            private String thumbnailUrl;
            /**
             * Starts empty and is filled only through setAdditionalProperty; the getter returns
             * the live map, not a copy.
             */
            private Map<String, Object> additionalProperties = new HashMap<String, Object>();

            /**
             * @return The fileId
             */
            public String getFileId() {
                return fileId;
            }

            /**
             * @param fileId The fileId
             */
            public void setFileId(String fileId) {
                this.fileId = fileId;
            }

            /**
             * @return The name
             */
            public String getName() {
                return name;
            }

            /**
             * @param name The name
             */
            public void setName(String name) {
                this.name = name;
            }

            /**
             * @return The size
             */
            public Integer getSize() {
                return size;
            }

            /**
             * @param size The size
             */
            public void setSize(Integer size) {
                this.size = size;
            }

            /**
             * @return The filePath
             */
            public String getFilePath() {
                return filePath;
            }

            /**
             * @param filePath The filePath
             */
            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            /**
             * @return The url
             */
            public String getUrl() {
                return url;
            }

            /**
             * @param url The url
             */
            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * @return The fileType
             */
            public String getFileType() {
                return fileType;
            }

            /**
             * @param fileType The fileType
             */
            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            /**
             * @return The height
             */
            public Integer getHeight() {
                return height;
            }

            /**
             * @param height The height
             */
            public void setHeight(Integer height) {
                this.height = height;
            }

            /**
             * @return The width
             */
            public Integer getWidth() {
                return width;
            }

            /**
             * @param width The width
             */
            public void setWidth(Integer width) {
                this.width = width;
            }

            /**
             * @return The thumbnailUrl
             */
            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            /**
             * @param thumbnailUrl The thumbnailUrl
             */
            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public Map<String, Object> getAdditionalProperties() {
                return this.additionalProperties;
            }

            /**
             * A repeated name replaces the earlier value, following HashMap.put.
             */
            public void setAdditionalProperty(String name, Object value) {
                this.additionalProperties.put(name, value);
            }

            @Override
            public String toString() {
                // Lists every field, including the extra map, for logging.
                return "Result [fileId=" + fileId + ", name=" + name + ", size=" + size + ", filePath=" + filePath + ", url=" + url + ", fileType=" + fileType + ", height=" + height
                        + ", width=" + width + ", thumbnailUrl=" + thumbnailUrl + ", additionalProperties=" + additionalProperties + "]";
            }

        }

    }

}
