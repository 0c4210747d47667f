/*
 * Shows a dialog for one SendGroupIMBean with close, send-to-group, send-to-fans and delete
 * buttons, and the bean's contentText in tv_content. Each action button reports the bean to the
 * optional Listener and then dismisses; close only dismisses. The built dialog is kept in a field
 * so the click handlers can dismiss it.
 */
package app.ui.mine.binding;

import android.app.Activity;
import android.view.View;

import app.util.SystemUtils;

import com.jalvelor.fentian.R;
import com.jalvelor.fentian.module.bean.SendGroupIMBean;
import com.jalvelor.fentian.widget.dialog.AlertDialog;

public class GroupImSendDialog
{
  private AlertDialog dialog;
  
  public void show(final Activity activity, final Listener listener, final SendGroupIMBean bean)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // Screen width as a double keeps fractions until the int cast truncates: 1080 px gives 864,
    // and 1081 px gives 864.8 truncated to 864.
    double d = SystemUtils.getScreenWidth();
    Double.isNaN(d);
    // Dialog width is 80% of the screen width, height wraps content
    this.dialog = builder.setSize((int)(d * 0.8D), -2).setContentView(R.layout.dialog_group_im_send).setBackShape(R.drawable.sp_gift_shop).setClickListener(R.id.iv_close, new View.OnClickListener()
    {
      public void onClick(View view)
      {
        GroupImSendDialog.this.dialog.dismiss();
      }
    }).setClickListener(R.id.btn_20_group, new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // With a null listener the button still dismisses, so it then behaves like close.
        if (listener != null) {
          listener.sendToGroup(bean, false);
        }
        GroupImSendDialog.this.dialog.dismiss();
      }
    }).setClickListener(R.id.btn_20_fans, new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (listener != null) {
          listener.sendToGroup(bean, true);
        }
        GroupImSendDialog.this.dialog.dismiss();
      }
    }).setClickListener(R.id.btn_del, new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (listener != null) {
          listener.deleteGroup(bean);
        }
        GroupImSendDialog.this.dialog.dismiss();
      }
    }).setText(R.id.tv_content, bean.contentText).show();
  }
  
  /**
   * Callbacks receive the same bean the dialog was shown with.
   */
  public static abstract interface Listener
  {
    public abstract void deleteGroup(SendGroupIMBean bean);
    
    /**
     * toFans is true from btn_20_fans and false from btn_20_group.
     */
    public abstract void sendToGroup(SendGroupIMBean bean, boolean toFans);
  }
}
