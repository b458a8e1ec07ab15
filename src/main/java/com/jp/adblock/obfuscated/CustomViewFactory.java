/*
 * Inflates views for a LayoutInflater. The activity's delegate gets the first try. Only when it
 * returns null does the factory load the tag's View class by reflection, caching the constructor
 * it finds per tag name in a static map that all instances share. Any view obtained from either
 * path is passed, with its attributes, to the ThemeManager's collectThemeAttrs before being
 * returned; a failure there is swallowed so inflation still succeeds.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.jp.commons.activity.MyActivityResult;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

/** @noinspection unused */
public final class CustomViewFactory implements LayoutInflater.Factory2 {
	/**
	 * Tags never built here. These, and any name containing FragmentContainerView, end with null
	 * so the inflater handles them itself.
	 */
	public static final Set ignoredTags = CollectionUtil.setOf(
		new String[]{"include", "merge", "requestFocus", "tag", "blink", "fragment", "ViewStub"});
	/**
	 * Maps tag name to constructor. A null value records a failed lookup, so the containsKey check
	 * stops the same name from being searched again.
	 */
	public static final HashMap constructorCache = new HashMap();
	public static final Class[] constructorParams = {Context.class, AttributeSet.class};
	public final MyActivityResult activity;
	public final ThemeManager hook;
	public static final String[] viewPackagePrefixes = {
		"android.widget.", "android.webkit.", "android.app.", "android.view."};

	public CustomViewFactory(MyActivityResult activity, ThemeManager hook) {
		this.activity = activity;
		this.hook = hook;
	}

	@Override
	public final View onCreateView(String name, Context context, AttributeSet attrs) {
		// The parentless variant forwards with a null parent, so both entry points share one path.
		return this.onCreateView(null, name, context, attrs);
	}

	@Override
	public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
		View view = this.activity.getDelegate().createView(parent, name, context, attrs);
		if (view == null) {
			Constructor c;
			if (ignoredTags.contains(name) || StringUtils.containsText(name, "FragmentContainerView", false)) {
				c = null;
			} else {
				HashMap map = constructorCache;
				if (map.containsKey(name)) {
					c = (Constructor) map.get(name);
				} else {
					// A name with a dot is taken as fully qualified and tried as is. Otherwise it
					// is tried under each of the four prefixes in order, e.g. Button becomes
					// android.widget.Button, then android.webkit.Button, and so on.
					String[] prefixesToTry = StringUtils.containsChar(name, '.') ? new String[]{name} : new String[viewPackagePrefixes.length];
					if (prefixesToTry.length > 1) {
						for (int i = 0; i < prefixesToTry.length; ++i) {
							prefixesToTry[i] = StringFormatter.concat(viewPackagePrefixes[i], name);
						}
					}

					c = null;

					// ClassNotFoundException moves on to the next candidate. Any other failure
					// ends the search with null, such as a class that is not a View or has no
					// public (Context, AttributeSet) constructor.
					for (int i = 0; i < prefixesToTry.length; ++i) {
						String prefix = prefixesToTry[i];

						try {
							Class clazz = Class.forName(prefix, false, context.getClassLoader()).asSubclass(View.class);
							Class[] constructorArgTypes = constructorParams;
							c = clazz.getConstructor(Arrays.copyOf(constructorArgTypes, constructorArgTypes.length));
							c.setAccessible(true);
							break;
						} catch (ClassNotFoundException ignored) {
						} catch (Exception exception) {
							c = null;
							break;
						}
					}

					// Cached even when c is null, so a name that failed once is not resolved
					// again.
					map.put(name, c);
				}

				if (c != null) {
					try {
						view = (View) c.newInstance(context, attrs);
					} catch (Exception exception) {
						view = null;
					}
				}
			}

			// Returning null lets the LayoutInflater fall back to its own view creation.
			if (view == null) {
				return null;
			}
		}

		try {
			hook.collectThemeAttrs(view, attrs);
		} catch (Exception ignored) {
		}

		return view;
	}
}
