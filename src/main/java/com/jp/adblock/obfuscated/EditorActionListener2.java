/*
 * Routes an editor action from a text field to one of two controllers, picked by the type code
 * given at construction. Type 0 submits a search bar and always reports the action as handled. Any
 * other type treats the target as a search box controller. On an enter action it hides the soft
 * keyboard. When a first suggestion exists, it also clears the field and passes that suggestion's
 * text to the controller's callback. Non-enter actions return false, so the platform keeps its
 * default handling.
 */
package com.jp.adblock.obfuscated;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public final class EditorActionListener2 implements TextView.OnEditorActionListener {
   public final int type;
   public final Object target;

   public EditorActionListener2(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      int type = this.type;
      boolean handled = true;
      Object target = this.target;
      switch(type) {
      case 0:
         ((SearchBarController)target).submit(true);
         return true;
      default: {
         SearchBoxController controller = (SearchBoxController)target;
         if (!KeyEventUtils.isEnterAction(actionId, event)) {
            handled = false;
         } else {
            // Only the first suggestion is used; a null result takes the branch that just hides
            // the keyboard and leaves the typed text in place.
            SearchSuggestion suggestion = (SearchSuggestion)CollectionUtils.firstOrNull(controller.suggestions);
            EditText input = controller.input;
            if (suggestion != null) {
               InputMethodManager inputMethodManager = input.getContext().getSystemService(InputMethodManager.class);
               if (inputMethodManager != null) {
                  inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
               }

               // Focus and text are cleared before the callback runs, so the callback sees an
               // empty, unfocused field.
               input.clearFocus();
               input.setText(null);
               controller.callback.onSearch(suggestion.text);
            } else {
               InputMethodManager inputMethodManager = input.getContext().getSystemService(InputMethodManager.class);
               if (inputMethodManager != null) {
                  inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0);
               }
            }
         }

         return handled;
      }
      }
   }
}
