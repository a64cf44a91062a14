package com.brarefen.common;

/**
 * The base library's mapper: it binds no layouts of its own.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
