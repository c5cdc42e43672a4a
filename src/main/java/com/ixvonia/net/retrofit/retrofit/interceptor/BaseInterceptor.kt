package com.ixvonia.net.retrofit.retrofit.interceptor

import okhttp3.Interceptor

/**
 * Base of the interceptors handed to a net configurator (config key 102); they are added to the
 * OkHttp client in list order.
 */
abstract class BaseInterceptor : Interceptor
