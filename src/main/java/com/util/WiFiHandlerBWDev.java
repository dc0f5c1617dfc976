/*
 * Drives the device over Wi-Fi. The constructor places a hidden RTSP player view under the
 * activity's screen layout, isAvailable wires its listeners and starts a UDP receiver, and open
 * posts a runnable that changes its visibility. Control bytes are XORed by the cipher and written
 * through the player. Settings commands go out as UDP datagrams through CommandSender, and
 * CommandReceiver turns button packets from the device into activity callbacks. The static player
 * view must come from a construction with a gxSelectUFOActivity before isAvailable runs.
 */
package com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bwin.airtoplay.RTSPPlayerView;
import com.bwin.airtoplay.Utilities;
import com.milerix.gxSelectUFOActivity;
import com.czy.clientBW;
import com.guanxu.technology.ppl_hd_drone.R;
import com.telrero.media.Media;
import com.util.serial.StringTransformer;
import com.util.serial.XorKeyCipher;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Inherited methods are mapped to this device's actions: open shows the player, startVideo and
 * stopVideo record on the phone, and reverseVideo, setSsid and setChannel send UDP commands.
 */
public class WiFiHandlerBWDev extends WiFiHandler
{
    Context context;
    public String photoPath;
    private String videoPath;
    private Media media = null;
    private Bitmap bitmap;

    private boolean decoding=false;

    PollThread pollThread;
    private CommandReceiver commandReceiver;
    private CommandSender commandSender;
    private clientBW client;

    private XorKeyCipher cipher;

    /**
     * Shared by every instance: each construction with the activity replaces it, and
     * getRTSPPlayerView hands out whichever view was made last.
     */
    static RTSPPlayerView playerView;

    public static RTSPPlayerView getRTSPPlayerView() {
        return playerView;
    }

    public WiFiHandlerBWDev(Context context,int videotransporttype) {
        super(videotransporttype);
        client = new clientBW(context);
        this.context = context;
        // Only an activity context gets a player view, and the other methods use playerView
        // without a null check, so one must have been made earlier.
        if (this.context instanceof gxSelectUFOActivity)
        {
            playerView = new RTSPPlayerView(context);
            playerView.setVisibility(View.GONE);
            // Index 0 puts the player first among the screen's children, so it draws beneath the
            // rest while filling the parent.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
            ((ViewGroup) ((Activity) this.context).findViewById(R.id.screen)).addView(playerView, 0, layoutParams);
        }
    }

    @Override
    public boolean isAvailable() {
        // Each call adds another callback and creates a new sender and a new receiver that binds
        // port 1024; the method returns true regardless.
        playerView.setStateListener(new RtspPlayerStateListener(this));
        playerView.getHolder().addCallback(new BwSurfaceCallback(this));
        commandSender = new CommandSender();
        commandReceiver = new CommandReceiver();
        commandReceiver.start();
        return true;
    }

    @Override
    public boolean open(Object arg) {
        // Posting to the activity's cameraHandler makes the visibility change on that handler's
        // thread, and the result is true whatever happens there.
        Runnable r = new RtspVisibilityRunnable(this);
        ((gxSelectUFOActivity) context).cameraHandler.post(r);
        return true;
    }

    @Override
    public boolean isDeviceRecording() {
        return false;
    }

    @Override
    public void close(Object arg) {
        // Only the receiver is stopped; it notices within one 2 s receive timeout and then closes
        // its socket.
        if (commandReceiver!=null) {
            commandReceiver.stopReceiving();
        }
    }

	/**
	 * This installs the cipher that writeBytes relies on, so writeBytes must not run before
	 * openControlLink.
	 */
	@Override
    public void openControlLink(Object arg) {
        cipher = new XorKeyCipher();
    }

    @Override
    public void writeBytes(byte[] originBuff)
    {
        if (originBuff!=null)
        {
            // Each byte is sign-extended into an int, so 0xF0 reaches xorInts as -16 rather than
            // 240.
            int[] originData = new int[originBuff.length];
            for (int i=0;i<originBuff.length;i++) {
                originData[i] = originBuff[i];
            }
            int[] xorData = cipher.xorInts(originData);
            playerView.writeData(xorData);
        }
    }

    /**
     * Finds the first unused number starting at 1: if IMG_1.jpg and IMG_2.jpg exist, it returns
     * "IMG_3.jpg". The folder is created when missing, and only the file name is returned, not the
     * path.
     */
    public String nextPhotoName(String externFilesDir) {
        long count = 1;
        File photoFolder = new File(externFilesDir + "/WiFiUFO/UFO_Photo" + "/");
        if (!photoFolder.exists())
        {
            photoFolder.mkdirs();
        }
        File file = new File(externFilesDir + "/WiFiUFO/UFO_Photo" + "/", "IMG_" + count + ".jpg");
        while (file.exists()) {
            ++count;
            file = new File(externFilesDir + "/WiFiUFO/UFO_Photo" + "/", "IMG_" + count + ".jpg");
        }
        return "IMG_" + count + ".jpg";
    }

    @Override
    public boolean takePhoto(Object arg,String endstr) {
        // Returns false only while the player is stopped or still initializing; otherwise it
        // returns true even if no path was produced or the capture failed.
        if (playerView.status== RTSPPlayerView.RTSPPlayerStatus.STOPPED || playerView.status== RTSPPlayerView.RTSPPlayerStatus.INITIALIZING) {
            return false;
        }
        photoPath = Utilities.getRandomPhotoFilePath();
        if (photoPath != null) {
            if (playerView.takePhoto(photoPath)>=0) {
                // The gallery scan runs only when the player's takePhoto returns a non-negative
                // result.
                refreshMediaScan(photoPath);
            }
        }
        return true;
    }

    private void refreshMediaScan(String photoPath) {
        File file = new File(photoPath);
        // Scans the absolute path so media apps see the new file, and MediaScanListener receives
        // the completion call.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(this));
    }

    /**
     * Numbers files the same way as nextPhotoName, but in the video folder: with Media_1.mp4
     * present, it returns "Media_2.mp4".
     */
    public String nextVideoName(String externFilesDir) {
        long count = 1;
        File videoFolder = new File(externFilesDir + "/WiFiUFO/UFO_Video" + "/");
        if (!videoFolder.exists())
        {
            videoFolder.mkdirs();
        }
        File file = new File(externFilesDir + "/WiFiUFO/UFO_Video" + "/", "Media_" + count + ".mp4");

        while (file.exists()) {
            ++count;
            file = new File(externFilesDir + "/WiFiUFO/UFO_Video" + "/", "Media_" + count + ".mp4");
        }
        return "Media_" + count + ".mp4";
    }

    @Override
    public void startVideo(Object arg) {
        // Recording starts only from the DECODING state, so a second call while RECORDING does
        // nothing.
        if (playerView.status != RTSPPlayerView.RTSPPlayerStatus.DECODING) {
            return;
        }
        videoPath = Utilities.getRandomVideoFilePath();
        if (videoPath != null) {
            playerView.startRecording(videoPath);
        }
    }

    @Override
    public void stopVideo(Object arg) {
        if (playerView.status == RTSPPlayerView.RTSPPlayerStatus.RECORDING)
        {
            playerView.stopRecording();
        }
        // The scan runs whatever the state was and uses the path from the last startVideo.
        MediaScannerConnection.scanFile(context, new String[]{videoPath}, null, null);
    }

    /**
     * These are implemented in native code through JNI; DecodeThread calls decode and
     * closeSession.
     */
    public native int initDecode(String url);
    public native void decode(Bitmap bitmap);
    public native void closeSession();
    public native void startRecord(String path);
    public native void sendRtcp(int[] intarray, int port);
    public native void stopRecord();

    @Override
    public void startDeviceRecording() {
    }

    @Override
    public void stopDeviceRecording() {
    }

    private class DecodeThread extends Thread {
        @Override
        public void run()
        {
            // Each pass hands the shared bitmap to decode and then calls closeSession, repeating
            // while decoding is true.
            while (decoding)
            {
                decode(bitmap);
                closeSession();
                Log.e("", "after closeSession()");
            }
        }
    }

    private void setBitmapSize(int widthInPixels,int heightInPixels) {
        // ARGB_8888 uses 4 bytes per pixel, so 640x480 takes 1,228,800 bytes; the new bitmap
        // replaces the field that decode and jniMessage use.
        bitmap= Bitmap.createBitmap(widthInPixels,heightInPixels,Bitmap.Config.ARGB_8888);
    }

    /**
     * 将解码封装后的数据传回前台关联
     */
    public void jniMessage()
    {
        // Without a bitmapHandler, the frame is dropped. Every message carries what 1 and the same
        // Bitmap object, so the handler sees later changes to that object.
        if (((gxSelectUFOActivity) this.context).bitmapHandler !=null)
        {
            Message msg = new Message();
            msg.what=1;
            msg.obj= bitmap;
            ((gxSelectUFOActivity) this.context).bitmapHandler.sendMessage(msg);
        }
    }

    /**
     * Keep-alive loop that pushes a one-byte zero buffer through writeBytes every 10 s until it is
     * interrupted.
     */
    class PollThread extends Thread
    {
        @Override
        public void run()
        {
            while (true)
            {
                try
                {
                    // This zero byte goes through the cipher like any control data, so
                    // openControlLink must have run first.
                    byte[] test = new byte[1];
                    writeBytes(test);
                    Thread.sleep(10*1000);
                }
                catch (InterruptedException e)
                {
                    return;
                }
            }
        }
    }

    @Override
    public void setTwoScreen(boolean isSupportVr, boolean isMirror) {
        // set3DView runs only when the requested mode differs from the current one.
        if (playerView!=null && isSupportVr!=playerView.is3DView())
        {
            playerView.set3DView(isSupportVr);
        }
    }

    @Override
    public void reverseVideo() {
        // Like the other commands, this is sent on its own thread, so the method returns before
        // any datagram leaves.
        commandSender.sendCommand(BWCommand.ROTATE_SCREEN,null);
    }

    @Override
    public int getFrameRate() {
        return playerView.getFPS();
    }

    @Override
    public boolean setSsid(String wifiAP) {
        // The SSID is sent as the string's platform-default byte encoding, and true is returned
        // before sending finishes.
        commandSender.sendCommand(BWCommand.MODIFY_SSID,wifiAP.getBytes());
        return true;
    }

    @Override
    public boolean setChannel(int channel) {
        // The channel is cut to one byte: 3 stays 3, but 300 becomes 44.
        commandSender.sendCommand(BWCommand.MODIFY_CHANNEL,new byte[]{(byte)channel});
        return true;
    }

    enum BWCommand {
        ROTATE_SCREEN(1),
        MODIFY_SSID(2),
        MODIFY_CHANNEL(3);
        private int code;

        BWCommand(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    class CommandSender {
        private DatagramSocket dSocket;
        private InetAddress serverAddress;
        byte[] sendBuffer;
        int sequence = 1;
        CommandSender() {
            try {
                dSocket = new DatagramSocket();
                // The host comes from the drone.host system property, with a built-in default. If
                // socket creation or the lookup fails, the error is only printed and the unset
                // fields stay null.
                serverAddress = InetAddress.getByName(System.getProperty("drone.host", "192.168.1.1"));
            } catch (SocketException e1) {
                e1.printStackTrace();
            } catch (UnknownHostException e2) {
                e2.printStackTrace();
            }
        }

        public void sendCommand(BWCommand command, byte[] payload) {
            // Each command gets its own BwCommandSender thread, built from this sender, the
            // payload and the command, so several sends can run at once.
            BwCommandSender bwCommandSender = new BwCommandSender(this,payload,command);
            bwCommandSender.start();
        }

        // Sends the buffer three times, stopping at the first failure.
        final void sendRepeated() {
            // sendBuffer must already be set when this runs; every copy goes to port 7777 at
            // serverAddress.
            DatagramPacket dPacket = new DatagramPacket(sendBuffer, sendBuffer.length, this.serverAddress, 7777);
            for (int i = 0; i < 3; ++i) {
                try {
                    dSocket.send(dPacket);
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private class CommandReceiver extends Thread {
        private final int port = 1024;
        private final int timeoutMs=2000;
        /**
         * The field is volatile so the loop sees a stopReceiving call made from another thread.
         */
        private volatile boolean stopped;
        private DatagramSocket dSocket;
        private final int packetLength = 6;
        /**
         * The buffer holds six bytes, matching packetLength: a longer datagram is cut to six, and
         * a shorter one leaves the zeroed tail.
         */
        private byte[] receiveBuffer = new byte[6];
        private byte[] lastCommand = null;
        private final byte[] heartbeatCmd = new byte[] { -52, 1, 1, 0, 0, 51 };
        private final byte[] takePhotoCmd = new byte[] { -52, 1, 0, 0, 1, 51 }; //拍照
        private final byte[] startRecordCmd = new byte[] { -52, 2, 1, 0, 3, 51 }; //开始录像
        private final byte[] stopRecordCmd = new byte[] { -52, 2, 0, 0, 2, 51 }; //停止录像

        public CommandReceiver() {
            stopped = false;
            try {
                dSocket = new DatagramSocket(port);
                // The 2 s timeout makes receive return regularly, so the stopped flag is
                // rechecked.
                dSocket.setSoTimeout(timeoutMs);
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }

        public void stopReceiving() {
            stopped = true;
        }

        @Override
        public void run() {
            while (!stopped) {
                // Zeroing first keeps bytes from an earlier packet from lingering past a shorter
                // one.
                clearBuffer();
                DatagramPacket packet = new DatagramPacket(receiveBuffer,receiveBuffer.length);
                try {
                    dSocket.receive(packet);
                    Log.e("","" + StringTransformer.byteToHex(packet.getData()));
                    dispatchPacket(packet.getData(), packet.getLength());
                }
                catch(PortUnreachableException pue){
                    Log.e("",pue.toString());
                    // An unreachable port ends the loop for good; timeouts are ignored, and other
                    // I/O errors are printed before the loop tries again.
                    break;
                }
                catch(SocketTimeoutException ste){
                }
                catch(IOException ie){
                    ie.printStackTrace();
                }
            }
            dSocket.close();
        }

        private void clearBuffer() {
            for (int i = 0; i < receiveBuffer.length; i++) {
                receiveBuffer[i] = 0;
            }
        }

        // Each remote callback fires only when the received command differs from the previous one.
        private void dispatchPacket(byte[] dataBuff, int length) {
            // A heartbeat resets lastCommand, so the sequence photo, photo, heartbeat, photo fires
            // the photo callback twice. Packets that match nothing leave lastCommand unchanged.
            // Matching checks the first six bytes, and lastCommand is compared by identity with
            // these fields.
            if ((length >= heartbeatCmd.length) && prefixMatches(dataBuff,heartbeatCmd,heartbeatCmd.length)) {
                lastCommand = heartbeatCmd;
            } else if (length >= takePhotoCmd.length && prefixMatches(dataBuff,takePhotoCmd, takePhotoCmd.length)) {
                if (lastCommand != takePhotoCmd) {
                    Log.e("","TakePhoto");
                    ((gxSelectUFOActivity) context).remoteTakePhotoCallback();
                }
                lastCommand = takePhotoCmd;
            } else if (length >= startRecordCmd.length && prefixMatches(dataBuff,startRecordCmd, startRecordCmd.length)) {
                if (lastCommand != startRecordCmd) {
                    Log.e("","StartRecord");
                    ((gxSelectUFOActivity) context).remoteStartRecordCallback();
                }
                lastCommand = startRecordCmd;
            } else if (length >= stopRecordCmd.length && prefixMatches(dataBuff,stopRecordCmd, stopRecordCmd.length)) {
                if (lastCommand != stopRecordCmd) {
                    Log.e("","stopRecord");
                    ((gxSelectUFOActivity) context).remoteStopRecordCallback();
                }
                lastCommand = stopRecordCmd;
            }
        }

        private boolean prefixMatches(byte[] dest, byte[] src, int len) {
            // Either array being shorter than len means no match, so the loop never indexes past
            // the end of a short buffer.
            if (dest.length < len) {
                return false;
            }
            if (src.length < len) {
                return false;
            }
            for (int i = 0; i < len; i++) {
                if (dest[i] != src[i])
                    return false;
            }
            return true;
        }
    }
}
