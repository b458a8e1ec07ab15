package com.jp.adblock.obfuscated;

import java.util.List;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * A List that is also a KMappedMarker (a Kotlin read-only collection marker); it adds no members.
 */
public interface TypedList extends List, KMappedMarker {
}
