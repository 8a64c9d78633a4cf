/*
 * Holds fixed int IDs for views as public static final fields, declared so that their values rise
 * strictly from top to bottom, including the twenty fields whose values are set in the static
 * block. Every value here exceeds every DrawableIds value, so an ID from one class never equals
 * one from the other. Fields given a value in their declaration are constants copied into the
 * classes that read them; the blank ones are read from ViewIds at run time and initialize it on
 * first access.
 */
package app.media.res;

public final class ViewIds{
    /**
     * The sequence skips integers wherever no field is declared, for example 2131296312 and
     * 2131296313 between action_bar_title and action_container.
     */
    public static final int action0 = 2131296304;
    public static final int action_bar = 2131296305;
    public static final int action_bar_activity_content = 2131296306;
    public static final int action_bar_container = 2131296307;
    public static final int action_bar_root = 2131296308;
    public static final int action_bar_spinner = 2131296309;
    public static final int action_bar_subtitle = 2131296310;
    public static final int action_bar_title = 2131296311;
    public static final int action_container = 2131296314;
    public static final int action_context_bar = 2131296315;

    public static final int action_divider = 2131296316;

    public static final int action_image = 2131296318;
    public static final int action_menu_divider = 2131296319;
    public static final int action_menu_presenter = 2131296320;
    public static final int action_mode_bar = 2131296321;
    public static final int action_mode_bar_stub = 2131296322;
    public static final int action_mode_close_button = 2131296323;

    public static final int action_text = 2131296325;
    public static final int actions = 2131296327;
    public static final int activity_chooser_view_content = 2131296328;

    public static final int add = 2131296331;

    /**
     * The three album_ fields are blank finals; the static block gives them 2131296334 to
     * 2131296336, which falls between add and alertTitle in the value order.
     */
    public static final int album_cover;
    public static final int album_media_count;
    public static final int album_name;
    public static final int alertTitle = 2131296337;
    public static final int always = 2131296340;

    public static final int beginning = 2131296356;



    public static final int bottom = 2131296358;
    public static final int bottom_toolbar = 2131296360;
    public static final int buttonPanel = 2131296422;
    /**
     * The button_ trio is set in the static block to 2131296424, 2131296425 and 2131296426; like
     * every blank final here, they cannot be used as switch case labels.
     */
    public static final int button_apply;
    public static final int button_back;
    public static final int button_preview;
    public static final int cancel_action = 2131296429;
    /**
     * check_view (2131296448, set in the static block) and checkbox (2131296449, inline) are
     * distinct IDs, one read at run time and one copied into callers.
     */
    public static final int check_view;
    public static final int checkbox = 2131296449;

    public static final int chronometer = 2131296456;

    public static final int collapseActionView = 2131296464;

    /**
     * container is assigned 2131296468 in the static block, so another class reading it causes
     * ViewIds to initialize first.
     */
    public static final int container;
    public static final int contentPanel = 2131296470;

    public static final int custom = 2131296477;
    public static final int customPanel = 2131296478;
    public static final int decor_content_parent = 2131296488;
    public static final int default_activity_button = 2131296489;
    public static final int disableHome = 2131296501;

    public static final int edit_query = 2131296517;
    /**
     * empty_view gets 2131296520 in the static block, one below empty_view_content's inline
     * 2131296521; they are separate IDs.
     */
    public static final int empty_view;
    public static final int empty_view_content = 2131296521;

    public static final int end = 2131296523;
    public static final int end_padder = 2131296525;

    public static final int expand_activities_button = 2131296573;
    public static final int expanded_menu = 2131296574;

    /**
     * gif and hint are blank finals set to 2131296601 and 2131296613; ViewIds.gif is a different
     * value from DrawableIds.ic_gif, which is 2131231028.
     */
    public static final int gif;

    public static final int hint;
    public static final int home = 2131296614;
    public static final int homeAsUp = 2131296615;
 
    public static final int icon = 2131296620;
    public static final int icon_group = 2131296621;
    public static final int ifRoom = 2131296623;

    public static final int image = 2131296626;
    public static final int image_view;
    public static final int info = 2131296628;

    public static final int item_touch_helper_previous_elevation = 2131296637;

    public static final int line1 = 2131296783;

    public static final int line3 = 2131296785;
    public static final int listMode = 2131296787;

    public static final int list_item = 2131296789;

    public static final int media_actions = 2131296943;

    /**
     * media_thumbnail is set to 2131296944, one above media_actions, which keeps the ascending
     * order intact.
     */
    public static final int media_thumbnail;

    public static final int middle = 2131296955;

    public static final int multiply = 2131296987;

    public static final int never = 2131296994;
    public static final int none = 2131296996;
    public static final int normal = 2131296997;
    public static final int notification_background = 2131296998;
    public static final int notification_main_column = 2131296999;
    public static final int notification_main_column_container = 2131297000;

    /**
     * pager and recyclerview, set in the static block to 2131297015 and 2131297063, follow the
     * ascending order like the inline fields around them.
     */
    public static final int pager;

    public static final int parentPanel = 2131297018;

    public static final int progress_circular = 2131297055;
    public static final int progress_horizontal = 2131297056;
    public static final int radio = 2131297058;

    public static final int recyclerview;

    public static final int right_icon = 2131297068;
    public static final int right_side = 2131297069;
    public static final int root = 2131297101;

    public static final int screen = 2131297141;
    public static final int scrollIndicatorDown = 2131297143;
    public static final int scrollIndicatorUp = 2131297144;
    public static final int scrollView = 2131297145;

    public static final int search_badge = 2131297147;
    public static final int search_bar = 2131297148;
    public static final int search_button = 2131297149;
    public static final int search_close_btn = 2131297150;
    public static final int search_edit_frame = 2131297151;
    public static final int search_go_btn = 2131297152;
    public static final int search_mag_icon = 2131297153;
    public static final int search_plate = 2131297154;
    public static final int search_src_text = 2131297155;
    public static final int search_voice_btn = 2131297156;
    public static final int select_dialog_listview = 2131297157;
    /**
     * selected_album and size take 2131297159 and 2131297166 from the static block.
     */
    public static final int selected_album;
    public static final int shortcut = 2131297161;
    public static final int showCustom = 2131297162;
    public static final int showHome = 2131297163;
    public static final int showTitle = 2131297164;
    public static final int size;
    public static final int spacer = 2131297179;
    public static final int split_action_bar = 2131297182;
    public static final int src_atop = 2131297186;
    public static final int src_in = 2131297187;
    public static final int src_over = 2131297188;
    public static final int status_bar_latest_event_content = 2131297196;
    public static final int submenuarrow = 2131297199;
    public static final int submit_area = 2131297200;
    public static final int tabMode = 2131297210;
    public static final int text = 2131297231;

    public static final int text2 = 2131297233;
    public static final int textSpacerNoButtons = 2131297235;
    public static final int textSpacerNoTitle = 2131297236;
    public static final int time = 2131297262;
    public static final int title = 2131297263;
    public static final int titleDividerNoCustom = 2131297264;
    public static final int title_template = 2131297265;
    /**
     * toolbar takes 2131297269 from the static block, just below top's 2131297270.
     */
    public static final int toolbar;
    public static final int top = 2131297270;
    public static final int topPanel = 2131297271;


    public static final int up = 2131297500;
    public static final int useLogo = 2131297501;
    /**
     * video_duration and video_play_button get the adjacent values 2131297504 and 2131297505 in
     * the static block.
     */
    public static final int video_duration;
    public static final int video_play_button;
    public static final int withText = 2131297518;
    public static final int wrap_content = 2131297521;

    static {
        // Assigns each of the twenty blank finals exactly once, as Java requires; Java rejects the
        // class if one is left out here or assigned twice. The block runs once when ViewIds
        // initializes, and its order does not matter because no assignment reads another field.
        album_cover = 2131296334;
        album_media_count = 2131296335;
        album_name = 2131296336;
        button_apply = 2131296424;
        button_back = 2131296425;
        button_preview = 2131296426;
        check_view = 2131296448;
        container = 2131296468;
        empty_view = 2131296520;
        gif = 2131296601;
        hint = 2131296613;
        image_view = 2131296627;
        media_thumbnail = 2131296944;
        pager = 2131297015;
        recyclerview = 2131297063;
        selected_album = 2131297159;
        size = 2131297166;
        toolbar = 2131297269;
        video_duration = 2131297504;
        video_play_button = 2131297505;
    }
}
