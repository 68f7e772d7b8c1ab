/*
 * A picker screen that is started for a result and returns a stream address to the activity that
 * launched it. In onCreate the integer extra ActivityName selects live mode (0) or playback mode
 * (1). In onClick the clicked view's ID and that mode choose a branch; the branch builds an
 * address string, puts it under the CameraInfo key (playback branches also add StartTime and
 * EndTime in epoch milliseconds), sets RESULT_OK and finishes. Two branches first call
 * loginAndListFiles, which initializes HCNetSDK, logs into a device, searches and logs its
 * recordings for one day, and returns the login ID that those branches embed in the address.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30;
import com.hikvision.netsdk.NET_DVR_FILECOND;
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30;
import com.rk.android.qingxu.R;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CameraListActivity extends Activity implements View.OnClickListener
{
    private Button actionButton = null;
    
    /**
     * 将需要选择的摄像机信息,返回给启动的Activity,此处为播放Activity
     */
    private final String cameraInfoKey = "CameraInfo";
    
    /**
     * key值,启动当前Activity的Activity名称，0表示监控Activity启动，1表示回放Activity启动
     */
    private final String activityNameKey = "ActivityName";
    
    /**
     * true表示回放选择，false表示监控选择
     */
    private boolean playbackMode = false;
    
    /**
     * 设备登录返回的用户ID，小于0表示登录失败
     */
    private int userId = -1;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_list);
        
        // 摄像机列表按钮
        actionButton = (Button)findViewById(com.airbnb.lottie.R.dimen.abc_cascading_menus_min_smallest_width);
        // Clicks on this button reach onClick below, which dispatches by view ID.
        actionButton.setOnClickListener(this);
        
        // A missing extra reads as 0, which means live mode. Any value other than 0 or 1 leaves
        // playbackMode at its default of false, so that also behaves as live mode.
        int activityName = getIntent().getIntExtra(this.activityNameKey, 0);
        if (1 == activityName)
        {
            // 回放模式
            playbackMode = true;
        }
        else if (0 == activityName)
        {
            // 监控模式
            playbackMode = false;
        }
    }
    
    @Override
    public void onClick(View view)
    {
        int loginId;
        Intent intent = null;
        // Each case acts only in its matching mode. A click in the other mode reaches break
        // without setting a result, so the activity stays open.
        switch (view.getId())
        {
            case com.airbnb.lottie.R.dimen.abc_cascading_menus_min_smallest_width:
                if (!playbackMode)
                {
                    // 实况点击事件
                    intent = new Intent();
                    // This branch returns a fixed rtsp address and never logs into the device.
                    intent.putExtra(this.cameraInfoKey,
                        "rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:PASSWORD?");
                    
                    // 通知activity返回
                    setResult(RESULT_OK, intent);
                    // finish comes after setResult so that the caller receives RESULT_OK together
                    // with this intent.
                    finish();
                }
                break;
            
            case com.airbnb.lottie.R.dimen.abc_config_prefDialogWidth:
                if (!playbackMode)
                {
                    // The address starts empty, so if login returns -1 the caller still gets
                    // RESULT_OK but with an empty CameraInfo.
                    String cameraInfo = "";
                    
                    // 实况点击事件
                    intent = new Intent();
                    loginId = loginAndListFiles();
                    // The login ID is put into the hik live address only when it differs from -1.
                    if (-1 != loginId)
                    {
                        cameraInfo = "hik://10.20.53.67:8000/live/userid=" + loginId + "&channelNo=36&streamType=1";
                    }
                    intent.putExtra(this.cameraInfoKey, cameraInfo);
                    
                    // 通知activity返回
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            
            case com.airbnb.lottie.R.dimen.abc_control_corner_material:
                if (playbackMode)
                {
                    buildRtspResult();
                }
                break;
            
            case com.airbnb.lottie.R.dimen.abc_control_inset_material:
                if (playbackMode)
                {
                    String cameraInfo = "";
                    
                    // 回放点击事件
                    intent = new Intent();
                    loginId = loginAndListFiles();
                    if (-1 != loginId)
                    {
                        // 此处2014年11月04日00时00分00秒假设是设备本地起始时间
                        Calendar calendar = Calendar.getInstance();
                        // Calendar.set does not clear MILLISECOND, so startTime and endTime keep
                        // the millisecond part of the moment getInstance was called.
                        calendar.set(2014, Calendar.NOVEMBER, 4, 0, 0, 0);
                        long startTime = calendar.getTimeInMillis();
                        Log.e(getClass().getSimpleName(), "long millis time: " + startTime);
                        
                        // 此处2014年11月04日23时59分59秒假设是设备本地结束时间
                        calendar.set(2014, Calendar.NOVEMBER, 4, 23, 59, 59);
                        long endTime = calendar.getTimeInMillis();
                        Log.e(getClass().getSimpleName(), "long millis time: " + endTime);
                        
                        // The playback address embeds the login ID and the start and end of the
                        // day as epoch millis, the same day that loginAndListFiles searches.
                        cameraInfo =
                            "hik://10.20.53.67:8000/vodbytime/userid.mp4?userid=" + loginId
                                + "&channelNo=36&streamType=1&startTime=" + startTime + "&endTime=" + endTime;
                    }
                    intent.putExtra(this.cameraInfoKey, cameraInfo);
                    // These extras are set whether or not login succeeded. Their start is at
                    // 10:00, whereas the address above starts at 00:00; both end at 23:59:59.
                    long startTime = 0, endTime = 0;
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(2014, Calendar.NOVEMBER, 4, 10, 0, 0);
                    startTime = calendar.getTimeInMillis();
                    intent.putExtra("StartTime", startTime);
                    // 此处2014年11月04日23时59分59秒假设是设备本地结束时间
                    calendar.set(2014, Calendar.NOVEMBER, 4, 23, 59, 59);
                    endTime = calendar.getTimeInMillis();
                    intent.putExtra("EndTime", endTime);
                    
                    // 通知activity返回
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            
            default:
                break;
        }
    }
    
    /**
     * 生成pcnvr回放地址并返回给启动的Activity
     */
    private void buildRtspResult()
    {
        long startTime = 0;
        long endTime = 0;
        Intent intent = new Intent();
        String cameraInfo = "";
        // CameraInfo is put empty here and put again at the end with the full address, which
        // replaces the earlier value under the same key.
        intent.putExtra(this.cameraInfoKey, cameraInfo);
        
        // 此处2012年12月12日15时10分00秒假设是设备本地起始时间
        Calendar calendar = Calendar.getInstance();
        calendar.set(2012, Calendar.DECEMBER, 12, 15, 10, 0);
        // startTime and endTime are the local 15:10:00 and 15:20:00 values, ten minutes apart,
        // read as epoch millis.
        startTime = calendar.getTimeInMillis();
        Log.e(getClass().getSimpleName(), "long millis time: " + startTime);
        
        // 此处2012年12月12日15时20分00秒假设是设备本地结束时间
        calendar.set(2012, Calendar.DECEMBER, 12, 15, 20, 0);
        endTime = calendar.getTimeInMillis();
        
        cameraInfo =
            "rtsp://10.64.49.34:6454/pcnvr://pcnvrAddr=127.0.0.1&pcnvrPort=6402&readSessionID=SESSION_ID&playMode=0"
                + "|&startTime=" + startTime + "&endTime=" + endTime + "&deviceName=admin&devicePassword=PASSWORD";
        // Splitting on &, ;, / or | breaks the address into pieces, so that "startTime=<millis>"
        // becomes its own element. This loop only logs the pieces.
        String tempString[] = cameraInfo.split("[&;/|]");
        for (String str : tempString)
        {
            Log.e(getClass().getSimpleName(), "tempString: " + str);
        }
        
        // Splits the address again and keeps the piece that matches a pattern anchored at its
        // start, i.e. the "startTime=..." element. The match is only logged and is never read
        // back.
        tempString = cameraInfo.split("[&;/|]");
        for (String str : tempString)
        {
            Log.e(getClass().getSimpleName(), "tempString1: " + str);
            Pattern p = Pattern.compile("^" + "startTime" + "=.+", Pattern.MULTILINE | Pattern.DOTALL);
            Matcher matcher = p.matcher(str);
            if (matcher.find())
            {
                Log.e(getClass().getSimpleName(), "tempString2: " + matcher.group());
            }
        }
        
        // 通知activity返回
        setResult(RESULT_OK, intent);
        // The extras go into the same intent object that was passed to setResult, before finish is
        // called. The two times match the values embedded in cameraInfo.
        intent.putExtra("StartTime", startTime);
        intent.putExtra("EndTime", endTime);
        intent.putExtra(this.cameraInfoKey, cameraInfo);
        finish();
    }
    
    /**
     * 登录设备并查找录像文件，返回登录得到的用户ID
     */
    private int loginAndListFiles()
    {
        HCNetSDK instance = HCNetSDK.getInstance();
        // Initializes the SDK on every call, before the login and file search that use it.
        instance.NET_DVR_Init();
        
        NET_DVR_DEVICEINFO_V30 lpDeviceInfo = new NET_DVR_DEVICEINFO_V30();
        
        Log.e(getClass().getSimpleName(), "NetSDKVersion: netsdkVersion" + instance.NET_DVR_GetSDKVersion());
        // The login result is stored in the userId field. A negative value means failure; the
        // failure is logged, and the method carries on with the file search using that ID anyway.
        this.userId = instance.NET_DVR_Login_V30("10.20.53.67", 8000, "admin", "PASSWORD", lpDeviceInfo);
        if (this.userId < 0)
        {
            Log.e(getClass().getSimpleName(), "loginDevice" + " loginId < 0 And LastError: "
                + instance.NET_DVR_GetLastError());
        }
        
        // 远程录像文件查找结构体
        NET_DVR_FILECOND lpFindCond = new NET_DVR_FILECOND();
        // 参数赋值
        lpFindCond.dwFileType = 0xFF;
        // Channel 36 matches the channelNo=36 that onClick puts into both hik addresses.
        lpFindCond.lChannel = 36;
        lpFindCond.dwIsLocked = 0xFF;
        lpFindCond.dwUseCardNo = (0);
        
        // 开始时间
        lpFindCond.struStartTime.dwYear = (2014);
        // The search window covers one whole day, from 00:00:00 to 23:59:59, which is the same day
        // as the playback address built in onClick.
        lpFindCond.struStartTime.dwMonth = (11);
        lpFindCond.struStartTime.dwDay = (4);
        lpFindCond.struStartTime.dwHour = (0);
        lpFindCond.struStartTime.dwMinute = (0);
        lpFindCond.struStartTime.dwSecond = (0);
        
        // 结束时间
        lpFindCond.struStopTime.dwYear = (2014);
        lpFindCond.struStopTime.dwMonth = (11);
        lpFindCond.struStopTime.dwDay = (4);
        lpFindCond.struStopTime.dwHour = (23);
        lpFindCond.struStopTime.dwMinute = (59);
        lpFindCond.struStopTime.dwSecond = (59);
        
        // A negative handle is only logged. The loop below still calls FindNextFile with it and
        // ends as soon as the returned status is anything other than 1000 or 1002.
        int lFileHandle = instance.NET_DVR_FindFile_V30(this.userId, lpFindCond);
        if (lFileHandle < 0)
        {
            Log.e(getClass().getSimpleName(), "loginDevice" + " NET_DVR_FindFile_V30 fail LastError: "
                + instance.NET_DVR_GetLastError());
        }
        else
        {
            Log.e(getClass().getSimpleName(), "loginDevice" + " fileHandle: " + lFileHandle);
        }
        
        // 遍历文件名
        NET_DVR_FINDDATA_V30 findData = new NET_DVR_FINDDATA_V30();
        int lFindStatus;
        int i = 0;
        // The loop retries status 1002 at once, with no pause. Each 1000 fills findData with one
        // file, and that file's fields are logged under counter i.
        while (true)
        {
            lFindStatus = instance.NET_DVR_FindNextFile_V30(lFileHandle, findData);
            // 1002：正在查找，继续等待
            if (lFindStatus == 1002)
            {
                Log.i("CameraListActivity", "loginDevice" + " find file NET_DVR_ISFINDING");
                continue;
            }
            // 1000：获取文件信息成功，其他状态结束查找
            if (lFindStatus != 1000)
            {
                break;
            }
            Log.i("CameraListActivity", "loginDevice" + i + " find file success, file info");
            Log.i("CameraListActivity", "loginDevice" + i + " file sFileName" + findData.sFileName);
            Log.i("CameraListActivity", "loginDevice" + i + " file byFileType" + (int)findData.byFileType);
            Log.i("CameraListActivity", "loginDevice" + i + " file byLocked" + (int)findData.byLocked);
            Log.i("CameraListActivity", "loginDevice" + i + " file dwFileSize" + findData.dwFileSize);
            Log.i("CameraListActivity", "loginDevice" + i + " file struStartTime" + findData.struStartTime.ToString());
            Log.i("CameraListActivity", "loginDevice" + i + " file struStopTime" + findData.struStopTime.ToString());
            Log.i("CameraListActivity", "loginDevice" + i + " file byRes" + findData.byRes);
            Log.i("CameraListActivity", "loginDevice" + i + " file sCardNum" + findData.sCardNum);
            // i counts only the files that were returned successfully; it numbers the log lines
            // and is not used after the loop.
            i++;
        }
        // 1001：没有文件，1003：没有更多文件
        if (1001 == lFindStatus || 1003 == lFindStatus)
        {
            
            Log.i("CameraListActivity", "loginDevice no file or no more file");
        }
        else
        {
            
            Log.i("CameraListActivity", "loginDevice find file fail for illegal get file state");
        }
        
        // The search is closed only when FindFile returned a non-negative handle.
        if (lFileHandle >= 0)
        {
            instance.NET_DVR_FindClose_V30(lFileHandle);
        }
        Log.i("CameraListActivity", "loginDevice success");
        // Returns the stored ID even when login or the search failed. Callers compare it with -1.
        return this.userId;
    }
    
}
