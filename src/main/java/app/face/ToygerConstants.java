package app.face;

/**
 * Constants only; nothing here holds state, so values are inlined into callers at compile time.
 */
public class ToygerConstants {

    /**
     * 引擎检测输出回调的类型
     */
    public static final int STATE_INIT = 0;
    /**
     * States run in order from init through detecting to one terminal value; finished, cancelled
     * and error each end a session.
     */
    public static final int STATE_READY = 1;
    public static final int STATE_DETECTING = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_CANCELLED = 4;
    public static final int STATE_ERROR = 5;

    //SDK版本号
    public static final String SDK_VERSION = "1.0.0";
    //so库版本号
    public static final String NATIVE_LIB_VERSION = "6.5.0:11501568,4";
    //存储meta info的文件
    public static final String META_INFO_FILE_NAME = "toyger_meta_info";
    //存储公钥的文件
    public static final String PUBLIC_KEY_FILE_NAME = "bid-log-key-public.key";
    //模型版本号
    public static final String MODEL_VERSION = "1.5.2";
    //埋点加密生成的key
    public static final String PRODUCT_ID = "YOUR_PRODUCT_ID";

    /**
     * Kept as an eight-digit year-month-day string, not a date type, so it compares as plain text.
     */
    public static final String BUILD_DATE = "20200210";
    //动作视频文件资源名称
    public static final String VIDEO_RESOURCE_NAME = "toyger_verify_video";
    //动作视频文件
    public static final String VIDEO_FILE_NAME = VIDEO_RESOURCE_NAME + ".mp4";
    //动作视频压缩文件
    public static final String VIDEO_ZIP_FILE_NAME = VIDEO_RESOURCE_NAME + ".zip";
    //zip文件后缀名
    public static final String ZIP_EXTENSION = "zip";
    //mp4文件后缀名
    public static final String MP4_EXTENSION = "mp4";

    //对调用侧的错误码
    //未采集图片
    public static final int ERROR_CODE_900 = 900;
    //云端校验失败
    public static final int ERROR_CODE_901 = 901;
    //时间戳非法
    public static final int ERROR_CODE_902 = 902;
    //网络异常
    public static final int ERROR_CODE_903 = 903;
    //图片信息不完整
    public static final int ERROR_CODE_904 = 904;
    //token 失效
    public static final int ERROR_CODE_905 = 905;
    //当前页面爆炸了
    public static final int ERROR_CODE_906 = 906;
    //模型加载失败
    public static final int ERROR_CODE_907 = 907;
    //模型过期失败
    public static final int ERROR_CODE_908 = 908;
    //其它环境异常（硬件信息等）
    public static final int ERROR_CODE_909 = 909;
    //网络超时
    public static final int ERROR_CODE_910 = 910;
    //服务忙
    public static final int ERROR_CODE_911 = 911;
    //操作取消
    public static final int ERROR_CODE_912 = 912;
    //证书异常
    public static final int ERROR_CODE_913 = 913;

    /**
     * Unlike the outer constants these fields are not final, so any caller can reassign them and
     * values are not inlined.
     */
    public static class ErrorCode {
        //对服务端的错误码
        public static String ERROR_CODE_Z5114 = "Z5114";
        //对服务端的错误码, cert, protect, sign 服务端校验报错
        public static String ERROR_CODE_Z5115_1 = "Z5115_1"; // cert check error
        /**
         * Suffixes share the Z5115 prefix; matching on the prefix alone catches every cert,
         * protect and sign failure.
         */
        public static String ERROR_CODE_Z5115_2 = "Z5115_2"; // protect check failing
        public static String ERROR_CODE_Z5115_3 = "Z5115_3"; // sign check failing
        public static String ERROR_CODE_Z5115_4 = "Z5115_4"; // cert expire
        public static String ERROR_CODE_Z5115_6 = "Z5115_6"; // protect report not found
        //初始化时，证书新建、更新、删除错误
        public static String ERROR_CODE_Z6001 = "Z6001";
        //保护模式为单活时，初始化时的下面错误
        public static String ERROR_CODE_Z6002 = "Z6002";
        /**
         * Z6002 through Z6004 are all raised during initialization in single-active protect mode.
         */
        public static String ERROR_CODE_Z6003 = "Z6003";
        public static String ERROR_CODE_Z6004 = "Z6004";

        //对服务端的错误码 风控组
        //风控，业务禁用
        public static String ERROR_CODE_Z7001 = "Z7001";
        //风控， product 禁用
        public static String ERROR_CODE_Z7002 = "Z7002";

        /**
         * No meaning is attached to this code here; treat it only as a distinct value.
         */
        public static String ERROR_CODE_Z1000 = "Z1000";
        //使用了 HTTPS
        public static String ERROR_CODE_Z1001 = "Z1001";
        //quote 为空
        public static String ERROR_CODE_Z1002 = "Z1002";
        //quote 非法
        public static String ERROR_CODE_Z1003 = "Z1003";
        //启动 intel sgx 服务失败
        public static String ERROR_CODE_Z1004 = "Z1004";
        //硬件不支持
        public static String ERROR_CODE_Z1005 = "Z1005";
        //产品 ID 为空
        public static String ERROR_CODE_Z1006 = "Z1006";
        //签名加密失败
        public static String ERROR_CODE_Z1008 = "Z1008";
        //intel sgx 平台不支持
        public static String ERROR_CODE_Z1009 = "Z1009";
        //用户自定义字段超过限制
        public static String ERROR_CODE_Z1011 = "Z1011";
        //手机 root
        public static String ERROR_CODE_Z1012 = "Z1012";
        //手机越狱
        public static String ERROR_CODE_Z1013 = "Z1013";
        //toyger.agility 服务触发 Hook 调试
        public static String ERROR_CODE_Z1018 = "Z1018";
        //手机使用了 magisk
        public static String ERROR_CODE_Z1019 = "Z1019";
        //手机使用了 xposed
        public static String ERROR_CODE_Z1020 = "Z1020";
        //toyger agility 服务触发VPN 网络
        public static String ERROR_CODE_Z1021 = "Z1021";
        //toyger agility 加载模型失败
        public static String ERROR_CODE_Z1023 = "Z1023";
        //toyger agility 读取模型的签名时失败
        public static String ERROR_CODE_Z1024 = "Z1024";
        //toyger agility 从签名解析 tail data 失败无法判断模型合法性
        public static String ERROR_CODE_Z1025 = "Z1025";
        //toyger agility 模型加密生成的 secret data 非法
        public static String ERROR_CODE_Z1026 = "Z1026";
        //toyger agility 模型解密失败
        public static String ERROR_CODE_Z1027 = "Z1027";

        //证书 ID 为空
        public static String ERROR_CODE_Z5120 = "Z5120";
        //用户自定义字段为空
        public static String ERROR_CODE_Z5110 = "Z5110";

        //检测失败需要发送重试次数及动作等信息，作为前缀信息添加给VerifyName
        public static String VERIFY_ERROR_PREFIX = "VerifyError_";
        /**
         * These two codes carry no stated meaning and must stay distinct from the others.
         */
        public static String ERROR_CODE_Z5112 = "Z5112";
        public static String ERROR_CODE_Z5113 = "Z5113";
    }
}
