package com.milerix;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

class AudioRecorder implements Runnable
{
  String tag = "Recorder ";

  /**
   * 信号源: MIC
   */
  private static final int audioSource = MediaRecorder.AudioSource.MIC;
  
  /**
   * 设置音频的采样频率，8000是电话采样频率
   */
  private static int sampleRate;

  /**
   * 设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
   */
  private static final int channelConfig = AudioFormat.CHANNEL_IN_MONO;

  /**
   * 音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
   */
  private static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

  /**
   * 默认2048
   */
  private static final int defaultFrameBytes = 2048;

  private static int talkFormat = 0;

  private volatile boolean recording = false;

  private int minBufferSize = 0;

  /**
   * 录音对象
   */
  private AudioRecord recorder;
  private byte[] buffer;
  private int readSize = 0;
  private int frameSize = 0;

  /**
   * Picks 8000 Hz when talkSample is 0 and 16000 Hz otherwise, sizes the recorder's buffer to the
   * platform minimum, then reads on a new thread.
   */
  public void start()
  {
    frameSize = defaultFrameBytes;

    if (gxSelectUFOActivity.talkSample == 0)
      sampleRate = 8000;
    else
      sampleRate = 16000;

    // ERROR_BAD_VALUE means this rate with mono 16-bit input is rejected; in that case no thread
    // is started.
    minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

    if (minBufferSize == AudioRecord.ERROR_BAD_VALUE)
    {
      Log.e(this.tag, "audioBufSize error");
    }
    else
    {
      // The recorder is built only on the first start; later starts reuse it with the rate it was
      // built with, and its frames are sent labelled with that rate.
      if (recorder == null)
      {
        // 构建AudioRecord对象，创建音频录制器
        recorder = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, minBufferSize);
      }

      recording = true;
      new Thread(this).start();
    }
  }

  public void stop()
  {
    this.recording = false;
  }

  public boolean isRecording()
  {
    return this.recording;
  }

  @Override
  public void run()
  {
    Log.e(this.tag, "audioRecord startRecording()");

    buffer = new byte[frameSize];
    recorder.startRecording();
    gxSelectUFOActivity.startTalk(gxSelectUFOActivity.userID);
    talkFormat = gxSelectUFOActivity.talkFormat;
    // Loops until stop() clears recording; the recorder is stopped only after the loop ends.
    while (recording)
    {
      // read blocks until audio arrives; zero or a negative error code sends nothing.
      readSize = recorder.read(buffer, 0, frameSize);

      if (readSize > 0)
      {
        // Each frame gets its own copy because buffer is overwritten by the next read.
        byte[] arrayOfByte = new byte[readSize];

        System.arraycopy(buffer, 0, arrayOfByte, 0, readSize);

        gxSelectUFOActivity.sendTalkData(arrayOfByte, readSize, recorder.getSampleRate(), talkFormat);
      }
    }

    System.out.println(this.tag + "stop");
    recorder.stop();
  }
}
