/*
 * Builds a state list from XML. parseItems walks the item children one level below the current
 * element. Each becomes a state spec, made of attribute ids that are negated when false, and a
 * wrapper holding an optional width change. Specs and items sit in parallel arrays that grow by
 * ten when full, with count marking how many are filled. The first item, or any item with no
 * states, becomes defaultItem. Both arrays must be non-null before the first call, because growth
 * reads their lengths and copies from them.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import com.oh.brop.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class StateListBuilder {
    /**
     * The next free index in both stateSpecs and items.
     */
    public int count;
    /**
     * The last item that met the default rule; a later item with no states replaces an earlier
     * default.
     */
    public DecorViewWrapper defaultItem;
    public int[][] stateSpecs;
    public DecorViewWrapper[] items;

    // Reads the <item> children of the current tag into state specs and their width changes.
    public final void parseItems(Context context, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Items are taken only one level below the element the parser is on when the call starts.
        int innerDepth = parser.getDepth() + 1;
        while (true) {
            int type = parser.next();
            // END_DOCUMENT
            if (type == 1) {
                return;
            }
            int depth = parser.getDepth();
            // END_TAG of the enclosing element
            if (depth < innerDepth && type == 3) {
                break;
            }
            // START_TAG
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
                Resources resources = context.getResources();
                int[] styleable = ThemeStyleables.attrSet63;
                TypedArray array;
                // Without a theme, attributes are resolved against resources alone, so theme
                // attribute references are not resolved.
                if (theme == null) {
                    array = resources.obtainAttributes(attrs, styleable);
                } else {
                    array = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
                }
                TypedValue value = array.peekValue(0);
                WidthChange change;
                // The first styleable entry is read as the width change. A dimension becomes mode
                // 2 with a pixel size, a fraction becomes mode 1 with its value, and any other
                // type or a missing value gives no change. Example: 50% gives WidthChange(1, 0.5).
                if (value != null) {
                    int valueType = value.type;
                    if (valueType == 5) {
                        // dimension
                        change = new WidthChange(2,
                                TypedValue.complexToDimensionPixelSize(value.data,
                                array.getResources().getDisplayMetrics()));
                    } else if (valueType == 6) {
                        // fraction
                        change = new WidthChange(1, value.getFraction(1.0F, 1.0F));
                    } else {
                        change = null;
                    }
                } else {
                    change = null;
                }
                // The typed array is recycled before the state loop, which reads attrs directly.
                array.recycle();
                int attributeCount = attrs.getAttributeCount();
                int[] states = new int[attributeCount];
                int stateCount = 0;
                // Each attribute except widthChange becomes a state: its resource id when true,
                // the negated id when false. Example: pressed=true and enabled=false give
                // [pressed, -enabled].
                for (int index = 0; index < attributeCount; index++) {
                    int nameResource = attrs.getAttributeNameResource(index);
                    if (nameResource != R.attr.widthChange) {
                        int nextCount = stateCount + 1;
                        if (!attrs.getAttributeBooleanValue(index, false)) {
                            nameResource = -nameResource;
                        }
                        states[stateCount] = nameResource;
                        stateCount = nextCount;
                    }
                }
                // trimStateSet cuts the array down to stateCount entries, dropping the slot left
                // unused by widthChange.
                int[] stateSpec = StateSet.trimStateSet(states, stateCount);
                DecorViewWrapper item = new DecorViewWrapper();
                item.widthChange = change;
                int count = this.count;
                // count == 0 makes the first parsed item the default even when it has states.
                if (count == 0 || stateSpec.length == 0) {
                    defaultItem = item;
                }
                int[][] specs = this.stateSpecs;
                // When full, both arrays grow to count + 10 and the first count entries are
                // copied, so items must be at least as long as stateSpecs.
                if (count >= specs.length) {
                    int newSize = count + 10;
                    int[][] newSpecs = new int[newSize][];
                    System.arraycopy(specs, 0, newSpecs, 0, count);
                    this.stateSpecs = newSpecs;
                    DecorViewWrapper[] newItems = new DecorViewWrapper[newSize];
                    System.arraycopy(items, 0, newItems, 0, count);
                    items = newItems;
                }
                // The spec and its item are written at the same index so that lookups can pair
                // them.
                int[][] currentSpecs = this.stateSpecs;
                int position = this.count;
                currentSpecs[position] = stateSpec;
                items[position] = item;
                this.count = position + 1;
            }
        }
    }
}
