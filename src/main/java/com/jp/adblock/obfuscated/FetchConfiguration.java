/*
 * Immutable settings object for a download manager that carries six pluggable parts. Every other
 * setting is a fixed value that shows up only in hashCode and toString. equals compares the
 * context and logger with ObjectUtils.areEqual and the other four parts by reference, and hashCode
 * mixes the fixed values and the six fields with the usual multiplier 31.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;

public final class FetchConfiguration {

    public final Context appContext;

    public final NetworkConfig httpDownloader;

    public final NetworkType networkType;

    public final Logger3 logger;

    public final StorageResolver storageResolver;
    public final PrioritySorter prioritySorter;

    public FetchConfiguration(Context appContext, NetworkConfig httpDownloader, NetworkType globalNetworkType, Logger3 logger, StorageResolver storageResolver, PrioritySorter prioritySort) {
        this.appContext = appContext;
        this.httpDownloader = httpDownloader;
        this.networkType = globalNetworkType;
        this.logger = logger;
        this.storageResolver = storageResolver;
        this.prioritySorter = prioritySort;
    }

    /**
     * Needs the exact class, so only another FetchConfiguration can be equal; the downloader,
     * network type, storage resolver and sorter must be the very same instances.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!FetchConfiguration.class.equals(other != null ? other.getClass() : null)) {
            return false;
        }
        FetchConfiguration fetchConfiguration = (FetchConfiguration) other;
        if (ObjectUtils.areEqual(this.appContext, fetchConfiguration.appContext) && this.httpDownloader == fetchConfiguration.httpDownloader && this.networkType == fetchConfiguration.networkType && ObjectUtils.areEqual(this.logger, fetchConfiguration.logger) && this.storageResolver == fetchConfiguration.storageResolver) {
            return this.prioritySorter == fetchConfiguration.prioritySorter;
        }
        return false;
    }

    /**
     * Calls hashCode on all six fields, so each one must be non-null. The literals 1500, 300000
     * and 64 match progressReportingIntervalMillis, activeDownloadsCheckInterval and
     * maxAutoRetryAttempts in toString.
     */
    @Override
    public final int hashCode() {
        int result = ((appContext.hashCode() * 31 - 1521653773) * 31 + 3) * 31;
        result = (Long.hashCode(1500L) + result) * 31;
        result = (Boolean.hashCode(false) + result) * 31;
        result = (httpDownloader.hashCode() + result) * 31;
        result = (networkType.hashCode() + result) * 31;
        result = (logger.hashCode() + result) * 31;
        result = (Boolean.hashCode(false) + result) * 31;
        result = (Boolean.hashCode(true) + result) * 31;
        result = (Boolean.hashCode(false) + result) * 31;
        result = (Boolean.hashCode(true) + result) * 31;
        result = (storageResolver.hashCode() + result) * 31;
        result = (prioritySorter.hashCode() + result) * 31;
        result = (Long.hashCode(300000L) + result) * 31;
        result = StringFormatter.addHash(64, (Boolean.hashCode(true) + result) * 31, 31);
        return Boolean.hashCode(false) + result;
    }

    /**
     * Only the six fields are inserted into the text; every other value is written as a literal,
     * and each Boolean.valueOf(true).booleanValue() prints "true".
     */
    @Override
    public final String toString() {
        return "FetchConfiguration(appContext=" + this.appContext + ", namespace='LibGlobalFetchLib', concurrentLimit=3, progressReportingIntervalMillis=1500, loggingEnabled=false, httpDownloader=" + this.httpDownloader + ", globalNetworkType=" + this.networkType + ", logger=" + this.logger + ", autoStart=false, retryOnNetworkGain=" + Boolean.valueOf(true).booleanValue() + ", hashCheckingEnabled=false, fileExistChecksEnabled=" + Boolean.valueOf(true).booleanValue() + ", storageResolver=" + this.storageResolver + ", fetchNotificationManager=null, fetchDatabaseManager=null, backgroundHandler=null, prioritySort=" + this.prioritySorter + ", internetCheckUrl=null, activeDownloadsCheckInterval=300000, createFileOnEnqueue=" + Boolean.valueOf(true).booleanValue() + ", preAllocateFileOnCreation=false, maxAutoRetryAttempts=64, fetchHandler=null)";
    }
}
