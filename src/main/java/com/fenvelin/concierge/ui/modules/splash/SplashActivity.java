/*
 * Runs the splash screen: initViews builds a SplashPresenter and starts the remote config fetch,
 * and the presenter answers through onSplashReady or showError. onSplashReady draws the configured
 * logo. If no language is stored yet, it schedules the language picker and stops there; a flag tap
 * then sets the locale, stores the language and fetches again. Once a language exists,
 * checkAppVersion sends the user to UpdateApp or to navigateNext. handler and showLogoRunnable are
 * shared by onSplashReady, onPause and onResume to start, cancel and restart the picker reveal.
 */
package com.fenvelin.concierge.ui.modules.splash;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.core.platform.remote.repository.RemoteConfigRepository;

import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.base.BaseActivity;
import com.fenvelin.concierge.ui.modules.home.main.MainActivity;
import com.fenvelin.concierge.ui.modules.login.LoginActivity;
import com.fenvelin.concierge.ui.modules.updateApp.UpdateApp;
import com.fenvelin.serviciosmunicipales.R;

import java.util.Locale;

import retrofit2.Retrofit;

public class SplashActivity extends BaseActivity implements SplashView, View.OnClickListener {

  /**
   * Created only by onSplashReady when no language is stored, so it stays null until then; onPause
   * and onResume check for null and do nothing before that point.
   */
  private Handler handler;
  /**
   * Built once and reused; it hides the logo and shows the language picker, and is reposted by
   * onResume after a pause.
   */
  private Runnable showLogoRunnable;

  Retrofit retrofit;

  /**
   * Set by SplashActivity_MembersInjector, so it must stay non-private; initViews hands it to the
   * presenter, which needs it to be set first.
   */
  RemoteConfigRepository remoteConfigRepository;

  LinearLayout languageLayout;
  ImageView    mxFlagImage;
  ImageView    usaFlagImage;
  ImageView    logoImage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    languageLayout = findViewById(R.id.ly_select_lng);
    RelativeLayout layoutSplash = findViewById(R.id.rl_root_splash);
    RelativeLayout layoutFore = findViewById(R.id.rl_foreground);
    TextView tvCopy = findViewById(R.id.tv_copy);
    mxFlagImage = findViewById(R.id.iv_mx);
    usaFlagImage = findViewById(R.id.iv_usa);
    logoImage = findViewById(R.id.iv_logo);
    // All three images go to onClick; the logo matches no case, so tapping it keeps the default
    // "es_mx".
    mxFlagImage.setOnClickListener(this::onClick);
    usaFlagImage.setOnClickListener(this::onClick);
    logoImage.setOnClickListener(this::onClick);
    // The load happens only when a cached config carries a splash icon, so on a first launch the
    // layout's own image stays. DiskCacheStrategy.NONE keeps Glide from writing the icon to disk,
    // and skipMemoryCache(false) still allows its in-memory cache.
    if (sessionManager != null) {
      if (sessionManager.getRemoteConfig() != null && sessionManager.getRemoteConfig().getTheme().getSplash_icon_3x() != null) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(sessionManager.getRemoteConfig().getTheme().getSplash_icon_3x());
        requestBuilder.centerCrop();
        requestBuilder.placeholder(ContextCompat.getDrawable(getContext(), R.drawable.logo_splash));
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestBuilder.skipMemoryCache(false);
        requestBuilder.into(logoImage);
      }
    }
  }

  @Override
  protected void onPause() {
    // Cancels the pending picker reveal so it cannot fire while paused; keeping both fields lets
    // onResume schedule it again.
    if (handler != null) {
      handler.removeCallbacks(showLogoRunnable);
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Removing before posting leaves at most one pending reveal, and the delay restarts at the
    // full 2000 ms rather than the time left. Both fields are non-null only after onSplashReady
    // found no stored language.
    if (handler != null && showLogoRunnable != null) {
      handler.removeCallbacks(showLogoRunnable);
      handler.postDelayed(showLogoRunnable, 2000);
    }
  }

  /**
   * Assigned in initViews; loadRemoteConfig calls through it, so no fetch may start before
   * initViews has run.
   */
  private SplashPresenter presenter;
  @Override
  public void initViews(Bundle savedInstanceState) {
    setStatusBarColorRes(R.color.gray_silver_chalice);
    presenter = new SplashPresenter(this, remoteConfigRepository, sessionManager, jsonConverter);
    // The answer arrives later through onSplashReady or showError.
    loadRemoteConfig("");
  }

  @Override
  public void injectDependencies(AppComponent appComponent) {
    appComponent.inject(this);
  }

  @Override
  public void showError(String message) {
    // When the presenter fails but an older config is cached, checkAppVersion still routes the
    // user; only with no config at all is the message shown.
    checkAppVersion(message);
  }

  @Override
  public int getLayoutRes() {
      return 0;
  }



  /**
   * Compares the installed versionName with getVersionActualAndroid after trimming. For example,
   * installed "2.3.0" against " 2.4.0 " gives "2.4.0", which differs; with isValidarVersionAndroid
   * true, UpdateApp opens and the splash finishes. A null required version always goes on to
   * navigateNext. With no config, the toast is the only result and the user stays on the splash.
   */
  private void checkAppVersion(String message) {
    if (sessionManager.getRemoteConfig() != null) {
      String versionName = "";
      try {
        PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        versionName = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }

      String versionApp = sessionManager.getRemoteConfig().getVersion().getVersionActualAndroid();
      if (sessionManager.getRemoteConfig().getVersion().isValidarVersionAndroid() && versionApp != null && !versionApp.trim().equals(versionName)) {
        startActivity(new Intent(getContext(), UpdateApp.class));
        finish();
      } else {
        navigateNext();
      }
    } else {
      showToast(message);
    }
  }

  /**
   * A user who is not logged in goes to LoginActivity. A logged-in user who needs verification and
   * is unverified goes to LoginActivity with ACTION_VERIF_ACC set to true. Anyone else goes to
   * MainActivity, which gets the two notification and chat flags copied from the launching intent;
   * Bundle.getBoolean yields false for a missing key. finish drops the splash from the back stack.
   */
  private void navigateNext() {
    Intent intent;
    if (sessionManager.isLoggedIn()) {
      boolean isAccountVerif = sessionManager.isAccountVerified();
      if (sessionManager.isVerificationRequired() && !isAccountVerif) {
        intent = new Intent(this, LoginActivity.class);
        intent.putExtra("ACTION_VERIF_ACC", true);
      } else {
        intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
          intent.putExtra("ACTION_OPEN_NOTIFICATIONS", extras.getBoolean("ACTION_OPEN_NOTIFICATIONS"));
          intent.putExtra("ACTION_OPEN_CHATS", extras.getBoolean("ACTION_OPEN_CHATS"));
        }
      }
    } else {
      intent = new Intent(this, LoginActivity.class);
    }
    startActivity(intent);
    finish();
  }

  private void loadRemoteConfig(String lng) {
    // The request always uses the cveEstado string resource.
    presenter.loadRemoteConfig(getString(R.string.cveEstado));
  }

  /**
   * "en_us" maps to English; "es_mx" or any other value keeps the Spanish default. The new locale
   * becomes the JVM default and is written into the base context resources, so strings loaded
   * afterwards use it.
   */
  private void setLocale(String lng) {
    Locale locale = new Locale("es");
    Configuration conf = new Configuration();
    switch (lng) {
      case "es_mx":
        locale = new Locale("es");
        break;
      case "en_us":
        locale = Locale.ENGLISH;
        break;
    }
    conf.locale = locale;
    super.onConfigurationChanged(conf);
    Locale.setDefault(conf.locale);
    getBaseContext().getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
  }

  @Override
  public void onSplashReady() {
    ((BaseActivity)getActivity()).resetDependencies();
    if (sessionManager != null) {
      // Repeats the logo load from onCreate, now using the config the presenter has just saved.
      if (sessionManager.getRemoteConfig() != null && sessionManager.getRemoteConfig().getTheme().getSplash_icon_3x() != null) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(sessionManager.getRemoteConfig().getTheme().getSplash_icon_3x());
        requestBuilder.centerCrop();
        requestBuilder.placeholder(ContextCompat.getDrawable(getContext(), R.drawable.logo_splash));
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestBuilder.skipMemoryCache(false);
        requestBuilder.into(logoImage);
      }
      String lng = sessionManager.getLanguage();
      // With no stored language, the return below halts navigation until a flag tap stores one and
      // fetches again.
      if (lng == null || lng.equals("")) {
        // no language chosen yet: show the language picker after a short delay
        if (showLogoRunnable == null) {
          showLogoRunnable = () -> {
            logoImage.setVisibility(View.GONE);
            languageLayout.setVisibility(View.VISIBLE);
          };
        }
        // The first post is made only when the handler is created, so a repeated onSplashReady
        // does not queue a second reveal.
        if (handler == null) {
          handler = new Handler();
          handler.postDelayed(showLogoRunnable, 2000);
        }
        return;
      } else {
        setLocale(lng);
      }
    }
    // Reached once a language is stored and applied; the empty message matters only when no config
    // is cached.
    checkAppVersion("");
  }

  @Override
  public void onClick(View v) {
    if (isClickAllowed()) {
      // "es_mx" is the default, so iv_mx and any other view resolve to Spanish, and only iv_usa
      // switches to "en_us".
      String lng = "es_mx";
      switch (v.getId()) {
        case R.id.iv_mx:
          break;
        case R.id.iv_usa:
          lng = "en_us";
          break;
      }
      setLocale(lng);
      sessionManager.setLanguage(lng);
      // The new fetch ends in onSplashReady again, where the now-stored language skips the picker
      // and leads to checkAppVersion.
      loadRemoteConfig(lng);
    }
  }
}
