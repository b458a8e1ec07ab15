/*
 * A Job that offers its content both directly and through resolveContent, which takes a
 * continuation.
 */
package com.jp.adblock.obfuscated;

import kotlinx.coroutines.Job;

public interface DataSource extends Job {
    Object getContent();

    Object resolveContent(SuspendLambda continuation);
}
