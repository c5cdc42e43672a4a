package com.lanrotor.lansatra.http;

/**
 * Requests of the tracker server (Retrofit interface).
 */
public interface ApiService {
}
