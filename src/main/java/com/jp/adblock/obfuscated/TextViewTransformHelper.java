/*
 * Switches a TextView between two states held in transformEnabled. When it is on, the
 * transformation method is wrapped in WrappedTransformationMethod and passwordFilter is appended
 * to the input filters; when it is off, the wrapper is peeled off and every TextInputFilter is
 * removed. setTransformEnabled applies both halves, updateTransformation reapplies only the
 * transformation, and isSearchActive reports the flag.
 */
package com.jp.adblock.obfuscated;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class TextViewTransformHelper extends AppHelpers {
    public final TextView textView;
    public final TextInputFilter passwordFilter;
    public boolean transformEnabled;

    public TextViewTransformHelper(TextView textView) {
        this.textView = textView;
        // Starts enabled, but nothing is applied to the view until one of the update methods runs.
        this.transformEnabled = true;
        this.passwordFilter = new TextInputFilter(textView);
    }

    @Override
    public void updateTransformation(boolean refresh) {
        if (refresh) {
            TextView view = this.textView;
            TransformationMethod method = view.getTransformationMethod();
            view.setTransformationMethod(this.applyTransformation(method));
        }
    }

    @Override
    public void setTransformEnabled(boolean enabled) {
        // The flag must be set first because both apply methods read it.
        this.transformEnabled = enabled;
        TextView view = this.textView;
        view.setTransformationMethod(this.applyTransformation(view.getTransformationMethod()));
        view.setFilters(this.applyInputFilters(view.getFilters()));
    }

    @Override
    public TransformationMethod applyTransformation(TransformationMethod method) {
        // A password method is returned as is rather than wrapped, and a wrapper is never wrapped
        // twice. A null method fails both instanceof checks and so gets wrapped.
        if (this.transformEnabled) {
            if (!(method instanceof WrappedTransformationMethod)) {
                if (!(method instanceof PasswordTransformationMethod)) {
                    return new WrappedTransformationMethod(method);
                }
            }

            return method;
        } else if (method instanceof WrappedTransformationMethod) {
            return ((WrappedTransformationMethod) method).wrapped;
        } else {
            return method;
        }
    }

    @Override
    public InputFilter[] applyInputFilters(InputFilter[] filters) {
        int start = 0;
        int length;
        InputFilter[] result;
        if (!this.transformEnabled) {
            // Positions of our own filters that have to be dropped
            SparseArray<InputFilter> ownFilters = new SparseArray<>(1);
            length = filters.length;

            for (int i = 0; i < length; ++i) {
                InputFilter filter = filters[i];
                // Any TextInputFilter instance is dropped, not only passwordFilter.
                if (filter instanceof TextInputFilter) {
                    ownFilters.put(i, filter);
                }
            }

            if (ownFilters.size() == 0) {
                result = filters;
            } else {
                // Example: filters [A, T, B] with T a TextInputFilter give a size-2 array [A, B],
                // keeping the original order.
                result = new InputFilter[filters.length - ownFilters.size()];

                int outIndex = 0;
                for (int i = start; i < length; ++i) {
                    if (ownFilters.indexOfKey(i) < 0) {
                        result[outIndex] = filters[i];
                        ++outIndex;
                    }
                }
            }
        } else {
            int index = 0;
            boolean present;
            while (true) {
                length = filters.length;
                if (index >= length) {
                    present = false;
                    break;
                }

                // Presence is checked by identity, so a different TextInputFilter instance does
                // not stop passwordFilter from being added.
                if (filters[index] == this.passwordFilter) {
                    present = true;
                    break;
                }

                ++index;
            }

            if (!present) {
                // Example: [A] becomes [A, passwordFilter]. When it is already present the same
                // array is returned, so repeated calls add no duplicates.
                result = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, result, 0, length);
                result[length] = this.passwordFilter;
            } else {
                result = filters;
            }
        }

        return result;
    }

    @Override
    public boolean isSearchActive() {
        return this.transformEnabled;
    }
}
