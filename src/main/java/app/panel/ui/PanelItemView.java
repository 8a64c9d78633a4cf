/*
 * Row view showing a title and a content value, where the content sits in a read-only text view,
 * an edit text, or both. The row has a fixed height, horizontal padding and a default button
 * background. applyBackground, applyContent and applyTitle copy styled attributes from a
 * TypedArray the caller obtains onto whichever child views exist. Setters record each value in a
 * field and push it to the views. Getters read the live view first and fall back to the recorded
 * field, so values survive while a view is absent.
 */
package app.panel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.sdk.kit.R;

/**
 * Current page is detailed page item
 *
 * Content area with title and value
 *
 * Two kinds of template,including text/input
 *
 *
 */
public class PanelItemView extends RelativeLayout {

    public PanelItemView(Context context) {
        super(context);
        // Each constructor finishes with initDefaults, so padding, background and focus rules
        // apply whichever constructor the inflater or caller uses.
        initDefaults(context);
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context);
    }

    public PanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults(context);
    }

    public PanelItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaults(context);
    }

    private void initDefaults(Context context) {
        int padding =
                context.getResources().getDimensionPixelSize(R.dimen.tuya_default_panel_space_right_left);
        setPadding(padding, 0, padding, 0);
        int panelButtonPrimaryBg = R.drawable.tuya_default_panel_button_primary_bg;
        // Padding is horizontal only, taken from the side-spacing dimension. The default
        // background goes through setBackgroundResource directly, so backgroundResId stays 0 and
        // getBackgroundRes reports 0 until setBackgroundRes or applyBackground records an id.
        setBackgroundResource(panelButtonPrimaryBg);
        // FOCUS_AFTER_DESCENDANTS lets a child such as the edit text take focus first; the row
        // itself takes focus only if no descendant wants it.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public void applyBackground(TypedArray typedArray) {
        int resId =
                typedArray.getResourceId(R.styleable.TuyaDefaultPanelItem_itemBackground, -1);
        // -1 marks an absent attribute. A real id goes through setBackgroundRes, so it is also
        // recorded for getBackgroundRes.
        if (resId != -1){
            setBackgroundRes(resId);
        }
    }

    public void applyContent(TypedArray panelItem) {
        String content = panelItem.getString(R.styleable.TuyaDefaultPanelItem_itemContent);
        String hint = panelItem.getString(R.styleable.TuyaDefaultPanelItem_itemContentHint);
        // An absent gravity defaults to CENTER_HORIZONTAL, which the branches below turn into END;
        // any other value, END included, gives START. For example, an unset attribute yields
        // CENTER_HORIZONTAL, so the content is aligned to the end side.
        int gravity =  panelItem.getInt(R.styleable.TuyaDefaultPanelItem_itemContentGravity,Gravity.CENTER_HORIZONTAL);
        // -1 is the unset sentinel for both max length and text size; an unset enable flag
        // defaults to 1, enabled.
        int contentMaxLength = panelItem.getInteger(R.styleable.TuyaDefaultPanelItem_itemContentMaxLength,-1);
        int contentTextSize = panelItem.getDimensionPixelSize(R.styleable.TuyaDefaultPanelItem_itemContentSize,-1);
        int contentEnable = panelItem.getInt(R.styleable.TuyaDefaultPanelItem_itemContentEnable,1);

        // Only views that exist are touched; when both exist they get the same text, hint, length
        // cap, size and enabled state.
        if(null!=contentView){
            contentView.setText(content);
            contentView.setHint(hint);
            contentView.setGravity(Gravity.CENTER_HORIZONTAL == gravity?
                    Gravity.END:Gravity.START);
            if(contentMaxLength!=-1){
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(contentMaxLength);
                // setFilters replaces any existing filters with just this length cap. The cap is
                // not copied into maxLength, so getContentMaxLength still reports the last
                // setContentMaxLength value.
                contentView.setFilters(filters);
            }
            if(contentTextSize!=-1){
                // getDimensionPixelSize has already converted the size to pixels, so it is applied
                // as COMPLEX_UNIT_PX to avoid scaling it a second time.
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
            }
            // For both views only the value 1 enables; 0 or any other value disables.
            contentView.setEnabled(contentEnable==1);
        }

        if(null!=contentEditView){
            // The text is pushed to the views but not stored in contentValue, so getContentText
            // falls back to null when neither content view exists.
            contentEditView.setText(content);
            // IME options and input type default to IME_ACTION_UNSPECIFIED and TYPE_CLASS_TEXT
            // when the attributes are absent.
            contentEditView.setImeOptions(panelItem.getInt(R.styleable.TuyaDefaultPanelItem_android_imeOptions,
                    EditorInfo.IME_ACTION_UNSPECIFIED));
            contentEditView.setInputType(panelItem.getInt(R.styleable.TuyaDefaultPanelItem_android_inputType,
                    InputType.TYPE_CLASS_TEXT));
            contentEditView.setHint(hint);
            // Same mapping as the text view, written the other way round: CENTER_HORIZONTAL gives
            // END and everything else START.
            contentEditView.setGravity(Gravity.CENTER_HORIZONTAL!=gravity?
                    Gravity.START:Gravity.END);
            if(contentMaxLength!=-1){
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(contentMaxLength);
                contentEditView.setFilters(filters);
            }
            if(contentTextSize!=-1){
                contentEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
            }
            contentEditView.setEnabled(contentEnable == 1);
        }
    }
    public void applyTitle(TypedArray panelItem) {
        String title = panelItem.getString(R.styleable.TuyaDefaultPanelItem_itemTitle);
        int titleTextColorId =
                panelItem.getResourceId(R.styleable.TuyaDefaultPanelItem_itemTitleColor, R.color.tuya_default_panel_color_primary_text);
        // leftIconRes is recorded even when titleView is null; 0, the default, means no left icon.
        leftIconRes = panelItem.getResourceId(R.styleable.TuyaDefaultPanelItem_itemLeftIconSrc, 0);
        if(null!=titleView){
            // Passing 0 for the other three sides clears any top, right or bottom drawable.
            titleView.setCompoundDrawablesWithIntrinsicBounds(leftIconRes, 0, 0, 0);
            titleView.setCompoundDrawablePadding(
                    getContext().getResources().getDimensionPixelSize(R.dimen.tuya_default_panel_item_left_icon_padding));
            titleView.setText(title);
            // titleTextColorId is a color resource id, resolved to a color int here.
            titleView.setTextColor(ContextCompat.getColor(getContext(),titleTextColorId));
        }
    }



    /**
     * Child views; each starts null, and every method in this class checks for null before using
     * one.
     */
    public AppCompatTextView titleView = null;
    public AppCompatTextView contentView = null;
    public AppCompatEditText contentEditView = null;

    /**
     * Values that setters record and getters fall back to when the matching view is null.
     * titleColor holds a color resource id, while contentColor holds a color int.
     */
    public String titleValue = null;
    public int titleColor = 0;
    public String contentValue = null;
    public String contentHintValue = null;
    public int contentColor = 0;
    public int maxLength = 0;
    public int leftIconRes = 0;
    public Drawable leftIconDrawable = null;
    /**
     * Recorded only by setBackgroundRes; 0 means no id has been recorded.
     */
    public int backgroundResId = 0;

    /**
     * get Background res
     *
     * @return res id
     */
    public int getBackgroundRes() {
        return backgroundResId;
    }

    /**
     *  get editText or textView hint
     * @return hint
     */
    public String getContentHint() {
        // contentView takes priority over contentEditView in every content getter. A null hint
        // comes back as null, not as the string "null".
        if(null!=contentView){
            return null==contentView.getHint()?null:contentView.getHint().toString();
        }
        if(null!=contentEditView){
            return null==contentEditView.getHint()?null:contentEditView.getHint().toString();
        }
        // Falls back to the last setContentHint value; a hint applied through applyContent is not
        // stored here.
        return contentHintValue;
    }

    /**
     * get editText or textView current text color
     * @return int
     */
    public int getContentColorInt() {
        if(null!=contentView){
            // Returns the view's current color int, which can differ from contentColor if the
            // view's color was set some other way.
            return contentView.getCurrentTextColor();
        }
        if(null!=contentEditView){
            return contentEditView.getCurrentTextColor();
        }
        return contentColor;
    }

    /**
     * get editText or textView  max length
     * @return max legth
     */
    public int getContentMaxLength() {
        // Reports only what setContentMaxLength stored, including 0 or negative values that it did
        // not apply.
        return maxLength;
    }

    /**
     * get editText or textView value
     * @return value
     */
    public String getContentText() {
        if(null!=contentView){
            return contentView.getText().toString();
        }
        if(null!=contentEditView){
            return contentEditView.getText().toString();
        }
        // Reached only when neither content view exists, returning the last setContentText value.
        return contentValue;
    }

    /**
     * get left icon drawable
     * @return drawable
     */
    public Drawable getLeftIconDrawable() {
        // Returns the stored drawable even if a later setLeftIconSrc replaced the icon on the
        // view.
        return leftIconDrawable;
    }

    /**
     * get left icon src id
     * @return id
     */
    public int getLeftIconSrc() {
        // Reports the last recorded resource id, from setLeftIconSrc or applyTitle, even if a
        // drawable set later replaced it on the view.
        return leftIconRes;
    }

    /**
     *  get TextView current value
     * @return value
     */
    public String getTitleText() {
        if(null!=titleView){
            // With titleView present, the view's text wins over titleValue.
            return titleView.getText().toString();
        }
        return titleValue;
    }

    /**
     * get TextView current color
     * @return color
     */
    public int getTitleTextColor() {
        if(null!=titleView){
            return titleView.getCurrentTextColor();
        }
        // With titleView present this returns a color int; the fallback is whatever
        // setTitleTextColor stored, which is a resource id.
        return titleColor;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the item-height dimension as EXACTLY, ignoring the parent's
        // height spec and any layout height; width is measured as passed.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getContext().getResources()
                        .getDimensionPixelSize(R.dimen.tuya_default_panel_item_height),
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * set background res
     *
     * @param background drawable resources
     */
    public void setBackgroundRes(int background) {
        // Recording the id lets getBackgroundRes report it, which setBackgroundResource alone
        // would not.
        backgroundResId = background;
        setBackgroundResource(background);
    }

    /**
     * set editText or textView text color
     *  @param color
     */
    public void setContentColorInt(int color) {
        // color is a color int applied as is, unlike setTitleTextColor, which takes a resource id.
        contentColor = color;
        if(null!=contentView){
            contentView.setTextColor(color);
        }
        if(null!=contentEditView){
            contentEditView.setTextColor(color);
        }
    }

    public void setContentEnable(boolean enabled) {
        // The enabled state is not stored, so with no content views the call has no effect.
        if(null!=contentView){
            contentView.setEnabled(enabled);
        }
        if(null!=contentEditView){
            contentEditView.setEnabled(enabled);
        }
    }

    /**
     * set editText or textView hint
     *  @param hint
     */
    public void setContentHint(String hint) {
        contentHintValue = hint;
        if(null!=contentView){
            contentView.setHint(hint);
        }
        if(null!=contentEditView){
            contentEditView.setHint(hint);
        }
    }

    /**
     * set editText or textView max length
     *   @param maxLength
     */
    public void setContentMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Only positive values install a filter. 0 or less is stored but leaves any existing
        // filter in place, so after 10 and then 0 the views still cap at 10 while
        // getContentMaxLength returns 0.
        if(maxLength > 0){
            // One filter array is shared by both views and replaces any filters they had.
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLength);
            if(null!=contentView){
                contentView.setFilters(filters);
            }
            if(null!=contentEditView){
                contentEditView.setFilters(filters);
            }
        }
    }

    /**
     * set editText or textView  value
     *
     * @param contentValue string
     */
    public void setContentText(String contentValue) {
        this.contentValue = contentValue;
        if(null!=contentView){
            contentView.setText(contentValue);
        }
        if(null!=contentEditView){
            contentEditView.setText(contentValue);
        }
    }

    /**
     * set left icon drawable
     *
     * @param left icon drawable
     */
    public void setLeftIconDrawable(Drawable left) {
        this.leftIconDrawable = left;
        if(null!=titleView){
            // Setting a drawable clears the top, right and bottom drawables; leftIconRes is not
            // updated.
            titleView.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
        }
    }

    /**
     * set left icon res
     *
     * @param left icon for view left
     */
    public void setLeftIconSrc(int left) {
        this.leftIconRes = left;
        if(null!=titleView){
            // 0 removes the left icon; leftIconDrawable is not updated.
            titleView.setCompoundDrawablesWithIntrinsicBounds(left, 0, 0, 0);
        }
    }


    /**
     * set title view text
     *
     * @param title string
     */
    public void setTitleText(String title) {
        this.titleValue = title;
        if(null!=titleView){
            titleView.setText(title);
        }

    }

    /**
     * set titile view text color
     *
     * @param color int res
     */
    public void setTitleTextColor(int color) {
        this.titleColor = color;
        // 0 is stored but skips the view update, leaving the current color. Nonzero values are
        // resolved as color resource ids through ContextCompat.getColor, which throws for an id
        // that is not a color resource.
        if(0!=color){
            if(null!=titleView){
                titleView.setTextColor(ContextCompat.getColor(getContext(),color));
            }
        }
    }

}
