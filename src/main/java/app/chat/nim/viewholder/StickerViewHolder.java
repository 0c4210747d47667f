/*
 * Displays sticker messages, sizing the image by catalog. For unread stickers from the "a_cq"
 * catalog, it first plays a frame animation built from asset images. The animation's finish
 * callback marks the message read through the SDK and then loads the static sticker. Read stickers
 * and other catalogs load the static image directly, and loadAssetDrawable supplies each animation
 * frame from the app's assets.
 */
package app.chat.nim.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.GlideImageLoader;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.ui.msg.nim.msg.StickerAttachment;
import com.jalvelor.fentian.widget.CustomAnimationDrawableNew;
import com.netease.nim.uikit.business.session.emoji.StickerManager;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import java.io.IOException;
import java.io.InputStream;

public class StickerViewHolder extends MsgViewHolderBase {

    private ImageView stickerImage;
    
    public StickerViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    public void inflateContentView() {
        stickerImage = (ImageView) findViewById(R.id.message_item_sticker_image);
        stickerImage.setMaxWidth(MsgViewHolderThumbBase.getImageMaxEdge());
    }

    @Override
    public void bindContentView() {

        final StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }

        // Pixel sizes: 200 by 200 for "a_cq", and 350 by 350 for every other catalog. The params
        // are reassigned afterwards so the new size takes effect.
        ViewGroup.LayoutParams layoutParams = stickerImage.getLayoutParams();
        if (attachment.getCatalog().equals("a_cq")) {
            layoutParams.width = 200;
            layoutParams.height = 200;
        } else {
            layoutParams.width = 350;
            layoutParams.height = 350;
        }

        stickerImage.setLayoutParams(layoutParams);

        // Unread "a_cq" stickers play their frame animation once, then show the final sticker
        if (message.getStatus() != MsgStatusEnum.read && attachment.getCatalog().equals("a_cq")) {
            AnimationDrawable animationDrawable = new AnimationDrawable();

            // A chartlet name containing "jsb" selects the jsb frame list; any other "a_cq"
            // chartlet uses the dice frames. Each frame lasts 200 ms, so ten frames would play for
            // two seconds.
            if (attachment.getChartlet().contains("jsb")) {
                for (String action : StickerManager.getInstance().getJsbAction()) {
                    Drawable frame = loadAssetDrawable(context, action);
                    animationDrawable.addFrame(frame, 200);
                }
            } else {
                for (String action : StickerManager.getInstance().getDiceAction()) {
                    Drawable frame = loadAssetDrawable(context, action);
                    animationDrawable.addFrame(frame, 200);
                }
            }



            CustomAnimationDrawableNew imageDrawable = new CustomAnimationDrawableNew(animationDrawable) {
                @Override
                public void onAnimationFinish() {
                    // The status is set to read before it is persisted, so later binds of this
                    // message skip the animation and take the static branch.
                    message.setStatus(MsgStatusEnum.read);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);

                    // The animation is stopped before the static image replaces the drawable in
                    // stickerImage.
                    stop();
                    GlideImageLoader.loadWithError(context, StickerManager.getInstance().getMsgStickerUri(attachment.getCatalog(), attachment.getChartlet()),
                            R.drawable.nim_default_img_failed, stickerImage);

                }
            };
            stickerImage.setImageDrawable(imageDrawable);
            imageDrawable.start();

        } else {
            GlideImageLoader.loadWithError(context, StickerManager.getInstance().getMsgStickerUri(attachment.getCatalog(), attachment.getChartlet()),
                    R.drawable.nim_default_img_failed, stickerImage);
        }
    }

    /**
     * Opens the asset at filePath and decodes it into a Drawable. It returns null if opening fails
     * or decoding raises an exception or OutOfMemoryError, and it only prints the stack trace.
     */
    public static Drawable loadAssetDrawable(Context context, String filePath) {
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open(filePath);
            // The null argument is the optional source name, which is only used as a label.
            return Drawable.createFromStream(inputStream, null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
