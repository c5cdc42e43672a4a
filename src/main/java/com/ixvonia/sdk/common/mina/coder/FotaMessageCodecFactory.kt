/*
 * Hands MINA the same FotaMessageEncoder and FotaMessageDecoder instances for every session, so
 * each is created once per factory and shared by all sessions that use it.
 */
package com.ixvonia.sdk.common.mina.coder

import org.apache.mina.core.session.IoSession
import org.apache.mina.filter.codec.ProtocolCodecFactory
import org.apache.mina.filter.codec.ProtocolDecoder
import org.apache.mina.filter.codec.ProtocolEncoder

class FotaMessageCodecFactory() : ProtocolCodecFactory {
    private val encoder = FotaMessageEncoder()
    private val decoder = FotaMessageDecoder()

    override fun getEncoder(session: IoSession): ProtocolEncoder {
        return encoder
    }

    override fun getDecoder(session: IoSession): ProtocolDecoder {
        return decoder
    }
}
