package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the object storage SDK's service: putObjectAsync PUTs the file's bytes to
 * ENDPOINT/bucket/path on a worker thread, where ENDPOINT is the system property "cos.endpoint"
 * (default the stand-in server on this machine, https://127.0.0.1:8082/cos), and answers the
 * object's address without its scheme.
 */
public class CosXmlService {

    /**
     * The context, settings and credentials are ignored in this stub, unlike the storage SDK,
     * which uses them to address and sign requests.
     */
    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
    }

    public void putObjectAsync(final PutObjectRequest request, final CosXmlResultListener listener) {
        new Thread(() -> {
            try {
                byte[] bytes = Files.readAllBytes(Paths.get(request.srcPath));
                String url = System.getProperty("cos.endpoint", "https://127.0.0.1:8082/cos") + "/" + request.bucket + "/" + request.cosPath;
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(bytes);
                }
                if (c.getResponseCode() != 200) {
                    throw new IllegalStateException("HTTP " + c.getResponseCode());
                }
                // Progress is reported once, after the whole upload, unlike the SDK, which reports
                // it while bytes are sent.
                if (request.progressListener != null) {
                    request.progressListener.onProgress(bytes.length, bytes.length);
                }
                CosXmlResult result = new CosXmlResult();
                result.accessUrl = url.substring(url.indexOf("://") + 3);
                listener.onSuccess(request, result);
            } catch (Exception e) {
                listener.onFail(request, new CosXmlClientException(e.toString()), null);
            }
        }).start();
    }
}
