/*
 * Plays one raw sound resource at a time through a lazily built single-stream SoundPool. startPlay
 * first stops and unloads any previous sound, loads the new resource, and starts playback only
 * from the load-complete callback. stopSound and release use 0 in the id fields to mean nothing is
 * loaded or playing, and release drops the pool so the next startPlay builds a new one.
 */
package com.lanrotor.lansatra.find.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lanrotor.lansatra.ui.base.LogUtil;

/**
 * 使用 SoundPool 播放铃声
 **/
public class VoicePlayHelper {
    private SoundPool soundPool;
    private int currentRingId;
    private int soundPlayId;

    public void startPlay(Context context,int ringId){
        stopSound();

        if(soundPool==null){
            SoundPool.Builder builder = new SoundPool.Builder();
            //最多同时播放的音频流数
            builder.setMaxStreams(1);
            //设置属性
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        }

        //先加载，加载完成后再播放
        currentRingId = soundPool.load(context, ringId, 1);
        // The listener is replaced on every call; playback uses currentRingId, so only the most
        // recently loaded sound is played.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // A status of 0 means the load succeeded; on failure nothing is played.
                if(status==0){
                    LogUtil.d("开始播放铃声");
                    // Full left and right volume, priority 1, loop 0 so the sound plays once, and
                    // normal rate.
                    soundPlayId = soundPool.play(currentRingId,1, 1, 1, 0, 1);
                }
            }
        });
    }


    public void stopSound(){
        if (soundPool !=null ){
            if (soundPlayId !=0){
                soundPool.stop(soundPlayId);
                soundPlayId =0;
            }
            if (currentRingId!=0){
                soundPool.unload(currentRingId);
                currentRingId = 0;
            }
        }
    }

    public void release() {
        if (soundPool != null) {
            stopSound();
            soundPool.release();
            soundPool = null;
        }
    }

}
