/*
 * Holds a mutable list of items tied to an owning activity and lets callers iterate it in
 * insertion order through the list's own iterator.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemList implements Iterable
{
    public final ArrayList items=new ArrayList();

    public final AppCompatActivity owner;

    public ItemList(AppCompatActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public final Iterator iterator()
    {
        return items.iterator();
    }
}
