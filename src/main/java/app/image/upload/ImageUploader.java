/*
 * Uploads local image files to Alibaba Cloud OSS with temporary credentials fetched from the app
 * API, then optionally sends each uploaded image to a server-side check. uploadBatch uploads a
 * whole list with one token and reports progress and success/failure lists through a callback on
 * the main thread. uploadImage and uploadImages build OssUploadBean lists for uploadAndCheck,
 * which returns a Single. For each image in turn, that Single looks up a cached record by file
 * MD5, compresses a small copy, may decode a QR code, uploads the small copy via uploadFile, and
 * then calls requestCheck. bucket and urlPrefix are rewritten by every token response, and the
 * upload steps that follow read them.
 */
package app.image.upload;

import android.text.TextUtils;
import android.util.Pair;

import app.db.DataManager;
import app.api.ApiService;
import app.rx.observer.LoadingSubscriber;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.LogUtils2;
import app.util.Md5Utils;
import app.util.QrCodeUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.CheckResultBean;
import com.jalvelor.fentian.module.bean.CheckUrlBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.OssTokenBean;
import com.jalvelor.fentian.module.bean.OssUploadBean;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.widget.framework.util.LogUtils;
import com.google.zxing.Result;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps one ApiService plus the bucket and URL prefix from the latest token; it builds a new
 * OSSClient for every uploadFile and uploadBatch call instead of reusing one.
 */
public class ImageUploader {

    /**
     * Target bucket for each PutObjectRequest, set by the token step that runs just before the
     * upload step.
     */
    private String bucket;
    /**
     * Prepended directly to "subName/fileName" with no separator of its own, e.g. prefix "P/", sub
     * "im", name "a.jpg" gives "P/im/a.jpg".
     */
    private String urlPrefix;
    /**
     * Filled by uploadBatch and cleared at the start of each call, so they hold only the
     * latest batch.
     */
    private List<OssUploadBean> failedList = new ArrayList<>();
    /**
     * Items whose putObject returned without throwing, each with ossAbsPath filled in; onNext and
     * onError read this list on the main thread.
     */
    private List<OssUploadBean> successList = new ArrayList<>();

    /**
     * Picks the check endpoint by upLoadType: 0, 1, 2 and 3 map to their own endpoints, and any
     * other value, type 4 included, goes to the certification-photo check. It blocks with
     * blockingFirst, so it must run off the main thread; it is only called from uploadAndCheck's
     * io-thread doOnNext. Any exception becomes a response with code -100 and the exception
     * message, so callers never see a throw.
     */
    private HttpResponse<CheckResultBean> requestCheck(String imageUrl, String md5, int upLoadType) {
        HttpResponse<CheckResultBean> result = null;
        try {
            switch (upLoadType) {
                case 0:
                    result = api.checkImImage(new CheckUrlBean(imageUrl, md5)).blockingFirst();
                    break;
                case 1:
                    result = api.checkDynamicImage(new CheckUrlBean(imageUrl, md5)).blockingFirst();
                    break;
                case 2:
                    result = api.checkHeadImage(new CheckUrlBean(imageUrl, md5)).blockingFirst();
                    break;
                case 3:
                    result = api.checkAlbumImage(new CheckUrlBean(imageUrl, md5)).blockingFirst();
                    break;
                default:
                    result = api.checkCertificationPhoto(new CheckUrlBean(imageUrl, md5)).blockingFirst();
            }
        }catch (Exception e){
            e.printStackTrace();
            // Created without data, so the caller's "data null or code non-zero" branch handles it
            // and copies -100 into isCheck.
            result = new HttpResponse();
            result.setCode(-100);
            result.setMessage(e.getMessage());
        }
        return result;
    }

    private ApiService api;
    /**
     * Reads ApiService from the application component, so the application must be initialized
     * before an ImageUploader is created.
     */
    public ImageUploader(){
        api = MsApplication.getAppComponent().getApiService();
    }

    /**
     * Emits one OssUploadBean for the given path with ossAbsPath set after a successful put. A
     * failed token request errors with an ApiException carrying the response code. A failed put
     * errors with an ApiException whose code is -1 and which keeps only the original message.
     * uploadAndCheck consumes it with a blocking call on its io thread.
     */
    private Flowable<OssUploadBean> uploadFile(String image, int uploadType) {
        return api
                .getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<HttpResponse<OssTokenBean>, OSS>() {
                    @Override
                    public OSS apply(HttpResponse<OssTokenBean> ossTokenBeanHttpResponse) throws Exception {
                        OssTokenBean ossTokenBean = ossTokenBeanHttpResponse.getData();
                        // Success needs code 0 and non-null data; anything else throws, so the
                        // stream errors before any client is built or any upload starts.
                        if (ossTokenBeanHttpResponse.getCode() == 0 && ossTokenBean != null) {
                            // These shared fields are written here and read by the next map step
                            // to build the object key and the final URL.
                            bucket = ossTokenBean.bucket;
                            urlPrefix = ossTokenBean.httpUrlPre;

                            // Starts with the credentials from this response. When the SDK asks
                            // for a new token, getFederationToken makes a blocking token request
                            // on the SDK's own calling thread.
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.securityToken) {

                                @Override
                                public OSSFederationToken getFederationToken() {
                                    HttpResponse<OssTokenBean> httpResponse = api.getOssToken().blockingFirst();
                                    if (httpResponse.getCode() == 0) {
                                        OssTokenBean ossTokenBean = httpResponse.getData();
                                        return new OSSFederationToken(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.securityToken, 1000L);
                                    }
                                    // A non-zero code returns a token built from empty strings
                                    // instead of throwing, so the failure shows up in the later
                                    // OSS request.
                                    return new OSSFederationToken("", "", "", 1000L);
                                }

                            };
                            OSS oss;
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时
                            conf.setSocketTimeout(15 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            // The endpoint is MsApplication.baseUrl, and the config above applies
                            // to the client's retries and concurrency.
                            oss = new OSSClient(MsApplication.getInstance(), MsApplication.baseUrl, credentialProvider, conf);
                            return oss;
                        } else {
                            throw new ApiException(new Throwable(), ossTokenBeanHttpResponse.getCode());
                        }
                    }
                })
                .map(new Function<OSS, OssUploadBean>() {
                    @Override
                    public OssUploadBean apply(OSS oss) throws Exception {
                        // The bean made from the path and type supplies bucketSubName, ossFileName
                        // and uploadFilePath; the object key is bucketSubName + "/" + ossFileName.
                        OssUploadBean ossUploadBean = new OssUploadBean(image, uploadType);
                        try {

                            PutObjectRequest put = new PutObjectRequest(bucket, ossUploadBean.bucketSubName + "/" + ossUploadBean.ossFileName, ossUploadBean.uploadFilePath);
                            oss.putObject(put);
                            // Set only after putObject returns, so a non-empty ossAbsPath means
                            // the object was stored.
                            ossUploadBean.ossAbsPath = urlPrefix + ossUploadBean.bucketSubName + "/" + ossUploadBean.ossFileName;
                            return ossUploadBean;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Code -1 separates upload failures from token failures, which carry
                            // the server's response code.
                            throw new ApiException(new Throwable(e.getMessage()), -1);
                        }
                    }
                });
    }

    /**
     * Fire-and-forget: one token request, then the items upload one after another, in list order,
     * on a single io thread. A failed item is caught and recorded without stopping the rest.
     * callback.onComplete and callback.onError run on the main thread. callback.onProgress is
     * called straight from the OSS progress callback with no thread switch.
     */
    public void uploadBatch(List<OssUploadBean> list, UploadCallback callback) {
        successList.clear();
        failedList.clear();
        api
                .getOssToken()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<HttpResponse<OssTokenBean>, OSS>() {
                    @Override
                    public OSS apply(HttpResponse<OssTokenBean> ossTokenBeanHttpResponse) throws Exception {
                        OssTokenBean ossTokenBean = ossTokenBeanHttpResponse.getData();
                        if (ossTokenBeanHttpResponse.getCode() == 0 && ossTokenBean != null) {
                            bucket = ossTokenBean.bucket;
                            urlPrefix = ossTokenBean.httpUrlPre;

                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.securityToken) {

                                @Override
                                public OSSFederationToken getFederationToken() {
                                    HttpResponse<OssTokenBean> httpResponse = api.getOssToken().blockingFirst();
                                    if (httpResponse.getCode() == 0) {
                                        OssTokenBean ossTokenBean = httpResponse.getData();
                                        return new OSSFederationToken(ossTokenBean.accessKeyId, ossTokenBean.accessKeySecret, ossTokenBean.securityToken, 1000L);
                                    }
                                    return new OSSFederationToken("", "", "", 1000L);
                                }

                            };
                            OSS oss;
                            ClientConfiguration conf = new ClientConfiguration();
                            conf.setConnectionTimeout(15 * 1000); // 连接超时
                            conf.setSocketTimeout(15 * 1000); // socket超时
                            conf.setMaxConcurrentRequest(5); // 最大并发请求数
                            conf.setMaxErrorRetry(2); // 失败后最大重试次数
                            oss = new OSSClient(MsApplication.getInstance(), MsApplication.baseUrl, credentialProvider, conf);
                            return oss;
                        } else {
                            // Unlike uploadFile, the error message here is prefixed with "oss
                            // Token:" and the server message.
                            throw new ApiException(new Throwable("oss Token:" + ossTokenBeanHttpResponse.getMessage()), ossTokenBeanHttpResponse.getCode());
                        }
                    }
                })
                .map(new Function<OSS, Pair<List<OssUploadBean>, List<OssUploadBean>>>() {
                    @Override
                    public Pair<List<OssUploadBean>, List<OssUploadBean>> apply(OSS oss) throws Exception {
                        // Counts every item, failed ones included, so the progress index always
                        // equals the item's position in list; the third item reports index 2.
                        int index = 0;
                        for (OssUploadBean ossUploadBean : list) {
                            LogUtils.debug("Thread.currentThread().getName()" + Thread.currentThread().getName());
                            try {
                                PutObjectRequest put = new PutObjectRequest(bucket, ossUploadBean.bucketSubName + "/" + ossUploadBean.ossFileName, ossUploadBean.uploadFilePath);
                                // An effectively final copy of index is needed for capture by the
                                // anonymous progress callback.
                                final int finalIndex = index;
                                put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                                    @Override
                                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                                        // Whole-number percentage from long division: 512 of 2048
                                        // bytes gives 512*100/2048 = 25.
                                        callback.onProgress(finalIndex, currentSize * 100 / totalSize);
                                    }
                                });
                                oss.putObject(put);

                                ossUploadBean.ossAbsPath = urlPrefix + ossUploadBean.bucketSubName + "/" + ossUploadBean.ossFileName;
                                successList.add(ossUploadBean);
                            } catch (Exception e) {
                                // No ossAbsPath is set on this bean, and the loop moves on to the
                                // next item.
                                failedList.add(ossUploadBean);
                                e.printStackTrace();
                            }
                            index++;
                        }
                        // The Pair holds the two field lists themselves, so onNext and the fields
                        // refer to the same list objects.
                        return new Pair<List<OssUploadBean>, List<OssUploadBean>>(successList, failedList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<Pair<List<OssUploadBean>, List<OssUploadBean>>>() {
                    @Override
                    public void onNext(Pair<List<OssUploadBean>, List<OssUploadBean>> pair) {
                        // Runs on the main thread because of the observeOn just before subscribe.
                        List<OssUploadBean> successs = pair.first;
                        List<OssUploadBean> failed = pair.second;
                        callback.onComplete(successs, failed);
                        LogUtils.debug("Thread.currentThread().getName()" + Thread.currentThread().getName());
                        LogUtils.debug(" successList    " + successList + "\n failedList    " + failed);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Failures inside the loop are caught there, so this path comes from the
                        // token or client-setup step, or from anything else outside the loop. In
                        // those cases successList is still the cleared list from the start of the
                        // call, and callback.onError fires.
                        super.onError(e);
                        if (successList.size() == 0) {
                            callback.onError(e);
                        }else {
                            callback.onComplete(successList, failedList);
                        }
                        LogUtils.debug(" successList    " + successList + "\n failedList    " + failedList);
                    }
                });
    }



    /**
     * 单张图片风险检测（主要是二维码信息检测）
     */
    public Single<List<IMImageInfoBean>> uploadImage(String image, int uploadType, boolean checkRisk) {
        // Sends a one-element list through uploadAndCheck, and checkRisk becomes its decodeQr
        // flag.
        List<OssUploadBean> list = new ArrayList<>();
        OssUploadBean ossUploadBean = new OssUploadBean(image, uploadType);
        list.add(ossUploadBean);
        return uploadAndCheck(list, checkRisk);
    }

    /**
     * Every path gets the same uploadType. An empty images list yields a Single that emits an
     * empty list, because reduceWith emits its seed when the source is empty.
     */
    public Single<List<IMImageInfoBean>> uploadImages(List<String> images, int uploadType, boolean decodeQr) {
        List<OssUploadBean> list = new ArrayList<>();
        for (String image : images) {
            OssUploadBean ossUploadBean = new OssUploadBean(image, uploadType);
            list.add(ossUploadBean);
        }
        return uploadAndCheck(list, decodeQr);
    }


    /**
     *
     * @param list  待上传的图片
     * @param decodeQr 是否检测二维码
     */
    public Single<List<IMImageInfoBean>> uploadAndCheck(List<OssUploadBean> list, boolean decodeQr) {
         // The map and doOnNext steps run one item at a time on an io thread and block on network
         // calls, so results come out in input order. Upload failures are caught into errorMsg and
         // the item is still emitted. Any other exception thrown from map or doOnNext ends the
         // whole Single with an error.
         return Flowable.fromIterable(list)
                .doOnNext(new Consumer<OssUploadBean>() {
                    @Override
                    public void accept(OssUploadBean ossUploadBean) throws Exception {
                        LogUtils2.log("\u5f00\u59cb\u4e0a\u4f20 "+ossUploadBean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<OssUploadBean, IMImageInfoBean>() {
                    @Override
                    public IMImageInfoBean apply(OssUploadBean ossUploadBean) throws Exception {
                        String uploadFilePath = ossUploadBean.uploadFilePath;
                        LogUtils2.log("ossUploadFile = " +ossUploadBean.getUploadType()+ "  \u4e0a\u4f20\u56fe\u7247  =======" + uploadFilePath);
                        // The MD5 of the original file, not of the compressed copy, is the key for
                        // the cached-record lookup.
                        String fileMd5 = FileUtils.getFileMd5ByPath(uploadFilePath);
                        IMImageInfoBean imageInfo = DataManager.getInstance().getImageInfoByMd5(fileMd5);
                        // Cache hit: the stored record is reused, its upLoadType is replaced by
                        // this request's type, and its small image is regenerated.
                        if (null != imageInfo){
                            LogUtils2.log("imageInfo1  "+imageInfo.toString());
                            String smallPicLocalPath = imageInfo.smallPic;
                            imageInfo.upLoadType = ossUploadBean.getUploadType();
                            // Both branches recompress from the original and save the record. If
                            // compressImage's result does not exist, smallPic falls back to the
                            // original path.
                            if (!TextUtils.isEmpty(smallPicLocalPath) && new File(smallPicLocalPath).exists()){
                                File file = new File(BitmapUtils.compressImage(uploadFilePath));
                                if (!file.exists()){
                                    imageInfo.smallPic = uploadFilePath;
                                }else {
                                    imageInfo.smallPic = file.getAbsolutePath();
                                }
                                DataManager.getInstance().saveImageInfo(imageInfo);
                            }else {
                                //小图不存在 重新压缩小图
                                File file = new File(BitmapUtils.compressImage(uploadFilePath));
                                if (!file.exists()){
                                    imageInfo.smallPic = uploadFilePath;
                                }else {
                                    imageInfo.smallPic = file.getAbsolutePath();
                                }
                                DataManager.getInstance().saveImageInfo(imageInfo);
                            }
                            // Set after the save above, so it reaches the database only through
                            // the later save, which runs when qrCode is empty.
                            imageInfo.imageLocalPath = uploadFilePath;
                            // A cached record with a stored qrCode skips both upload and save here
                            // and keeps its earlier imageUrl.
                            if (TextUtils.isEmpty(imageInfo.qrCode)){
                                //非二维码
                                if(ossUploadBean.getUploadType()== 4){
                                    String imageUrl = imageInfo.imageUrl;
                                    // Type 4 reuses the stored URL when it is non-empty, contains
                                    // "user_im_photo", and was checked less than 1000*60*60*2 =
                                    // 7,200,000 ms ago. A check 90 minutes ago (5,400,000 ms)
                                    // reuses the URL; one 3 hours ago uploads again.
                                    if (ossUploadBean.getUploadType()== 4 && !TextUtils.isEmpty(imageUrl) && imageUrl.contains("user_im_photo") && (new Date().getTime()-imageInfo.checkTime)< 1000l*60l*60l*2l){
                                        imageInfo.imageUrl = imageUrl;
                                    }else {
                                        try {
                                            // The compressed smallPic is uploaded, not the
                                            // original file.
                                            OssUploadBean ossUpload = uploadFile(imageInfo.smallPic,ossUploadBean.getUploadType()).blockingFirst();
                                            imageInfo.imageUrl = ossUpload.ossAbsPath;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // On failure imageUrl keeps its cached value, and
                                            // errorMsg holds the reason.
                                            imageInfo.errorMsg = e.getMessage();
                                        }
                                    }
                                }else {
                                    try {
                                        OssUploadBean ossUpload = uploadFile(imageInfo.smallPic,ossUploadBean.getUploadType()).blockingFirst();
                                        imageInfo.imageUrl = ossUpload.ossAbsPath;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        imageInfo.errorMsg = e.getMessage();
                                    }
                                }
                                // Saves the record with the new imageLocalPath and any new
                                // imageUrl or errorMsg, for every upload type.
                                DataManager.getInstance().saveImageInfo(imageInfo);
                            }
                            return imageInfo;
                        }else {
                            // 新的图片
                            IMImageInfoBean imImageInfoBean = new IMImageInfoBean();
                            File file = new File(BitmapUtils.compressImage(uploadFilePath));
                            imImageInfoBean.imageLocalPath = uploadFilePath;
                            if (!file.exists()){
                                imImageInfoBean.smallPic = uploadFilePath;
                            }else {
                                imImageInfoBean.smallPic = file.getAbsolutePath();
                            }
                            // For new images, the MD5 is taken from the original file, the same
                            // key as in the cache lookup above.
                            imImageInfoBean.imageMd5 = fileMd5;
                            // This timestamp is what a later cache hit's type-4 reuse window
                            // measures from; a passing check in doOnNext overwrites it.
                            imImageInfoBean.checkTime = new Date().getTime();
                            imImageInfoBean.upLoadType = ossUploadBean.getUploadType();

                            // Stays null when decodeQr is false, which sends the image straight to
                            // upload.
                            Result result = null;
                            //decodeQr 是否识别二维码
                            if (decodeQr){
                                //图片检测
                                result = QrCodeUtils.decodeQrFromFile(uploadFilePath);
                            }
                            // When a QR code is found, no upload happens here and imageUrl keeps
                            // the new bean's initial value.
                            if (null != result && !TextUtils.isEmpty(result.getText())){
                                imImageInfoBean.qrCode = result.getText();
                                LogUtils2.log("  \u4e8c\u7ef4\u7801  ======="+result.getText());
                            }else {
                                // 不是二维码
                                if (ossUploadBean.getUploadType() == 4){
                                    try {
                                        OssUploadBean ossUpload = uploadFile(imImageInfoBean.smallPic,ossUploadBean.getUploadType()).blockingFirst();
                                        imImageInfoBean.imageUrl = ossUpload.ossAbsPath;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        imImageInfoBean.errorMsg = e.getMessage();
                                    }
                                }else {
                                    try {
                                        OssUploadBean ossUpload = uploadFile(imImageInfoBean.smallPic,ossUploadBean.getUploadType()).blockingSingle();
                                        imImageInfoBean.imageUrl = ossUpload.ossAbsPath;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        imImageInfoBean.errorMsg = e.getMessage();
                                    }
                                }
                            }
                            // When decodeQr is false nothing is persisted, so the same file misses
                            // the cache next time and is uploaded again.
                            if (decodeQr){
                                DataManager.getInstance().saveImageInfo(imImageInfoBean);
                            }
                            return imImageInfoBean;
                        }
                    }
                })
                //检测已上传的图片
                .doOnNext(new Consumer<IMImageInfoBean>() {
                    @Override
                    public void accept(IMImageInfoBean imImageInfoBean) throws Exception {
                        // Only items with a non-empty imageUrl and decodeQr true are checked; the
                        // rest pass through with isCheck untouched.
                        if (!TextUtils.isEmpty(imImageInfoBean.imageUrl)){
                            if(decodeQr) {
                                //二维码判断
                                if(TextUtils.isEmpty(imImageInfoBean.qrCode)){
                                    //非二维码
                                    String fileMd5 = imImageInfoBean.imageMd5;
                                    // An empty MD5 is replaced by the MD5 of the current
                                    // millisecond time as a string, so the request always carries
                                    // some value.
                                    if (TextUtils.isEmpty(fileMd5)){
                                        long time = new Date().getTime();
                                        fileMd5 = Md5Utils.md5(time+"");
                                    }
                                    // Blocks this io thread; the stored upLoadType picks which
                                    // check endpoint is called.
                                    HttpResponse<CheckResultBean> httpResponse = requestCheck(imImageInfoBean.imageUrl,fileMd5, imImageInfoBean.upLoadType);
                                    CheckResultBean checkBean = httpResponse.getData();
                                    // A usable result needs both code 0 and non-null data; isCheck
                                    // then takes the server's pass status.
                                    if (null != checkBean && httpResponse.getCode() == 0){
                                        imImageInfoBean.isCheck = checkBean.imagePassStatus;
                                        imImageInfoBean.errorMsg = checkBean.errorMsg;
                                        imImageInfoBean.checkTime = new Date().getTime();
                                        //类型4的图片检测通过后保存
                                        if(imImageInfoBean.isCheck == 1 && imImageInfoBean.upLoadType == 4){
                                            DataManager.getInstance().saveImageInfo(imImageInfoBean);
                                        }
                                    }else {
                                        //检查失败直接赋值
                                        imImageInfoBean.isCheck = httpResponse.getCode();
                                        imImageInfoBean.errorMsg = httpResponse.getMessage();
                                    }
                                }else {
                                    //二维码判断 发现含有二维码 判断为 检测不通过
                                    imImageInfoBean.isCheck = -1;
                                }
                                LogUtils2.log("    imImageInfoBean      "+imImageInfoBean);
                            }
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    // Logs the message only; the error still reaches the Single's subscriber.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils2.log("    imImageInfoBean    Error  "+throwable.getMessage());
                    }
                })
                .onBackpressureBuffer()
                .reduceWith(new Callable<List<IMImageInfoBean>>() {
                    // The callable runs once per subscription, so each subscriber gets its own new
                    // result list.
                    @Override
                    public List<IMImageInfoBean> call() throws Exception {
                        return new ArrayList<>();
                    }
                }, new BiFunction<List<IMImageInfoBean>, IMImageInfoBean, List<IMImageInfoBean>>() {
                    @Override
                    public List<IMImageInfoBean> apply(List<IMImageInfoBean> imImageInfoBeans, IMImageInfoBean imImageInfoBean) throws Exception {
                        // Appends in arrival order, which matches the input order because items
                        // are processed one at a time.
                        imImageInfoBeans.add(imImageInfoBean);
                        return imImageInfoBeans;
                    }
                });

    }

}
