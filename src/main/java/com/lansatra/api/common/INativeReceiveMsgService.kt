/*
 * Marker interface with no members, used as the receive-side delegate type.
 */
package com.lansatra.api.common

interface INativeReceiveMsgService {
}
