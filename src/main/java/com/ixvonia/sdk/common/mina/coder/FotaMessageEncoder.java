/*
 * Serialises ProtocolPackReq objects into length-framed packets. The message writes its own body.
 * The body is then wrapped with a leading int length and, except for G2Req, a trailing copy of it.
 * Any other object type produces no output.
 */
package com.ixvonia.sdk.common.mina.coder;

import android.util.Log;

import com.ixvonia.sdk.common.mina.msg.G2Req;
import com.ixvonia.sdk.common.mina.msg.ProtocolPackReq;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class FotaMessageEncoder extends ProtocolEncoderAdapter {

    private static final String TAG = FotaMessageEncoder.class.getSimpleName();

    @Override
    public void encode(IoSession iosession, Object obj, ProtocolEncoderOutput out)
            throws Exception {
        if (obj instanceof ProtocolPackReq) {
            ProtocolPackReq msg = (ProtocolPackReq) obj;

            IoBuffer buff = IoBuffer.allocate(128);
            buff.setAutoExpand(true);
            buff.setAutoShrink(true);

            msg.write(buff);

            //构建数据包
            //构造数据包体
            buff.flip();

            //G2请求只带头部长度字段，不带尾部长度字段
            boolean isG2Req = false;
            if (obj instanceof G2Req){
                isG2Req = true;
            }
            // Non-G2 len counts both length ints: a 20-byte body gives len 28 and a 28-byte frame;
            // a G2 body of 20 gives len 20 in a 24-byte frame.
            int len = isG2Req ? buff.limit() : (buff.limit() + 4 + 4);
            IoBuffer packet = IoBuffer.allocate(256);
            packet.setAutoExpand(true);

            packet.putInt(len);
            packet.put(buff);
            if (!isG2Req) packet.putInt(len);

            // The body bytes are already copied into packet, so buff can be released.
            buff.free();

            //resize the message to befit the real byte length
            packet.flip();

            //写入MINA网络
            out.write(packet);
            out.flush();

            //free the heap memory to avoid causing memory leak
            packet.free();

            Log.d(TAG, "ProtocolPackReq() ,data=" + obj);
        }
    }
}
