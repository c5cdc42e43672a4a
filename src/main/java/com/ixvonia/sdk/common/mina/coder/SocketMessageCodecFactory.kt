/*
 * Supplies MINA's protocol codec filter with a message decoder and encoder; each getDecoder or
 * getEncoder call builds a new instance, so no codec object is reused between calls.
 */
package com.ixvonia.sdk.common.mina.coder

import org.apache.mina.core.session.IoSession
import org.apache.mina.filter.codec.ProtocolCodecFactory
import org.apache.mina.filter.codec.ProtocolDecoder
import org.apache.mina.filter.codec.ProtocolEncoder

class SocketMessageCodecFactory : ProtocolCodecFactory {

    @Throws(Exception::class)
    override fun getDecoder(session: IoSession): ProtocolDecoder {
        return SocketMessageDecoder()
    }

    @Throws(Exception::class)
    override fun getEncoder(session: IoSession): ProtocolEncoder {
        return SocketMessageEncoder()
    }
}
