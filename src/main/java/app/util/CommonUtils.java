/*
 * Static helpers that turn raw app values (strings, timestamps, byte counts, numeric codes) into
 * display text, validate user input, and read or store the login credential. Most methods stand
 * alone and create their own formatters per call. The credential path is the main chain.
 * encodeUserCode prepares a code for storage. getLoginInfo reads the stored id and code from
 * preferences, runs the code back through decodeUserCode and builds the SDK's LoginInfo.
 * formatTimeAgo falls through to formatRelativeTime for anything an hour old or more.
 */
package app.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.app.MsApplication;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Charset used when turning the user code to bytes and back in encodeUserCode and
     * decodeUserCode, so both sides must keep using the same one.
     */
    public static final String CHARSET_NAME = "utf-8";

    /**
     * Clamps start to 0 and end to the string length, so out-of-range indexes cannot push the span
     * past the text. start must still be no greater than end after clamping, or setSpan throws.
     * colorId is handed to ForegroundColorSpan as the color value itself, not resolved as a
     * resource. Null or empty input gives "" rather than a span.
     */
    public static CharSequence applyColorSpan(String str, int colorId, int start, int end) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (start < 0) {
            start = 0;
        }

        if (end > str.length()) {
            end = str.length();
        }
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * url链接
     */
    public static Spanned getUnderlinedLinkText(int stringId) {
        // Wraps the resource string in an anchor with an empty href plus underline and bold tags,
        // with a trailing space inside the bold, and lets Html.fromHtml turn the markup into
        // spans.
        return Html.fromHtml("<a href=\"\"><u><b>" + MsApplication.getInstance().getString(stringId) + " "
                + "</b></u></a>");
    }

    /**
     * Both preference keys must hold non-empty values, or null is returned, so callers must
     * null-check. The decode runs before the check, but its result is only used when both raw
     * values are present. The emptiness test looks at the stored encoded code, not the decoded
     * one.
     */
    public static LoginInfo getLoginInfo() {
        String userId = MsApplication.getPreferenceHelper().getString("app_user_id", "");
        String code = MsApplication.getPreferenceHelper().getString("app_user_code", "");
        String decodedCode = decodeUserCode(code);
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(code)) {
            return new LoginInfo(userId, decodedCode);
        } else {
            return null;
        }
    }

    /**
     * String.split drops trailing empty pieces, so "a,b," gives [a, b] while "a,,b" keeps an empty
     * middle entry. The list is copied into a new ArrayList so callers can add or remove items.
     */
    public static ArrayList<String> splitToList(String content) {
        if (TextUtils.isEmpty(content)) {
            return new ArrayList<String>();
        }
        String[] contents = content.split(",");
        return new ArrayList<String>(Arrays.asList(contents));
    }

    /**
     * Every non-overlapping run of eleven digits keeps its first three and last four digits and
     * masks the middle four, so "13800138000" becomes "138****8000". Shorter strings pass through
     * unchanged. A null argument throws.
     */
    public static String maskPhoneNumber(String beforeRealPhone) {
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        String replacement = "$1****$2";
        String afterRealPhone = beforeRealPhone.replaceAll(regex, replacement);
        return afterRealPhone;
    }


    /**
     * Unlike splitToList, empty or null input returns null, not an empty collection. Duplicate
     * pieces collapse into one entry and the order of the pieces is not kept.
     */
    public static Set<String> splitToSet(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String[] contents = content.split(",");
        Set<String> result = new HashSet<>();
        for (int i = 0; i < contents.length; i++) {
            result.add(contents[i]);
        }
        return result;
    }

    /**
     * 获得TextView中的字符串值
     */
    public static String getViewText(TextView view) {
        // Both a null view and null text map to "", so callers can always call string methods on
        // the result.
        if (view == null || view.getText() == null) {
            return "";
        }
        return nullToEmpty(view.getText().toString());
    }

    /**
     * The CharSequence counterpart of getViewText, used by hasText.
     */
    public static String getSafeText(CharSequence text) {
        if (text == null) {
            return "";
        }
        return nullToEmpty(text.toString());
    }

    /**
     * String.valueOf goes through the object's toString. Only a null reference yields "", so a
     * non-null object whose text is "null" comes back as that text.
     */
    public static String getSafeString(Object val) {
        if (val == null) {
            return "";
        }
        return nullToEmpty(String.valueOf(val));
    }

    /**
     * Inverse of splitToList. An empty list gives "", a null list throws, and null elements are
     * appended as the text "null".
     */
    public static String joinWithComma(List<String> list) {
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for (String str : list) {
            if (isFirst) {
                builder.append(str);
                isFirst = false;
            } else {
                builder.append("," + str);
            }
        }
        return builder.toString();
    }

    /**
     * 距离现在有多少时间
     */
    public static String formatTimeAgo(long inputTime) {
        // The difference is in whole seconds. Future times give a negative difference and so also
        // fall into the first bucket.
        final long currentTime = System.currentTimeMillis();
        long diffTime = (currentTime - inputTime) / 1000l;
        // Buckets are lower-inclusive. For example, 400 s ago satisfies 300 ≤ 400 < 600 and gets
        // the five-minute label. At 3600 s or more, control leaves for formatRelativeTime.
        if (diffTime < 60l) {
            return "刚刚";
        } else if (diffTime < 300l && diffTime >= 60l) {
            return "1分钟前";
        } else if (diffTime < 600l && diffTime >= 300l) {
            return "5分钟前";
        } else if (diffTime < 1800l && diffTime >= 600l) {
            return "10分钟前";
        } else if (diffTime < 3600l && diffTime >= 1800l) {
            return "半个小时前";
        }
        return formatRelativeTime(inputTime);
    }

    public static String formatNow(String formatString) {
        Date date = new Date();
        // A new formatter is built on every call with the default locale and time zone. An invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        return sdf.format(date);
    }

    /**
     * 数量格式化1000,1.2k
     */
    public static String formatCount(int count) {
        // Values under 1000, negatives included, are printed as they are. Above that, the value is
        // divided by 1000 and shown with one decimal, rounded with DecimalFormat's default
        // half-even mode. For example, 1000 gives "1.0k" and 12345 gives "12.3k".
        if (count < 1000) {
            return String.valueOf(count);
        } else {
            double tmpVal = Double.valueOf(count);
            DecimalFormat df = new DecimalFormat("0.0");
            return df.format(tmpVal / 1000) + "k";
        }
    }

    /**
     * 是否包含emoji字符
     */
    public static boolean containsEmoji(String source) {
        // The first two alternatives match a high surrogate (D83C or D83D) followed by a low
        // surrogate, which covers supplementary characters in the U+1F000–U+1F7FF block. The third
        // covers the BMP range U+2600–U+27FF. The pattern is compiled on each call, and a null
        // source throws from matcher.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher emojiMatcher = emoji.matcher(source);
        if (emojiMatcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符是否为空
     */
    public static boolean isEmptyOrNull(String val) {
        // After trimming, both empty text and the literal word null in any case count as empty.
        // For example, "  NULL " returns true.
        return val == null || "".equalsIgnoreCase(val.trim()) || "null".equalsIgnoreCase(val.trim());
    }

    /**
     * 比较一组字符串是否相同
     */
    public static boolean allSameIgnoreCase(String... strList) {
        // Each entry must pass isEmptyOrNull's test and match the previous one ignoring case, so a
        // single "null" entry makes the whole result false. With no arguments the loop never runs
        // and the result is true.
        String previous = null;
        for (String str : strList) {
            if (isEmptyOrNull(str)) {
                return false;
            }
            if (previous != null) {
                if (!str.equalsIgnoreCase(previous)) {
                    return false;
                }
            }
            previous = str;
        }
        return true;
    }

    /**
     * The three has*Text wrappers first turn null into "" through the matching getter, so
     * hasContent never sees null from them.
     */
    public static boolean hasViewText(TextView text, boolean removeSpace) {
        return hasContent(getViewText(text), removeSpace);
    }

    public static boolean hasText(CharSequence text, boolean removeSpace) {
        return hasContent(getSafeText(text), removeSpace);
    }

    public static boolean hasObjectText(Object textValue, boolean removeSpace) {
        return hasContent(getSafeString(textValue), removeSpace);
    }

    /**
     * Unlike hasContent, this also rejects the literal text "null".
     */
    public static boolean isNotEmptyString(String origin) {
        return !isEmptyOrNull(origin);
    }

    /**
     * When removeSpace is true, String.trim removes leading and trailing characters up to U+0020,
     * so "  " counts as empty. When it is false, "  " counts as content.
     */
    public static boolean hasContent(String text, boolean removeSpace) {
        if (text == null) {
            return false;
        }
        String s = removeSpace ? text.trim() : text;
        return s.length() > 0;
    }

    public static boolean isValidAccount(String userName) {
        // Accepts 6 to 18 ASCII letters or digits only. Spaces, underscores and non-ASCII letters
        // fail. A null name throws.
        String pattern = "^[a-zA-Z0-9]{6,18}$";
        if (userName.matches(pattern)) {
            return true;
        }
        return false;
    }


    public static boolean validatePassword(Context context, String password, String repeatPassword) {
        // The format is checked before the repeat, so a password that is badly formed and also
        // mismatched shows only the format toast. At most one toast appears per call. The
        // comparison is case-sensitive.
        String pattern = "^[a-zA-Z0-9]{6,8}$";
        boolean isValid = false;
        if (!password.matches(pattern)) {
            Toast.makeText(context, "请输入长度6-8位数字或字母做为密码", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else if (!password.equals(repeatPassword)) {
            Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isValidPhone(String phone) {
        // Blank or "null" text is rejected before the regex runs. Only plain spaces are removed,
        // so "138 0013 8000" passes but hyphens or a leading country code fail.
        if (CommonUtils.isEmptyOrNull(phone)) {
            return false;
        }
        String checkedPhone = phone.replaceAll(" ", "");
        // Requires exactly 11 digits, the first being 1 and the second 3 to 9.
        String rule = "^[1][3-9][0-9]{9}$";
        Pattern p = Pattern
                .compile(rule);
        Matcher m = p.matcher(checkedPhone);
        return m.matches();
    }

    public static String normalizeSweetWords(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Each of the three listed words is replaced with the same replacement word, in sequence.
        // replaceAll treats them as regexes, which is harmless here because they contain no
        // special characters. Null or empty text is returned as it is.
        String result = text.replaceAll("缘起", "分甜").replaceAll("花好", "分甜").replaceAll("芳心", "分甜");
        return result;
    }

    /**
     * 解码：Base64解码后去掉首字符
     */
    public static String decodeUserCode(String code) {
        try {
            // Reverses encodeUserCode: Base64-decodes the text, then drops the character that
            // encoding put in front. Input that is not valid Base64 makes decode throw, and the
            // catch then returns the input unchanged. A decoded empty string also leaves the input
            // unchanged.
            String decodeCode = new String(Base64.decode(code, Base64.NO_WRAP), CHARSET_NAME);
            if (!TextUtils.isEmpty(decodeCode))
                return code = decodeCode.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    public static Date parseDateTime(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        Date date = null;
        // The input must follow year-month-day hour:minute:second in the default time zone.
        // DateFormat.parse reads from the start of the text and may ignore trailing text, and a
        // mismatch leaves the result null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = sdf.parse(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String trimNumericString(String numberString) {
        if (TextUtils.isEmpty(numberString)) {
            return "";
        }
        // Strings longer than seven characters skip parsing and are returned untouched.
        if (numberString.length() > 7) {
            return numberString;
        }
        long ret = 0;
        Double dRet = 0d;
        try {
            // Whole values drop their fraction, so "3.0" gives "3" and "1e3" gives "1000". Other
            // values go through Double.toString, so "3.50" gives "3.5" and "0.0001" gives
            // "1.0E-4". Text that does not parse as a number is returned unchanged.
            dRet = Double.parseDouble(numberString);
            ret = Math.round(dRet);
            Double tmp = ret - dRet;
            if (tmp == 0.0) {
                return String.valueOf(ret);
            } else {
                return String.valueOf(dRet);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return numberString;
        }


    }

    private static String formatRelativeTime(long dateTime) {
        long currentTime = System.currentTimeMillis();
        Date currentDate = new Date(currentTime);
        int currentHours = currentDate.getHours();
        int currentMinutes = currentDate.getMinutes();
        int currentSeconds = currentDate.getSeconds();
        // Today's start is found by subtracting the local hour, minute and second from now. The
        // millisecond part of the current second is left in, so the boundary sits within the first
        // second after midnight.
        long currentTodayZeroTime = currentTime - (currentHours * 60 * 60 + currentMinutes * 60 + currentSeconds) * 1000l;
        // Checks run from newest to oldest: today shows hour:minute, then yesterday, then the day
        // before. The two earlier day starts are found by stepping back a fixed 24 hours each
        // time.
        if (dateTime >= currentTodayZeroTime) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(dateTime);
        }
        long currentYesTodayZeroTime = currentTodayZeroTime - 24l * 60 * 60 * 1000;
        if (dateTime >= currentYesTodayZeroTime) {
            return "昨天";
        }
        long currentTheDayBeforeYesterdayZeroTime = currentYesTodayZeroTime - 24l * 60 * 60 * 1000;
        if (dateTime >= currentTheDayBeforeYesterdayZeroTime) {
            return "前天";
        }
        // Anything older than the day before yesterday but not before
        // MsApplication.otherHistoricalPointInTime shows month-day. Anything earlier falls back to
        // the fixed text.
        if (dateTime >= MsApplication.otherHistoricalPointInTime) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            return sdf.format(new Date(dateTime));
        }
        return "几天前";
    }

    /**
     * 编码：在开头加上末字符后Base64编码
     */
    public static String encodeUserCode(String code) {
        try {
            // The last character is copied to the front before Base64 encoding, so "abc" becomes
            // "cabc", which is what decodeUserCode strips off. Empty or null input throws inside
            // the try, and the catch then returns the input unchanged.
            code = code.substring(code.length() - 1) + code;
            // NO_WRAP keeps the output on a single line, matching the flag used in decodeUserCode.
            String encodeCode = Base64.encodeToString(code.getBytes(CHARSET_NAME), Base64.NO_WRAP);
            code = encodeCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }


    public static String removeSpaces(String original) {
        // Removes only the space character U+0020. Tabs and other whitespace remain, and null
        // throws.
        return original.replaceAll(" ", "");
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String formatTwoDecimals(double num) {
        // Always prints two decimals with no grouping, rounded half-even. For example, 3.5 gives
        // "3.50".
        DecimalFormat df = new DecimalFormat("0.00");
        String money = df.format(num);
        return money;
    }

    public static String formatDecimalString(String word) {
        // Non-numeric text throws NumberFormatException, and null throws as well. Nothing is
        // caught here.
        double moneyDouble = Double.parseDouble(word);
        return formatTwoDecimals(moneyDouble);
    }

    public static String formatDurationMillis(long duration) {
        // Milliseconds are truncated to whole seconds, and minutes are not wrapped at 60. For
        // example, 75500 ms gives "01:15" and 3,700,000 ms gives "61:40". Both branches give the
        // same shape, the first simply fixing the minutes to "00".
        long transSecond = duration / 1000;
        long minutes = transSecond / 60;
        String durationString = "";
        if (minutes < 1) {
            long seconds = transSecond % 60;
            durationString = "00:" + (seconds < 10 ? ("0" + seconds) : String.valueOf(seconds));
        } else {
            String minutesStr = (minutes < 10 ? ("0" + minutes) : String.valueOf(minutes));
            long seconds = transSecond % 60;
            durationString = minutesStr + ":" + (seconds < 10 ? ("0" + seconds) : String.valueOf(seconds));
        }
        return durationString;
    }

    public static String formatDurationSeconds(int duration) {
        // Same layout as formatDurationMillis but takes seconds directly. For example, 125 gives
        // "02:05". A negative input produces a negative seconds value, which is printed without
        // padding.
        int transSecond = duration;
        long minutes = transSecond / 60;
        String durationString = "";
        if (minutes < 1) {
            int seconds = transSecond % 60;
            durationString = "00:" + (seconds < 10 ? ("0" + seconds) : String.valueOf(seconds));
        } else {
            String minutesStr = (minutes < 10 ? ("0" + minutes) : String.valueOf(minutes));
            int seconds = transSecond % 60;
            durationString = minutesStr + ":" + (seconds < 10 ? ("0" + seconds) : String.valueOf(seconds));
        }
        return durationString;
    }

    /**
     * 字符串格式化日期
     */
    public static String convertDateFormat(String inputDate, String outputFormatString) {
        // The input is parsed as year-month-day hour:minute:second. Any parse failure returns "",
        // so callers cannot tell bad input apart from an empty result. An invalid output pattern
        // throws before the try block.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputFormatString);
        Date date = null;
        try {
            date = inputFormat.parse(inputDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return outputFormat.format(date);
    }

    /**
     * 自动转换合适的文件单位
     *
     * @param fileSize 文件单位字节
     * @return 合适的值
     */
    public static String formatFileSize(long fileSize) {
        // Uses the non-detailed form, where MB values may print with a single trailing zero, such
        // as "2.0MB".
        return formatFileSizeDetailed(fileSize, false);
    }

    /**
     * 自动转换合适的文件单位
     *
     * @param fileSize 文件单位字节
     * @return 合适的值
     */
    public static String formatFileSizeDetailed(long fileSize, boolean detail) {
        // The "#.00" and "#.0" formats are used only when detail is true, to force a fixed number
        // of decimals in the MB ranges below 100 MB.
        DecimalFormat df1 = new DecimalFormat("#.00");
        DecimalFormat df2 = new DecimalFormat("#.0");
        String ret = "";
        int kOri = 1024;
        // Each branch multiplies before integer division, so decimals are truncated, not rounded.
        // For example, 1536 B gives 153600/1024 = 150, then 1.5, then "1.5KB". 5,000,000 B gives
        // 476, then "4.76MB". Exactly 2 MB gives "2.0MB", or "2.00MB" with detail. Negative sizes
        // land in the bytes branch.
        if (fileSize < kOri) {
            ret = String.valueOf(fileSize + "B");
        } else if (fileSize < 10 * kOri) {
            ret = String.valueOf((float) (fileSize * 100 / kOri) / 100) + "KB";
        } else if (fileSize < 100 * kOri) {
            ret = String.valueOf((float) (fileSize * 10 / kOri) / 10) + "KB";
        } else if (fileSize < 1024 * kOri) {
            // From 100 KB up to 1 MB, and again from 100 MB up to 1 GB, the value is a whole
            // number with the fraction discarded.
            ret = String.valueOf(fileSize / kOri) + "KB";
        } else if (fileSize < 10 * 1024 * kOri) {
            if (detail)
                ret += df1.format((float) (fileSize * 100 / kOri / kOri) / 100) + "MB";
            else
                ret = String.valueOf((float) (fileSize * 100 / kOri / kOri) / 100) + "MB";
        } else if (fileSize < 100 * 1024 * kOri) {
            if (detail)
                ret += df2.format((float) (fileSize * 10 / kOri / kOri) / 10) + "MB";
            else
                ret = String.valueOf((float) (fileSize * 10 / kOri / kOri) / 10) + "MB";
        } else if (fileSize < 1024 * 1024 * kOri) {
            ret = String.valueOf(fileSize / kOri / kOri) + "MB";
        } else {
            // At 1 GB and above, two truncated decimals are kept. For example, 1.5 GB gives
            // "1.5GB".
            ret = String.valueOf((float) (fileSize * 100 / kOri / kOri / kOri) / 100) + "GB";
        }
        return ret;
    }

    /**
     * 将时间戳转换成某种格式的时间
     */
    public static String formatTimestamp(String timestamp, String timeFormat) {
        // The timestamp is milliseconds since the epoch as decimal text. Empty text, or text that
        // Long.parseLong rejects, yields "".
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        String formatDate = "";
        try {
            String dateTmp = timestamp;
            Date date = new Date(Long.parseLong(dateTmp));
            formatDate = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatDate;
    }

    public static int calculateAgeFromString(String birthdayStr) {
        // Follows parseDateTime's format, so a birthday string without a time part fails to parse
        // and the age comes back as 0.
        return calculateAge(parseDateTime(birthdayStr));
    }

    public static int calculateAge(Date birthday) {
        Calendar cal = Calendar.getInstance();
        // A null birthday or one later than now both give 0. The calendar is read for today's
        // fields before setTime overwrites it with the birthday.
        if (birthday == null || cal.before(birthday)) { // 出生日期晚于当前时间
            return 0;
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth; // 计算整岁数

        // Subtracts one when the birthday month is still ahead, or when it is the same month but
        // an earlier day. For example, with a year difference of 30, a birthday on day 20 of the
        // current month, and today day 10, the age is 29.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth)
                    age--;// 当前日期在生日之前，年龄减一
            } else {
                age--;// 当前月份在生日之前，年龄减一
            }
        }

        return age;
    }

    /**
     * Maps five three-digit codes to drawable ids. Any other code returns 0, which callers must
     * treat as having no icon. A null code throws from the string switch.
     */
    public static int getBankIconRes(String bankNumber) {
        int res = 0;
        switch (bankNumber) {
            case "102":
                res = R.drawable.ic_gongshang;
                break;
            case "105":
                res = R.drawable.ic_jianshe;
                break;
            case "301":
                res = R.drawable.ic_jiaotong;
                break;
            case "302":
                res = R.drawable.ic_zhongxin;
                break;
            case "308":
                res = R.drawable.ic_zhaoshang;
                break;
        }
        return res;
    }

    /**
     * Uses the same five codes as getBankIconRes. Unknown codes give "", and null throws.
     */
    public static String getBankName(String bankNumber) {
        String bankName = "";
        switch (bankNumber) {
            case "102":
                bankName = "工商银行";
                break;
            case "105":
                bankName = "建设银行";
                break;
            case "301":
                bankName = "交通银行";
                break;
            case "302":
                bankName = "中信银行";
                break;
            case "308":
                bankName = "招商银行";
                break;
        }
        return bankName;
    }

    public static String normalizeCityName(String src) {
        // The special-name list is checked against the untrimmed src, so a listed name with
        // surrounding spaces misses the list and goes on to the suffix rule.
        String original = src.trim();
        String[] specialCities = new String[]{"全国", "港澳台", "海外", "香港", "澳门", "香港特别行政区", "澳门特别行政区",
                "台湾", "台北", "香港特別行政區", "澳門", "澳門特別行政區", "台灣", "台北"};

        for (int i = 0; i < specialCities.length; i++) {
            if (specialCities[i].equals(src)) {
                return src;
            }

        }
        if (original.length() > 0) {
            String lastWord = original.substring(original.length() - 1, original.length());
            // A trimmed name longer than two characters that ends in one of the listed suffix
            // characters is returned as the original src, untrimmed. Any other name, including
            // every two-character name, gets the trimmed text plus the city suffix.
            if (original.length() > 2 && (lastWord.equals("州") || lastWord.equals("盟") || lastWord.equals("区")
                    || lastWord.equals("县") || lastWord.equals("国") || lastWord.equals("省"))) {
                return src;
            } else {
                return original + "市";
            }
        } else {
            return "";
        }

    }

    public static String formatTenThousand(double num) {
        // Values below ten thousand print with two decimals. Larger ones are divided by 10000 and
        // tagged with the ten-thousand unit, so 12345 gives "1.23" plus the unit.
        if (num < 10000) {
            return formatTwoDecimals(num);
        } else {
            return formatTwoDecimals(num / 10000.0) + "万";
        }
    }

    /**
     * @param secondsValue 44000
     */
    public static String formatAutoCancelTime(int secondsValue) {
        // Seconds are floored to minutes. Past an hour, the minutes are split into hours and the
        // remainder, so 733 minutes gives 12 hours and 13 minutes.
        int minutes = secondsValue / 60; // 733
        if (minutes < 60) {
            return minutes + "分钟后订单自动取消";
        } else {
            return (minutes / 60) + "小时" + (minutes % 60) + "分钟后订单自动取消";
        }
    }

    /**
     * 获取当前时间,格式为HH:mm 18:20
     *
     * @return String 日期
     */
    public static String getCurrentTimeHHmm() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        // Builds the formatter on each call and reads the clock in the default time zone.
        return dateFormat.format(date);
    }

    /**
     * 将时间戳格式化为yyyy-MM-dd HH:mm:ss
     *
     * @return String 日期
     */
    public static String formatFullDateTime(Long dateValue) {
        // The boxed Long is unboxed here, so a null argument throws.
        Date date = new Date(dateValue);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    public static String normalizeRegionName(String src) {
        // Unlike normalizeCityName, only two whole-region words skip the suffix, and a name ending
        // in the city suffix is kept instead of a province suffix. src must be non-null with at
        // least one non-space character, otherwise substring throws.
        String original = src.trim();
        if (original.equals("全国") || original.equals("全省")) {
            return original;
        }
        String lastWord = original.substring(original.length() - 1, original.length());
        if (original.length() > 2 && (lastWord.equals("州") || lastWord.equals("盟") || lastWord.equals("区")
                || lastWord.equals("县") || lastWord.equals("国") || lastWord.equals("市"))) {
            return src;
        } else {
            return original + "市";
        }
    }


    /**
     * 字节数转合适内存大小
     *
     * @param byteNum 字节数
     */
    public static String formatByteSize(double byteNum) {
        // Units step by 1024, and the result always has two decimals, rounded half-up. Inputs
        // under 1 MB are shown in K even when below 1 K, so 512 gives "0.50K" and 1536 gives
        // "1.50K".
        double kiloBytes = byteNum / 1024;
        double megaBytes = kiloBytes / 1024;
        if (megaBytes < 1) {
            return new BigDecimal(Double.toString(kiloBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaBytes = megaBytes / 1024;
        if (gigaBytes < 1) {
            return new BigDecimal(Double.toString(megaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaBytes / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        // Everything at or above 1024 G is reported in T, with no larger unit.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }

    public static String getBloodType(int bloodId) {
        String bloodType = "";
        // Codes 1 to 5 map to labels. Any other code, including 0, gives "".
        switch (bloodId) {
            case 1:
                bloodType = "A型";
                break;
            case 2:
                bloodType = "B型";
                break;
            case 3:
                bloodType = "O型";
                break;
            case 4:
                bloodType = "AB型";
                break;
            case 5:
                bloodType = "其他";
                break;
            default:
                bloodType = "";
                break;
        }
        return bloodType;
    }

    public static String getZodiacSign(int month) {
        String zodiacSign = "";
        // Indexes 1 to 12 pick the signs in the listed order. Out-of-range values give "".
        switch (month) {
            case 1:
                zodiacSign = "白羊座";
                break;
            case 2:
                zodiacSign = "金牛座";
                break;
            case 3:
                zodiacSign = "双子座";
                break;
            case 4:
                zodiacSign = "巨蟹座";
                break;
            case 5:
                zodiacSign = "狮子座";
                break;
            case 6:
                zodiacSign = "处女座";
                break;
            case 7:
                zodiacSign = "天秤座";
                break;
            case 8:
                zodiacSign = "天蝎座";
                break;
            case 9:
                zodiacSign = "射手座";
                break;
            case 10:
                zodiacSign = "摩羯座";
                break;
            case 11:
                zodiacSign = "水瓶座";
                break;
            case 12:
                zodiacSign = "双鱼座";
                break;
            default:
                zodiacSign = "";
                break;
        }
        return zodiacSign;
    }

    public static String getCupSize(int cupId) {
        String cupSize = "";
        // Codes 1 to 6 map to the A to F labels. Anything else gives "".
        switch (cupId) {
            case 1:
                cupSize = "A杯";
                break;
            case 2:
                cupSize = "B杯";
                break;
            case 3:
                cupSize = "C杯";
                break;
            case 4:
                cupSize = "D杯";
                break;
            case 5:
                cupSize = "E杯";
                break;
            case 6:
                cupSize = "F杯";
                break;
            default:
                cupSize = "";
                break;
        }
        return cupSize;
    }

    /**
     * 婚姻状况  1保密 2单身 3恋爱中  4已婚  5离异  6同性
     */
    public static String getMaritalStatus(int maritalStatus) {
        String maritalStatusStr = "";
        // Codes outside 1 to 6 give "", so callers should treat an empty result as unknown.
        switch (maritalStatus) {
            case 1:
                maritalStatusStr = "保密";
                break;
            case 2:
                maritalStatusStr = "单身";
                break;
            case 3:
                maritalStatusStr = "恋爱中";
                break;
            case 4:
                maritalStatusStr = "已婚";
                break;
            case 5:
                maritalStatusStr = "离异";
                break;
            case 6:
                maritalStatusStr = "同性";
                break;

            default:
                maritalStatusStr = "";
                break;
        }
        return maritalStatusStr;
    }
}
