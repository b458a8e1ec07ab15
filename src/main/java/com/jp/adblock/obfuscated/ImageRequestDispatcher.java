/*
 * ApiClient subclass that turns an ApiRequest into an ApiCall with a runner and posts it as
 * message 4 to its ApiManager's Handler. A static ParamsBuilder is built once at class load and
 * shared through sharedQueue.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public final class ImageRequestDispatcher extends ApiClient {
    public static final ParamsBuilder sharedQueue;

    static {
        ReaderModeUtils readerMode = new ReaderModeUtils(9);
        ClientBuilder clientBuilder = new ClientBuilder(2);
        sharedQueue = new ParamsBuilder(clientBuilder, readerMode);
    }

    /** Wraps the request in an API call and posts it to the manager's handler. */
    public final void dispatch(ApiRequest apiRequest) {
        // The outer wrapper is the request object, and apiRequest sits one level down as its
        // delegate.
        var request = new DecorViewWrapper();
        // The call carries one required feature.
        ApiFeature[] features = {ApiFeatures.REQUIRED_FEATURE};
        request.delegate = new DecorViewWrapper(apiRequest);
        ApiCall call = new ApiCall(request, features, false);
        TaskSource task = new TaskSource();
        ApiManager manager = this.manager;
        ApiCallRunner runner = new ApiCallRunner(call, task, exceptionMapper);
        AtomicInteger counter = manager.requestCounter;
        // The message records the counter's current value, read without incrementing, together
        // with this client.
        ApiCallMessage message = new ApiCallMessage(runner, counter.get(), this);
        Handler handler = manager.handler;
        // obtainMessage takes a pooled Message with what set to 4 and the ApiCallMessage as its
        // obj.
        handler.sendMessage(handler.obtainMessage(4, message));
    }

    public ImageRequestDispatcher(Context context, ParamsBuilder params, ApiSettings callback) {
        super(context, params, callback);
    }
}
