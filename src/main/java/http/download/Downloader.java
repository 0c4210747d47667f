/*
 * Runs a download through ApiRepository. The body is saved to disk by the callback on an io
 * thread, and a failure is retried once after 800 ms. The result, completion or error is then
 * delivered on the main thread to both a LoadingSubscriber and the callback.
 */
package http.download;

import app.api.ApiRepository;
import app.rx.observer.LoadingSubscriber;
import app.rx.observer.RetryWithDelay;

import com.jalvelor.fentian.module.http.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class Downloader {


    public void executeDownload(ApiRepository httpManager, String url, final DownloadCallback<ResponseBody> callback){

        httpManager.downloadResource(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody response) throws Exception {
                        // Saving in doOnNext keeps disk writes on the io scheduler; an IOException
                        // thrown here becomes a stream error, so retryWhen re-fetches the resource
                        // and rewrites the file.
                        callback.saveFile(response);
                    }
                })
                .retryWhen(new RetryWithDelay(1, 800))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new LoadingSubscriber<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The body reaching the callback here has already been consumed by
                        // saveFile.
                        callback.onNext(responseBody);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onComplete();
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        callback.onFailure(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        callback.onStart();
                    }
                });

    }
}
