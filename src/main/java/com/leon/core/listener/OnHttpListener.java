/*
 * Paired callbacks for an HTTP request, passing either the response body as text or the thrown
 * cause.
 */
package com.leon.core.listener;

/**
 * 网络请求回调，onSuccess 返回原始 json
 */
public interface OnHttpListener {

    void onSuccess(String result);

    void onError(Throwable throwable);
}
