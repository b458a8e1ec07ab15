package com.jp.adblock.obfuscated;

/**
 * The names of keys used in preferences.
 */
public enum PreferenceKey {

    /**
     * Ad filter last updated timestamp.
     */
    AD_FILTER_LAST_UPDATED("ad_filter_last_updated", false),

    /**
     * Readability JS last updated timestamp.
     */
    READABILITY_JS_LAST_UPDATED("readability_js_last_updated", false),
    
    /**
     * User agent exceptions last updated timestamp.
     */
    USER_AGENT_EXCEPTIONS_LAST_UPDATED("user_agent_exceptions_last_updated", false),
	
	/**
	 * Location of folder where bookmarks are auto backed up.
	 */
	BOOKMARKS_AUTO_BACKUP_FOLDER_LOCATION("bookmark_auto_backup_folder_location", false),
	
	/**
	 * Should bookmarks be backed up automatically?
	 */
	AUTO_BACKUP_BOOKMARKS("auto_backup_bookmarks", false),

	/**
	 * Selected items to back up automatically.
	 */
	AUTO_BACKUP_SELECTED_ITEMS("auto_backup_selected_items", false),

	/**
	 * Time at which last backup was successful.
	 */
	LAST_SUCCESSFUL_BACKUP_TIME("last_successful_backup_time", false),

	/**
	 * Checksum of the last backup.
	 */
	LAST_BACKUP_CHECKSUM("last_backup_checksum", false),
	
	/**
	 * Time at which last backup failure occurred.
	 */
	LAST_BACKUP_FAILURE_TIME("last_backup_failure_time", false),
	
	/**
	 * Cause of last backup failure.
	 */
	LAST_BACKUP_FAILURE_REASON("last_backup_failure_reason", false),

	/**
	 * Was the backup location lost at the last backup failure?
	 */
	LAST_BACKUP_FAILURE_LOCATION_LOST("last_backup_failure_location_lost", false),

	/**
	 * Path to home page HTML file
	 */
	HOME_PAGE_HTML_FILE_PATH("home_page_html_file_path", false),

	/**
	 * Path to home page background image file
	 */
	HOME_PAGE_BG_IMAGE_PATH("home_page_bg_image_path", false),

	/**
	 * WebView version.
	 */
	WEBVIEW_VERSION("webview_version", false),

	/**
	 * Does the quick guide open automatically?
	 */
	QUICK_GUIDE_AUTO_OPENS("quick_guide_auto_opens", false),
    
    /**
     * Download manager info.
     */
    DOWNLOAD_MANAGER_INFO("download_manager_info", false),
    
    /** 
     * Folder for tab screenshots.
     */
    TAB_SCREENSHOTS_FOLDER("tab_screenshots_folder", false),
	
	/**
	 * Is user using custom download folder?
	 */
	USE_CUSTOM_DOWNLOAD_FOLDER("USE_CUSTOM_DOWNLOAD_FOLDER", false),

	/**
	 * Should downloaded files be opened in the app?
	 */
	OPEN_FILES_IN_APP("open_files_in_app", true),
	
	/**
	 * Location of the custom download folder.
	 */
	CUSTOM_DOWNLOAD_FOLDER_LOCATION("CUSTOM_DOWNLOAD_FOLDER_LOCATION", false),

	/**
	 * Date when the buy reminder was last shown.
	 */
	BUY_REMINDER_LAST_SHOWED_DATE("BUY_REMINDER_LAST_SHOWED_DATE", false),

    /**
     * Is app being run the first time?
     */
    IS_FIRST_RUN("is_first_run", false),

    /**
     * Is ad block enabled? 
     */
    AD_BLOCK("ad_block", false),
    
    /**
     * Cosmetic filter mode.
     */
    COSMETIC_FILTER_MODE("cosmetic_filter_mode", false),

    /**
     * Password for private mode.
     */
    PRIVATE_MODE_PASSWORD("private_mode_password", false),
    
	/**
	 * Is app unlocked or not.
	 */
	UNLOCKED_VERSION("unlocked_version", false),
	
	/**
	 * When the purchase was last verified.
	 */
	PURCHASE_LAST_VERIFIED("purchase_last_verified", false),
	
	/**
	 * Was trial intro shown before?
	 */
	TRIAL_INTRO_SHOWN("trial_intro_shown", false),
	
	/**
	 * Is subscription active
	 */
	SUBSCRIPTION_ACTIVE("subscription_active", false),
	
	/**
	 * Is subscription renewing
	 */
	SUBSCRIPTION_RENEWING("subscription_renewing", false),
	
	/**
	 * Should the status bar be colored?
	 */
	STATUS_BAR_COLORING("STATUS_BAR_COLORING", false),
	
	/**
	 * Is the app in trial?
	 */
	IS_IN_TRIAL("IS_IN_TRIAL", false),
	
	/**
	 * Stored under "IS_TAB" in capitals; key lookups are case-sensitive, so "is_tab" would be a
	 * separate key.
	 */
	IS_TAB("IS_TAB", false), 
	
	/**
	 * Usable height for the carousel.
	 */
	USABLE_HEIGHT_FOR_CAROUSAL("USABLE_HEIGHT_FOR_CAROUSAL", false),

	/**
	 * Should the WebView folder be deleted on next start?
	 */
	DELETE_WEBVIEW_FOLDER_ON_NEXT_START("DELETE_WEBVIEW_FOLDER_ON_NEXT_START", false),
	
	/**
	 * Last used BHRD section.
	 */
	LAST_USED_BHRD_SECTION("LAST_USED_BHRD_SECTION", false),
	
	/**
	 * UID of the last used bookmark folder.
	 */
	LAST_USED_BOOKMARK_FOLDER_UID("LAST_USED_BOOKMARK_FOLDER_UID", false),
	
	/**
	 * Should the main menu be shown with captions?
	 */
	MENU_WITH_CAPTIONS("MENU_WITH_CAPTIONS", false),
	
	/**
	 * Preference to store whether speech recognition is available or not
	 */
	IS_SPEECH_RECOGNITION_AVAILABLE("is_speech_recognition_available", false),
	
	/**
	 * Toggle for night mode.
	 */
	NIGHT_MODE("night_mode", true),
	
	/**
	 * The custom theme color.
	 */
	CUSTOM_THEME_COLOR("CUSTOM_THEME_COLOR", true),
	
    /**
     * Theme mode for the app.
     */
	THEME_MODE("THEME_MODE", true),

	/**
	 * Is full screen mode on?
	 */
	FULL_SCREEN_MODE("full_screen_mode", true),

	/**
	 * Are classic style tabs used?
	 */
	CLASSIC_STYLE_TABS("classic_style_tabs", false),
	
	/**
	 * Tab style.
	 */
	TAB_STYLE("tab_style", true),
	
	/**
	 * Bottom bar position.
	 */
	BOTTOM_BAR_POSITION("bottom_bar_position", true),

    /**
     * The app brightness.
     */
    BRIGHTNESS("brightness", true),

    /**
     * Is the contrast turned up to max in dark mode?
     */
    FULL_CONTRAST_IN_DARK_MODE("full_contrast_in_dark_mode", true),

    /**
     * Is dark mode turned on automatically?
     */
    AUTO_DARK_MODE("auto_dark_mode", true),

    /**
     * Is the schedule for dark mode enabled?
     */
    SCHEDULE_DARK_MODE_ENABLED("schedule_dark_mode_enabled", true),

    /**
     * Start of the dark mode schedule, in minutes.
     */
    SCHEDULE_DARK_MODE_START_MINUTES("schedule_dark_mode_start_minutes", true),

    /**
     * End of the dark mode schedule, in minutes.
     */
    SCHEDULE_DARK_MODE_END_MINUTES("schedule_dark_mode_end_minutes", true),

    /**
     * Should the ambient light be followed when the app starts?
     */
    FOLLOW_AMBIENT_LIGHT_ON_LAUNCH("follow_ambient_light_on_launch", true),

    /**
     * Is the device in dark mode?
     */
    IS_DEVICE_IN_DARK_MODE("is_device_in_dark_mode", false),

    /**
     * Minimized toolbar mode.
     */
    MINIMIZED_TOOLBAR_MODE("minimized_toolbar_mode", true),

    /**
     * Is the classic bottom bar used?
     */
    CLASSIC_BOTTOM_BAR("classic_bottom_bar", true),
    
    /**
     * Main menu style.
     */
    MAIN_MENU_STYLE("main_menu_style", true),
    
    /**
     * The search engine to use by default.
     */
    SEARCH_ENGINE("search_engine", true),
    
    /**
     * Custom search engines.
     */
    CUSTOM_SEARCH_ENGINES("custom_search_engines", true),
    
    /**
     * Suggestions provider to use by default.
     */
    SUGGESTIONS_PROVIDER("SUGGESTIONS_PROVIDER", true),
    
    /**
     * Custom home page URL.
     */
    CUSTOM_HOME_PAGE_URL("CUSTOM_HOME_PAGE_URL", true),
    
    /**
     * Should custom home page URL be used?
     */
    ENABLE_CUSTOM_HOME_PAGE_URL("ENABLE_CUSTOM_HOME_PAGE_URL", true),
    
    /**
     * Always request the desktop version of a website
     */
    ALWAYS_REQUEST_DESKTOP_SITE("always_request_desktop_site", true),

	/**
	 * Text scale value in web view.
	 */
	TEXT_SCALE("text_scale", true),

	/**
	 * Text scale value in web view in reader mode.
	 */
	READER_TEXT_SCALE("READER_TEXT_SCALE", true),

	/**
	 * Is force zoom enabled?
	 */
	FORCE_ZOOM("FORCE_ZOOM", true),

	/**
	 * Is javascript disabled?
	 */
	DISABLE_JAVASCRIPT("DISABLE_JAVASCRIPT", true),
    
    /**
     * Are images allowed?
     */
    ALLOW_IMAGES("allow_images", true),
    
    /**
     * Do we block third party cookies?
     */
    DISABLE_THIRD_PARTY_COOKIES("DISABLE_THIRD_PARTY_COOKIES", true),
	
	/**
	 * Do we show backup status in menu?
	 */
	SHOW_BACKUP_STATUS_IN_MENU("show_backup_status_in_menu", true),

	/**
	 * Does app block popups?
	 */
	BLOCK_POPUPS("block_popups", true),
	
	/**
	 * Is screen secure?
	 */
	SECURE_SCREEN("SECURE_SCREEN", true),
	
	/**
	 * Minutes after which private scroll is auto cleared.
	 */
	PRIVATE_SCROLL_AUTO_CLEAR_MINUTES("PRIVATE_SCROLL_AUTO_CLEAR_MINUTES", false),

    /**
     * PIN for restoring private scroll tabs.
     */
    PRIVATE_SCROLL_RESTORE_TABS_PIN("PRIVATE_SCROLL_RESTORE_TABS_PIN", false),
    
    /**
     * Is swiping to reach the page top enabled?
     */
    SWIPE_TO_REACH_PAGE_TOP("swipe_to_reach_page_top", true),
    
    /**
     * Are video gestures enabled?
     */
    VIDEO_GESTURES("video_gestures", true),
    
    /**
     * Tabs count for swiping up to remove a tab.
     */
    SWIPE_UP_TABS_COUNT_TO_REMOVE_TAB("swipe_up_tabs_count_to_remove_tab", true),
    
    /**
     * Does swiping up search or go to home?
     */
    SWIPE_UP_SEARCH_TO_HOME("swipe_up_search_to_home", true),
	
	/**
	 * Are forward and backward swapped?
	 */
	SWAP_FORWARD_BACKWARD("SWAP_FORWARD_BACKWARD", true),
	
	/**
	 * Are toolbar gestures enabled?
	 */
	TOOLBAR_GESTURES("toolbar_gestures", true),
	
	/**
	 * Extra toolbar button.
	 */
	EXTRA_TOOLBAR_BUTTON("extra_toolbar_button", true),
	
	/**
	 * Do we show navigation arrows?
	 */
	SHOW_NAVIGATION_ARROWS("SHOW_NAVIGATION_ARROWS", true),
    
    /**
     * Do we auto hide the toolbar?
     */
    AUTO_HIDE_TOOLBAR("AUTO_HIDE_TOOLBAR", true),
	
	/**
	 * Do we show the hand icon?
	 */
	SHOW_HAND_ICON("SHOW_HAND_ICON", true),
	
	/**
	 * Do we auto rotate screen or not.
	 */
	AUTO_ROTATE("auto_rotate", true),
    
    /**
     * Do we show frequently visited sites in home page?
     */
    SHOW_FREQUENTLY_VISITED_SITES_IN_HOME("show_frequently_visited_sites", true),
    
    /**
     * Do we show bookmarks in home page?
     */
    SHOW_BOOKMARKS_IN_HOME_PAGE("show_bookmarks_in_home_page", true),

    /**
     * Do we show speed dial section in home page?
     */
    SHOW_SPEED_DIAL_HOME("show_speed_dial_in_home", true),

    /**
     * Do we show feed section in home page?
     */
    SHOW_FEEDS_HOME("show_feeds_in_home", true),

    /**
     * Feed sources.
     */
    FEED_SOURCES("feed_sources", true),

    /**
     * Order of the home page sections.
     */
    HOME_SECTION_ORDER("home_section_order", true),
	
	/**
	 * Do we open links in external apps if possible?
	 */
	USE_EXTERNAL_APP_IF_POSSIBLE("USE_EXTERNAL_APP_IF_POSSIBLE", true),
	
	/**
	 * Confirm before opening links in other apps?
	 */
	CONFIRM_BEFORE_OPEN_EXTERNAL_APP("Confirm before open external app", true),
	
	/**
	 * Close tabs when exiting browser?
	 */
	CLOSE_TABS_WHEN_EXIT("close_tabs_when_exit", true),
	
	/**
	 * Clear history when exiting browser?
	 */
	CLEAR_HISTORY_WHEN_EXIT("clear_history_when_exit", true),
	
	/**
	 * Clear cookies when exiting browser?
	 */
	CLEAR_COOKIES_WHEN_EXIT("clear_cookies_when_exit", true),
	
	/**
	 * Clear cache when exiting browser?
	 */
	CLEAR_CACHE_WHEN_EXIT("clear_cache_when_exit", true),
	
	/**
	 * Clear completed downloads when exiting browser?
	 */
	CLEAR_COMPLETED_DOWNLOADS_WHEN_EXIT("clear_completed_downloads_when_exit", true),
	
	/**
	 * Clear all downloads when exiting browser?
	 */
	CLEAR_ALL_DOWNLOADS_WHEN_EXIT("clear_all_downloads_when_exit", true),
    
    /**
     * Don't remove incomplete downloads when exiting browser?
     */
    DONT_REMOVE_INCOMPLETE_DOWNLOADS_WHEN_EXIT("DONT_REMOVE_INCOMPLETE_DOWNLOADS_WHEN_EXIT", true),
	
	/**
	 * Should unused tabs be closed automatically?
	 */
	CLOSE_UNUSED_TABS("close_unused_tabs", true),
	
	/**
	 * Number of days for unused tabs.
	 */
	TAB_UNUSED_DAYS("tab_unused_days", true),
    
    /**
     * Order of the main menu items.
     */
    MAIN_MENU_ITEMS_ORDER("main_menu_items_order", true),
	
	/**
	 * Order of the context menu items.
	 */
	CONTEXT_MENU_ITEMS_ORDER("context_menu_items_order", true),
    
    /**
     * Was the user asked about the menu style?
     */
    ASKED_FOR_MENU_STYLE("ASKED_FOR_MENU_STYLE", true),
	
	/**
	 * Saved menu list.
	 */
	SAVED_MENU_LIST("saved_menu_list", true),
    
    /**
     * Is English selected as app's language manually?
     */
    USE_ENGLISH("USE_ENGLISH", true),

	/**
	 * Are tabs restored with a password?
	 */
	RESTORE_TABS_WITH_PASSWORD("restore_tabs_with_password", true),
	
	/**
	 * Password for restoring tabs.
	 */
	PASSWORD_FOR_RESTORE_TABS("password_for_restore_tabs", true),

	/** 
	 * Is "on the fly" mode enabled?
	 */
	ON_THE_FLY_MODE("on_the_fly_mode", true),
	
	/**
	 * Holds version of app for which quick guide was last seen by user.
	 */
	QUICK_GUIDE_SEEN_VERSION("quick_guide_seen_version", true),
    
    /**
     * Recent search queries.
     */
    RECENT_SEARCHES("recent_searches", true),

    /**
     * Frequently visited sites.
     */
    FREQUENTLY_VISITED_SITES("frequently_visited_sites", false),

    /**
     * Titles of frequently visited sites.
     */
    FREQUENTLY_VISITED_TITLES("frequently_visited_titles", false),

    /**
     * Pages of frequently visited sites.
     */
    FREQUENTLY_VISITED_PAGES("frequently_visited_pages", false),

    /**
     * Sites hidden from the frequently visited sites.
     */
    FREQUENTLY_VISITED_HIDDEN("frequently_visited_hidden", true);
    
	/**
	 * The preference key.
	 */
	public final String key;
	
	/**
	 * Defines the value of the constant.
	 * 
	 * @param key the preference key
	 */
	private PreferenceKey(String key, boolean copyToId) {
		// The value is stored under this string, not under the constant's name, and some keys
		// differ from their names. SHOW_FREQUENTLY_VISITED_SITES_IN_HOME uses
		// "show_frequently_visited_sites", and CONFIRM_BEFORE_OPEN_EXTERNAL_APP uses a string with
		// spaces and capitals. A constant can be renamed freely, but changing its string means
		// values saved under the old string are no longer found. Keep every string distinct, since
		// two constants with the same string would read and write one stored value.
		this.key = key;
	}
}
