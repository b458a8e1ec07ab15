/*
 * Builds the state of an alert dialog before its views exist. The constructor reads layout and
 * resource ids from the dialog style and asks the dialog's delegate for a window without a title.
 * Callers then store texts, icons, a list adapter and button actions in the public fields. Button
 * clicks travel as Messages from buttonHandler, which holds the dialog only through a weak
 * reference. The static helpers pick or inflate view containers and search a view tree for a text
 * editor.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.oh.brop.R;

import java.lang.ref.WeakReference;

public final class AlertDialogHelper {
    public final ButtonHandler buttonHandler;
    public final Context context;
    public View customTitleView;
    public Button positiveButton;
    public Message positiveMessage;
    public CharSequence positiveText;
    public ListAdapter listAdapter;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public final int layoutResId;
    public final int buttonPanelResId;
    public boolean forceInverse = false;
    public final int listLayoutResId;
    public AlertController$RecycleListView listView;
    public final int singleChoiceResId;
    public Button negativeButton;
    public CharSequence negativeText;
    public Message negativeMessage;
    public Button neutralButton;
    public CharSequence neutralText;
    public Message neutralMessage;
    public CharSequence message;
    public TextView messageView;
    public View customView;
    public NestedScrollView scrollView;
    public final AppAlertDialog dialog;
    public final boolean showTitle;
    public final ClickListenerAdapter clickHandler;
    public int checkedItem;
    public final Window window;

    /**
     * Reads all style values once, so the resource id fields are final and stay fixed for the life
     * of the helper.
     */
    public AlertDialogHelper(Context context, AppAlertDialog dialogInterface, Window window) {
        // Starts at -1, a value below any list position, so that no item counts as checked until
        // one is set.
        this.checkedItem = -1;
        ClickListenerAdapter handler = new ClickListenerAdapter(1, this);
        this.clickHandler = handler;
        this.context = context;
        this.dialog = dialogInterface;
        this.window = window;
        ButtonHandler aDlgButtonHandler = new ButtonHandler();
        // Because the reference is weak, messages still waiting in the handler do not keep a
        // dismissed dialog alive.
        aDlgButtonHandler.dialogRef = new WeakReference(dialogInterface);
        this.buttonHandler = aDlgButtonHandler;
        TypedArray attributes = context.obtainStyledAttributes(null, StyleableRes.alertDialog, R.attr.alertDialogStyle, 0);
        this.layoutResId = attributes.getResourceId(0, 0);
        attributes.getResourceId(2, 0);
        this.buttonPanelResId = attributes.getResourceId(4, 0);
        attributes.getResourceId(5, 0);
        this.listLayoutResId = attributes.getResourceId(7, 0);
        this.singleChoiceResId = attributes.getResourceId(3, 0);
        this.showTitle = attributes.getBoolean(6, true);
        attributes.getDimensionPixelSize(1, 0);
        // The TypedArray is recycled only after every index has been read; reading from it
        // afterwards is not allowed.
        attributes.recycle();
        // Feature id 1 is Window.FEATURE_NO_TITLE, which must be requested before any content is
        // set on the window.
        dialogInterface.getDelegate().requestWindowFeature(1);
    }

    /**
     * Searches depth first and walks the children from last to first, stopping at the first view
     * that reports being a text editor, so an empty ViewGroup returns false.
     */
    public static boolean hasTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int i = viewGroup.getChildCount();
        while (i > 0) {
            i--;
            if (hasTextEditor(viewGroup.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    // Uses the container when present and detaches the child; ViewStubs are inflated.
    public static ViewGroup replaceContainer(View container, View child) {
        // With no container, the child itself, or what its ViewStub inflates to, must be a
        // ViewGroup, or the cast fails.
        if (container == null) {
            if (child instanceof ViewStub) {
                child = ((ViewStub) child).inflate();
            }
            return (ViewGroup) child;
        }
        if (child != null) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
        if (container instanceof ViewStub) {
            container = ((ViewStub) container).inflate();
        }
        return (ViewGroup) container;
    }

    /**
     * The button ids -1, -2 and -3 are the DialogInterface positive, negative and neutral
     * constants. The Message carries the id as what and the listener as obj, and a null listener
     * stores a null Message, so that button has no click action. Any other id throws
     * IllegalArgumentException.
     */
    public final void setButtonInternal(int button, CharSequence charSequence, RadioChoiceListener bVar) {
        Message message = null;
        if (bVar != null) {
            message = this.buttonHandler.obtainMessage(button, bVar);
        }
        if (button == -3) {
            this.neutralText = charSequence;
            this.neutralMessage = message;
        } else if (button == -2) {
            this.negativeText = charSequence;
            this.negativeMessage = message;
        } else if (button == -1) {
            this.positiveText = charSequence;
            this.positiveMessage = message;
        } else {
            CollectionFactory.throwIllegalArgumentMessage("Button does not exist");
        }
    }
}
