/*
 * Final subclass that adds nothing, so all of its behavior comes from TransportTaskBase.
 */
package com.jp.adblock.obfuscated;

public final class TransportTask extends TransportTaskBase {
}
