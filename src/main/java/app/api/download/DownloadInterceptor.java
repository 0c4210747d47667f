package app.api.download;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of the download client: files are fetched as they are stored (no transparent gzip),
 * so the response's content length is the file's length and the progress of a download can be
 * measured against it.
 */
public class DownloadInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
                .newBuilder()
                .header("Accept-Encoding", "identity")
                .build();
        return chain.proceed(request);
    }
}
