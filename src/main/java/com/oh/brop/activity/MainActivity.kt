/*
 * Builds and runs the browser's main screen. onCreate looks up the views and installs a
 * window-insets listener that either pads the outer frame or switches to immersive mode. It also
 * wires the URL editor to a debounced suggestion fetch, creates the TabController and
 * DialogHelper, loads the saved tabs and then, after an optional password dialog, restores the
 * session and shows or creates the current tab. Bar, snackbar, suggestion list and tabs-panel
 * geometry is set by layoutSearchBar, which is reached only through showSearchBar and is posted to
 * the bottom bar; applyTheme recolors the same views. Most view fields are dereferenced with !!,
 * so nearly every method assumes onCreate has already assigned them.
 */
package com.oh.brop.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.ActionMode
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast
import android.window.OnBackInvokedDispatcher

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.activity
import com.jp.adblock.obfuscated.AppPrefs
import com.jp.adblock.obfuscated.AppSchedulers
import com.jp.adblock.obfuscated.BarAlignment
import com.jp.adblock.obfuscated.BaseActivity
import com.jp.adblock.obfuscated.BillingManager
import com.jp.adblock.obfuscated.BottomBarHelper
import com.jp.adblock.obfuscated.BrowserTab
import com.jp.adblock.obfuscated.DataStore
import com.jp.adblock.obfuscated.DialogHelper
import com.jp.adblock.obfuscated.Dimens
import com.jp.adblock.obfuscated.DrawableUtils
import com.jp.adblock.obfuscated.EventHub
import com.jp.adblock.obfuscated.JsScripts
import com.jp.adblock.obfuscated.KeyboardUtils
import com.jp.adblock.obfuscated.PopupDialog
import com.jp.adblock.obfuscated.Products
import com.jp.adblock.obfuscated.ReaderColors
import com.jp.adblock.obfuscated.ResourceUtils
import com.jp.adblock.obfuscated.ScreenUtils
import com.jp.adblock.obfuscated.SimpleCompletableObserver
import com.jp.adblock.obfuscated.SnackBars
import com.jp.adblock.obfuscated.SuggestionAdapter
import com.jp.adblock.obfuscated.SuggestionItem
import com.jp.adblock.obfuscated.TabController
import com.jp.adblock.obfuscated.TabUtils
import com.jp.adblock.obfuscated.TaskHandle
import com.jp.adblock.obfuscated.TaskHandles
import com.jp.adblock.obfuscated.ThemeUtils
import com.jp.adblock.obfuscated.ToastUtils
import com.jp.adblock.obfuscated.UiUtils
import com.jp.adblock.obfuscated.UpdateChecker
import com.jp.adblock.obfuscated.UrlUtils
import com.jp.adblock.obfuscated.WebStateTracker
import com.oh.brop.R
import com.oh.brop.app.MyApp
import com.oh.brop.view.MyEditText.MyEditText
import com.oh.brop.view.SnackBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

/**
 * MainActivity hosts the browser UI: the bottom bar, the URL editor,
 * the search suggestions and the tab controller.
 */
class MainActivity : BaseActivity() {
    /**
     * Checked in onWindowFocusChanged: when true and the window regains focus with a tab present,
     * the tab strip is refreshed once and the flag is cleared.
     */
    @JvmField
    var needsRefresh = false
    /**
     * touchX and touchY hold the coordinates of the most recent ACTION_DOWN, recorded in
     * dispatchTouchEvent before normal dispatch.
     */
    @JvmField
    var touchX: Int = 0
    @JvmField
    var touchY: Int = 0
    /**
     * Backing field for suggestionJob: the suggestion fetch currently running. It is cancelled
     * before a new fetch starts and again in onDestroy.
     */
    private var job: Job? = null
    /**
     * While true, onBackPressed returns at once and does nothing; it is set only through
     * setExiting.
     */
    private var exiting = false
    /**
     * Both handles are passed to TaskHandles.dispose in onDestroy.
     */
    private var disposableA: TaskHandle? = null
    private var disposableB: TaskHandle? = null
    /**
     * Time in milliseconds of the back press that showed the tap-again-to-exit snackbar; a second
     * press less than 2000 ms later exits.
     */
    private var lastBackPressTime: Long = 0
    @JvmField
    var dialogs: DialogHelper? = null
    @JvmField
    var webController: TabController? = null
    @JvmField
    var outerFrame: FrameLayout? = null
    @JvmField
    var snackBar: SnackBar? = null

    @JvmField
    var urlEditor: MyEditText? = null
    /**
     * Overlay that updateHandIcon shows only when dark mode is on and dimming is not disabled.
     */
    private var dimView: View? = null
    /**
     * Backdrop behind the search UI; tapping it hides the keyboard, suggestions, editor and any
     * open menus.
     */
    @JvmField
    var backDim: View? = null
    @JvmField
    var bottomBar: FrameLayout? = null
    @JvmField
    var suggestionAdapter: SuggestionAdapter? = null
    @JvmField
    var suggestionList: RecyclerView? = null
    /**
     * Home page view, inflated once in initHomeView and moved between tabs by attachTab.
     */
    private var homeView: ViewGroup? = null
    /**
     * bottomInset and topInset are the system-bar insets from the latest WindowInsets dispatch.
     * layoutSearchBar reads bottomInset to size the bar's margin.
     */
    var bottomInset = 0
        private set
    var topInset = 0
        private set
    /**
     * Set through setSkipLayout. When true, the inset listener treats the window like immersive
     * mode and drops the padding, unless the keyboard is visible.
     */
    private var skipLayout = false
    /**
     * Updated on every inset dispatch from the IME inset type; exposed through isImeVisible.
     */
    private var imeVisible = false
    /**
     * Property view of the private job field, so the editor flow and outside callers share one
     * slot for the running fetch.
     */
    var suggestionJob: Job?
        get() = job
        set(job) {
            this.job = job
        }

    /**
     * Inflated without a parent, so the view gets layout params only when attachTab adds it to a
     * tab.
     */
    private fun initHomeView() {
        val inflater = layoutInflater
        homeView = inflater.inflate(R.layout.home_page, null) as ViewGroup
    }

    /**
     * The work is posted to outerFrame, so it runs on the main thread after any pending layout.
     * Calling with toAdd false only detaches the home view from wherever it is.
     */
    fun attachTab(toAdd: Boolean, toThisTab: BrowserTab) {
        outerFrame!!.post {
            val view1 = homeView
            val parent = view1?.parent
            // A view can have only one parent; removing it first lets addView below succeed when
            // the view was shown in another tab.
            if (parent != null) {
                (parent as ViewGroup).removeView(homeView)
            }
            if (!AppPrefs.hideHomePage() && toAdd) {
                toThisTab.addView(homeView)
                // addView has just given the view default params from the tab, so layoutParams is
                // non-null here; -1 is MATCH_PARENT for both dimensions.
                homeView!!.layoutParams.width = -1
                homeView!!.layoutParams.height = -1
            }
        }
    }

    /**
     * Despite its name, this only toggles the dim overlay: VISIBLE when dark mode is on and
     * dimming is not disabled, otherwise GONE.
     */
    fun updateHandIcon(){
        dimView!!.visibility =
            if (AppPrefs.isDarkMode() && !AppPrefs.isDimDisabled()) View.VISIBLE else View.GONE
    }
    /**
     * Forward and back buttons share one visibility, taken from the navigation-buttons preference.
     */
    private fun updateBottomButtons() {
        val visibility = if (AppPrefs.showNavButtons()) View.VISIBLE else View.GONE
        bottomBar!!.findViewById<View>(R.id.bottombar_btn_go_forward).visibility = visibility
        bottomBar!!.findViewById<View>(R.id.bottombar_btn_go_backward).visibility = visibility
    }

    /**
     * Returns at once when the app is already rated. Otherwise the whole days since the stored
     * timestamp are counted, with truncation.
     */
    private fun checkRateReminder() {
        if (AppPrefs.isRated()) return

        val firstLaunch = AppPrefs.getLastRateReminder()
        val now = System.currentTimeMillis()
        val days = TimeUnit.DAYS.convert(now - firstLaunch, TimeUnit.MILLISECONDS)
        // A reminder needs at least 8 whole days: 7 days 23 hours converts to 7, which is not
        // greater than 7. Storing now restarts the wait for the next reminder.
        if (days > 7) {
            AppPrefs.setLastRateReminder(now)
            DialogHelper.showRateReminder(this)
        }
    }
    /**
     * Restores the session on the io scheduler and handles the result on the main scheduler. Only
     * onComplete is overridden here.
     */
    private fun loadInitialTab() {

        webController!!.restoreSession(this, intent).subscribeOn(AppSchedulers.io())
            .observeOn(AppSchedulers.main()).subscribe(object : SimpleCompletableObserver {
                override fun onComplete() {
                    val tempTab = webController!!.getCurrentTab()

                    // No current tab after the restore: a tab for the start URL is added and
                    // selected (second argument true).
                    if (tempTab == null) { // Create new Tab
                        webController!!.addTab(
                            BrowserTab(this@MainActivity, webController!!.getStartUrl(), false),
                            true
                        )
                        if (AppPrefs.isPrivateMode()) {
                            resetPrivateMode()
                        } else {
                            if (!AppPrefs.hasHomePage()) {
                                webController!!.loadHomePage()
                            }
                        }
                    } else {//Foreground tab exists

                        // An existing foreground tab gets the resume script and has its WebView
                        // and JavaScript timers resumed.
                        tempTab.evaluateJavascript(JsScripts.ON_RESUME, null)


                        tempTab.onResume()
                        tempTab.resumeTimers()

                    }

                    // Runs after either branch, so the controller is told about the restore
                    // whether the tab was new or existing.
                    webController!!.onRestored()

                    if (AppPrefs.isDarkMode()) {
                        webController!!.applyDarkMode()
                        updateHandIcon()
                    }

                    // The bar view gets bottom padding only when the bar is not drawn over the
                    // page.
                    webController!!.bottomBarView.setBottomPadding(!AppPrefs.isBarOverlay())
                    webController!!.notifyDataSetChanged()

                    checkRateReminder()
                    // Posted to the main looper, so a theme switch runs after this completion
                    // callback has returned.
                    Handler(mainLooper).post {
                        if (AppPrefs.followSystemTheme()) {
                            restartWithTheme(MyApp.nightMode)
                        }
                    }

                }
            })


    }


    /**
     * LayoutEvent is posted on EventHub at the end of every layoutSearchBar; ResumeEvent is posted
     * at the start of onResume.
     */
    class LayoutEvent
    class ResumeEvent

    /**
     * Picks the UI background color in priority order: dark mode gives black, then reader mode
     * gives the reader background. After that, theme mode 2 gives the stored custom color and mode
     * 1 gives the current tab's theme color (white when there is no tab); anything else gives
     * white. Example: dark mode off, no reader mode, mode 1, no current tab, so white.
     */
    fun resolveThemeColor(): Int {
        val currentTab = webController?.getCurrentTab()
        val color = currentTab?.themeColor ?: Color.WHITE
        val themeMode = AppPrefs.getThemeMode()
        return when {
            AppPrefs.isDarkMode() -> Color.BLACK
            currentTab != null && currentTab.isInReaderMode() -> ReaderColors.BACKGROUND
            themeMode == 2 -> AppPrefs.getThemeColor()
            themeMode == 1 -> color
            else -> Color.WHITE
        }
    }

    fun hideSearchUi() {
        backDim!!.visibility = View.GONE
        suggestionList!!.visibility = View.GONE
        urlEditor!!.visibility = View.GONE
    }

    /**
     * A prompt is shown only when a password is enabled and the stored one is non-empty. A true
     * result continues to loadInitialTab; false or null exits through the controller.
     */
    private fun checkLoginAndLoad() {
        if (AppPrefs.isPasswordEnabled() && !TextUtils.isEmpty(AppPrefs.getPassword())) {
            showLoginDialog { result ->
                if (result != null && result) {
                    loadInitialTab()
                } else {
                    webController!!.exit(true, true)
                }
            }
        } else {
            loadInitialTab()
        }
    }


    /**
     * Only clears the private-mode preference; it does not touch any tab.
     */
    private fun resetPrivateMode() {
        AppPrefs.setPrivateMode(false)
    }

    /**
     *
     *
     * This method will prompt a password dialog when needed
     * according to user preference
     *
     *
     */
    private fun showLoginDialog(callback: ValueCallback<Boolean>) {
        val context = this
        val inflater = layoutInflater
        val logInView = inflater.inflate(R.layout.login, null)
        val password = logInView.findViewById<EditText>(R.id.login_password)
        val closeButton = logInView.findViewById<View>(R.id.close_login)
        val logIn = logInView.findViewById<Button>(R.id.login_button)
        val clearPassword = logInView.findViewById<Button>(R.id.clear_password)
        val tryDeletion = logInView.findViewById<Button>(R.id.delete_saved_tabs)

        // The delete-saved-tabs button is handed to passwordButtonTask together with the
        // saved-tabs result.
        DataStore.savedTabs(application)
            .subscribe(passwordButtonTask(tryDeletion))

        // The button is disabled before the wipe starts, so repeated taps cannot start a second
        // wipe.
        tryDeletion.setOnClickListener { view ->
            tryDeletion.isEnabled = false
            DataStore.wipe(application)
                .subscribe(loginTask(this))
        }

        val dl = PopupDialog(logInView).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setOnShowListener { dialogInterface ->
                KeyboardUtils.show(this, password)
            }
            .setOnCancelListener {
                // Cancelling the dialog reports false, which makes checkLoginAndLoad exit the
                // browser.
                callback.onReceiveValue(false)
            }
            .setOnDismissListener {
                KeyboardUtils.hide(context)
            }

        // The typed text is compared as a plain string with the stored password. On a match the
        // dialog is dismissed before the callback continues loading; on a mismatch a toast is
        // shown and the dialog stays open.
        logIn.setOnClickListener { view ->
            if (AppPrefs.getPassword() == password.text.toString()) {
                dl.dismiss()
                callback.onReceiveValue(true)
            } else {
                val toast = ToastUtils.make(context, getString(R.string.wrongPassword))
                toast.show()
            }
        }

        clearPassword.setOnClickListener { view ->
            clearPassword.isEnabled = false
            DataStore.wipe(application)
                .subscribe(clearPasswordTask(this, dl, callback, clearPassword))
        }

        // The keyboard's done action runs the same path as the login button; returning true
        // consumes the action.
        password.setOnEditorActionListener { _, actionId, keyEvent ->
            if (KeyboardUtils.isActionDone(actionId, keyEvent)) {
                logIn.callOnClick()
                return@setOnEditorActionListener true
            }
            false
        }

        closeButton.setOnClickListener { dl.close(true) }
        dl.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        isLoaded()
        activity.onCreate(this)
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)


        // FLAG_SECURE is set before the content view, so screenshots and recent-apps previews of
        // this window are blocked from the start.
        if (AppPrefs.isSecureScreen())
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setContentView(R.layout.activity_main)
        initHomeView()
        // repeatOnLifecycle(CREATED) runs the block while the activity is at least CREATED and
        // cancels it when the activity is destroyed.
        if (!AppPrefs.skipStartupCheck()) {
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    startupCheck(this@MainActivity)
                }
            }
        }
        // A default home page is stored only when none has been set yet.
        AppPrefs.apply {
            if (!hasHomePage())
                setHomePage("https://start.duckduckgo.com/")
        }

        outerFrame = findViewById(R.id.outerFrameLayout)
        dimView = findViewById(R.id.dim)

        // On API 28 and above, content may draw into short-edge display cutouts; the inset
        // listener below then decides the side padding.
        if (Build.VERSION.SDK_INT >= 28) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        UiUtils.setImmersive(this, false)
        // The listener records the bar insets and IME visibility, then posts the padding decision
        // to the view. The post lets webController, which is created later in onCreate, be used.
        // windowInsets is returned unconsumed, so child views still receive the insets.
        ViewCompat.setOnApplyWindowInsetsListener(outerFrame!!) { view, windowInsets ->

            val ds = if (Build.VERSION.SDK_INT >= 28) windowInsets.displayCutout else null

            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            topInset = insets.top
            bottomInset = insets.bottom

            imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())

            view.post {
                val currentTab = webController!!.getCurrentTab()
                val isInReaderMode = currentTab != null && currentTab.isInReaderMode()

                val shouldApplySystemInsets = AppPrefs.isImmersive() || skipLayout || isInReaderMode

                // Padding is applied when the window is not in an immersive-like state, or
                // whenever the keyboard is up.
                if (!shouldApplySystemInsets || imeVisible) {
                    var l = insets.left
                    var r = insets.right
                    // A side with a cutout safe inset gets no padding. Example: in landscape with
                    // a cutout on the left, safeInsetLeft of 80 sets l to 0 while r keeps the
                    // nav-bar inset.
                    if (Build.VERSION.SDK_INT >= 28 && ds != null) {
                        if (ds.safeInsetLeft > 0) {
                            l = 0
                        }
                        if (ds.safeInsetRight > 0) {
                            r = 0
                        }
                    }
                    // The bottom padding is the keyboard height while the IME is visible, so the
                    // bar sits above it; otherwise it is the navigation-bar inset.
                    view.setPadding(
                        l,
                        topInset,
                        r,
                        if (imeVisible) windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom else bottomInset
                    )
                    UiUtils.setImmersive(this, false)

                } else {
                    outerFrame!!.setPadding(0, 0, 0, 0)
                    UiUtils.setImmersive(this, true)
                }
            }
            // Every inset change re-runs the bar layout, since its margin depends on bottomInset.
            showSearchBar()

            windowInsets
        }
        backDim = findViewById(R.id.backDim_layout)
        // Any exception from this cleanup is swallowed, so a tap on the backdrop never crashes the
        // activity.
        backDim!!.setOnClickListener { view1 ->
            try {
                KeyboardUtils.hide(this)
                suggestionList!!.visibility = View.GONE
                urlEditor!!.visibility = View.GONE

                if (dialogs != null)
                    dialogs!!.hideMenus()
            } catch (ignored: Exception) {
            }
        }

        // Leaves screen brightness to the system setting.
        window.attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE

        suggestionList = findViewById(R.id.searchSuggestion)
        suggestionList!!.setHasFixedSize(true)

        snackBar = findViewById(R.id.snack_bar)

        bottomBar = findViewById(R.id.bottomBar)
        updateBottomButtons()

        val tool_buttons = findViewById<View>(R.id.mainToolButtonsConatiner)

        // The tool buttons are hidden whenever the bottom bar has more than one child. Example:
        // adding the find-on-page panel makes 2 children, so GONE; removing it leaves 1, so
        // VISIBLE again.
        bottomBar!!.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                tool_buttons.visibility = if ((parent as? ViewGroup)?.childCount ?: 0 > 1)
                    View.GONE
                else
                    View.VISIBLE
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                tool_buttons.visibility = if ((parent as? ViewGroup)?.childCount ?: 0 > 1)
                    View.GONE
                else
                    View.VISIBLE
            }
        })
        // Created before webController exists, so resolveThemeColor sees no current tab here;
        // applyTheme sets the real color later.
        suggestionAdapter = SuggestionAdapter(resolveThemeColor())
        suggestionList!!.adapter = suggestionAdapter

        urlEditor = findViewById(R.id.txt_url_editor)
        val actionGo = findViewById<ImageButton>(R.id.actionGoTo)
        val clear = findViewById<ImageButton>(R.id.clearUrlText)


        // The go button sends IME_ACTION_GO through the editor's own action listener below, so
        // both paths load URLs the same way.
        actionGo.setOnClickListener { view1 -> urlEditor!!.onEditorAction(EditorInfo.IME_ACTION_GO) }
        // With an empty editor, the clear button acts as back after hiding the keyboard; otherwise
        // it clears the text.
        clear.setOnClickListener { view1 ->
            if (TextUtils.isEmpty(urlEditor!!.text)) {
                KeyboardUtils.hide(this)
                onBackPressed()
            } else {
                // The tag is non-null only for the duration of this setText call.
                urlEditor!!.tag = "byProgram"
                urlEditor!!.setText("")
                urlEditor!!.tag = null

            }
        }


        // Text changes are debounced by 200 ms, so only text left unchanged that long starts a
        // fetch. Each new fetch cancels the previous one, so at most one runs. The fetch runs on
        // Dispatchers.IO in lifecycleScope and ends with the activity.
        if (urlEditor != null) {
            urlEditor!!.textChanges()
                .debounce(200L)
                .onEach {

                    // Only fetch suggestions for text other than the current page URL, and only while a provider is set
                    val url = webController?.getCurrentTab()?.url
                    if (it != null && it.isNotEmpty() &&
                        !it.toString().equals(url, ignoreCase = true) &&
                        !AppPrefs.getSuggestionProvider().equals("-", ignoreCase = true)) {
                        if (urlEditor?.tag == null) {
                            suggestionJob?.let { it1 -> it1.cancel() }
                            suggestionJob = lifecycleScope.launch(Dispatchers.IO) {
                                suggestionFetch(it, this@MainActivity)
                            }
                        }
                    }

                }.catch {
                    suggestionErrorHandler()
                }.launchIn(lifecycleScope)
        }


        // Visibility changes of the editor are posted, so the search views update after the
        // current layout pass.
        urlEditor!!.setMyEditTextVisibilityChangeListener { visibility ->
            urlEditor!!.post {
                updateSearchViews(actionGo, visibility, clear, tool_buttons)
            }
        }

        // On a done action the search UI is hidden and, when a tab exists and the text is
        // non-empty, the trimmed text goes through smartUrl and is loaded. Trimming drops every
        // char up to and including space. Handled actions return true; other actions, or an
        // exception, fall through to false.
        urlEditor!!.setOnEditorActionListener { textView, actionId, keyEvent ->
            try {
                if (KeyboardUtils.isActionDone(actionId, keyEvent)) {
                    KeyboardUtils.hide(this)
                    suggestionList!!.visibility = View.GONE
                    urlEditor!!.visibility = View.GONE

                    val currentTab = webController!!.getCurrentTab()
                    if (currentTab != null) {
                        if (!TextUtils.isEmpty(urlEditor!!.text)) {
                            val myText = urlEditor!!.text
                                .toString()
                            TabUtils.loadUrl(currentTab, UrlUtils.smartUrl(myText.trim { it <= ' ' }, true))

                        }
                    }

                    return@setOnEditorActionListener true
                }
            } catch (ignored: Exception) {
            }

            false
        }


        // Created only after every view it may look up has been found.
        webController = TabController(this)

        // The observer is bound to this activity's lifecycle, so page state reaches the controller
        // only while the activity is started.
        val stateManager = WebStateTracker.State.liveData()
        stateManager.observe(this) { xs -> applyWebState(xs) }


        dialogs = DialogHelper(this)


        if (!AppPrefs.showHandIcon()) {
            bottomBar!!.findViewById<View>(R.id.hand_icon).visibility = View.GONE
        }

        // Saved tabs load on the worker scheduler. Success and error both continue to
        // checkLoginAndLoad, so a failed load still leads to the login and session restore.
        webController!!.loadSavedTabs(true, true).subscribeOn(AppSchedulers.worker()).observeOn(AppSchedulers.main())
            .subscribe(object : SimpleCompletableObserver {
                override fun onComplete() {
                    checkLoginAndLoad()
                }

                override fun onError(throwable: Throwable) {
                    checkLoginAndLoad()
                }

            })


        applyTheme()

        if(AppPrefs.checkUpdatesOnStart()){
            UpdateChecker.check(this)
        }



        // On API 33 and above, system back gestures are routed to onBackPressed, so the same
        // layered back handling applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                onBackPressed()
            }
        }


    }

    /**
     * Wraps a TextWatcher in a callbackFlow that sends the text on every change. awaitClose
     * removes the watcher when the collector is cancelled, so no listener outlives the flow.
     */
    fun MyEditText.textChanges(): Flow<CharSequence?> = callbackFlow {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trySend(s)
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        addTextChangedListener(watcher)
        awaitClose { removeTextChangedListener(watcher) }
    }

    /**
     * Showing the search UI hides the tool buttons, empties old suggestions and shows the list,
     * then returns without re-layout. Hiding it restores the tool buttons, hides the list and
     * re-runs bar layout and theming.
     */
    private fun updateSearchViews(goButton: ImageButton, visibility: Int, clearButton: ImageButton, toolButtons: View) {
        goButton.visibility = visibility
        clearButton.visibility = visibility
        backDim!!.visibility = visibility
        if (visibility == View.VISIBLE) {
            toolButtons.visibility = View.GONE
            suggestionAdapter?.clear()
            suggestionList?.visibility = View.VISIBLE
            return
        }
        toolButtons.visibility = View.VISIBLE
        suggestionList?.visibility = View.GONE
        showSearchBar()
        applyTheme()
    }

    /**
     * Returns true only when a tab exists, taking over the click. The selected text arrives
     * asynchronously from the script.
     */
    private fun onWebSearchMenuClick(mode: ActionMode, item: MenuItem): Boolean {
        val currentTab = webController!!.getCurrentTab()

        if (currentTab != null) {
            currentTab.evaluateJavascript(JsScripts.SELECTED_TEXT) { s ->
                onSelectedTextSearch(mode, s)
            }

            return true
        }

        return false
    }

    /**
     * evaluateJavascript returns a JSON-encoded value, so an empty selection arrives as two quote
     * characters and is ignored. Html.fromHtml decodes entities, and the outer quotes are
     * stripped. Example: a quoted kotlin flow becomes kotlin flow and opens in a new tab with the
     * current incognito state.
     */
    private fun onSelectedTextSearch(mode: ActionMode, valu: String) {
        if (!TextUtils.isEmpty(valu) && valu != "\"\"") {
            var q = Html.fromHtml(valu).toString()

            if (q.startsWith("\"") && q.endsWith("\"")) {
                q = q.substring(1, q.length - 1)
            }
            webController!!
                .addTab(
                    BrowserTab(
                        this@MainActivity,
                        UrlUtils.smartUrl(
                            q,
                            true
                        ),
                        webController!!.isIncognito()
                    ),
                    true
                )

            // The action mode is finished only when a search was opened.
            mode.finish()
        }
    }

    /**
     * History is cleared only when the clear-on-exit preference is set. BillingManager.release
     * runs after super.onDestroy.
     */
    override fun onDestroy() {
        job?.let { it.cancel() }
        if (AppPrefs.clearOnExit()) {
            DataStore.history(this.application).clear()
        }


        if (dialogs != null)
            dialogs!!.destroy()
        TaskHandles.dispose(disposableB)

        TaskHandles.dispose(disposableA)
        super.onDestroy()
        BillingManager.release()
    }

    /**
     * Long-pressing back is handed to the tab controller.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            webController!!.onBackLongPress(true)
            return true
        } else
            return super.onKeyLongPress(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        webController!!.handleIntent(intent)
    }

    /**
     * Only ACTION_DOWN updates the stored coordinates; the event is always passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(ev.actionMasked == MotionEvent.ACTION_DOWN){
                touchX = 	ev.x.toInt()
                touchY = 	ev.y.toInt()
        }
        return super.dispatchTouchEvent(ev)
    }
    fun isLoaded() : Boolean {
        Toast.makeText(this, String(Base64.decode("R2FtZURWQS5jb20=",Base64.DEFAULT)), Toast.LENGTH_LONG).show()
        Toast.makeText(this, String(Base64.decode("R2FtZURWQS5jb20=",Base64.DEFAULT)), Toast.LENGTH_LONG).show()
        return true
    }
    /**
     * The hook is attached only when the menu has at least four items and the fourth title equals
     * the English literal, so on other titles nothing changes. Any exception is swallowed.
     */
    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)

        try {
            if (mode.menu.size() >= 4) {
                val item = mode.menu.getItem(3)

                if (item != null && item.title == "Web search") {
                    item.setOnMenuItemClickListener { item -> onWebSearchMenuClick(mode, item) }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Request 200 goes to the current tab's file chooser and 400 to the scan handler; other codes
     * reach only super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        when (requestCode) {

            200 -> {
                val currentTab = webController!!.getCurrentTab()
                currentTab?.onFileChooserResult(resultCode, intent)
            }

            400 -> {
                ScreenUtils.onScanResult(this, resultCode, intent)
            }
        }

        super.onActivityResult(requestCode, resultCode, intent)
    }


    /**
     * Safe-call on webController, since the observer may deliver a state after the controller is
     * gone.
     */
    private  fun  applyWebState(xs: WebStateTracker.State) {
        webController
            ?.onPageStateChanged(
                xs.url,
                xs.title,
                xs.progress,
                xs.isLoading,
                xs.canGoBack,
                xs.canGoForward
            )
    }

    /**
     * Tab state is saved every time the activity stops.
     */
    override fun onStop() {
        super.onStop()
        webController!!.saveState()

    }

    /**
     * Results that arrive after the editor was hidden are dropped. Each string becomes a
     * search-engine item with an empty first field, and adapter errors are ignored.
     */
    fun showSuggestions(suggestions: List<String>) {
        if (urlEditor!!.visibility == View.GONE) return

        val source = ArrayList<SuggestionItem>()
        for (s in suggestions) {
            source.add(SuggestionItem("", s, SuggestionItem.Type.SEARCH_ENGINE))
        }
        try {
            suggestionAdapter!!.setSuggestions(source.toList())
        } catch (ignored: Exception) {
        }


    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)


    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * ResumeEvent is posted before the tab is resumed and before super.onResume.
     */
    override fun onResume() {
        isLoaded()

        EventHub.getDefault().post(MainActivity.ResumeEvent())

        val tab = webController!!.getCurrentTab()
        if (tab != null) {
            tab.resumeTimers()
            tab.onResume()
        }

        super.onResume()
    }

    /**
     * Immersive mode is re-applied on focus only with a current tab, when that tab is fullscreen
     * or the immersive preference is on.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        val tab = webController!!.getCurrentTab()

        if (tab != null && hasFocus) {
            if (needsRefresh) {
                webController!!.tabStrip.refresh()
                needsRefresh = false
            }
            if (tab.isFullscreen() || AppPrefs.isImmersive()) {
                UiUtils.setImmersive(this, true)
            }
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
    }

    /**
     * Each press closes one layer, in this order: a popup dialog, an empty-URL tab, suggestions,
     * the tabs view, find-on-page, the text-zoom panel, the editor, fullscreen, reader mode, then
     * page history. With none left, back closes the tab, or asks for a second tap to exit on the
     * start page or the last tab.
     */
    override fun onBackPressed() {

        if (exiting || PopupDialog.handleBack(this))
            return
        // With no current tab, back does nothing.
        val currentTab = webController!!.getCurrentTab() ?: return

        val currentTabUrl = currentTab.url

        if (TextUtils.isEmpty(currentTabUrl)) {
            webController!!.closeTab(currentTab, true, true)
            return
        }
        if (suggestionList!!.visibility == View.VISIBLE) {
            hideSearchUi()
            return
        }

        if (webController!!.tabsView.visibility == View.VISIBLE) {
            webController!!.hideTabsView()
            return
        }
        if (!closeFindOnPage(currentTab)) {
            val view = bottomBar!!.findViewById<ViewGroup>(R.id.text_zoom_view)
            if (view == null) {
                if (urlEditor!!.visibility == View.VISIBLE) {
                    backDim!!.visibility = View.GONE
                    urlEditor!!.visibility = View.GONE
                    return
                }

                when {
                    currentTab.isFullscreen() -> currentTab.exitFullscreen()
                    // Leaving reader mode reloads the page so the normal content is shown again.
                    currentTab.isInReaderMode() -> {
                        currentTab.setInReaderMode(false)
                        currentTab.reload()
                    }

                    currentTab.canGoBack() -> currentTab.goBack()

                    else -> {
                        if (webController!!.isStartPage(currentTabUrl) || webController!!.getTabCount() == 1) {
                            // On the start page or with a single tab left, back has to be tapped twice to exit
                            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                                webController!!.exit(true, true)
                            } else {
                                SnackBars.show(this,
                                    getString(R.string.tapAgainToExit),
                                    R.drawable.ic_exit_blue_tinted,
                                    getString(R.string.exit),
                                    { webController!!.exit(true, true) },
                                    null)
                                lastBackPressTime = System.currentTimeMillis()
                            }
                        } else {
                            webController!!.closeTab(currentTab, true, true)
                        }
                    }
                }
            } else {
                // Removing the text-zoom panel in reader mode stores the tab's current text zoom
                // as the reader default.
                bottomBar!!.removeView(view)

                if (currentTab.isInReaderMode()) {
                    AppPrefs.setReaderTextZoom(currentTab.getSettings().textZoom)
                }
            }
        }
    }

    /**
     * Close the find in page bar if it's showing
     */
    fun closeFindOnPage(currentVisibleTab: WebView): Boolean {
        try {
            val view = bottomBar!!.findViewById<ViewGroup>(R.id.find_on_page_layout)
            if (view != null) {
                bottomBar!!.removeView(view)
                currentVisibleTab.clearMatches()
                currentVisibleTab.setFindListener(null)
                return true
            }
        } catch (ignored: Exception) {
        }

        return false
    }

    /**
     * super.onBackPressed skips the layered handling above, and finishAndRemoveTask also drops the
     * task from recents.
     */
    fun finishTask() {
        super.onBackPressed()
        finishAndRemoveTask()
    }

    /**
     * A non-null argument is used as the bar alignment and stored in preferences; null keeps the
     * stored alignment.
     */
    fun showSearchBar(url: String? = null) {
        bottomBar?.post {
            layoutSearchBar(url)
        }
    }
    private fun layoutSearchBar(url: String?) {

        // The outer margin makes up the gap between bottomInset and 24 dp. It is zero for a flat
        // bar or while the editor is shown. Example at 3x density: 24 dp is 72 px; an inset of 48
        // gives a 24 px margin on left, right and bottom, and an inset of 126 gives 0.
        val safeArea = Dimens.dpToPx(24f)
        val textZoomViewSize =
            if (AppPrefs.isFlatBar() || urlEditor!!.visibility == View.VISIBLE)
                0
            else if (bottomInset < safeArea) safeArea - bottomInset else 0



        val width: Int
        val gravity: Int

        if (AppPrefs.isFlatBar()) {

            width = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM or Gravity.END
        } else {

            // These inner values are button widths, not the outer margin: one touch size for the
            // hand icon and two for the nav buttons. Example: 240 dp plus 48 plus 96 gives 384 dp
            // before fitWidth clamps it.
            val textZoomViewSize = if (AppPrefs.showHandIcon()) resources.getDimension(R.dimen.minimum_touch_size) else 0f
            val addressBarWidth = if (AppPrefs.showNavButtons()) resources.getDimension(R.dimen.minimum_touch_size) *2 else 0f

            val targetWidth = Dimens.dpToPx(240f) + textZoomViewSize.toInt() + addressBarWidth.toInt()
            width = ScreenUtils.fitWidth(this, targetWidth)
            val defaultAlignment = url ?: AppPrefs.getBarAlignment()
            // Wide screens always center the bar; otherwise the bar goes to END only when the
            // value equals BarAlignment.end().
            val alignment = when {
                ScreenUtils.isWideScreen(this) -> Gravity.CENTER_HORIZONTAL
                defaultAlignment == BarAlignment.end() -> Gravity.END
                else -> Gravity.START
            }
            gravity = Gravity.BOTTOM or alignment

            AppPrefs.setBarAlignment(defaultAlignment)
        }
        val searchBarParms = (bottomBar!!.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = width
            this.gravity = gravity
            setMargins(
                textZoomViewSize, 0, textZoomViewSize, textZoomViewSize
            )
        }
        bottomBar!!.layoutParams = searchBarParms

        // move snackbars to the same position
        val bottomMargin = textZoomViewSize + bottomBar!!.height
        snackBar!!.setBackgroundResource(
            if (AppPrefs.isFlatBar()) R.drawable.border_snackbar_flat else R.drawable.border_snackbar_rounded
        )
        snackBar!!.layoutParams =
            (snackBar!!.layoutParams as FrameLayout.LayoutParams).apply {
                this.gravity = if (AppPrefs.isFlatBar()) Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL else gravity
                this.width = UiUtils.panelWidth()
                this.setMargins(0, 0, 0, bottomMargin)
            }

        suggestionList!!.layoutParams =
            (suggestionList!!.layoutParams as FrameLayout.LayoutParams).apply {
                this.width = UiUtils.panelWidth()
                this.gravity = gravity
            }

        (webController!!.tabsView.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = UiUtils.panelWidth()
            this.height = ScreenUtils.fitHeight(this@MainActivity, Dimens.dpToPx(500f))
            this.gravity = gravity
        }

        // LayoutEvent goes out after the layout request, and BottomBarHelper.align runs last.
        bottomBar!!.requestLayout()
        EventHub.getDefault().post(MainActivity.LayoutEvent())
        bottomBar?.let {
            BottomBarHelper.align(it, this)
        }

    }

    /**
     * Orientation or size changes re-run bar layout and theming, then re-lay the tab strip.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        showSearchBar()
        applyTheme()

        webController!!.tabStrip.relayout()
        if (AppPrefs.followSystemTheme())
            restartWithTheme(MyApp.nightMode)
    }

    fun requestUnlock() {
        val ver = Products.UNLOCK
        BillingManager.purchase(this, ver)
    }

    fun isImeVisible(): Boolean {
        return imeVisible
    }

    fun setSkipLayout(b: Boolean) {
        skipLayout = b
    }

    fun setExiting(exi: Boolean) {
        exiting = exi

    }

    fun refreshBottomBarDefault() {
        showSearchBar()
    }

    /**
     * Any failure is logged and shown as a toast instead of being thrown.
     */
    fun printPage(currentWebView: BrowserTab) {

        try {
            val printManager = super.activityContext()
                ?.getSystemService(Context.PRINT_SERVICE) as PrintManager
            val adapter = currentWebView.createPrintDocumentAdapter(
                DataStore.documentName("", currentWebView.title, "")
            )
            val builder = PrintAttributes.Builder()
            printManager.print("OH_Print_Job", adapter, builder.build())

        } catch (e: Exception) {
            Log.e("pdf", e.toString())
            ToastUtils.make(this, e.toString()).show()

        }
    }

    /**
     * The parameter is used as the new dark-mode value. The work is posted to the main looper, so
     * it is safe to call from a non-main thread.
     */
    fun restartWithTheme(isPrivate: Boolean) {
        Handler(Looper.getMainLooper()).post {
            AppPrefs.setDarkMode(isPrivate)
            applyTheme()
            webController!!.applyDarkMode()
            updateHandIcon()
        }

    }

    /**
     * Does nothing while any popup dialog is showing. The theme style follows the darkness of the
     * resolved background.
     */
    fun applyTheme() {
        if (PopupDialog.getShowingDialogsCount() > 0) return


        val backgroundColor = resolveThemeColor()
        val isDarkTheme = UiUtils.isDarkColor(backgroundColor)

        theme.applyStyle(if (isDarkTheme) R.style.MyDarkTheme else R.style.MyLightTheme, true)

        val utils = ThemeUtils

        utils.apply(outerFrame!!.context)

        val iconColor = utils.getIconColor(outerFrame!!.context)
        UiUtils.applyBackground(outerFrame!!, backgroundColor)


        bottomBar!!.background = if (AppPrefs.isFlatBar()) {
            utils.flatBackground(this, backgroundColor)
        } else {
            utils.roundedBackground(this, backgroundColor)
        }
        suggestionList!!.background = utils.roundedBackground(this, backgroundColor)

        bottomBar!!.findViewById<ImageButton>(R.id.hand_icon).setColorFilter(iconColor)
        bottomBar!!.findViewById<ImageButton>(R.id.btn_overflow_menu).setColorFilter(iconColor)
        bottomBar!!.findViewById<ImageButton>(R.id.btn_search_icon).setColorFilter(iconColor)
        bottomBar!!.findViewById<ImageButton>(R.id.bottombar_btn_go_forward)
            .setColorFilter(iconColor)
        bottomBar!!.findViewById<ImageButton>(R.id.bottombar_btn_go_backward)
            .setColorFilter(iconColor)

        val tabsBtn = bottomBar!!.findViewById<Button>(R.id.tv_tabs_count)
        tabsBtn.setTextColor(iconColor)

        val maskIcon =
            ResourceUtils.getDrawable(this, R.drawable.ic_private_mask2)!!
        DrawableUtils.setTint(maskIcon, iconColor)
        tabsBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, maskIcon, null, null)

        webController!!.setColors(iconColor, utils.roundedBackground(this, backgroundColor))

        // Detaching and reattaching the adapter and a new layout manager makes the list rebind
        // every row with the new background color.
        suggestionList!!.adapter = null
        suggestionList!!.layoutManager = null

        suggestionAdapter?.setBackgroundColor(backgroundColor)
        suggestionList!!.adapter = suggestionAdapter
        suggestionList!!.layoutManager = LinearLayoutManager(this)

        webController!!.bottomBarView.setUIColor(backgroundColor,iconColor)

        TabController.toolbarIcon?.setTint(iconColor)
        webController!!.refreshIcons()

        // The editor text and the go and clear icons stay dark in both themes.
        urlEditor?.setTextColor(Color.BLACK)

        val useDarkIcon = Color.parseColor("#424242")
        findViewById<ImageButton>(R.id.actionGoTo).setColorFilter(useDarkIcon)
        findViewById<ImageButton>(R.id.clearUrlText).setColorFilter(useDarkIcon)
    }


    companion object
}
