/*
 * Splits incoming bytes into frames of a 4-byte length followed by that many bytes of JSON text.
 * Each frame is emitted as a G2Rsp or, when none is built, as the raw string. The cumulative base
 * class keeps unread bytes between reads.
 */
package com.ixvonia.sdk.common.mina.coder;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ixvonia.sdk.common.mina.msg.G2Rsp;
import com.ixvonia.sdk.common.mina.utils.JsonHelper;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class SocketMessageDecoder extends CumulativeProtocolDecoder {
    private static final String TAG = "SocketMessageDecoder";
    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
        int bufLen = in.remaining();
        String packet;
        // Fewer than 4 bytes cannot hold the length prefix; false makes the base class wait for
        // more data.
        if (bufLen < 4) {
            return false;
        }
        //标记当前position的快照标记mark，便于出现问题时，重置(reset)
        in.mark();

        int length = in.getInt();
        bufLen = in.remaining();
        Log.d(TAG, "doDecode length:" + length + " / remaining:" + bufLen);

        if (length < 0) {
            Log.e(TAG, "doDecode invalid length:" + length);
            // A negative length leaves no frame boundary to resume from, so every buffered byte is
            // dropped.
            in.position(in.limit());
            return false;
        }

        if (bufLen < length) {//不够则逻辑包长
            // Rewinds to before the prefix so the whole frame is read again once the rest has
            // arrived.
            in.reset();
            return false;
        }

        byte[] messageContent = new byte[length];
        in.get(messageContent, 0, length);
        packet = new String(messageContent);
        Log.d(TAG, "doDecode data:" + packet);
        JSONObject rsp = JsonHelper.parseObject(packet);
        if (rsp != null) {
            G2Rsp g2Rsp = G2Rsp.Companion.getFactory(rsp);
            if (g2Rsp != null) {
                out.write(g2Rsp);
                Log.d(TAG, "doDecode complete, rsp:" + g2Rsp);
            } else {
                out.write(packet);
                Log.d(TAG, "doDecode complete, data:" + packet);
            }
        } else {//不处理报文
            // Unparsable JSON: rewind and consume the prefix plus the body, so the frame is
            // skipped with no output.
            in.reset();
            byte[] contentBytes = new byte[length + 4];
            in.get(contentBytes, 0, length + 4);
        }
        Log.d(TAG, "doDecode complete, remaining:" + in.remaining());
        // True lets the base class decode another buffered frame.
        return in.remaining() > 0;//如果读完了则返回false
    }
}
