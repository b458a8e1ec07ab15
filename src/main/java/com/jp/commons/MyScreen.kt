/*
 * Gathers screen and window helpers: it sizes dialogs and menus from orientation, device-type and
 * toolbar preferences, switches full screen and keep-screen-on, colors the status and navigation
 * bars, shifts color brightness through HSV, and captures, rounds and PNG-encodes view snapshots.
 * The object holds no state of its own beyond the two flag sets that setFullScreen uses below
 * Android R; everything else is read from the window, decor view, configuration or preferences on
 * each call. dimSystemBarsColor feeds setSystemBarsColor, which uses isTooLight to pick light or
 * dark bar icons for each bar.
 */
package com.jp.commons

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.createBitmap
import androidx.core.view.WindowInsetsControllerCompat
import androidx.appcompat.app.AppCompatActivity
import com.jp.adblock.obfuscated.AppTaskHub
import com.jp.adblock.obfuscated.CoroutineLauncher
import com.jp.adblock.obfuscated.DensityUtils
import com.jp.adblock.obfuscated.PageImageCoroutine
import com.jp.adblock.obfuscated.PaddingBorderDrawable
import com.jp.commons.preference.MyPrefMgr
import java.io.ByteArrayOutputStream
import java.util.function.Consumer
import java.util.regex.Pattern

object MyScreen {
    /**
     * Written into systemUiVisibility by setFullScreen below Android R; since it is a var,
     * reassigning it changes every later full-screen switch on those versions.
     */
    var FULLSCREEN_ON: Int = 4870
    var FULLSCREEN_OFF: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

    private fun blendColors(color1: Int, color2: Int, ratio: Float): Int {
        val inverseRatio = 1f - ratio
        val r = Color.red(color1) * inverseRatio + Color.red(color2) * ratio
        val g = Color.green(color1) * inverseRatio + Color.green(color2) * ratio
        val b = Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio
        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    private fun convertBmpConfig(src: Bitmap, newConfig: Bitmap.Config): Bitmap {
        val dst = Bitmap.createBitmap(src.width, src.height, newConfig)
        val canvas = Canvas(dst)
        val paint = Paint()
        paint.color = Color.BLACK
        canvas.drawBitmap(src, 0f, 0f, paint)
        return dst
    }

    @JvmStatic
    fun dimSystemBarsColor(decorView: View, color: Int) {
        // Both bars get the same dimmed color, so setSystemBarsColor takes its plain background
        // branch.
        val dimColor = dimColor(color)
        setSystemBarsColor(decorView, dimColor, dimColor)
    }

    @JvmStatic
    fun getAppHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getAppWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getBestDialogWidth(context: Context): Int =
        if (isMobilePortrait(context)) {
            MATCH_PARENT
        } else {
            getBestMenuWidth()
        }

    @JvmStatic
    fun getBestMenuWidth(): Int =
        if (MyPrefMgr.isFullWidthToolbar()) {
            MATCH_PARENT
        } else {
            DensityUtils.dpToPx(360f)
        }

    /**
     * Draws the image through a clamped shader into a same-size bitmap, filling only a rounded
     * rectangle; the radius is in bitmap pixels, so one radius looks smaller on larger images.
     */
    private fun getRoundedBitmap(image: Bitmap, radius: Int): Bitmap {
        val bmpWidth = image.width
        val bmpHeight = image.height
        val outBitmap = createBitmap(bmpWidth, bmpHeight, image.config)
        val canvas = Canvas(outBitmap)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(
            RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        return outBitmap
    }

    /**
     * Builds the capture block, hands it with the callbacks to the coroutine helpers, and returns
     * whatever CoroutineLauncher.launch returns; the bitmap, or null, reaches onResult.
     */
    @JvmStatic
    @JvmOverloads
    fun getScreenShotAsync(
        view: View,
        reverse: Boolean,
        isThumbnail: Boolean,
        onResult: Consumer<Bitmap?>? = null,
        onError: Consumer<Throwable?>? = null
    ) =
        CoroutineLauncher.launch(
            AppTaskHub.appScope,
            null,
            PageImageCoroutine(
                AppTaskHub.workerDispatcher(),
                AppTaskHub.resultDispatcher,
                {
                    // Falls back to whatever was captured so far when drawing or scaling fails
                    var result: Bitmap? = null
                    // With isThumbnail false nothing is drawn and the result is null.
                    if (isThumbnail) {
                        try {
                            // The height leaves out the bottom padding: a 1080x2000 view with 120
                            // px bottom padding gives a 1080x1880 bitmap. A zero width or height
                            // makes createBitmap throw, which leaves result null.
                            val screenshot = Bitmap.createBitmap(
                                view.width,
                                view.height - view.paddingBottom,
                                Bitmap.Config.ARGB_8888
                            )
                            result = screenshot
                            view.draw(Canvas(screenshot))
                            if (reverse) {
                                // The thumbnail is scaled to a fixed 150x280 dp whatever the
                                // view's aspect ratio, then copied to RGB_565, which drops alpha
                                // and uses two bytes per pixel instead of four.
                                result = Bitmap.createScaledBitmap(
                                    screenshot,
                                    DensityUtils.dpToPx(150f),
                                    DensityUtils.dpToPx(280f),
                                    false
                                ).copy(Bitmap.Config.RGB_565, false)
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                    result
                },
                onResult, onError,
                null,
                0
            ) as (Any?, Any?) -> Any?,
            3
        )

    /**
     * A window narrower than 600 dp, such as a tablet in split screen, counts as compact.
     */
    @JvmStatic
    fun isCompactWidth(context: Context): Boolean =
        context.resources.configuration.screenWidthDp < 600

    @JvmStatic
    fun isMobilePortrait(context: Context): Boolean = isMobile() && isInPortrait(context)

    /**
     * True only for portrait outside multi-window mode, so a portrait split-screen window gives
     * false.
     */
    @JvmStatic
    fun isPortraitOnly(activity: Activity): Boolean {
        val config =
            activity.resources.configuration
        return (config.orientation
                == Configuration.ORIENTATION_PORTRAIT) && !activity.isInMultiWindowMode
    }

    @JvmStatic
    fun isRTL(context: Context): Boolean {
        val config = context.resources.configuration
        return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun isTooLight(tintColor: Int): Boolean =
        ColorUtils.calculateLuminance(tintColor) > 0.5

    @JvmStatic
    fun keepOnTheScreen(activity: AppCompatActivity, isOkToRest: Boolean) {
        val window = activity.window
        if (isOkToRest) {
            window.addFlags(FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(FLAG_KEEP_SCREEN_ON)
        }
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setFullScreen(context: Context, isFullScreen: Boolean) {
        // The cast runs before the try, so a context that is not an Activity throws
        // ClassCastException to the caller; exceptions from the window calls inside the try are
        // swallowed.
        val activity = context as Activity
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller =
                    activity.window.insetsController
                val type = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                if (isFullScreen) {
                    // Only on API 30 exactly is swipe-to-reveal set explicitly; later versions
                    // keep the controller's current behavior.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R && controller != null) {
                        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                    }
                    controller?.hide(type)
                } else {
                    controller?.show(type)
                }
            } else {
                val decorView = activity.window.decorView
                // Only the light status/navigation bar flags survive the switch
                val oldUiOptions = decorView.systemUiVisibility and
                        (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                // Switching replaces all other visibility flags with the chosen set, OR-ed with
                // the light-bar flags kept above.
                val newUiOptions = if (isFullScreen) {
                    FULLSCREEN_ON
                } else {
                    FULLSCREEN_OFF
                }
                decorView.systemUiVisibility = newUiOptions or oldUiOptions
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * When navigationBarColor is omitted, the dark-mode preference is checked first, so dark mode
     * wins over a themeMode of 2 and its custom theme color.
     */
    @JvmStatic
    @JvmOverloads
    fun setSystemBarsColor(
        decorView: View,
        statusBarColor: Int,
        navigationBarColor: Int = MyPrefMgr.getThemeMode().let { themeMode ->
            if (MyPrefMgr.isInDarkMode()) {
                -0x1000000
            } else if (themeMode == 2) {
                MyPrefMgr.getCustomThemeColor()
            } else {
                -0x1
            }
        }
    ) {
        // The decor view's context must be an AppCompatActivity, or this cast throws.
        val ctx = decorView.context as AppCompatActivity
        val win = ctx.window

        // Equal colors need only a solid background. Otherwise a PaddingBorderDrawable holding
        // both colors is installed once and then updated in place, redrawing only when one of the
        // colors has changed.
        if (statusBarColor == navigationBarColor) {
            decorView.setBackgroundColor(statusBarColor)
        } else {
            val d = decorView.background

            if (d is PaddingBorderDrawable) {
                if (
                    d.backgroundColor != statusBarColor
                    || d.borderColor != navigationBarColor
                ) {
                    d.backgroundColor = statusBarColor
                    d.borderColor = navigationBarColor
                    d.invalidateSelf()
                }
            } else {
                decorView.background =
                    PaddingBorderDrawable(decorView, statusBarColor, navigationBarColor)
            }
        }
        // A color with luminance above 0.5 requests dark bar icons, so a white bar gets dark icons
        // and a black bar light ones.
        val isAmbientLightForStatusBar = isTooLight(statusBarColor)
        val isAmbientLightForNavigationBar = isTooLight(navigationBarColor)

        // Light bar appearance follows the brightness of each bar color
        val hostView = win.decorView
        val barsController = WindowInsetsControllerCompat(win, hostView)
        barsController.isAppearanceLightStatusBars = isAmbientLightForStatusBar
        barsController.isAppearanceLightNavigationBars = isAmbientLightForNavigationBar

        // Below Android R the window paints the bars itself; the translucent status flag must be
        // cleared and bar background drawing enabled before these colors show.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            win.clearFlags(FLAG_TRANSLUCENT_STATUS)
            win.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            win.statusBarColor = statusBarColor
            win.navigationBarColor = navigationBarColor
        }
    }

    /**
     * Maps brightness V to 0.2 + 0.8·V, keeping hue and saturation: V 0 becomes 0.2, 0.5 becomes
     * 0.6, and 1 stays 1.
     */
    fun lightenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)

        // Move the brightness (Value) towards full brightness
        val factor = 0.8f
        hsv[2] = 0.2f + hsv[2] * factor

        // Convert HSV back to RGB color
        return Color.HSVToColor(hsv)
    }

    /**
     * Hue and saturation are kept, so a color at V 0.5 comes out at V 0.1 with the same tint.
     */
    fun dimColor(color: Int): Int {
        // Convert the color to HSV (Hue, Saturation, Value)
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)

        // Decrease the brightness (Value) to 20%
        hsv[2] *= 0.2f

        // Convert HSV back to RGB color
        return Color.HSVToColor(hsv)
    }

    /**
     * Clamps the app height to maxHeight: with a 2400 px height and maxHeight 1800 the result is
     * 1800, and with maxHeight 3000 it is 2400.
     */
    fun getAvailableScreenHeight(context: Context, maxHeight: Int): Int {
        val height = getAppHeight(context)
        return if (height > maxHeight) {
            maxHeight
        } else {
            height
        }
    }

    /**
     * Clamps the app width to maxWidth in the same way as the height variant.
     */
    fun getAvailableScreenWidth(context: Context, maxWidth: Int): Int {
        val width = getAppWidth(context)
        return if (width > maxWidth) {
            maxWidth
        } else {
            width
        }
    }

    /**
     * A null screenshot becomes a blank 30x30 bitmap. The corner radius is always 30*4/5 = 24 px
     * whatever the image size, and PNG ignores the quality value of 0 because it is lossless.
     */
    fun getBytes(screenshot: Bitmap?): ByteArray {
        val defaultSize = 30
        val bm = screenshot ?: createBitmap(defaultSize, defaultSize)
        val roundedImage = getRoundedBitmap(bm, defaultSize * 4 / 5)
        val bYtE = ByteArrayOutputStream()
        roundedImage.compress(Bitmap.CompressFormat.PNG, 0, bYtE)
        return bYtE.toByteArray()
    }

    /**
     * Writing the attributes back is what applies the change. Values from 0 to 1 set the
     * brightness for this window only, and a negative value returns to the system setting.
     */
    fun setActivityBrightness(activity: AppCompatActivity, value: Float) {
        val window = activity.window
        val lp = window.attributes
        lp.screenBrightness = value
        window.attributes = lp
    }

    fun getImage(bytes: ByteArray): Bitmap =
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    fun isInPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Device type comes from the tablet preference, not from measuring the screen.
     */
    fun isMobile() = !isTab()

    fun isTab(): Boolean =
        MyPrefMgr.isTab()

    /**
     * For any color exactly one of isTooLight and isTooDark is true, and a luminance of exactly
     * 0.5 counts as dark.
     */
    @JvmStatic
    fun isTooDark(tintColor: Int): Boolean =
        ColorUtils.calculateLuminance(tintColor) <= 0.5

    /**
     * The whole string must match, case-sensitively. "rgb(10, 20, 30)" gives opaque 10,20,30,
     * while "RGB(10,20,30)", "rgba(10,20,30,1)", "#0a141e" or a space before a comma all give
     * black.
     */
    fun rgbParse(colorString: String): Int {
        val colorValue =
            Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)").matcher(colorString)
        return if (colorValue.matches()) {
            val r = colorValue.group(1).toInt()
            val g = colorValue.group(2).toInt()
            val b = colorValue.group(3).toInt()
            Color.rgb(r, g, b)
        } else {
            Color.BLACK
        }
    }
}
