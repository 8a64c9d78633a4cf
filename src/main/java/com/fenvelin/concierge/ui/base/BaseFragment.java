/*
 * Base class for the app's fragments that ties dependency injection, view binding, fonts and
 * RxJava subscriptions to the fragment lifecycle, and gives subclasses shortcuts for snackbars,
 * dialogs, keyboard, toolbar, theme colours, navigation, image loading and runtime permissions.
 * onCreate asks the application's AppComponent to inject this fragment's fields. onCreateView then
 * inflates getLayoutView(), binds views, loads fonts and finally calls onViewReady, the hook every
 * subclass implements. Toolbar, navigation, toast and status-bar helpers forward to the host
 * activity cast to BaseActivity, so the fragment must be hosted by one. Theme colours are read
 * from the session's remote config and fall back to colour resources.
 */
package com.fenvelin.concierge.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.onesignal.OneSignal;
import com.fenvelin.concierge.data.models.PermissionResult;
import com.fenvelin.concierge.di.AssistanceApplication;
import com.fenvelin.concierge.di.component.AppComponent;
import com.fenvelin.concierge.ui.custom.InstructionDialog;
import com.fenvelin.concierge.ui.dialogs.DelayedProgressDialog;
import com.fenvelin.concierge.ui.modules.splash.SplashActivity;
import com.fenvelin.concierge.utils.GpsSettingsHelper;
import com.fenvelin.concierge.utils.KeyboardUtils;
import com.fenvelin.concierge.utils.NetworkUtils;
import com.fenvelin.concierge.utils.SnackbarUtils;
import com.fenvelin.serviciosmunicipales.R;

import app.core.data.local.session.SessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseFragment extends Fragment implements FragmentView {

    public final static String TAG = BaseFragment.class.getSimpleName();

    protected AssistanceApplication mApp;
    protected Context mContext;
    /**
     * Root view inflated in onCreateView and returned to the framework; it is also the view that
     * ButterKnife binds against.
     */
    protected View mView;
    protected AppComponent applicationComponent;
    protected Gson gson;
    protected SessionManager preference;
    protected Typeface fontRegular;
    protected Typeface fontBold;
    protected AlertDialog simpleDialog;
    protected DelayedProgressDialog progressDialog;
    /**
     * subscriptions is cleared in every onPause, so it suits work tied to the visible screen;
     * subscriptionsBg is only cleared in onDestroy, so it outlives pauses.
     */
    protected io.reactivex.disposables.CompositeDisposable subscriptions, subscriptionsBg;
    /**
     * Filled by BaseFragment_ViewBinding only when the layout has a view with id tlbToolbar; when
     * it is null, the toolbar helpers act on the activity's toolbar instead.
     */
    protected Toolbar tlbToolbar;
    private Unbinder mUnBinder;
    protected ViewGroup mContainer;
    /**
     * Time from SystemClock.elapsedRealtime of the last click that isClickable accepted; it starts
     * at zero.
     */
    protected long mLastClickTime;

    // Clears the session and restarts the app from the splash screen
    Runnable mRunnable = () -> {
        preference.clearSession();
        OneSignal.disablePush(true);
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), SplashActivity.class);
            intent.setFlags(268599296);
            startActivity(intent);
        }
    };

    /**
     * Layout resource that onCreateView inflates for this fragment.
     */
    abstract public int getLayoutView();
    /**
     * Called at the end of onCreateView, after binding and font loading, so views, tlbToolbar and
     * fontRegular/fontBold are ready here.
     */
    abstract public void onViewReady(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view);

    /**
     * Hides the fragment's own toolbar if the layout has one; otherwise shows or hides the
     * activity's action bar.
     */
    public void setToolbarVisibility(boolean visible) {
        if (tlbToolbar != null) {
            tlbToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            getBaseActivity().setActionBarShown(visible);
        }
    }

    /**
     * Subclasses can override this to call their own component inject overload; it runs in
     * onCreate before any view exists.
     */
    protected void injectApplicationComponent(AppComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the activity's Application is an AssistanceApplication; a different Application
        // class fails this cast with ClassCastException.
        applicationComponent = ((AssistanceApplication) getActivity().getApplication()).getAppComponent();
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        subscriptionsBg = new io.reactivex.disposables.CompositeDisposable();
        // Injection runs after both disposables are created, so injected code and subclasses can
        // rely on them being non-null.
        injectApplicationComponent(applicationComponent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        mContainer = container;
        mView = inflater.inflate(getLayoutView(), container, false);
        // Binding must come before onViewReady, otherwise subclasses would see null bound fields.
        setUnBinder(ButterKnife.bind(this, mView));
        setFont();
        // Adjust-pan is set on the whole activity window each time a view is created, so it also
        // stays in effect for later fragments.
        Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        onViewReady(inflater, container, savedInstanceState, mView);
        return mView;
    }

    /**
     * Debounce of 800 ms. With the last accepted click at 1000 ms, a click at 1500 gives 500 < 800
     * and returns false, leaving the timestamp unchanged; a click at 1900 gives 900 and returns
     * true, storing 1900. Rejected clicks therefore never extend the window.
     */
    public boolean isClickable(){
        if (SystemClock.elapsedRealtime() - mLastClickTime < 800){
            return false;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    public void onDestroy() {
        subscriptionsBg.clear();
        if(mUnBinder != null) {
            // Unbinding sets tlbToolbar back to null; mUnBinder is null when no view was ever
            // created.
            mUnBinder.unbind();
        }
        // Dialogs are dismissed here so that neither outlives the fragment.
        dismissSimpleDialog();
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        subscriptions.clear();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the raw arrays into a PermissionResult and passes it to the one-argument hook
        // below, which is where subclasses react.
        onRequestPermissionsResult(PermissionResult.getResult(getActivity(), requestCode, permissions, grantResults));
    }

    /**
     * Does nothing by default; subclasses override it to handle granted or denied permissions.
     */
    public void onRequestPermissionsResult(PermissionResult permissionResult) {

    }

    @Override
    public void dismissProgressDialog() {
        // Each link is checked, so calling this before any dialog was shown, or after the dialog
        // was already closed, does nothing.
        if (progressDialog != null && progressDialog.getDialog() != null && progressDialog.getDialog().isShowing()) {
            progressDialog.getDialog().dismiss();
        }
    }

    /**
     * These five checks simply read flags from the host BaseActivity; updateStatusBarColorTheme
     * relies on isMujerSegura.
     */
    public boolean isAZC(){
        return getBaseActivity().isToolbarEnabled();
    }

    public boolean isQRO(){
        return getBaseActivity().isNavigationEnabled();
    }
    public boolean isMOR() {
        return getBaseActivity().isProgressEnabled();
    }
    public boolean isCADLITE(){
        return getBaseActivity().isTransparentStatusBar();
    }

    public boolean isMujerSegura(){
        return getBaseActivity().isLightStatusBar();
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkAvailable(getContext());
    }

    @Override
    public void itsDisabled(int code) {
        // Int codes are converted to their decimal string, so 91 and "91" take the same path.
        itsDisabled(String.valueOf(code));
    }

    public void itsDisabled(String code) {
        // Only code "91" acts: it schedules mRunnable after 2000 ms on a Handler tied to the
        // calling thread's looper. Any other code is ignored.
        if (code.equals("91")) {
            new Handler().postDelayed(mRunnable, 2000L);
        }
    }

    public void openActivityOnTokenExpire() {
        getActivity().finish();
    }

    /**
     * The snackbar helpers differ only in the colour pair they pass: white with apple for success,
     * white with my_sin for info, black_shark with white for message, and white with flame_pea for
     * error. Resource-id overloads resolve the string with getString first.
     */
    public void successSnackBar(int message, int time){
        SnackbarUtils.showSnackbar(this, getString(message), R.color.white, R.color.apple);
    }

    @Override
    public void successSnackBar(int message){
        SnackbarUtils.showSnackbar(this, getString(message), R.color.white, R.color.apple);
    }

    public void successSnackBar(String message, int time){
        SnackbarUtils.showSnackbar(this, message, R.color.white, R.color.apple);
    }

    @Override
    public void successSnackBar(String message){
        SnackbarUtils.showSnackbar(this, message, R.color.white, R.color.apple);
    }

    public void infoSnackBar(int message, int time){
        SnackbarUtils.showSnackbar(this, getString(message), R.color.white, R.color.my_sin);
    }

    public void infoSnackBar(int message){
        SnackbarUtils.showSnackbar(this, getString(message), R.color.white, R.color.my_sin);
    }

    public void infoSnackBar(String message, int time){
        SnackbarUtils.showSnackbar(this, message, R.color.white, R.color.my_sin);
    }

    @Override
    public void infoSnackBar(String message){
        SnackbarUtils.showSnackbar(this, message, R.color.white, R.color.my_sin);
    }

    public void messageSnackBar(int message, int time){
        SnackbarUtils.showSnackbar(this, getString(message), R.color.black_shark, R.color.white);
    }

    @Override
    public void messageSnackBar(int message){
        SnackbarUtils.showSnackbar(this, getString(message), R.color.black_shark, R.color.white);
    }

    public void messageSnackBar(String message, int time){
        SnackbarUtils.showSnackbar(this, message, R.color.black_shark, R.color.white);
    }

    @Override
    public void messageSnackBar(String message){
        SnackbarUtils.showSnackbar(this, message, R.color.black_shark, R.color.white);
    }

    public void errorSnackBar(int message, int time){
        SnackbarUtils.showSnackbar(this, getString(message), R.color.white, R.color.flame_pea);
    }

    public void errorSnackBar(int message){
        SnackbarUtils.showSnackbar(this, getString(message), R.color.white, R.color.flame_pea);
    }

    public void errorSnackBar(String message, int time){
        SnackbarUtils.showSnackbar(this, message, R.color.white, R.color.flame_pea);
    }

    @Override
    public void errorSnackBar(String message){
        SnackbarUtils.showSnackbar(this, message, R.color.white, R.color.flame_pea);
    }

    @Override
    public void showProgressDialog(int ic_logo, int resMessage, int resTitle, boolean indeterminate) {
        // Dismisses any earlier dialog first, so only the latest dialog is tracked in
        // progressDialog.
        dismissProgressDialog();
        progressDialog = DelayedProgressDialog.newInstance(ic_logo, resMessage, resTitle,  indeterminate);
        // The dialog can be cancelled only when it is indeterminate.
        progressDialog.setCancelable(indeterminate);
        // Shown through the child fragment manager, so the dialog belongs to this fragment rather
        // than to the activity.
        progressDialog.show(getChildFragmentManager().beginTransaction(), DelayedProgressDialog.TAG);
    }

    public void showSimpleDialog(int titleResId, int messageResId) {
        showSimpleDialog(getString(titleResId), getString(messageResId));
    }

    @Override
    public void showSimpleDialog(int titleResId, String message) {
        showSimpleDialog(getString(titleResId), message);
    }

    public void showSimpleDialog(String title, String message) {
        // Replaces any open simple dialog, so at most one is tracked and dismissed in onDestroy.
        dismissSimpleDialog();
        simpleDialog = new AlertDialog
                .Builder(getContext(), R.style.Theme_AppCompat_Light_Dialog_Alert)
                .create();

        simpleDialog.setTitle(title);
        simpleDialog.setMessage(message);
        // Single OK button that only closes the dialog.
        simpleDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.all_ok), (dialog, which) -> {
            dialog.dismiss();
        });
        simpleDialog.show();

    }

    public void dismissSimpleDialog() {
        if (simpleDialog != null) {
            simpleDialog.dismiss();
            simpleDialog = null;
        }
    }

    @Override
    public boolean hasInternetConnectionOrShowSnackbar() {
        if (!isNetworkConnected()) {
            // Shows the no-connection message snackbar and returns false, so callers can just
            // return when the result is false.
            messageSnackBar(R.string.all_no_internet_connection);
            return false;
        }
        return true;
    }

    @Override
    public boolean hasGpsEnabledOrShowSnackbar() {
        if (GpsSettingsHelper.isLocationDisabled(mContext)) {
            // When location is off, shows a snackbar with an OK action that opens the system
            // location settings, and returns false.
            SnackbarUtils.showSnackbar(this, R.string.all_gps_required_to_continue, R.color.black_shark,
                    R.color.white, 10000, R.color.razzmatazz, R.string.all_ok,
                    view -> GpsSettingsHelper.openLocationSettings(mContext));
            return false;
        }
        return true;
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(getActivity());
    }

    public void showKeyboard(EditText editText) {
        KeyboardUtils.showKeyboard(getActivity(), editText);
    }

    public void toggleSoftInput() {
        KeyboardUtils.toggleKeyboard(getContext());
    }

    public void hidePopWindow(PopupWindow window) {
        getBaseActivity().dismissPopup(window);
    }

    /**
     * Both Roboto typefaces are loaded from assets on every onCreateView call; a missing asset
     * file makes createFromAsset throw.
     */
    private void setFont() {
        fontBold = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getResources()
                .getAssets(), "fonts/Roboto-Bold.ttf");
        fontRegular = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getResources()
                .getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public String getCurrentFragmentTag() {
        return getBaseActivity().getCurrentFragmentTag();
    }

    public void showToast(int message){
        getBaseActivity().showToastRes(message);
    }

    @Override
    public void showToast(String message) {
        getBaseActivity().showToast(message);
    }

    /**
     * Overload for resource ids; it forwards everything to BaseActivity.setupToolbarState.
     */
    public void setToolbar(
            Integer resTitle,
            Integer resSubTitle,
            Integer resIconRightBtn,
            Integer resIconOrBg,
            int textColor,
            boolean visibleWithIcon
    ) {
        getBaseActivity().setupToolbarState(
                resTitle, resSubTitle, resIconRightBtn, resIconOrBg,
                textColor, visibleWithIcon
        );
    }

    public void setToolbar(
            Integer resTitle,
            Integer resSubTitle,
            Integer resIconRightBtn,
            Integer resIconOrBg,
            int textColor,
            boolean visibleWithIcon,
            androidx.drawerlayout.widget.DrawerLayout drawerLayout,
            int resDrawerOpenString,
            int resDrawerCloseString) {
        getBaseActivity().setupToolbarStateWithDrawer(
                resTitle,
                resSubTitle,
                resIconRightBtn,
                resIconOrBg,
                textColor, visibleWithIcon, drawerLayout, resDrawerOpenString,
                resDrawerCloseString);
    }

    public void setToolbar(
            String resTitle,
            String resSubTitle,
            Integer resIconRightBtn,
            Integer resIconOrBg,
            int textColor,
            boolean visibleWithIcon) {
        getBaseActivity().setupToolbarText(resTitle, resSubTitle,
                resIconRightBtn, resIconOrBg,
                textColor, visibleWithIcon);
    }

    /**
     * Used when the fragment supplies its own Toolbar: it configures that toolbar with the drawer,
     * then hides the activity's toolbar so only one is visible.
     */
    public void setToolbar(Toolbar mToolbar, int resTitle, boolean showArrowBack, androidx.drawerlayout.widget.DrawerLayout drawerLayout, int drawerOpenString, int drawerCloseString) {
        getBaseActivity().setupToolbarWithDrawer(
                mToolbar, resTitle, showArrowBack, drawerLayout,
                drawerOpenString, drawerCloseString
        );
        getBaseActivity().setToolbarVisible(false);
    }

    /**
     * Same as above without a drawer: it sets up the given toolbar with a home button and hides
     * the activity's toolbar.
     */
    public void setToolbar(Toolbar mToolbar, int resTitle, boolean visibleWithArrowBack) {
        getBaseActivity().setupToolbarWithHome(mToolbar, resTitle, visibleWithArrowBack);
        getBaseActivity().setToolbarVisible(false);
    }

    public void setToolbarIcon(int icon, boolean visible){
        getBaseActivity().setHomeButton(icon, visible);
    }

    public void updateStatusBarColor(int color) {
        getBaseActivity().setStatusBarColorRes(color);
    }

    /**
     * When isMujerSegura is true, the passed colour is ignored and the remote third colour is used
     * instead.
     */
    public void updateStatusBarColorTheme(int color) {
        if (isMujerSegura()) {
            getBaseActivity().setStatusBarColor(getThirdCOlor());
        } else {
            getBaseActivity().setStatusBarColor(color);
        }
    }

    /**
     * Uses the remote theme's third colour when the whole chain exists, falling back to
     * R.color.bar_top. Color.parseColor throws IllegalArgumentException on a string it cannot
     * parse, such as one without a leading #.
     */
    public int getThirdCOlor(){
        if (preference != null && preference.getRemoteConfig() != null && preference.getRemoteConfig().getTheme() != null && preference.getRemoteConfig().getTheme().getThirdColor() != null)
            return Color.parseColor(preference.getRemoteConfig().getTheme().getThirdColor());
        return ContextCompat.getColor(getContext(), R.color.bar_top);
    }

    /**
     * color is a resource id here, not an ARGB value, because it goes to setBackgroundResource.
     */
    public void updateToolbarBackgroundColor(int color) {
        if (tlbToolbar != null) {
            tlbToolbar.setBackgroundResource(color);
        } else {
            getBaseActivity().setToolbarBackground(color);
        }
    }

    public void updateToolbarTextColor(int color) {
        if (tlbToolbar != null) {
            // color is a resource id, resolved against mContext before it is applied.
            tlbToolbar.setTitleTextColor(ContextCompat
                    .getColor(mContext, color));
        } else {
            getBaseActivity().setToolbarTitleColor(color);
        }
    }

    public void setEnableBackToolbar(boolean enable) {
        getBaseActivity().setActionBarDisplay(enable);
    }

    public void clearBackStack() {
        getBaseActivity().popBackStack();
    }

    public void pushFragment(Fragment fragment, boolean showAnimation) {
        getBaseActivity().showFragment(fragment, showAnimation);
    }

    public void pushFragment(Fragment fragment, boolean addToBackStack, boolean showAnimation) {
        getBaseActivity().showFragmentWithOptions(fragment, addToBackStack, showAnimation);
    }

    public void pushFragment(Fragment fragment, int idViewGroup, boolean showAnimation,
                             boolean haveBackStack) {
        getBaseActivity()
                .replaceFragment(fragment, idViewGroup, showAnimation, haveBackStack);
    }

    public int getPrimaryColor(){
        // Falls back to blue_bar when there is no preference, user info, theme or primary color.
        if (preference != null && preference.getRemoteConfig() != null && preference.getRemoteConfig().getTheme() != null && preference.getRemoteConfig().getTheme().getPrimaryColor() != null)
            return Color.parseColor(preference.getRemoteConfig().getTheme().getPrimaryColor());
        return ContextCompat.getColor(getContext(), R.color.blue_bar);
    }

    public int getSecondaryColor(){
        // Falls back to blue_bar_selected when there is no preference, user info, theme or secondary color.
        if (preference != null && preference.getRemoteConfig() != null && preference.getRemoteConfig().getTheme() != null && preference.getRemoteConfig().getTheme().getSecondaryColor() != null)
            return Color.parseColor(preference.getRemoteConfig().getTheme().getSecondaryColor());
        return ContextCompat.getColor(getContext(), R.color.blue_bar_selected);
    }

    /**
     * For an ImageView, tints both the image (SRC_IN) and any background; for a Button, only the
     * background; any other view type is left unchanged. Backgrounds are wrapped with
     * DrawableCompat so setTint also works on older APIs.
     */
    private void setTint(int color, View ... views){
        for(View v : views){
            if(v instanceof ImageView){
                ((ImageView)v).setColorFilter(color, PorterDuff.Mode.SRC_IN);
                Drawable drawable = v.getBackground();
                if(drawable != null) {
                    drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
                    androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
                    v.setBackground(drawable);
                }
            } else if(v instanceof Button){
                Button button = (Button) v;
                Drawable drawable = button.getBackground();
                if(drawable != null) {
                    drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
                    androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color);
                    button.setBackground(drawable);
                }
            }
        }
    }

    private void setTintToDrawables(TextView tv, int color){
        tv.setTextColor(color);
        // getCompoundDrawables returns the four slots (left, top, right, bottom), with null for
        // empty slots, so only the slots that are present get the SRC_IN filter.
        for(Drawable drawable : tv.getCompoundDrawables()){
            if(drawable != null){
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    public void setTintPrimary(View ... views){
        setTint(getPrimaryColor(), views);
    }

    public void setTintSecondary(View ... views){
        setTint(getSecondaryColor(), views);
    }

    public void setTintThird(View ... views){
        setTint(getThirdCOlor(), views);
    }

    public void setTextColorPrimary(TextView ... tvs){
        for(TextView tv : tvs){
            // The primary colour is computed again for each TextView, so a remote config change in
            // between would mix colours.
            setTintToDrawables(tv, getPrimaryColor());
        }
    }

    public void setTextColorSecondary(TextView ... tvs){
        for(TextView tv : tvs){
            setTintToDrawables(tv, getSecondaryColor());
        }
    }

    public void showBottomSheet(BottomSheetDialogFragment bottomSheetDialogFragment, String TAG, boolean cancelable) {
        bottomSheetDialogFragment.setCancelable(cancelable);
        // Unlike the progress dialog, bottom sheets go to the activity's fragment manager.
        bottomSheetDialogFragment.show(Objects
                .requireNonNull(getActivity())
                .getSupportFragmentManager(), TAG);
    }

    public void showDialogInstruction(String title, String message, Drawable drawableLogo) {
        new InstructionDialog(getContext(), title, message, drawableLogo).show();
    }

    public void loadGlide(ImageView imageView, String url, int placeholderRes) {
        RequestBuilder<Drawable> request;
        // A placeholder is set only for a non-zero resource id; zero means no placeholder. Both
        // branches centre-crop.
        if (placeholderRes != 0) {
            request = Glide.with(getContext()).load(url);
            request.centerCrop();
            request.placeholder(ContextCompat.getDrawable(getContext(), placeholderRes));
        } else {
            request = Glide.with(getContext()).load(url);
            request.centerCrop();
        }
        // Disk caching is turned off while the memory cache stays on, so the image is loaded again
        // from url after it leaves memory.
        request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
        request.skipMemoryCache(false);
        request.into(imageView);
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    /**
     * Shows the dialog at once and returns it; it is not stored in simpleDialog, so the caller
     * must dismiss it.
     */
    public AlertDialog genericDIalog(View view) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(view);
        dialog.show();
        return dialog;
    }

    /**
     * The default returns true; subclasses override it to give a different answer to back presses.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void hasVibrator(int time){
        getBaseActivity().vibrate2(time);
    }

    /**
     * Returns false as soon as one permission is not granted; an empty list returns true.
     */
    public boolean hasPermissions(String ... permissions){
        for(String String : permissions){
            if(ContextCompat.checkSelfPermission(getContext(), String) != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }

    public boolean hasPermissionsOrRequest(AppCompatActivity activity, int request, String ... permissions){
        // Delegates to the activity's own request logic, and throws IllegalArgumentException when
        // the activity does not extend BaseActivity.
        if(BaseActivity.class.isAssignableFrom(activity.getClass())){
            return ((BaseActivity) activity).requestPermissions(request, permissions);
        } else
            throw new IllegalArgumentException("The Activity " +
                    activity.getClass().getSimpleName() + " needs to be extended from BaseActivity ");
    }

    /**
     * Requests only the missing permissions through the fragment, so the result comes back to this
     * fragment's onRequestPermissionsResult. With CAMERA granted and FINE_LOCATION not, only
     * FINE_LOCATION is requested and the method returns false; it returns true only when nothing
     * is missing.
     */
    public boolean hasPermissionsOrRequest(int request, String ... permissions){
        List<String> permissionRequest = new ArrayList<>();
        for(String String : permissions){
            if(ContextCompat.checkSelfPermission(getContext(), String) != PackageManager.PERMISSION_GRANTED){
                permissionRequest.add(String);
            }
        }
        if(permissionRequest.size() > 0){
            requestPermissions(permissionRequest.toArray(new String[permissionRequest.size()]), request);
            return false;
        }
        return true;
    }

}
