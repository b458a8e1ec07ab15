/*
 * Subclass of the data binding mapper that holds only a shared empty SparseIntArray.
 */
package com.jp.adblock;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray emptyIntArray = new SparseIntArray(0);
}
