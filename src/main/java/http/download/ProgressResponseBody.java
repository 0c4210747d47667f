/*
 * Wraps a ResponseBody so that each read from its source posts a FileLoadEvent to the RxBus,
 * carrying the body's content length and the cumulative bytes read. DownloadCallback receives
 * these events as progress. The wrapped source is created once and cached, so the count carries
 * across calls.
 */
package http.download;

import app.common.core.util.rx.RxBus;

import com.jalvelor.fentian.module.event.FileLoadEvent;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public long contentLength() {
        // OkHttp reports -1 when the length is unknown, and that value is then passed as the total
        // in each event.
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            public long bytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesReaded = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                bytesRead += bytesReaded == -1 ? 0 : bytesReaded;
                RxBus.getDefault().post(new FileLoadEvent(contentLength(), bytesRead));
                return bytesReaded;
            }

        };
    }

}
