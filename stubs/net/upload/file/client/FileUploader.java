// Stand-in for the unknown file-upload client net.upload (not served): upload(params) sends the
// file named by "_f_a" to the app's own upload endpoint (RequestService.uploadFiles, fileUpload.action)
// and returns the url of the stored file from the reply, or "error" when the server refuses it.
package net.upload.file.client;

import com.rk.android.qingxu.http.RequestService;
import com.rk.android.qingxu.http.RequestUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploader {

    public static String upload(HashMap<String, String> params) throws IOException, JSONException {
        File file = new File(params.get("_f_a"));
        if (!file.isFile())
            return "error";
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        String reply = RequestUtil.getInstance().requestService().create(RequestService.class)
                .uploadFiles(new MultipartBody.Part[]{part}, null).execute().body();
        if (reply == null)
            return "error";
        JSONArray data = new JSONObject(reply).optJSONArray("data");
        return data == null ? "error" : data.getJSONObject(0).getString("url");
    }
}
