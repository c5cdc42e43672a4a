/*
 * Splits a cumulative MINA byte stream into response frames, each starting with an int length and
 * an int cmd. Diagnosis and upgrade frames have fixed layouts and become FotaDiagRsp or
 * FotaUpgradeRsp objects. Any other cmd rewinds and parses the frame as a JSON G2Rsp. Incomplete
 * frames rewind and return false so MINA keeps the bytes.
 */
package com.ixvonia.sdk.common.mina.coder;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ixvonia.sdk.common.mina.msg.FotaDiagRsp;
import com.ixvonia.sdk.common.mina.msg.FotaMsg;
import com.ixvonia.sdk.common.mina.msg.FotaUpgradeRsp;
import com.ixvonia.sdk.common.mina.msg.G2Rsp;
import com.ixvonia.sdk.common.mina.utils.JsonHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class FotaMessageDecoder extends CumulativeProtocolDecoder {

    private static final String TAG = FotaMessageDecoder.class.getSimpleName();

    /**
     * Only renders the diagnosis time in logs, with time read as epoch milliseconds.
     */
    private final SimpleDateFormat mDataFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    @Override
    protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out)
            throws Exception {
        Log.d(TAG, "doDecode() ,data:" + in.toString());
        // Four bytes are needed for the length prefix; until then nothing is consumed.
        if (in.remaining() < 4) {
            return false;
        }

        in.mark();
        int len = in.getInt();
        if (len < 0) {
            //长度字段无效,丢弃缓冲区数据
            Log.d(TAG, "无效数据包长度：" + len);
            in.position(in.limit());
            return false;
        }
        // len counts the whole frame including this prefix, so len - 4 bytes must remain: len 30
        // needs 26, otherwise rewind and wait.
        if (len > in.remaining() + 4) {
            in.reset();
            return false;
        } else {
            //读取cmd字段
            int cmd = in.getInt();
            //诊断数据包
            if (FotaMsg.INSTANCE.isDiagnosis(cmd)) {
                // Diagnosis layout after the prefix is cmd 4, time 8, item 4, data len - 24,
                // trailing int 4; len 30 gives 6 data bytes.
                if (len < 24) {
                    Log.d(TAG, "无效Fota诊断数据包长度：" + len);
                    in.position(in.limit());
                    return false;
                }
                long time = in.getLong();
                int item = in.getInt();
                int dataLen = len - 24;
                byte[] data = new byte[dataLen];
                in.get(data, 0, dataLen);
                String dataStr = new String(data);
                int sid = in.getInt();
                FotaDiagRsp response = FotaDiagRsp.Companion.getFactory(item, dataStr);
                if (response != null) {
                    response.setItem(item);
                    response.setTime(time);
                    response.setData(dataStr);
                    out.write(response);
                }

                Log.d(TAG,
                        "合法Fota诊断数据包，item:" + item + ",time:" + time + "[" + mDataFormat.format(new Date(
                                time)) + "],data:"
                                + (response == null ? "" : response.getData()));
            }
            //升级数据包
            else if (FotaMsg.INSTANCE.isUpgrade(cmd) || FotaMsg.INSTANCE.isOtherQuery(cmd)) {
                // Upgrade and query frames hold cmd, len - 12 payload bytes and a trailing int;
                // len 12 gives an empty payload.
                if (len < 12) {
                    Log.d(TAG, "无效Fota升级数据包长度：" + len);
                    in.position(in.limit());
                    return false;
                }
                int dataLen = len - 12;
                byte[] data = new byte[dataLen];
                in.get(data, 0, dataLen);
                int sid = in.getInt();
                FotaUpgradeRsp response = FotaUpgradeRsp.Companion.getFactory(cmd, data);
                out.write(response);
                Log.d(TAG, "合法Fota升级数据包，cmd:" + cmd + ",data:" + response);
            }
            else {
                //处理G2数据包
                boolean isG2PortData = false;
                //还原buffer
                in.reset();
                //读取长度
                int count = in.getInt();
                // Here the prefix is read as the JSON byte count alone, so count bytes must follow
                // it.
                if (count >= 0 && in.remaining() < count) {
                    in.reset();
                    return false;
                }
                if (count >= 0 && in.remaining() >= count) {
                    byte[] array = new byte[count];
                    in.get(array, 0, count);

                    String response = new String(array);
                    //解析数据是否有效
                    JSONObject jsonBean = JsonHelper.parseObject(response);
                    // A parsed JSON object marks the frame handled even when the G2Rsp factory
                    // returns null.
                    if (jsonBean != null) {
                        G2Rsp rsp = G2Rsp.Companion.getFactory(jsonBean);
                        if (rsp != null) {
                            out.write(rsp);
                        }
                        Log.d(TAG,"合法G2数据包:" + response);
                        isG2PortData = true;
                    }
                }

                if (!isG2PortData) {
                    //读掉缓冲区,丢弃无法识别的数据包
                    in.reset();
                    // The earlier fit check guarantees len bytes from the mark, so this read
                    // cannot underflow.
                    byte[] array = new byte[len];
                    in.get(array, 0, len);
                    Log.d(TAG, "返回数据包不是21004，实际CMD：" + cmd);
                }
            }

            //粘包处理
            if (in.remaining() > 0) {
                // Returning true makes CumulativeProtocolDecoder call doDecode again for the next
                // frame in the buffer.
                return true;
            }
        }
        return false;
    }
}
