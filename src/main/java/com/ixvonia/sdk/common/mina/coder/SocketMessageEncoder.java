/*
 * Frames outgoing messages behind a 4-byte length prefix. A ProtocolPackReq writes its own body,
 * and any other message is taken as a String and sent as UTF-8 bytes. ProtocolPackReq messages
 * that are not G2Req also repeat the length as a trailer.
 */
package com.ixvonia.sdk.common.mina.coder;

import android.util.Log;

import com.ixvonia.sdk.common.mina.msg.G2Req;
import com.ixvonia.sdk.common.mina.msg.ProtocolPackReq;

import java.nio.charset.StandardCharsets;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class SocketMessageEncoder extends ProtocolEncoderAdapter {

    private static final String TAG = "SocketMessageEncoder";

    @Override
    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) {
        if (message instanceof ProtocolPackReq) {
            ProtocolPackReq pack = (ProtocolPackReq) message;
            IoBuffer buf = IoBuffer.allocate(128).setAutoExpand(true).setAutoShrink(true);
            pack.write(buf);
            // Flip makes the written bytes the readable range, so limit is the body length.
            buf.flip();
            boolean isG2 = (message instanceof G2Req);
            // 非G2报文长度包含头部和尾部各4字节的长度字段
            int length = buf.limit() + 4 + 4;
            if (isG2) {
                // G2 frames count only the body and get no trailer, so a 20-byte body goes out as
                // 24 bytes: prefix 20, then the body.
                length = buf.limit();
            }
            IoBuffer packet = IoBuffer.allocate(256).setAutoExpand(true);
            packet.putInt(length);
            packet.put(buf);
            if (!isG2) {
                packet.putInt(length);
            }
            buf.free();
            packet.flip();
            out.write(packet);
            out.flush();
            packet.free();
            Log.d(TAG, "ProtocolPackReq encode complete, packet:" + pack);
        } else {
            // Any message that is not a ProtocolPackReq must be a String; other types fail this
            // cast.
            String data = (String) message;
            IoBuffer buf = IoBuffer.allocate(128).setAutoExpand(true).setAutoShrink(true);
            byte[] bytes = null;
            try {
                bytes = data.getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                Log.e(TAG, "encode complete Exception:" + e.getLocalizedMessage());
            }
            // Without bytes the buffer stays empty, and a zero length prefix is sent alone.
            if (bytes != null) {
                buf.put(bytes);
            }
            buf.flip();
            int length = buf.limit();
            Log.e(TAG, "encode length:" + length);

            IoBuffer packet = IoBuffer.allocate(256).setAutoExpand(true);
            packet.putInt(length);
            packet.put(buf);
            buf.free();
            packet.flip();
            out.write(packet);
            out.flush();
            packet.free();
            Log.d(TAG, "encode complete, packet:" + data);
        }
    }
}
