/*
 * Abstract base for the app's activities. onCreate sets up the context, fragment manager,
 * dependency component and two disposable containers, inflates getLayoutRes, binds views with
 * ButterKnife, installs the toolbar, injects dependencies and finally calls the subclass's
 * initViews. Fragments are shown in R.id.container, and the fragment's simple class name serves as
 * both tag and back-stack name; getCurrentFragment and onBackPressed rely on that naming.
 * Disposables in pauseDisposables are cleared in onPause and those in destroyDisposables in
 * onDestroy. The class also supplies toolbar, permission, snackbar, toast and progress helpers,
 * plus a delayed session reset to SplashActivity when code "91" arrives.
 */
package com.fenvelin.concierge.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.fenvelin.concierge.data.models.PermissionResult;
import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.dialogs.DelayedProgressDialog;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.concierge.utils.ColorUtils;
import com.fenvelin.concierge.utils.GpsSettingsHelper;
import com.fenvelin.concierge.utils.KeyboardUtils;
import com.fenvelin.concierge.utils.NetworkUtils;
import com.fenvelin.concierge.utils.SnackbarUtils;
import com.fenvelin.serviciosmunicipales.R;

import app.core.data.local.session.SessionManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements FeedbackView {

    public static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Bundle key for the list of fragment tags that onSaveInstanceState writes and
     * onRestoreInstanceState reads.
     */
    public static final String TAG_FRAGMENTS = "TAG_FRAGMENTS";

    protected Gson jsonConverter;
    /**
     * Read by splashRunnable to clear the session; this class does not assign it itself.
     */
    protected SessionManager sessionManager;

    protected Context context;
    /**
     * Filled by BaseActivity_ViewBinding as an optional view, so it is null when the layout has no
     * R.id.tlbToolbar; the toolbar helpers check for that.
     */
    protected Toolbar tlbToolbar;

    protected FragmentManager fragmentManager;
    protected AppComponent diComponent;

    /**
     * Cleared in onPause, so subscriptions added here last only while the activity is resumed.
     */
    protected CompositeDisposable pauseDisposables;
    /**
     * Cleared in onDestroy before super.onDestroy.
     */
    protected CompositeDisposable destroyDisposables;

    protected AlertDialog alertDialog;

    protected DelayedProgressDialog progressDialog;

    /**
     * Set by setHomeButton; decides whether the toolbar home item acts as back.
     */
    protected boolean homeAsUp;
    /**
     * Time of the last accepted click on the elapsedRealtime clock; starts at 0.
     */
    protected long lastClickTime;

    /**
     * Returning 0 skips setContentView, view binding and toolbar setup in onCreate.
     */
    public abstract int getLayoutRes();

    /**
     * Called last in onCreate, after dependencies are injected, so it can use injected fields and
     * bound views.
     */
    public abstract void initViews(Bundle savedInstanceState);

    // FEEDBACK
    public boolean isProgressEnabled() {
        return false;
    }

    public boolean isToolbarEnabled() {
        return true;
    }

    public boolean isNavigationEnabled() {
        return false;
    }

    /**
     * Returns true only when the network is available (isProgressShowing performs the network
     * check); otherwise it shows the no-connection snackbar and returns false.
     */
    public boolean checkInternet() {
        if (!isProgressShowing()) {
            messageSnackBar(R.string.all_no_internet_connection);
            return false;
        }
        return true;
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    public boolean isLightStatusBar() {
        return false;
    }

    // Checks network connectivity
    @Override
    public boolean isProgressShowing() {
        // Despite the method's name, this reports network availability, which checkInternet relies
        // on.
        return NetworkUtils.isNetworkAvailable(getApplicationContext());
    }

    @Override
    public void showProgressDialog(int title, int message, int delay, boolean cancelable) {
        // Any progress dialog still showing is dismissed first, so the field always refers to the
        // newest dialog.
        dismissProgressDialog();
        progressDialog = DelayedProgressDialog.newInstance(title, message, delay, cancelable);
        progressDialog.setCancelable(cancelable);
        progressDialog.show(getSupportFragmentManager().beginTransaction(), DelayedProgressDialog.TAG);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        fragmentManager = getSupportFragmentManager();

        // The application must be an AssistanceApplication, or this cast throws
        // ClassCastException.
        diComponent = ((AssistanceApplication)getApplication()).getAppComponent();

        pauseDisposables = new CompositeDisposable();
        destroyDisposables = new CompositeDisposable();

        // With no layout, tlbToolbar stays null and ButterKnife is not bound.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());

            ButterKnife.bind(this);
            setupToolbar(tlbToolbar);
        }

        // Injection comes after binding and before initViews, so subclass setup sees both views
        // and dependencies.
        injectDependencies(diComponent);
        initViews(savedInstanceState);
    }

    private void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Rebuilds the application-wide component and re-injects only this activity; the diComponent
     * field is replaced with the new component.
     */
    public void resetDependencies() {
        Log.i(TAG, "ResetDI");
        diComponent = ((AssistanceApplication)getApplication()).rebuildAppComponent();
        injectDependencies(diComponent);
    }


    @Override
    protected void onDestroy() {
        // CompositeDisposable.clear disposes every subscription but leaves the container usable.
        destroyDisposables.clear();

        dismissDialog();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The home item always hides the keyboard and is always consumed, but it triggers back
            // navigation only when homeAsUp is set.
            case android.R.id.home:
                hideKeyboard();

                if (homeAsUp) {
                    onBackPressed();

                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called from both onCreate and resetDependencies.
     */
    public void injectDependencies(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    protected void onPause() {
        pauseDisposables.clear();

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int permRequestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "Activity: onRequestPermissionsResult");
        super.onRequestPermissionsResult(permRequestCode, permissions, grantResults);

        // Permission results are wrapped in a PermissionResult and passed to the
        // onPermissionResult hook, which does nothing unless a subclass overrides it.
        onPermissionResult(PermissionResult.getResult(this, permRequestCode, permissions, grantResults));
    }


    public void onPermissionResult(PermissionResult result) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        ArrayList<String> tags = savedInstanceState.getStringArrayList(TAG_FRAGMENTS);

        // A missing list means nothing was saved, because onSaveInstanceState writes tags only
        // when at least one fragment exists.
        if (tags == null) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (transaction != null) {
            int size = tags.size();
            Fragment f;

            // Each saved fragment goes back into R.id.container under its own tag. Fragments
            // missing from the bundle or already restored by the manager are skipped.
            for (int i = 0; i < size; i++) {
                f = fragmentManager.getFragment(savedInstanceState, tags.get(i));

                if (f != null && !f.isAdded()) {
                    transaction.replace(R.id.container, f, tags.get(i));
                }
            }

            // All restored fragments are applied in one committed transaction.
            transaction.commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        List<Fragment> fragments = fragmentManager.getFragments();

        if (fragments == null) return;

        int size = fragments.size();
        // Each fragment is stored in the bundle under its own tag, and the tags are kept in order
        // so onRestoreInstanceState can look the fragments up again.
        if (size > 0) {
            ArrayList<String> tags = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                fragmentManager.putFragment(outState, fragments.get(i).getTag(), fragments.get(i));

                // Save the current fragment tags.
                tags.add(fragments.get(i).getTag());
            }

            outState.putStringArrayList(TAG_FRAGMENTS, tags);
        }
    }

    @Override
    public void onBackPressed() {
        // With a non-empty back stack, a top BaseFragment whose onBackPressed returns false stops
        // the default back action; a null or non-BaseFragment falls through to super.
        if (getBackStackCount() > 0) {
            Fragment fragment = getCurrentFragment();
            if (BaseFragment.class.isInstance(fragment) && !((BaseFragment)fragment).onBackPressed()) return;
        }

        super.onBackPressed();
    }

    public Fragment getCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (getBackStackCount() > 0) {
            // The back-stack entry name is used as a tag; this works because replaceFragment uses
            // the same simple class name for both.
            String tag = fragmentManager.getBackStackEntryAt(getBackStackCount() - 1).getName();
            return getSupportFragmentManager().findFragmentByTag(tag);
        }

        // Null whenever the back stack is empty, even if a fragment is shown without a back-stack
        // entry.
        return null;
    }

    protected int getBackStackCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public void popBackStack() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Popping inclusively from the first entry removes every back-stack entry, not just
            // the top one.
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(0);
            fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Replaces the fragment in containerResId, tagging it with its simple class name; for example,
     * a HomeFragment gets the tag and back-stack name "HomeFragment". With clear set, the whole
     * back stack is popped first.
     */
    public void replaceFragment(Fragment fragment, int containerResId, boolean addToBackStack, boolean clear) {
        if (clear) {
            popBackStack();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        final String name = fragment.getClass().getSimpleName();
        // The same fade is used for enter, exit, pop-enter and pop-exit.
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        transaction.replace(containerResId, fragment, name);

        if (addToBackStack) {
            transaction.addToBackStack(name);
        }

        // A failing commit is logged and the transaction is dropped, so the caller gets no signal.
        try {
            transaction.commit();

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    public void showFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, R.id.container, addToBackStack, false);
    }

    public void showFragmentWithOptions(Fragment fragment, boolean addToBackStack, boolean clear) {
        replaceFragment(fragment, R.id.container, addToBackStack, clear);
    }

    /**
     * Stores homeAsUp first. A positive homeResId sets a custom indicator and always enables the
     * up button. Otherwise the home and up display both follow homeAsUp.
     */
    public void setHomeButton(int homeResId, boolean homeAsUp) {
        this.homeAsUp = homeAsUp;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(homeResId);

            if (homeResId > 0) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            } else {
                getSupportActionBar().setDisplayShowHomeEnabled(homeAsUp);
                getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsUp);
            }
        }
    }

    public void setupToolbarWithHome(Toolbar toolbar, int homeResId, boolean homeAsUp) {
        if (toolbar != null) {
            // setHomeButton runs before setSupportActionBar, so it affects whichever action bar
            // was already installed; if none exists yet, only homeAsUp is stored.
            setHomeButton(homeResId, homeAsUp);
            setSupportActionBar(toolbar);
        }
    }

    public void setupToolbarWithDrawer(Toolbar toolbar, int drawRes, boolean drawerIcon, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        if (toolbar != null) {
            // Here the action bar is installed first, so the home settings apply to this toolbar.
            setSupportActionBar(toolbar);

            setHomeButton(drawRes, drawerIcon);

            attachDrawerToggle(toolbar, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        }
    }

    public void attachDrawerToggle(Toolbar toolbar, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState makes the toggle icon match the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * colorId and bgId are unboxed to int, so they must not be null; pass -1 to leave the
     * background or title colour unchanged.
     */
    public void setupToolbarState(Integer resIdSubtitle, Integer resIdTitle, Integer colorId, Integer bgId, int drawRes, boolean drawerIcon) {
        setupToolbarWithHome(tlbToolbar, drawRes, drawerIcon);
        setActionBarShown(true);
        setSubtitleRes(resIdSubtitle);
        setTitleRes(resIdTitle);
        setToolbarBackground(bgId);
        setToolbarTitleColor(colorId);
    }

    public void setupToolbarText(String resIdSubtitle, String resIdTitle, Integer colorId, Integer bgId, int drawRes, boolean drawerIcon) {
        setupToolbarWithHome(tlbToolbar, drawRes, drawerIcon);
        setActionBarShown(true);
        // A String argument resolves to the String overload of setTitle below, which sets the
        // action bar title directly.
        setSubtitle(resIdSubtitle);
        setTitle(resIdTitle);
        setToolbarBackground(bgId);
        setToolbarTitleColor(colorId);
    }

    public void setupToolbarStateWithDrawer(Integer resIdSubtitle, Integer resIdTitle, Integer colorId, Integer bgId, int drawRes, boolean drawerIcon, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        setupToolbarWithHome(tlbToolbar, drawRes, drawerIcon);
        setActionBarShown(true);
        setSubtitleRes(resIdSubtitle);
        setTitleRes(resIdTitle);
        setToolbarBackground(bgId);
        setToolbarTitleColor(colorId);
        attachDrawerToggle(tlbToolbar, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    public void setSubtitleRes(Integer resId) {
        // A null or negative id leaves the current subtitle untouched.
        if (getSupportActionBar() != null && resId != null && resId > -1) {
            getSupportActionBar().setSubtitle(resId);
        }
    }

    public void setSubtitle(String subtitle) {
        if (getSupportActionBar() != null && subtitle != null && subtitle.length() > 0) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    public void setTitleRes(Integer resId) {
        if (getSupportActionBar() != null) {
            // A null or non-positive id clears the title to an empty string instead of leaving it
            // unchanged; for example, -1 gives "".
            if (resId != null && resId > 0) {
                getSupportActionBar().setTitle(resId);
            } else {
                getSupportActionBar().setTitle("");
            }
        }
    }

    public void setTitle(String resId) {
        if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(resId);
        }
    }

    public void setActionBarShown(boolean shown) {
        if (getSupportActionBar() != null) {
            if (shown) {
                getSupportActionBar().show();
            } else {
                getSupportActionBar().hide();
            }
        }
    }

    public void setToolbarBackground(int idRes) {
        // -1 (or any negative value) means "keep the current background".
        if (tlbToolbar != null && idRes > -1) {
            tlbToolbar.setBackgroundResource(idRes);
        }
    }

    public void setToolbarTitleColor(int idRes) {
        if (tlbToolbar != null && idRes > -1) {
            // The id is a colour resource, resolved through ContextCompat before it is applied.
            tlbToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), idRes));
        }
    }

    public void setActionBarDisplay(boolean shown) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(shown);
            getSupportActionBar().setDisplayShowHomeEnabled(shown);
        }
    }

    public boolean hasPermissions(String... permissions) {
        // Returns true only if every permission is granted; with no arguments it returns true.
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Requests only the permissions not yet granted and returns false; the outcome arrives later
     * through onRequestPermissionsResult. Returns true at once when nothing is missing. For
     * example, if one of two permissions is already granted, only the other is requested.
     */
    public boolean requestPermissions(int requestCode, String... permissions) {
        List<String> permissionsRequired = new ArrayList<>();

        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), perm) != PackageManager.PERMISSION_GRANTED) {
                permissionsRequired.add(perm);
            }
        }

        if (permissionsRequired.size() > 0) {
            ActivityCompat.requestPermissions(this, permissionsRequired.toArray(new String[permissionsRequired.size()]), requestCode);

        } else {
            return true;
        }

        return false;
    }

    //CUSTOM MESSAGE HELPERS
    public void showToast(String msg) {
        if (getActivity() != null) {
            // Posting to the UI thread lets these toast helpers be called from background threads.
            runOnUiThread(() -> Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show());
        }
    }

    public void showToastRes(int msgRes) {
        if (getActivity() != null) {
            runOnUiThread(() -> Toast.makeText(BaseActivity.this, msgRes, Toast.LENGTH_LONG).show());
        }
    }

    public void showSuccessSnackBar(String msg) {
        SnackbarUtils.showSnackbar(this, msg, R.color.black_shark, R.color.white);
    }

    public void showSuccessSnackBarRes(int msgRes) {
        SnackbarUtils.showSnackbar(this, getString(msgRes), R.color.white, R.color.apple);
    }

    public void showErrorSnackBarRes(int msgRes) {
        SnackbarUtils.showSnackbar(this, getString(msgRes), R.color.white, R.color.flame_pea);
    }

    // FEEDBACK
    @Override
    public void messageSnackBar(int msgRes) {
        SnackbarUtils.showSnackbar(this, getString(msgRes), R.color.black_shark, R.color.white);
    }

    @Override
    public void errorSnackBar(String msg) {
        SnackbarUtils.showSnackbar(this, msg, R.color.white, R.color.flame_pea);
    }

    @Override
    public void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing; the field keeps its reference.
        if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
            progressDialog.getDialog().dismiss();
        }
    }

    @Override
    public void itsDisabled(int progressFeedbackCode) {
        // Numeric codes are forwarded as strings, so code 91 becomes "91".
        onCodeReceived(String.valueOf(progressFeedbackCode));
    }

    public void onCodeReceived(String permanentCode) {
        if (permanentCode.equals("91")) {
            // new Handler() uses the calling thread's Looper; the reset runs 2000 ms later.
            new Handler().postDelayed(splashRunnable, 2000);
        }
    }

    /**
     * Clears the session, disables OneSignal push, then starts SplashActivity; NEW_TASK together
     * with CLEAR_TASK clears the existing task first.
     */
    Runnable splashRunnable = () -> {
        sessionManager.clearSession();
        OneSignal.disablePush(true);
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's interceptors act on views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            // Nulling the field makes later calls, including the one in onDestroy, do nothing.
            alertDialog = null;
        }
    }

    public void setStatusBarColorRes(int colorRes) {
        // Status bar colouring needs API 21 or later; on older versions these calls do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ColorUtils.getColor(this, colorRes));
        }
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);

            if (isLightStatusBar()) {
                // setSystemUiVisibility replaces the whole flag set with this single flag.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Returns "" when there is no back-stack fragment or its tag is empty.
     */
    public String getCurrentFragmentTag() {
        Fragment currentFragment = getCurrentFragment();

        if (currentFragment != null && !TextUtils.isEmpty(currentFragment.getTag())) {
            return currentFragment.getTag();
        }

        return "";
    }

    public void setToolbarVisible(boolean visible) {
        if (tlbToolbar != null) {
            tlbToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void vibrate2(int i){
        // On API 26 and above the vibration lasts i milliseconds; on older versions i is ignored
        // and it lasts 150 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(i, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(150);
        }
    }

    public boolean checkGpsEnabled() {
        // When location is off, the snackbar's OK action opens the location settings and the
        // method returns false.
        if (GpsSettingsHelper.isLocationDisabled(context)) {
            SnackbarUtils.showSnackbar(this, R.string.all_gps_required_to_continue, R.color.black_shark, R.color.white, 10000, R.color.razzmatazz, R.string.all_ok, v -> GpsSettingsHelper.openLocationSettings(context));
            return false;

        } else {
            return true;
        }
    }

    public boolean isClickAllowed(){
        // Debounces taps using the monotonic elapsedRealtime clock. Rejected taps do not update
        // lastClickTime, so the 800 ms window runs from the last accepted tap: taps at 1000 and
        // 1900 pass, while one at 1500 is rejected.
        if (SystemClock.elapsedRealtime() - lastClickTime < 800) {
            return false;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

}
