/*
 * Type 17 attachment for a sticker or GIF whose payload shape depends on msgType. When msgType
 * equals WEBTYPE, "msg_data" is an object holding an id, height, width, URL and an is-gif flag.
 * Otherwise it is a nested array, which parsing keeps as an org.json JSONArray in mJsonFaceMsg. A
 * zero height or width becomes 80 both when building and when parsing.
 */
package com.jalvelor.fentian.ui.msg.nim.msg;

import com.alibaba.fastjson.JSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class GifAttachment extends CustomAttachment {

    private final String GIF_NAME = "gif_name";
    private final String MSG_DATA = "msg_data";
    private final String TXT_MSGTYPE = "txt_msg_type";
    private final String DATA_ID = "data_id";
    private final String GIF_H = "h";
    private final String GIF_W = "w";
    private final String STICKER_URL = "sticker_url";
    private final String IS_GIF = "is_gif";
    public String gifId;
    public String gifName;
    public String stickerUrl;
    public int isGif;
    public int gifHeight;
    public int gifWidth;
    /**
     * Built by the constructor and replaced by parseData on the web branch; packData does not read
     * it.
     */
    public JSONObject mGifObject;
    /**
     * Values compared against msgType; only WEBTYPE selects the object form of "msg_data".
     */
    public static final String FACETYPE = "facetype";
    public static final String WEBTYPE = "webtype";

    public String msgType;
    public JSONArray mJsonFaceMsg;

    public GifAttachment() {
        super(17);
    }

    public GifAttachment(String txt_msg_type, String gifName, String gifId, int gif_h, int gif_w, String sticker_url, int is_gif) {
        this();
        msgType = txt_msg_type;
        this.gifName = gifName;
        this.gifId = gifId;
        this.gifHeight = gif_h;
        this.gifWidth = gif_w;
        // A size of 0 becomes 80; for example gif_h 0 and gif_w 120 give gifHeight 80 and gifWidth
        // 120.
        if (gif_h == 0) {
            this.gifHeight = 80;
        }
        if (gif_w == 0) {
            this.gifWidth = 80;
        }
        this.stickerUrl = sticker_url;
        this.isGif = is_gif;
        // Uses the raw gif_h and gif_w parameters, so a 0 passed in stays 0 here while gifHeight
        // and gifWidth hold 80.
        mGifObject = new JSONObject();
        mGifObject.put(DATA_ID, gifId);
        mGifObject.put(GIF_H, gif_h);
        mGifObject.put(GIF_W, gif_w);
        mGifObject.put(STICKER_URL, sticker_url);
        mGifObject.put(IS_GIF, is_gif);
    }

    @Override
    public JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(TXT_MSGTYPE, msgType);
        object.put(GIF_NAME, gifName);
        // The constant is on the left, so a null msgType takes the array branch instead of
        // throwing.
        if (WEBTYPE.equals(msgType)) {
            JSONObject object1 = new JSONObject();
            object1.put(DATA_ID, gifId);
            object1.put(GIF_H, gifHeight);
            object1.put(GIF_W, gifWidth);
            object1.put(STICKER_URL, stickerUrl);
            object1.put(IS_GIF, isGif);
            object.put(MSG_DATA, object1);
        } else {
            // The non-web payload is always the fixed nested array [["2"]]; mJsonFaceMsg is not
            // written back.
            com.alibaba.fastjson.JSONArray array = new com.alibaba.fastjson.JSONArray();
            com.alibaba.fastjson.JSONArray array2 = new com.alibaba.fastjson.JSONArray();
            array.add("2");
            array2.add(array);
            object.put(MSG_DATA, array2);
        }
        return object;
    }

    @Override
    public void parseData(JSONObject data) {
        msgType = data.getString(TXT_MSGTYPE);
        gifName = data.getString(GIF_NAME);
        if (WEBTYPE.equals(msgType)) {
            // Expects "msg_data" to be an object here; if it is missing, mGifObject is null and
            // the next line throws, which CustomAttachParser.parse swallows.
            mGifObject = data.getJSONObject(MSG_DATA);
            gifId = mGifObject.getString(DATA_ID);
            gifHeight = mGifObject.getIntValue(GIF_H);
            gifWidth = mGifObject.getIntValue(GIF_W);
            // Missing or zero sizes come back as 0 from getIntValue and are replaced with 80.
            if (gifHeight == 0) {
                gifHeight = 80;
            }
            if (gifWidth == 0) {
                gifWidth = 80;
            }
            stickerUrl = mGifObject.getString(STICKER_URL);
            isGif = mGifObject.getIntValue(IS_GIF);
        } else {
            com.alibaba.fastjson.JSONArray array = data.getJSONArray(MSG_DATA);
            // The fastjson array is turned into text and re-parsed because mJsonFaceMsg is an
            // org.json type. A JSONException is printed and leaves mJsonFaceMsg unchanged, while a
            // missing array throws here.
            String jsonData = array.toJSONString();
            try {
                mJsonFaceMsg = new JSONArray(jsonData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
