package com.lanrotor.lansatra;

/**
 * EventBus event posted when the user logs out; pages receive it in onEventMainThread(EventLogout).
 */
public class EventLogout {
}
