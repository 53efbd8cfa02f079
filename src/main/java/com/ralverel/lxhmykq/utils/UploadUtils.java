/*
 * Posts one local file as a multipart upload through xUtils HTTP and reports the outcome as an
 * UploadResultEvent on the default EventBus. upload returns at once and the result arrives later
 * in the callback, so callers subscribe to the event instead of reading a return value. A success
 * event carries the src from the response data, and a failure event carries a message and a null
 * src.
 */
package com.ralverel.lxhmykq.utils;

import android.util.Log;

import com.ralverel.lxhmykq.event.UploadResultEvent;
import com.ralverel.lxhmykq.model.UploadResult;
import com.leon.core.utils.Const;
import com.leon.core.utils.GsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class UploadUtils {

    private final String TAG = "upload_utils";
    private static UploadUtils utils;

    public static UploadUtils getInstance() {
        if (utils == null) {
            synchronized (UploadUtils.class) {
                utils = new UploadUtils();
            }
        }
        return utils;
    }

    /**
     * path 上传文件路径
     */

    public void upload(String path) {
        RequestParams params = new RequestParams(Const.UPLOAD_URL + "/renren-admin/sys/oss/uploadApp");
        List<KeyValue> list = new ArrayList<>();
        KeyValue keyValue = new KeyValue("file", new File(path));
        list.add(keyValue);
        MultipartBody body = new MultipartBody(list, "UTF-8");  //设置文件，并设置编码格式为UTF-8
        // 60 * 1000 ms allows 60 s to connect, and the read limit of 180 * 1000 ms allows 3
        // minutes.
        params.setConnectTimeout(60 * 1000);
        params.setReadTimeout(180 * 1000);
        params.setMultipart(true);
        params.setRequestBody(body);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.d("upload_image", result);
                UploadResult uploadResult = GsonUtil.stringToObject(result, UploadResult.class);
                // Code 0 is the only success value. A null parse result or any other code posts a
                // failure, with the server's msg as the message, or "上传失败" when parsing gave null.
                if (uploadResult != null && uploadResult.getCode() == 0) {
                    EventBus.getDefault().post(new UploadResultEvent(true, "上传成功", uploadResult.getData().getSrc()));
                } else {
                    EventBus.getDefault().post(new UploadResultEvent(false, uploadResult == null ? "上传失败" : uploadResult.getMsg(), null));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("upload_image", ex.toString());
                // Network or server errors post a failure whose message is the exception text.
                EventBus.getDefault().post(new UploadResultEvent(false, ex.toString(), null));
            }

            // Cancellation and completion post nothing, so a cancelled upload sends no event at
            // all.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
