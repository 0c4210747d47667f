/*
 * Retrofit interface that fetches a resource by full URL; the @Streaming variant lets the body be
 * read incrementally instead of being buffered in memory first.
 */
package http.download;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    // 普通下载
    @GET
    Flowable<ResponseBody> download(@Url String url);

    // 流式下载，推荐 大文件下载
    @Streaming // 支持大文件下载
    @GET
    Flowable<ResponseBody> downloadStreaming(@Url String url);
}
